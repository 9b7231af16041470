/*
 * Stand-in for the ads SDK, which is not served here: it keeps the calls the app makes and serves no ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
