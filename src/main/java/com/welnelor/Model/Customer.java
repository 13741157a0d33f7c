/*
 * Holds one customer account: name, contact details and postal address, account and sub-account
 * numbers, company, division and handler, pricing fields, and a list of the customer's Address
 * records. It is a plain bean. Every field except the address list has a getter and a setter.
 */
package com.welnelor.Model;

import java.util.ArrayList;

public class Customer {

    private String accountNumber;
    private String city;
    /**
     * companyId, divisionId and handlerId are strings while id is an int, so comparing them with
     * the int ids of Company or Address needs a conversion.
     */
    private String companyId;
    private String companyName;
    private String createdAt;
    /**
     * discount and priceDifferential are strings, so callers parse them before any arithmetic.
     */
    private String discount;
    private String divisionId;
    private String email;
    private String handlerId;
    /**
     * Reads 0 when never set.
     */
    private int id;
    private String location;
    private String name;
    private String phoneNumber;
    private String priceDifferential;
    private String state;
    private String street;
    private String subAccount;
    private String updatedAt;
    /**
     * A free string whose value this class does not check.
     */
    private String userType;
    private String zip;
    /**
     * Starts empty, so it is never null unless setAddressArrayList is given null. This class has
     * no getter for it.
     */
    private ArrayList<Address> addressArrayList = new ArrayList<>();

    public Customer() {
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(String divisionId) {
        this.divisionId = divisionId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHandlerId() {
        return handlerId;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPriceDifferential() {
        return priceDifferential;
    }

    public void setPriceDifferential(String priceDifferential) {
        this.priceDifferential = priceDifferential;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getSubAccount() {
        return subAccount;
    }

    public void setSubAccount(String subAccount) {
        this.subAccount = subAccount;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * Stores the reference it is given, without copying, so later changes to that list are seen by
     * this Customer.
     */
    public void setAddressArrayList(ArrayList<Address> addressArrayList) {
        this.addressArrayList = addressArrayList;
    }
}
