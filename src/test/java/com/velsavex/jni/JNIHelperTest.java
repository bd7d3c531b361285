package com.velsavex.jni;

import static com.velsavex.jni.AppLauncher.launch;
import static com.velsavex.jni.AppLauncher.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import com.velsavex.yxmstx.AppActivity;
import com.velsavex.yxmstx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JNIHelperTest {

    @Test
    public void launchPreloadsARewardVideoAndAFullScreenVideo() throws Exception {
        launch();

        assertTrue(logs("TTAdNative").contains("loadRewardVideoAd " + JNIHelper.voidId));
        assertTrue(logs("TTAdNative").contains("loadFullScreenVideoAd " + JNIHelper.fullScreenVideoId));
        assertNotNull(JNIHelper.mttRewardVideoAd);
    }

    @Test
    public void showBannerTwiceLeavesOneSlotHoldingOneBanner() throws Exception {
        AppActivity activity = launch();

        JNIHelper.showBanner();
        JNIHelper.showBanner();

        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup bannerSlot = activity.findViewById(R.id.native_banner_container);
        assertEquals(1, content.getChildCount());
        assertEquals(1, bannerSlot.getChildCount());
        assertEquals(2, logs("TTAdNative").stream().filter(m -> m.equals("loadBannerExpressAd " + JNIHelper.bannerId)).count());
    }

    @Test
    public void pauseShowsABannerAndAnInterstitialDialog() throws Exception {
        AppActivity activity = launch();

        JNIHelper.showAd("pause");

        ViewGroup bannerSlot = activity.findViewById(R.id.native_banner_container);
        assertEquals(1, bannerSlot.getChildCount());
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertNotNull(interstitial);
        assertTrue(interstitial.isShowing());
        assertTrue(logs("TTAdNative").contains("loadInteractionExpressAd " + JNIHelper.interstitialId));
    }
}
