package com.welnelor.callback;

import com.welnelor.Model.Address;

import java.util.ArrayList;

/**
 * Receives the address list after an address is checked or unchecked.
 */
public interface GetCheckedState {
    /**
     * Gets the address list rather than the one address that changed.
     */
    void onGettingCheckedState(ArrayList<Address> addresses);
}
