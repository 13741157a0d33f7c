package com.welnelor.callback;

/**
 * Receives the raw response of the state and county list request.
 */
public interface ICountyAddressServerRequest {
    /**
     * Has the same signature as IAddressApiRequest's method, so a class implementing both has one
     * body for both.
     */
    void onAddressReceived(String response);
}
