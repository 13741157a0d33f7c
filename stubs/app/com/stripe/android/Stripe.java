/*
 * Stand-in for com.stripe.android.Stripe, a payment service: no served version has the
 * `new Stripe()` form the app calls, and no payment can be made here. createToken answers unpaid,
 * through onError, unless a test's own call has handed it a token with giveToken.
 */
package com.stripe.android;

import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

public class Stripe {
    private static String nextTokenId;

    /** For tests only: the next createToken succeeds with this token id. */
    public static synchronized void giveToken(String tokenId) {
        nextTokenId = tokenId;
    }

    private static synchronized String takeToken() {
        String id = nextTokenId;
        nextTokenId = null;
        return id;
    }

    /**
     * publishableKey is ignored in this stub, unlike Stripe, which sends it to authenticate the
     * token request.
     */
    public void createToken(final Card card, final String publishableKey, final TokenCallback callback) {
        final String id = takeToken();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!card.validateCard()) {
                    callback.onError(new IllegalArgumentException("Invalid card"));
                } else if (id == null) {
                    callback.onError(new IllegalStateException("Payment declined: no payment service here"));
                } else {
                    callback.onSuccess(new Token(id));
                }
            }
        });
    }
}
