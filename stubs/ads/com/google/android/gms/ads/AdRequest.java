/*
 * Stand-in for the ads SDK, which is not served here: it keeps the calls the app makes and serves no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
