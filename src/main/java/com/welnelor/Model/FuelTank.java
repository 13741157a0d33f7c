/*
 * Describes one fuel tank at an address: size, gauge, reading, fuel type and its price, quantity,
 * estimated cost and a total, with an optional PropotionalPrice. The tank keeps a direct reference
 * to its Address, which is transient, alongside addressId as a plain int. setAddress and
 * setAddressId each change only their own field, so callers must keep the two in agreement.
 * Prices, sizes and quantities are held as Strings, so any arithmetic on them happens outside this
 * class.
 */
package com.welnelor.Model;

public class FuelTank {

    /**
     * The address that holds this tank. Transient, so Gson does not follow the link back into the
     * address's own tank list.
     */
    private transient Address address;
    private int addressId;
    private String createdAt;
    private String estimateCost;
    private int fuelTypeId;
    private String fuelTypeName;
    private String fuelTypePrice;
    /**
     * A String here, unlike the int ids in the other model classes, so it is stored as text rather
     * than as a number.
     */
    private String id;
    private int isPrevious;
    /**
     * Null until it is set; nothing here fills it in from the fuel type.
     */
    private PropotionalPrice propotionalPrice;
    private String quantity;
    /**
     * Starts as an empty string rather than null, so reading it before any setter call still gives
     * a usable String.
     */
    private String readingValue = "";
    private String tankGauge;
    private String tankSize;
    /**
     * A float that is only stored. No method here works it out from quantity and price.
     */
    private float total;
    private String updatedAt;
    private boolean checked;

    public FuelTank() {
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getEstimateCost() {
        return estimateCost;
    }

    public void setEstimateCost(String estimateCost) {
        this.estimateCost = estimateCost;
    }

    public int getFuelTypeId() {
        return fuelTypeId;
    }

    public void setFuelTypeId(int fuelTypeId) {
        this.fuelTypeId = fuelTypeId;
    }

    public String getFuelTypeName() {
        return fuelTypeName;
    }

    public void setFuelTypeName(String fuelTypeName) {
        this.fuelTypeName = fuelTypeName;
    }

    public String getFuelTypePrice() {
        return fuelTypePrice;
    }

    public void setFuelTypePrice(String fuelTypePrice) {
        this.fuelTypePrice = fuelTypePrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsPrevious() {
        return isPrevious;
    }

    public void setIsPrevious(int isPrevious) {
        this.isPrevious = isPrevious;
    }

    public PropotionalPrice getPropotionalPrice() {
        return propotionalPrice;
    }

    public void setPropotionalPrice(PropotionalPrice propotionalPrice) {
        this.propotionalPrice = propotionalPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getReadingValue() {
        return readingValue;
    }

    public void setReadingValue(String readingValue) {
        this.readingValue = readingValue;
    }

    public String getTankGauge() {
        return tankGauge;
    }

    public void setTankGauge(String tankGauge) {
        this.tankGauge = tankGauge;
    }

    public String getTankSize() {
        return tankSize;
    }

    public void setTankSize(String tankSize) {
        this.tankSize = tankSize;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
