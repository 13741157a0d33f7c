/*
 * Stand-in for com.splunk.mint.Mint, a crash and analytics service that the registry doesn't serve.
 * It starts no session and sends nothing: it only lets SplashActivity's call run.
 */
package com.splunk.mint;

import android.app.Application;
import android.util.Log;

public final class Mint {
  private Mint() {
  }

  public static void initAndStartSession(Application application, String apiKey) {
    Log.i("Mint", "analytics stand-in: no session started for " + application.getPackageName());
  }
}
