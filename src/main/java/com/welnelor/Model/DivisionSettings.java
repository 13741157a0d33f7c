package com.welnelor.Model;

/**
 * Stores a dropDownName and its getDropDownValue together with the divisonId they belong to, as
 * plain fields. No method here checks the values or links them to each other.
 */
public class DivisionSettings {

    private String createdAt;
    /**
     * An int, so it stays 0 until setDivisonId is called.
     */
    private int divisonId;
    private String dropDownName;
    /**
     * The field name itself begins with get, which is why its accessors are getGetDropDownValue
     * and setGetDropDownValue.
     */
    private String getDropDownValue;
    private String updatedAt;
    private int id;

    public DivisionSettings() {
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getDivisonId() {
        return divisonId;
    }

    public void setDivisonId(int divisonId) {
        this.divisonId = divisonId;
    }

    public String getDropDownName() {
        return dropDownName;
    }

    public void setDropDownName(String dropDownName) {
        this.dropDownName = dropDownName;
    }

    public String getGetDropDownValue() {
        return getDropDownValue;
    }

    public void setGetDropDownValue(String getDropDownValue) {
        this.getDropDownValue = getDropDownValue;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setId(int id) {
        this.id = id;
    }
}
