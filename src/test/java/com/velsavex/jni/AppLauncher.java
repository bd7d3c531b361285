package com.velsavex.jni;

import com.velsavex.yxmstx.AppActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as the Android host does, and reads back what the stand-ins logged. */
final class AppLauncher {

    /** JNIHelper keeps its state in statics, which outlive the activity of an earlier test. */
    static AppActivity launch() throws ReflectiveOperationException {
        // These names must match JNIHelper's fields; after a rename, getDeclaredField throws
        // NoSuchFieldException.
        for (String name : new String[]{"rootContainer", "mttFullVideoAd", "mttRewardVideoAd"}) {
            Field field = JNIHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        JNIHelper.current_level = 1;
        JNIHelper.current_status = "all";
        // setup() runs create, start and resume, so onCreate's JNIHelper.init has run before the
        // activity is returned.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Messages for one tag, in the order they were logged, kept until ShadowLog.clear().
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
