/*
 * Callback that passes one boolean to its implementer's setDrawerLocked.
 */
package com.welnelor.callback;

public interface GetDrawer {
    void setDrawerLocked(boolean flage);
}
