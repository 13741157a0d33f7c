/*
 * Describes one propane cylinder option: tank size, price, quantity, a color code and an avatar
 * image URL. These are held in plain fields whose getters return exactly what the setters stored.
 */
package com.welnelor.Model;

public class PropaneCylinder {

    private String avatarUrl;
    /**
     * Kept as whatever text is set, with no check on the color format.
     */
    private String colorCode;
    private String createdAt;
    private int id;
    /**
     * price and quantity are both Strings, so nothing here multiplies them into a total; any total
     * needs them parsed first.
     */
    private String price;
    private String quantity;
    private String tankSize;
    private String updatedAt;

    public PropaneCylinder() {
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTankSize() {
        return tankSize;
    }

    public void setTankSize(String tankSize) {
        this.tankSize = tankSize;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
