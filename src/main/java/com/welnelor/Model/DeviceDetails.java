/*
 * Holds one device record as plain fields with getters and setters. Nothing here checks or
 * converts a value, and the timestamps stay as the strings they were given.
 */
package com.welnelor.Model;

public class DeviceDetails {

    private String createdAt;
    private String deviceID;
    private String gcm_id;
    private String updatedAt;
    private int id;
    /**
     * A boolean, so it reads false until it is set. Its getter is isRegistered and its setter is
     * setIsRegistered, named apart from the field.
     */
    private boolean isRegistered;

    public DeviceDetails() {
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getGcm_id() {
        return gcm_id;
    }

    public void setGcm_id(String gcm_id) {
        this.gcm_id = gcm_id;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isRegistered() {
        return isRegistered;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsRegistered(boolean isRegistered) {
        this.isRegistered = isRegistered;
    }
}
