package com.welnelor.dbadapter;

import android.widget.RadioButton;

import com.welnelor.Model.Address;

/**
 * Receives the fuel tank picked for an address; the id may be a comma-separated list of tank ids.
 */
public interface IClickFuel {
    /**
     * The id is text because it can hold several ids, such as "3,7"; split it on commas before
     * use.
     */
    void getFuelid(Address address, String id, RadioButton radioButton);
}
