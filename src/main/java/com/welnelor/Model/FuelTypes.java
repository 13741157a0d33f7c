/*
 * Describes one fuel type offered by a division: name, item code, price and company. Its plain
 * getters and setters store and return values unchanged.
 */
package com.welnelor.Model;

public class FuelTypes {

    private String companyId;
    private String createdAt;
    /**
     * A String rather than a boolean, so whatever text is set comes back as it was given.
     */
    private String customerVerified;
    /**
     * An int, so an unset division reads 0 rather than null.
     */
    private int divisionId;
    private int id;
    private String itemCode;
    private String name;
    /**
     * The price is a String, so its formatting, such as the number of decimal places, is kept
     * exactly as set, and any math needs it parsed first.
     */
    private String price;
    private String updatedAt;

    public FuelTypes() {
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCustomerVerified() {
        return customerVerified;
    }

    public void setCustomerVerified(String customerVerified) {
        this.customerVerified = customerVerified;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
