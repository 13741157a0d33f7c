/*
 * Declares one callback method that passes a single string of data to its implementer.
 */
package com.welnelor.callback;

public interface ISuccessDialog {
    void onSuccessCallback(String data);
}
