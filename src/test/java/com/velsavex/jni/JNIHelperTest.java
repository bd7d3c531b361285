package com.velsavex.jni;

import static com.velsavex.jni.AppLauncher.launch;
import static com.velsavex.jni.AppLauncher.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static java.util.Arrays.asList;

import android.app.Dialog;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.velsavex.yxmstx.AppActivity;
import com.velsavex.yxmstx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JNIHelperTest {

    @Test
    public void launchPreloadsARewardVideoAndAFullScreenVideo() throws Exception {
        launch();

        assertTrue(logs("TTAdNative").contains("loadRewardVideoAd " + JNIHelper.rewardVideoId));
        assertTrue(logs("TTAdNative").contains("loadFullScreenVideoAd " + JNIHelper.fullScreenVideoId));
        // Set by the preload at launch, so the first showVideo already has an ad ready.
        assertNotNull(JNIHelper.mttRewardVideoAd);
    }

    @Test
    public void showBannerTwiceLeavesOneSlotHoldingOneBanner() throws Exception {
        AppActivity activity = launch();

        JNIHelper.showBanner();
        JNIHelper.showBanner();

        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup bannerSlot = activity.findViewById(R.id.native_banner_container);
        // The second showBanner adds no second slot to the content view.
        assertEquals(1, content.getChildCount());
        assertEquals(1, bannerSlot.getChildCount());
        // Each call still loads its own banner; the slot holds only the last one.
        assertEquals(2, logs("TTAdNative").stream().filter(m -> m.equals("loadBannerExpressAd " + JNIHelper.bannerId)).count());
    }

    @Test
    public void pauseShowsABannerAndAnInterstitialDialog() throws Exception {
        AppActivity activity = launch();

        JNIHelper.showAd("pause");

        ViewGroup bannerSlot = activity.findViewById(R.id.native_banner_container);
        assertEquals(1, bannerSlot.getChildCount());
        // The interstitial dialog is already showing when showAd returns.
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertNotNull(interstitial);
        assertTrue(interstitial.isShowing());
        assertTrue(logs("TTAdNative").contains("loadInteractionExpressAd " + JNIHelper.interstitialId));
    }

    @Test
    public void showVideoSendsTheJavaScriptHowEachWatchEnded() throws Exception {
        launch();

        JNIHelper.showVideo("x");
        // setNextShow affects only the next show; the first call above is a full watch.
        TTRewardVideoAd.setNextShow(TTRewardVideoAd.Outcome.SKIP);
        JNIHelper.showVideo("x");
        TTRewardVideoAd.setNextShow(TTRewardVideoAd.Outcome.ERROR);
        JNIHelper.showVideo("x");

        // The codes, in call order: 1 for a full watch, 3 for a skip, 2 for an error.
        assertEquals(asList("cc.NativeCallBack.videoCallBack(1)", "cc.NativeCallBack.videoCallBack(3)",
                "cc.NativeCallBack.videoCallBack(2)"), logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void showVideoWithNoAdLoadedOnlyStartsALoadForTheNextCall() throws Exception {
        launch();
        JNIHelper.mttRewardVideoAd = null; // as after a failed load
        // Cleared so the asserts below see only this call's logs.
        ShadowLog.clear();

        JNIHelper.showVideo("x");

        assertEquals(asList("loadRewardVideoAd " + JNIHelper.rewardVideoId), logs("TTAdNative"));
        assertTrue(logs("TTRewardVideoAd").isEmpty());
        assertTrue(logs("Cocos2dxJavascriptJavaBridge").isEmpty());
        // The load started by the first call has already answered, so this call shows the ad.
        JNIHelper.showVideo("x");
        assertEquals(asList("cc.NativeCallBack.videoCallBack(1)"), logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void eventReachesUmengKeyedByItsModelAndSkipsParamsWithout() throws Exception {
        launch();
        String params = "{\"model\":\"m1\",\"score\":5}";

        // Only the first call reaches Umeng: "not json" and params without "model" are dropped.
        // The map's only key is the model, and its value is the whole params string.
        JNIHelper.event("level", params);
        JNIHelper.event("level", "not json");
        JNIHelper.event("level", "{\"score\":5}");

        assertEquals(asList("onEvent level {m1=" + params + "}"), logs("MobclickAgent"));
    }

    @Test
    public void showToastShowsItsText() throws Exception {
        launch();

        JNIHelper.showToast("hello");

        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameExitLogsGameExit() throws Exception {
        launch();

        JNIHelper.gameExit();

        assertTrue(logs(JNIHelper.class.getCanonicalName()).contains("gameExit"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void screenMetricsConvertAtTheDisplaysDensity() throws Exception {
        AppActivity activity = launch();

        // xxhdpi is density 3, so 360 dp is 1080 px and 640 dp is 1920 px.
        assertEquals(1080f, JNIHelper.getWidthInPx(activity), 0f);
        assertEquals(1920f, JNIHelper.getHeightInPx(activity), 0f);
        assertEquals(360, JNIHelper.getWidthInDp(activity));
        assertEquals(640, JNIHelper.getHeightInDp(activity));
        // 10.5 dp × 3 = 31.5 px, rounded to 32.
        assertEquals(32, JNIHelper.dip2px(activity, 10.5f));
        // 100 px / 3 = 33.3, truncated to 33 dp, and to 33 sp at font scale 1.
        assertEquals(33, JNIHelper.px2dip(activity, 100));
        assertEquals(33, JNIHelper.px2sp(activity, 100));
        // 15 sp × 3 = 45 px.
        assertEquals(45, JNIHelper.sp2px(activity, 15));
    }
}
