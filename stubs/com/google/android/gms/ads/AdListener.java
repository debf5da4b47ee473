// Stand-in for the ad library's AdListener: no network and no ad content. The activities override
// its callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** The ad was closed. */
    public void onAdClosed() {
    }

    /** The ad loaded. */
    public void onAdLoaded() {
    }
}
