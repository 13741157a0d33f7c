/*
 * Holds one customer address: street, city, county, state and zip, the tax and price strings that
 * go with it, its division, and the fuel tanks and tank cylinders kept there. It is a plain bean
 * with no logic of its own, and its lists and totals are filled and read by the callers that build
 * it.
 */
package com.welnelor.Model;

import java.util.ArrayList;

public class Address {

    /**
     * Kept as a string, like cityTax, countyTax, salesTax, stateTax and priceDifferential, so
     * callers parse it before any arithmetic.
     */
    private String addressDeliveryTax;
    private String addressType;
    private String city;
    private String cityTax;
    private String county;
    private String countyTax;
    /**
     * This is an int, while Customer and Coupon keep divisionId as a String, so matching them
     * needs a conversion.
     */
    private int divisionId;
    /**
     * Both lists start empty, so their getters return a list rather than null unless a setter is
     * given null.
     */
    private ArrayList<FuelTank> fuelTypesArrayList = new ArrayList<>();
    private int id;
    private boolean isPrevious;
    private String priceDifferential;
    private String salesTax;
    private String state;
    private String stateTax;
    private String street;
    private String subAccountNo;
    private ArrayList<TankCylinder> tankCylinderArrayList = new ArrayList<>();
    /**
     * The only numeric amount on the address. It reads 0 until it is set.
     */
    private float total;
    private String zip;
    private boolean selected;
    private boolean serviceAddress;
    private String createdAt;
    private String updatedAt;

    public Address() {
    }

    public String getAddressDeliveryTax() {
        return addressDeliveryTax;
    }

    public void setAddressDeliveryTax(String addressDeliveryTax) {
        this.addressDeliveryTax = addressDeliveryTax;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityTax() {
        return cityTax;
    }

    public void setCityTax(String cityTax) {
        this.cityTax = cityTax;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCountyTax() {
        return countyTax;
    }

    public void setCountyTax(String countyTax) {
        this.countyTax = countyTax;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    /**
     * Returns the live list, not a copy, so adding to it or clearing it changes this Address.
     */
    public ArrayList<FuelTank> getFuelTypesArrayList() {
        return fuelTypesArrayList;
    }

    /**
     * Stores the reference it is given, so later changes to that list show up here.
     */
    public void setFuelTypesArrayList(ArrayList<FuelTank> fuelTypesArrayList) {
        this.fuelTypesArrayList = fuelTypesArrayList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getIsPrevious() {
        return isPrevious;
    }

    public String getPriceDifferential() {
        return priceDifferential;
    }

    public void setPriceDifferential(String priceDifferential) {
        this.priceDifferential = priceDifferential;
    }

    public String getSalesTax() {
        return salesTax;
    }

    public void setSalesTax(String salesTax) {
        this.salesTax = salesTax;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateTax() {
        return stateTax;
    }

    public void setStateTax(String stateTax) {
        this.stateTax = stateTax;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getSubAccountNo() {
        return subAccountNo;
    }

    public void setSubAccountNo(String subAccountNo) {
        this.subAccountNo = subAccountNo;
    }

    /**
     * Also returns the live list, as getFuelTypesArrayList does.
     */
    public ArrayList<TankCylinder> getTankCylinderArrayList() {
        return tankCylinderArrayList;
    }

    public void setTankCylinderArrayList(ArrayList<TankCylinder> tankCylinderArrayList) {
        this.tankCylinderArrayList = tankCylinderArrayList;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isServiceAddress() {
        return serviceAddress;
    }

    public void setServiceAddress(boolean serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
