// Stand-in for Google Play services' InterstitialAd: there is no ad server here, so nothing ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private AdRequest lastRequest;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        lastRequest = request;
    }

    public boolean isLoaded() {
        // Always false here; the real ad reports true once an ad has loaded.
        return false;
    }

    public void show() {
        // Nothing is ever loaded, so there is nothing to show.
    }
}
