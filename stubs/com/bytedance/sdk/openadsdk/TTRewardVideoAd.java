// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): a loaded reward video. Showing it
// plays nothing; it calls its listener as a full watch does, or as a skip or an error when a test
// has asked for that with setNextShow.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTRewardVideoAd {
    public enum Outcome { WATCH, SKIP, ERROR }

    private static Outcome nextShow = Outcome.WATCH;
    private final AdSlot adSlot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    /** How the next show ends; the shows after it are full watches again. */
    public static void setNextShow(Outcome outcome) {
        nextShow = outcome;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** There are no app downloads here, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity) {
        Outcome outcome = nextShow;
        nextShow = Outcome.WATCH;
        Log.i("TTRewardVideoAd", "showRewardVideoAd " + adSlot.codeId + " " + outcome);
        if (outcome == Outcome.ERROR) {
            listener.onVideoError();
            return;
        }
        listener.onAdShow();
        if (outcome == Outcome.SKIP) {
            listener.onSkippedVideo();
        } else {
            listener.onVideoComplete();
            listener.onRewardVerify(true, adSlot.rewardAmount, adSlot.rewardName);
        }
        listener.onAdClose();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
