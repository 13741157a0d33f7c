/*
 * Describes one coupon: its code, title and description, the discount and its limits, the division
 * and fuel types it applies to, and its expiry. It is Serializable, so it can be put whole into an
 * Intent or Bundle extra. It only holds data and checks none of its values.
 */
package com.welnelor.Model;

import java.io.Serializable;

public class Coupon implements Serializable {

    private String couponCode;
    private String description;
    /**
     * discount, maxAmount, minGallon and redemptionLimit are kept as strings, so callers parse
     * them before comparing amounts or gallons.
     */
    private String discount;
    /**
     * This is a String, as in Customer, but an int in Address.
     */
    private String divisionId;
    private String divisionName;
    private String fuelType;
    /**
     * All of the coupon's fuel type ids sit in this one string, and this class does not split or
     * parse it.
     */
    private String fuelTypeIds;
    private int id;
    private String maxAmount;
    private String minGallon;
    private String payment;
    private String redemptionLimit;
    private String referenceType;
    private String type;
    /**
     * A plain string, and this class does not check it against any date.
     */
    private String validTill;
    private String couponTitle;

    public Coupon() {
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getFuelTypeIds() {
        return fuelTypeIds;
    }

    public void setFuelTypeIds(String fuelTypeIds) {
        this.fuelTypeIds = fuelTypeIds;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getMinGallon() {
        return minGallon;
    }

    public void setMinGallon(String minGallon) {
        this.minGallon = minGallon;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getRedemptionLimit() {
        return redemptionLimit;
    }

    public void setRedemptionLimit(String redemptionLimit) {
        this.redemptionLimit = redemptionLimit;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValidTill() {
        return validTill;
    }

    public void setValidTill(String validTill) {
        this.validTill = validTill;
    }

    /**
     * couponTitle has a setter but no getter here, so it can be filled in but not read back
     * through this class.
     */
    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }
}
