/*
 * Carries one service request: a delivery address id with its address text, an email, a phone
 * number and a message. Only the five-argument constructor sets them, and there are no setters, so
 * the values cannot change after construction. The no-argument constructor leaves the strings null
 * and the id 0.
 */
package com.welnelor.Model;

public class ServiceRequest {

    private String address;
    private int deliveryAddressId;
    private String email;
    private String message;
    private String phoneNumber;

    public ServiceRequest() {
    }

    public ServiceRequest(int deliveryAddressId, String address, String email, String phoneNumber, String message) {
        this.deliveryAddressId = deliveryAddressId;
        this.address = address;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.message = message;
    }

    public String getAddress() {
        return address;
    }

    public int getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public String getEmail() {
        return email;
    }

    public String getMessage() {
        return message;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
