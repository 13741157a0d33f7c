/*
 * Callback that hands one int position to whoever implements it.
 */
package com.welnelor.callback;

public interface GetCurrentPosition {
    void currentPosition(int position);
}
