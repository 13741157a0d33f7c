/*
 * Holds one notification: its type, notes text, image location on the server and on the device,
 * read state, and coupon redemption counts. Every member is a field with a getter and setter that
 * store values unchanged, and none is computed from another.
 */
package com.welnelor.Model;

public class Notification {

    /**
     * Kept apart from redemptionLimit. The class never compares the two, so checking the limit is
     * left to callers.
     */
    private int couponRedemptionsCount;
    private String createdAt;
    private int id;
    /**
     * The two image fields sit side by side, and setting one never changes the other.
     */
    private String imageLocalPath;
    private String imageServerUrl;
    /**
     * An int rather than a boolean, with no bounds here; it starts at 0.
     */
    private int isRead;
    private String notes;
    private int redemptionLimit;
    /**
     * The field name is spelled referencType, so its accessors are getReferencType and
     * setReferencType.
     */
    private String referencType;
    private String type;
    private String updatedAt;

    public Notification() {
    }

    public int getCouponRedemptionsCount() {
        return couponRedemptionsCount;
    }

    public void setCouponRedemptionsCount(int couponRedemptionsCount) {
        this.couponRedemptionsCount = couponRedemptionsCount;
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

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public String getImageServerUrl() {
        return imageServerUrl;
    }

    public void setImageServerUrl(String imageServerUrl) {
        this.imageServerUrl = imageServerUrl;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getRedemptionLimit() {
        return redemptionLimit;
    }

    public void setRedemptionLimit(int redemptionLimit) {
        this.redemptionLimit = redemptionLimit;
    }

    public String getReferencType() {
        return referencType;
    }

    public void setReferencType(String referencType) {
        this.referencType = referencType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
