// Stand-in for AdMob's InterstitialAd: loading only marks it loaded; show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // It is loaded at once here, whereas AdMob loads asynchronously.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
