package com.velsavex.jni;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.velsavex.yxmstx.R;

import java.util.List;

/**
 * 原生banner: loads a banner ad and shows it in the banner slot that JNIHelper.initNativeBannerView
 * inflated from native_new_banner_layout, in place of the banner shown before.
 */
public class NativeBannerAd {

    /**
     * The activity must already hold the native_banner_container slot; without it findViewById
     * gives null and onRenderSuccess throws.
     */
    public static void init(TTAdNative mTTAdNative, final Activity mActivity, String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used, since one was asked for; an empty list would throw
                // here.
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onRenderSuccess(View view) {
                        ViewGroup bannerSlot = mActivity.findViewById(R.id.native_banner_container);
                        // Clearing first keeps a single banner in the slot however many times a
                        // banner is loaded.
                        bannerSlot.removeAllViews();
                        bannerSlot.addView(view);
                    }
                });
                ad.render();
            }
        });
    }
}
