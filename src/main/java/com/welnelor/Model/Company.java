/*
 * Holds one company's contact details, location and logo link, its own id and its parent company's
 * id, and an androidLatestVersion string. SubCompanyDao copies every field except
 * androidLatestVersion into its own column of the sub_company table.
 */
package com.welnelor.Model;

public class Company {

    private String androidLatestVersion;
    private String email;
    private String name;
    private String city;
    private String createdAt;
    /**
     * id is the primary key in sub_company, so two companies with the same id cannot both be
     * stored there.
     */
    private int id;
    /**
     * latitude and longitude are strings, matching the TEXT columns of sub_company, so they must
     * be parsed before use as coordinates.
     */
    private String latititue;
    private String logo_url;
    private String longitude;
    /**
     * An int that reads 0 when never set, and 0 is then what SubCompanyDao stores.
     */
    private int parentCompanyId;
    private String phoneNumber;
    private String state;
    private String streetAddress;
    private String updatedAt;

    public Company() {
    }

    /**
     * This is the one field that is not kept in sub_company.
     */
    public String getAndroidLatestVersion() {
        return androidLatestVersion;
    }

    public void setAndroidLatestVersion(String androidLatestVersion) {
        this.androidLatestVersion = androidLatestVersion;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatititue(String latititue) {
        this.latititue = latititue;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setParentCompanyId(int parentCompanyId) {
        this.parentCompanyId = parentCompanyId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCity() {
        return city;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getLatititue() {
        return latititue;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getParentCompanyId() {
        return parentCompanyId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getState() {
        return state;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
