/*
 * Carries one stored payment account: its ids and token, plus account type, country, default flag,
 * expiry, name and region. It implements Serializable, so a whole instance can be put in an Intent
 * or Bundle extra. The setter-only fields are serialized along with the rest.
 */
package com.welnelor.Model;

import java.io.Serializable;

public class CardDetail implements Serializable {

    private String accountId;
    private boolean isSelect;
    private String profieId;
    private String token;
    private String accountType;
    private String conutry;
    private String defaultAccount;
    private String expiry;
    private String name;
    private String region;

    public CardDetail() {
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getProfieId() {
        return profieId;
    }

    public void setProfieId(String profieId) {
        this.profieId = profieId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * accountType through region have setters only, so they can be filled in but not read back
     * through this class.
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setConutry(String conutry) {
        this.conutry = conutry;
    }

    public void setDefaultAccount(String defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
