package com.welnelor.callback;

/**
 * Told when a coupon notification is tapped.
 */
public interface GetCoupon {
    /**
     * Carries no coupon, so the receiver looks it up on its own.
     */
    void onGettingCoupon();
}
