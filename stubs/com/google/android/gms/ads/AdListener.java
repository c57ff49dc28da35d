/*
 * Stand-in for an ad service's ad listener: a small replacement written for this app. The app
 * overrides these callbacks and calls super, so they are empty.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
