package com.welnelor.callback;

/**
 * Receives the raw response of the propane cylinder request.
 */
public interface IcylinderResponseReceived {
    /**
     * The receiver gets the response as unparsed text.
     */
    void onCylinderResReceived(String response);
}
