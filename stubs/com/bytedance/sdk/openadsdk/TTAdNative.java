// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the ad loader. There is no ad
// network here: each load answers its listener at once with one placeholder ad for the slot.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private static final String TAG = "TTAdNative";
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        Log.i(TAG, "loadRewardVideoAd " + adSlot.codeId);
        listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
        listener.onRewardVideoCached();
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        Log.i(TAG, "loadFullScreenVideoAd " + adSlot.codeId);
        listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(adSlot));
        listener.onFullScreenVideoCached();
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        Log.i(TAG, "loadBannerExpressAd " + adSlot.codeId);
        listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, Color.BLUE)));
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        Log.i(TAG, "loadInteractionExpressAd " + adSlot.codeId);
        listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, Color.rgb(255, 152, 0))));
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
