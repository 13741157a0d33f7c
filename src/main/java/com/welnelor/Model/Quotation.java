/*
 * Holds one fuel quote as a plain data object: the customer's contact details and address, tank
 * size and gauge readings, the chosen fuel with its name and price, free notes, timestamps, a
 * status and sync values. Values come in through the full constructor or the setters and go out
 * through the getters with no checks, parsing or derived values. Each value is kept exactly as
 * passed, nulls included. The only link between fields is that the full constructor starts
 * serverId equal to id.
 */
package com.welnelor.Model;

import java.util.ArrayList;

public class Quotation {

    private String accountNumber;
    private String address;
    private String city;
    private String createdAt;
    private String currentFuel;
    private int customerId;
    private String emailAddress;
    private String fuelType;
    /**
     * Local row id. The full constructor also copies it into serverId, but a later setId changes
     * only this field, so the two can drift apart.
     */
    private int id;
    private int is_customer;
    private String name;
    private String phone;
    /**
     * Reading value, tank size, gauge reading and fuel price are all held as text. Any sum or
     * comparison must parse them first and cope with text that is not a number.
     */
    private String readingValue;
    private String scheduleNext;
    private String state;
    private String tankSize;
    private String updatedAt;
    private String userNotes;
    private String zip;
    private String fuelName;
    private String fuelPrice;
    private String invoice_title;
    /**
     * Sync state is kept as an int exactly as given. Nothing in this class checks or changes it.
     */
    private int isSync;
    /**
     * Starts as an empty list, so a new quote never holds null here. setNotesArrayList stores the
     * caller's own list object, so later changes to that list show up here too.
     */
    private ArrayList<Notes> notesArrayList = new ArrayList<>();
    private String quote;
    /**
     * Server id: 0 after the no-argument constructor, the local id after the full one, and
     * whatever setServerId stores after that.
     */
    private int serverId;
    private String status;
    private String tankGaugeReading;

    /**
     * Leaves every int at 0, every String null and the notes list empty, for callers that fill the
     * quote through setters. serverId is not tied to id on this path.
     */
    public Quotation() {
    }

    /**
     * A quote made on this device. Its id is a temporary non-positive one, and it also stands as
     * the server id until the server's own replaces it, so that each local quote keeps a distinct
     * server_id in the table.
     */
    public Quotation(int id, int customerId, String name, String accountNumber, int is_customer, String phone,
                     String address, String emailAddress, String city, String state, String zip,
                     String tankGaugeReading, String tankSize, String userNotes, String quote, String fuelType,
                     int isSync, String createdAt, String updatedAt, String status, String currentFuel,
                     String scheduleNext, String readingValue, String fuelName, String fuelPrice, String invoice_title) {
        this.id = id;
        this.serverId = id;
        this.customerId = customerId;
        this.name = name;
        this.accountNumber = accountNumber;
        this.is_customer = is_customer;
        this.phone = phone;
        this.address = address;
        this.emailAddress = emailAddress;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.tankGaugeReading = tankGaugeReading;
        this.tankSize = tankSize;
        this.userNotes = userNotes;
        this.quote = quote;
        this.fuelType = fuelType;
        this.isSync = isSync;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.status = status;
        this.currentFuel = currentFuel;
        this.scheduleNext = scheduleNext;
        this.readingValue = readingValue;
        this.fuelName = fuelName;
        this.fuelPrice = fuelPrice;
        this.invoice_title = invoice_title;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCurrentFuel() {
        return currentFuel;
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

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public int getId() {
        return id;
    }

    public int getIs_customer() {
        return is_customer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReadingValue() {
        return readingValue;
    }

    public String getScheduleNext() {
        return scheduleNext;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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

    public String getUserNotes() {
        return userNotes;
    }

    public void setUserNotes(String userNotes) {
        this.userNotes = userNotes;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setFuelName(String fuelName) {
        this.fuelName = fuelName;
    }

    public void setFuelPrice(String fuelPrice) {
        this.fuelPrice = fuelPrice;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    /**
     * Replaces the list reference, including with null if null is passed, so the empty-list
     * default no longer holds afterwards.
     */
    public void setNotesArrayList(ArrayList<Notes> notesArrayList) {
        this.notesArrayList = notesArrayList;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    /**
     * Used once the server assigns its own id, replacing the local id the full constructor placed
     * here. The id field is left unchanged.
     */
    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTankGaugeReading(String tankGaugeReading) {
        this.tankGaugeReading = tankGaugeReading;
    }

    public String getFuelName() {
        return fuelName;
    }

    public String getFuelPrice() {
        return fuelPrice;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public int getIsSync() {
        return isSync;
    }

    public String getQuote() {
        return quote;
    }

    public int getServerId() {
        return serverId;
    }

    public String getStatus() {
        return status;
    }

    public String getTankGaugeReading() {
        return tankGaugeReading;
    }

    public void setCurrentFuel(String currentFuel) {
        this.currentFuel = currentFuel;
    }

    /**
     * Changes only the local id. serverId keeps its earlier value until setServerId is called.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIs_customer(int is_customer) {
        this.is_customer = is_customer;
    }

    public void setReadingValue(String readingValue) {
        this.readingValue = readingValue;
    }

    public void setScheduleNext(String scheduleNext) {
        this.scheduleNext = scheduleNext;
    }
}
