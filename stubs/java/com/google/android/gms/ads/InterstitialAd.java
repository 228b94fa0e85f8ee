// Stand-in for Google Mobile Ads' InterstitialAd, not Google Mobile Ads: no ad is ever loaded.
package com.google.android.gms.ads;

public final class InterstitialAd {

    public void loadAd(AdRequest adRequest) {
    }
}
