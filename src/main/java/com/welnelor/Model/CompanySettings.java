/*
 * Holds one named drop-down setting with its value, id and created and updated timestamps. Every
 * field except id is a string.
 */
package com.welnelor.Model;

public class CompanySettings {

    private String getDropDownValue;
    private String createdAt;
    private String dropDownName;
    private String updatedAt;
    private int id;

    public CompanySettings() {
    }

    /**
     * The accessor name repeats "get" because the field itself is named getDropDownValue.
     */
    public String getGetDropDownValue() {
        return getDropDownValue;
    }

    public void setGetDropDownValue(String getDropDownValue) {
        this.getDropDownValue = getDropDownValue;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDropDownName(String dropDownName) {
        this.dropDownName = dropDownName;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDropDownName() {
        return dropDownName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * id can be set, but this class has no getter for it.
     */
    public void setId(int id) {
        this.id = id;
    }
}
