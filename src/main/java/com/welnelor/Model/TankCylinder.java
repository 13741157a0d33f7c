/*
 * Holds one tank or cylinder entry. It is linked to an address by addressId and to a propane
 * cylinder by propaneCylinderId, and carries its quantity, timestamps, price and size as strings,
 * a removal flag and a list of PropaneCylinder objects. All state is read and written through
 * plain getters and setters, and nothing here checks or converts values.
 */
package com.welnelor.Model;

import java.util.ArrayList;

public class TankCylinder {

    private int id;
    private String createdAt;
    private String updatedAt;
    /**
     * Kept as text, so any numeric use needs parsing by the caller.
     */
    private String quantity;
    private int propaneCylinderId;
    private String fuelTypePrice;
    private String tankSize;
    private int addressId;
    /**
     * Starts false, and only setRemove changes it.
     */
    private boolean isRemove = false;
    /**
     * Package-private, unlike the other fields, so classes in com.welnelor.Model can reach it
     * without the accessors.
     */
    String invoice_title;



    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }
    /**
     * Starts as an empty list, so the getter returns a non-null list unless the setter has been
     * given null.
     */
    private ArrayList<PropaneCylinder> propaneCylinderArrayList = new ArrayList<>();

    /**
     * Leaves the int fields at 0, the strings null and the cylinder list empty.
     */
    public TankCylinder() {
    }

    /**
     * Sets only id, propaneCylinderId, the timestamps, quantity and addressId, so fuelTypePrice,
     * tankSize and invoice_title remain null.
     */
    public TankCylinder(int id, int propaneCylinderId, String createdAt, String updatedAt, String quantity, int addressId, String cylinderSize) {
        this.id = id;
        this.propaneCylinderId = propaneCylinderId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.quantity = quantity;
        this.addressId = addressId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public int getPropaneCylinderId() {
        return propaneCylinderId;
    }

    public void setPropaneCylinderId(int propaneCylinderId) {
        this.propaneCylinderId = propaneCylinderId;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public ArrayList<PropaneCylinder> getPropaneCylinderArrayList() {
        // Returns the stored list itself, so changes the caller makes to it show up in this
        // object.
        return propaneCylinderArrayList;
    }

    public void setPropaneCylinderArrayList(ArrayList<PropaneCylinder> propaneCylinderArrayList) {
        this.propaneCylinderArrayList = propaneCylinderArrayList;
    }


    public boolean isRemove() {
        return isRemove;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }





    public String getFuelTypePrice() {
        return fuelTypePrice;
    }

    public void setFuelTypePrice(String fuelTypePrice) {
        this.fuelTypePrice = fuelTypePrice;
    }

    public String getTankSize() {
        return tankSize;
    }

    public void setTankSize(String tankSize) {
        this.tankSize = tankSize;
    }


    public String getInvoice_title() {
        return invoice_title;
    }
}
