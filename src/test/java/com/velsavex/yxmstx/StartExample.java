package com.velsavex.yxmstx;

import android.view.ViewGroup;

import com.velsavex.jni.JNIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: the Android host (Robolectric) launches AppActivity, then this class plays the game's
 * JavaScript and prints what each call produced. Not part of the plain test run:
 * mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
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
    }

    /** Prints what the stand-in under this tag logged, and clears the log. */
    private static void print(String what, String tag) {
        System.out.println(what + ":");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            System.out.println("    " + item.msg);
        }
        ShadowLog.clear();
    }
}
