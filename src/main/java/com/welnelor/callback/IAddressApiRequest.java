package com.welnelor.callback;

/**
 * Receives the raw response of the delivery address list request.
 */
public interface IAddressApiRequest {
    /**
     * The response is unparsed text, and the receiver parses it.
     */
    void onAddressReceived(String response);
}
