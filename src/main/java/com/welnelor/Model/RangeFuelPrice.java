/*
 * Holds one price tier for a fuel type: a gallon start and end range with its ppg value, plus an
 * id and timestamps. The range bounds and ppg are text, so matching an order's gallons to a tier
 * means parsing them. Nothing here checks that the start is below the end.
 */
package com.welnelor.Model;

public class RangeFuelPrice {

    /**
     * Refers to a fuel type by id. It is 0 until set, because the only constructor takes no
     * arguments.
     */
    private int fuelTypeId;
    private String gallonEndRange;
    private String gallonStartRange;
    private String ppg;
    private String createdAt;
    private int id;
    private String updatedAt;

    public RangeFuelPrice() {
    }

    public int getFuelTypeId() {
        return fuelTypeId;
    }

    public void setFuelTypeId(int fuelTypeId) {
        this.fuelTypeId = fuelTypeId;
    }

    public String getGallonEndRange() {
        return gallonEndRange;
    }

    public void setGallonEndRange(String gallonEndRange) {
        this.gallonEndRange = gallonEndRange;
    }

    public String getGallonStartRange() {
        return gallonStartRange;
    }

    public void setGallonStartRange(String gallonStartRange) {
        this.gallonStartRange = gallonStartRange;
    }

    public String getPpg() {
        return ppg;
    }

    public void setPpg(String ppg) {
        this.ppg = ppg;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
