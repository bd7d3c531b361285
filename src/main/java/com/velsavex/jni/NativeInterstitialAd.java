package com.velsavex.jni;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 插屏广告: loads an interstitial ad and, once it has rendered, shows it over the activity.
 */
public class NativeInterstitialAd {

    /**
     * Each call makes its own loader and loads a fresh ad, which is shown only once it has
     * rendered, not when it loads.
     */
    public static void init(final Activity mActivity, String codeId) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .build();

        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Final so the render listener can show this same ad; an empty list would throw
                // here.
                final TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onRenderSuccess(View view) {
                        ad.showInteractionExpressAd(mActivity);
                    }
                });
                ad.render();
            }
        });
    }
}
