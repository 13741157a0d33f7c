/*
 * Holds one note's text with its customer, employee and quotation ids, and converts it to and from
 * a Parcel. writeToParcel and the Parcel constructor must handle the seven fields in the same
 * order and with the same kinds, because a Parcel is read back by position.
 */
package com.welnelor.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A note on a quote or an order. Parcelable, so a list of notes can go to the conversation screen
 * in an Intent.
 */
public class Notes implements Parcelable {

    private String createdAt;
    private int custId;
    private int employeeId;
    private int id;
    private String message;
    private int quotationId;
    private String updatedAt;

    public Notes() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: createdAt, custId,
     * employeeId, id, message, quotationId, updatedAt. Adding a field means adding it at the same
     * spot in both methods.
     */
    protected Notes(Parcel in) {
        createdAt = in.readString();
        custId = in.readInt();
        employeeId = in.readInt();
        id = in.readInt();
        message = in.readString();
        quotationId = in.readInt();
        updatedAt = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild Notes from a Parcel. newArray only
     * sizes an array and leaves every slot null.
     */
    public static final Creator<Notes> CREATOR = new Creator<Notes>() {
        @Override
        public Notes createFromParcel(Parcel in) {
            return new Notes(in);
        }

        @Override
        public Notes[] newArray(int size) {
            return new Notes[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createdAt);
        dest.writeInt(custId);
        dest.writeInt(employeeId);
        dest.writeInt(id);
        dest.writeString(message);
        dest.writeInt(quotationId);
        dest.writeString(updatedAt);
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getCustId() {
        return custId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(int quotationId) {
        this.quotationId = quotationId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
