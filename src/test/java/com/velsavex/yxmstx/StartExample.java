package com.velsavex.yxmstx;

import android.view.ViewGroup;

import com.velsavex.jni.AdParamUtil;
import com.velsavex.jni.JNIHelper;

import configserver.ConfigServer;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the config server's stand-in starts with stubs/config-server-settings.json, the Android
 * host (Robolectric) launches AppActivity, then this class plays the game's JavaScript and prints what
 * each call produced. Not part of the plain test run:
 * mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // A relative path, so this must run from the project root.
        ConfigServer server = new ConfigServer(new String(Files.readAllBytes(Paths.get("stubs/config-server-settings.json")), "UTF-8"));
        // Before the activity is built, so the settings fetch made while it starts reaches this
        // server.
        server.proxyHere();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        print("AppActivity started", "TTAdNative");

        JNIHelper.showAd("main");
        ViewGroup bannerSlot = activity.findViewById(R.id.native_banner_container);
        System.out.println("showAd(\"main\"): the banner slot holds " + bannerSlot.getChildCount() + " banner");

        JNIHelper.showAd("interstitial");
        System.out.println("showAd(\"interstitial\"): interstitial dialog showing: "
                + (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));

        JNIHelper.showVideo("x");
        print("showVideo(\"x\"): the JavaScript received", "Cocos2dxJavascriptJavaBridge");

        // Waits up to about 5 s for the settings; if no query has arrived by then, get(0) below
        // throws.
        for (int i = 0; i < 200 && AdParamUtil.getConfigParam(activity).length() == 0; i++) {
            Thread.sleep(25);
        }
        // The first query received, which carries the app's identity.
        System.out.println("the config server was asked: " + server.getQueries().get(0));
        System.out.println("the settings that arrived: " + AdParamUtil.getConfigParam(activity));
        for (int i = 0; i < 3; i++) {
            JNIHelper.showAd("interstitial");
            // visit_count is read after showAd, so it numbers the request just made.
            print("showAd(\"interstitial\"), request " + JNIHelper.visit_count + ", shows", "TTNativeExpressAd", "TTFullScreenVideoAd", "TTRewardVideoAd");
        }

        JNIHelper.event("level", "{\"model\":\"m1\",\"level\":3}");
        print("event(\"level\", {\"model\":\"m1\",\"level\":3}): Umeng received", "MobclickAgent");
        JNIHelper.showToast("Hello from the game");
        System.out.println("showToast(\"Hello from the game\"): the toast shows: " + ShadowToast.getTextOfLatestToast());
        JNIHelper.gameExit();
        print("gameExit(): logged", JNIHelper.class.getCanonicalName());
        server.stop();
    }

    /** Prints what the stand-ins under these tags logged, and clears the log. */
    private static void print(String what, String... tags) {
        System.out.println(what + ":");
        for (String tag : tags) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                System.out.println("    " + item.msg);
            }
        }
        // Clearing makes each print show only what was logged since the previous print.
        ShadowLog.clear();
    }
}
