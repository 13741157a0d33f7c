package com.welnelor.Model;

/**
 * One entry in a zip code list. toString returns only zipCode, so id never reaches the display.
 */
public class DeliveryZip {

    private String zipCode;
    private String id;

    public DeliveryZip() {
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * ArrayAdapter shows and filters items by toString, so the zip code is what the user sees.
     */
    @Override
    public String toString() {
        return zipCode;
    }
}
