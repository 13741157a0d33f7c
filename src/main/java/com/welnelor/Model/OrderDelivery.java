/*
 * Gathers everything about one order: customer and account details, billing and delivery
 * addresses, fees and discounts, payment state, tank details, notes and addresses, plus a local
 * id, a server id and a sync flag. Each member is a plain field with a getter and setter, and no
 * method works one value out from another, so amounts, discounts and fees stay as whatever Strings
 * callers set. The two lists start empty and status starts as an empty string. Every other object
 * field starts null and every int starts at 0.
 */
package com.welnelor.Model;

import java.util.ArrayList;
import org.json.JSONObject;

public class OrderDelivery {

    /**
     * Starts as an empty list, so getAddressArrayList can be iterated or added to without a null
     * check, unless setAddressArrayList is later passed null. The getter returns this same list,
     * not a copy, so changes made through it show up in the order.
     */
    private ArrayList<Address> addressArrayList = new ArrayList<>();
    private String amount;
    private String billingCity;
    private String billingState;
    private String billingStreetAddress;
    /**
     * The billing and delivery address parts are separate fields with no link between them.
     * Setting billingZip does not fill deliveryZip, and the reverse is also true.
     */
    private String billingZip;
    private String commercialOrder;
    private String couponCode;
    /**
     * couponId is an int and couponCode is a String, and each is set on its own. The class does
     * not check that they refer to the same coupon.
     */
    private int couponId;
    private String createdAt;
    private int customerId;
    private String deliveryCity;
    /**
     * Plain text, so no date parsing or validation happens here.
     */
    private String deliveryDay;
    private String deliveryState;
    private String deliveryStreetAddress;
    private String deliveryZip;
    /**
     * discount, specialDiscount and percentageValue are all Strings kept side by side. Nothing
     * here applies any of them to amount, so any total must be worked out by the caller.
     */
    private String discount;
    private String fillTank;
    /**
     * gallonFee and priceDifferential likewise stay as the text set, with no parsing here.
     */
    private String gallonFee;
    /**
     * id and serverId are both plain ints that start at 0. Nothing in this class ties them
     * together, unlike the full Feedback constructor.
     */
    private int id;
    /**
     * The field name uses an underscore, so its accessors are getInvoice_title and
     * setInvoice_title.
     */
    private String invoice_title;
    /**
     * An int flag with no bounds check; it is 0 for an order built with the no-arg constructor.
     */
    private int isSync;
    private String message;
    /**
     * Like the address list, this starts empty and is returned by reference, so notes added
     * through getNotesArrayList stay with the order.
     */
    private ArrayList<Notes> notesArrayList = new ArrayList<>();
    private String orderId;
    private String orderNote;
    /**
     * An org.json JSONObject, so its keys can hold any JSON value. The setter keeps the reference
     * it is given and the getter returns that same object without copying it.
     */
    private JSONObject otherFee;
    private String paymentStatus;
    private String paymentType;
    private String percentageValue;
    private String phone;
    private String priceDifferential;
    private String referenceType;
    private String retRef;
    private int serverId;
    private String specialDiscount;
    /**
     * Starts as an empty string, not null, so comparing or showing it before setStatus is called
     * does not run into a null.
     */
    private String status = "";
    private String tankFillLocation;
    private String tankPipeInfo;
    /**
     * tankType, tankFillLocation and tankPipeInfo are free text, and none of them is checked here.
     */
    private String tankType;
    private String updatedAt;
    private String userAccountNumber;
    private String userCompanyName;
    private String userEmail;
    private String userName;

    public OrderDelivery() {
    }

    public ArrayList<Address> getAddressArrayList() {
        return addressArrayList;
    }

