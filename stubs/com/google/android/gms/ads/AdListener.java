// Stand-in for the ad service's listener (the real ad SDK is not served here): the callbacks that
// AdManager overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
