/*
 * Holds one feedback entry: who sent it, the message and rating, a sync flag, and both a local id
 * and a server id. The full constructor builds an entry on the device and ties serverId to id. The
 * no-arg constructor leaves the ints and the rating at 0 and the strings null for the setters to
 * fill.
 */
package com.welnelor.Model;

public class Feedback {

    private String createdAt;
    private int customerId;
    private String emailAddress;
    /**
     * Stored as an int, not a boolean, and the class puts no limit on its value, so callers decide
     * what each number means.
     */
    private int isSync;
    private String message;
    /**
     * A float with no range check here, so any value, negatives included, is kept exactly as
     * given.
     */
    private float rating;
    private int serverId;
    private String updatedAt;
    private int id;

    public Feedback() {
    }

    /**
     * Feedback made on this device. Its temporary non-positive id also stands as the server id, so
     * that each unsent feedback keeps a distinct server_id in the table.
     */
    public Feedback(int id, int customerId, String emailAddress, String message, float rating, int isSync,
                    String createdAt, String updatedAt) {
        this.id = id;
        // Only this constructor links the two ids. Later calls to setId and setServerId each
        // change one of them alone.
        this.serverId = id;
        this.customerId = customerId;
        this.emailAddress = emailAddress;
        this.message = message;
        this.rating = rating;
        this.isSync = isSync;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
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