    public void setAddressArrayList(ArrayList<Address> addressArrayList) {
        // Stores the list it is given. Later changes the caller makes to that list appear here,
        // and passing null makes the getter return null.
        this.addressArrayList = addressArrayList;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBillingCity() {
        return billingCity;
    }

    public void setBillingCity(String billingCity) {
        this.billingCity = billingCity;
    }

    public String getBillingState() {
        return billingState;
    }

    public void setBillingState(String billingState) {
        this.billingState = billingState;
    }

    public String getBillingStreetAddress() {
        return billingStreetAddress;
    }

    public void setBillingStreetAddress(String billingStreetAddress) {
        this.billingStreetAddress = billingStreetAddress;
    }

    public String getBillingZip() {
        return billingZip;
    }

    public void setBillingZip(String billingZip) {
        this.billingZip = billingZip;
    }

    public String getCommercialOrder() {
        return commercialOrder;
    }

    public void setCommercialOrder(String commercialOrder) {
        this.commercialOrder = commercialOrder;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public void setDeliveryCity(String deliveryCity) {
        this.deliveryCity = deliveryCity;
    }

    public String getDeliveryDay() {
        return deliveryDay;
    }

    public void setDeliveryDay(String deliveryDay) {
        this.deliveryDay = deliveryDay;
    }

    public String getDeliveryState() {
        return deliveryState;
    }

    public void setDeliveryState(String deliveryState) {
        this.deliveryState = deliveryState;
    }

    public String getDeliveryStreetAddress() {
        return deliveryStreetAddress;
    }

    public void setDeliveryStreetAddress(String deliveryStreetAddress) {
        this.deliveryStreetAddress = deliveryStreetAddress;
    }

    public String getDeliveryZip() {
        return deliveryZip;
    }

    public void setDeliveryZip(String deliveryZip) {
        this.deliveryZip = deliveryZip;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getFillTank() {
        return fillTank;
    }

    public void setFillTank(String fillTank) {
        this.fillTank = fillTank;
    }

    public String getGallonFee() {
        return gallonFee;
    }

    public void setGallonFee(String gallonFee) {
        this.gallonFee = gallonFee;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<Notes> getNotesArrayList() {
        return notesArrayList;
    }

    public void setNotesArrayList(ArrayList<Notes> notesArrayList) {
        // Like setAddressArrayList, this keeps the list it is given, not a copy.
        this.notesArrayList = notesArrayList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public void setOrderNote(String orderNote) {
        this.orderNote = orderNote;
    }

    public JSONObject getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(JSONObject otherFee) {
        this.otherFee = otherFee;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPercentageValue() {
        return percentageValue;
    }

    public void setPercentageValue(String percentageValue) {
        this.percentageValue = percentageValue;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPriceDifferential() {
        return priceDifferential;
    }

    public void setPriceDifferential(String priceDifferential) {
        this.priceDifferential = priceDifferential;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    public String getRetRef() {
        return retRef;
    }

    public void setRetRef(String retRef) {
        this.retRef = retRef;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getSpecialDiscount() {
        return specialDiscount;
    }

    public void setSpecialDiscount(String specialDiscount) {
        this.specialDiscount = specialDiscount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        // Also accepts null, which replaces the empty-string default.
        this.status = status;
    }

    public String getTankFillLocation() {
        return tankFillLocation;
    }

    public void setTankFillLocation(String tankFillLocation) {
        this.tankFillLocation = tankFillLocation;
    }

    public String getTankPipeInfo() {
        return tankPipeInfo;
    }

    public void setTankPipeInfo(String tankPipeInfo) {
        this.tankPipeInfo = tankPipeInfo;
    }

    public String getTankType() {
        return tankType;
    }

    public void setTankType(String tankType) {
        this.tankType = tankType;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUserAccountNumber() {
        return userAccountNumber;
    }

    public void setUserAccountNumber(String userAccountNumber) {
        this.userAccountNumber = userAccountNumber;
    }

    public String getUserCompanyName() {
        return userCompanyName;
    }

    public void setUserCompanyName(String userCompanyName) {
        this.userCompanyName = userCompanyName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
