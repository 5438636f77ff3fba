// Stand-in for the Facebook Audience Network SDK's interstitial, which no registry here serves:
// no network and no UI; a load succeeds at once, and a shown ad is displayed and dismissed at once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        loaded = true;
        adListener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        adListener.onInterstitialDisplayed(this);
        adListener.onInterstitialDismissed(this);
    }
}
