/*
 * Immutable holder for a contact message: category, message text, email, phone and
 * existing-customer flag. Every field is set once here and only read afterwards.
 */
package com.welnelor.Model;

public class ContactDetail {

    private String categoryName;
    private String email;
    private boolean existingCustomer;
    private String message;
    private String phoneNumber;

    /**
     * The parameter order differs from the field order: message comes second and existingCustomer
     * last.
     */
    public ContactDetail(String categoryName, String message, String email, String phoneNumber, boolean existingCustomer) {
        this.categoryName = categoryName;
        this.message = message;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.existingCustomer = existingCustomer;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getEmail() {
        return email;
    }

    public boolean getExistingCustomer() {
        return existingCustomer;
    }

    public String getMessage() {
        return message;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
