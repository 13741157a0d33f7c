/* Stand-in for com.stripe.android.TokenCallback (see Stripe): what createToken answers. */
package com.stripe.android;

import com.stripe.android.model.Token;

public interface TokenCallback {
    void onSuccess(Token token);

    void onError(Exception error);
}
