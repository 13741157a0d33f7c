/*
 * Single-method callback that hands a server's response message to its implementer as a string.
 */
package com.welnelor.callback;

public interface IServerRequest {
    void onReceived(String responseMsg);
}
