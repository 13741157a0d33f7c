/*
 * Stand-in for com.stripe.android.model.Card (see Stripe), with the checks the payment screens
 * make: the number (digits, length, Luhn), the month, the year and the CVC.
 */
package com.stripe.android.model;

import java.util.Calendar;

public class Card {
    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number == null ? null : number.replaceAll("[\\s-]", "");
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc == null ? null : cvc.trim();
    }

    public String getNumber() {
        return number;
    }

    public boolean validateNumber() {
        // Any 12 to 19 digits that pass the Luhn check are accepted here, whatever the card brand;
        // the Stripe SDK's Card also checks the length against the brand the number belongs to.
        if (number == null || !number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    public boolean validateCVC() {
        return cvc != null && cvc.matches("\\d{3,4}");
    }

    public boolean validateExpMonth() {
        return expMonth != null && expMonth >= 1 && expMonth <= 12;
    }

    public boolean validateExpYear() {
        return expYear != null && fullYear(expYear) >= Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The card is usable: a valid number and CVC, and it has not expired. */
    public boolean validateCard() {
        if (!validateNumber() || !validateCVC() || !validateExpMonth() || !validateExpYear()) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int year = fullYear(expYear);
        return year > now.get(Calendar.YEAR) || expMonth >= now.get(Calendar.MONTH) + 1;
    }

    private static int fullYear(int year) {
        return year < 100 ? 2000 + year : year;
    }
}
