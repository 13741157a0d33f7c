/*
 * Carries one division's contact and location details as plain fields. Each getter returns exactly
 * what its setter last stored, with no checks, trimming or conversion.
 */
package com.welnelor.Model;

public class Division {

    private String city;
    private String createdAt;
    /**
     * Kept as a single String, so any structure inside it is up to whoever sets and reads it.
     */
    private String deliveryLocations;
    private String email;
    /**
     * An int, so a Division built with the no-arg constructor reports id 0 until setId is called,
     * while the String fields start as null.
     */
    private int id;
    private String name;
    private String phoneNumber;
    private String state;
    private String streetAddress;
    /**
     * Like createdAt, this is a timestamp held as text, and nothing here parses or orders it.
     */
    private String updatedAt;

    public Division() {
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getDeliveryLocations() {
        return deliveryLocations;
    }

    public void setDeliveryLocations(String deliveryLocations) {
        this.deliveryLocations = deliveryLocations;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
