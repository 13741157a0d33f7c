package com.welnelor.Model;

public class CompanySettings {

    private String getDropDownValue;
    private String createdAt;
    private String dropDownName;
    private String updatedAt;

    public CompanySettings() {
    }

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
}
