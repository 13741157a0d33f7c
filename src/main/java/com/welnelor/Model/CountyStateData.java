/*
 * Plain holder for one city with its county and state, plus the row id and created and updated
 * timestamps as strings. It has no logic, so each getter returns exactly what its setter last
 * stored: null for an unset string and 0 for an unset id.
 */
package com.welnelor.Model;

public class CountyStateData {

    private String city;
    private String county;
    private String createdAt;
    private int id;
    private String state;
    private String updatedAt;

    public CountyStateData() {
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
