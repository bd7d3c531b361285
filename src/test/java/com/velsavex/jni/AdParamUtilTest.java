package com.velsavex.jni;

import static com.velsavex.jni.AppLauncher.launch;
import static com.velsavex.jni.AppLauncher.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velsavex.yxmstx.AppActivity;
import com.velsavex.yxmstx.R;

import configserver.ConfigServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdParamUtilTest {
    private ConfigServer server;
    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        // With no settings every query is answered 404 until useSettings gives some.
        server = new ConfigServer(null);
        // Before launch, so any config request made while the app starts reaches this server.
        server.proxyHere();
        activity = launch();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * For example, settings(true, 2, 1, "all", true) gives
     * {"is_ad":true,"mode_ad":2,"space_num":1,"level_status_ad":"all","is_FullScreenVideo":true}.
     * levelStatusAd is inserted as it is, so it must not hold a quote.
     */
    private static String settings(boolean isAd, int modeAd, int spaceNum, String levelStatusAd, boolean isFullScreenVideo) {
        return String.format("{\"is_ad\":%b,\"mode_ad\":%d,\"space_num\":%d,\"level_status_ad\":\"%s\",\"is_FullScreenVideo\":%b}",
                isAd, modeAd, spaceNum, levelStatusAd, isFullScreenVideo);
    }

    /** The app fetches these settings from the config server, which answers 404 from then on. */
    private String useSettings(String settings) throws Exception {
        server.setSettings(settings);
        AdParamUtil.initAdConfig(activity);
        // Compared as JSONObject text, the form in which the cache is read back, not as the raw
        // string.
        String expected = new JSONObject(settings).toString();
        // The settings arrive on another thread, so this polls 200 times 25 ms apart, about 5 s,
        // before the assert decides.
        for (int i = 0; i < 200 && !AdParamUtil.getConfigParam(activity).toString().equals(expected); i++) {
            Thread.sleep(25);
        }
        assertEquals(expected, AdParamUtil.getConfigParam(activity).toString());
        server.setSettings(null);
        return expected;
    }

    /** What one showAd("interstitial") shows. */
    private String interstitialShows() {
        // Counts are taken before the call, and only the first kind that grew is reported: dialog,
        // then full-screen video, then reward video. This relies on the ad showing before showAd
        // returns.
        int dialogs = ShadowDialog.getShownDialogs().size();
        int fullScreenVideos = logs("TTFullScreenVideoAd").size();
        int rewardVideos = logs("TTRewardVideoAd").size();
        JNIHelper.showAd("interstitial");
        if (ShadowDialog.getShownDialogs().size() > dialogs) return "interstitial";
        if (logs("TTFullScreenVideoAd").size() > fullScreenVideos) return "full-screen video";
        if (logs("TTRewardVideoAd").size() > rewardVideos) return "reward video";
        return "nothing";
    }

    @Test
    public void requestCarriesTheAppsIdentityAndTheAnswerIsCachedAndReadBack() throws Exception {
        assertEquals(0, AdParamUtil.getConfigParam(activity).length());

        useSettings(settings(true, 2, 1, "all", true));

        // Every config query the app sends has this form, so checking the first one is enough.
        assertEquals("m=gconfig&app_id=YOUR_UMENG_APPKEY&channel=YOUR_UMENG_CHANNEL&version=1.0&pkg=com.velsavex.yxmstx",
                server.getQueries().get(0));
        assertEquals(2, AdParamUtil.getConfigParam(activity).getInt("mode_ad"));
    }

    @Test
    public void withNothingCachedShowAdUsesItsDefaults() {
        // An odd level and a loss, yet with nothing cached the interstitial still shows and
        // nothing is written to the cache.
        JNIHelper.gameState("7", "lose");

        assertEquals("interstitial", interstitialShows());
        assertEquals(0, AdParamUtil.getConfigParam(activity).length());
    }

    @Test
    public void errorStatusReachesOnFailAndLeavesTheCacheAsItWas() throws Exception {
        String cached = useSettings(settings(true, 2, 1, "all", true));
        // The server now answers 404, so this fetch fails; the last assert shows that it left the
        // cache as it was.
        AdParamUtil.initAdConfig(activity);
        // An array and a latch because onFail is called from an anonymous class, possibly on
        // another thread.
        final int[] failedWith = {0};
        final CountDownLatch failed = new CountDownLatch(1);

        AdParamUtil.request(activity, "https://apps.config-server.example/gss?" + server.getQueries().get(0),
                new AdParamUtil.RequestListener() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFail(int status) {
                        failedWith[0] = status;
                        failed.countDown();
                    }
                });

        // False here means onFail never came within 10 s.
        assertTrue(failed.await(10, TimeUnit.SECONDS));
        assertEquals(404, failedWith[0]);
        assertEquals(cached, AdParamUtil.getConfigParam(activity).toString());
    }

    @Test
    public void isAdFalseShowsNothing() throws Exception {
        useSettings(settings(false, 1, 1, "all", true));

        JNIHelper.showAd("pause");

        assertNull(ShadowDialog.getLatestDialog());
        // With is_ad false, not even the banner slot is added.
        assertNull(activity.findViewById(R.id.native_banner_container));
        assertEquals("nothing", interstitialShows());
    }

    @Test
    public void modeAdChoosesTheAdType() throws Exception {
        useSettings(settings(true, 3, 1, "all", true));
        // With mode_ad 3 every third request, here 3 and 6, gets the full-screen video and the
        // rest get the interstitial.
        for (int request = 1; request <= 6; request++) {
            assertEquals("request " + request, request % 3 == 0 ? "full-screen video" : "interstitial", interstitialShows());
        }

        useSettings(settings(true, 1, 1, "all", true));
        assertEquals("interstitial", interstitialShows());
        useSettings(settings(true, 2, 1, "all", true));
        assertEquals("full-screen video", interstitialShows());
        // is_FullScreenVideo false turns mode 2's full-screen video into a reward video.
        useSettings(settings(true, 2, 1, "all", false));
        assertEquals("reward video", interstitialShows());
        // mode_ad 0 shows no ad at all.
        useSettings(settings(true, 0, 1, "all", true));
        assertEquals("nothing", interstitialShows());
    }

    @Test
    public void spaceNumAndLevelStatusLetAnAdThroughOnlyOnMatchingLevels() throws Exception {
        // 12 and, below, 8 are multiples of space_num 4 and get the ad; 13 does not. Level 12 with
        // "lose" is also refused, because the status must be "win".
        useSettings(settings(true, 1, 4, "win", true));
        JNIHelper.gameState("12", "win");
        assertEquals("interstitial", interstitialShows());
        JNIHelper.gameState("13", "win");
        assertEquals("nothing", interstitialShows());
        JNIHelper.gameState("12", "lose");
        assertEquals("nothing", interstitialShows());

        useSettings(settings(true, 1, 4, "all", true));
        JNIHelper.gameState("8", "lose");
        assertEquals("interstitial", interstitialShows());

        // space_num 0 lets nothing through, even at level 8 with "all".
        useSettings(settings(true, 1, 0, "all", true));
        assertEquals("nothing", interstitialShows());
    }
}
