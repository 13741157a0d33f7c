/*
 * Holds the price bounds and surcharges for one fuel type: a minimum and maximum price, a minimum
 * and maximum surcharge, and a steady price, along with the fuel type and company ids. It has only
 * fields with getters and setters, and no method picks a surcharge for a given price.
 */
package com.welnelor.Model;

public class PropotionalPrice {

    private String createdAt;
    /**
     * Links the record to a fuel type by id alone. A FuelTank also holds its own fuelTypeId next
     * to its PropotionalPrice, and nothing keeps the two values in step.
     */
    private int fuelTypeId;
    private int id;
    /**
     * All five price and surcharge values are Strings, so the class never checks that minPrice is
     * below maxPrice and never compares any of them.
     */
    private String maxPrice;
    private String maximumSurcharge;
    private String minPrice;
    private String minimumSurcharge;
    private String steadyPrice;
    private String updatedAt;
    private int companyId;

    public PropotionalPrice() {
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getFuelTypeId() {
        return fuelTypeId;
    }

    public void setFuelTypeId(int fuelTypeId) {
        this.fuelTypeId = fuelTypeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMaximumSurcharge() {
        return maximumSurcharge;
    }

    public void setMaximumSurcharge(String maximumSurcharge) {
        this.maximumSurcharge = maximumSurcharge;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMinimumSurcharge() {
        return minimumSurcharge;
    }

    public void setMinimumSurcharge(String minimumSurcharge) {
        this.minimumSurcharge = minimumSurcharge;
    }

    public String getSteadyPrice() {
        return steadyPrice;
    }

    public void setSteadyPrice(String steadyPrice) {
        this.steadyPrice = steadyPrice;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }
}
