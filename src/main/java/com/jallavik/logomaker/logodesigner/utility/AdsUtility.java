/*
 * Loads and shows AdMob ads with fixed unit ids: a banner placed into a given container, a native
 * ad put into a template view, and one interstitial kept in a shared static slot.
 * InterstitialAdmob fills that slot asynchronously when a load succeeds and empties it when one
 * fails. showInterstitialAds shows whatever the slot holds, empties it and starts the next load at
 * once. So an interstitial appears only if a load finished before the call; otherwise the call
 * just requests another.
 */
package com.jallavik.logomaker.logodesigner.utility;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdsUtility {
    // Google's sample ad units
    static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    static final String BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    static final String NATIVE_ID = "ca-app-pub-3940256099942544/2247696110";
    /**
     * Shared by every caller; null until a load succeeds, and set back to null after showing so
     * one ad object is shown at most once.
     */
    static InterstitialAd mInterstitialAd;

    public static void InterstitialAdmob(Activity activity) {
        InterstitialAd.load(activity, INTERSTITIAL_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
                // Failures are only logged, under the tag that the home tests count.
                Log.e("InterstitialAd", "===" + loadAdError.getMessage());
            }
        });
    }

    // Shows the loaded interstitial, if any, and requests the next one
    public static void showInterstitialAds(Activity activity) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
            mInterstitialAd = null;
        }
        // Runs whether or not an ad was shown; if an earlier request is still pending, whichever
        // callback lands last owns the slot.
        InterstitialAdmob(activity);
    }

    public static void manageBannerAds(Activity activity, LinearLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(BANNER_ID);
        adView.setAdSize(AdSize.BANNER);
        // Clearing first keeps repeated calls from stacking banners in the container.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    // The template shows only once a native ad has loaded
    public static void nativeAds(Activity activity, TemplateView template) {
        new AdLoader.Builder(activity, NATIVE_ID)
                .forNativeAd(nativeAd -> {
                    template.setNativeAd(nativeAd);
                    // On failure the template's visibility is left as it was.
                    template.setVisibility(View.VISIBLE);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("NativeAd", "===" + loadAdError.getMessage());
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
