// Stand-in for the conversion-event analytics SDK: records nothing remotely, logs each event it is given.
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {
    private static final String TAG = "EventUtils";

    public static void setRegister(String method, boolean success) {
        Log.i(TAG, "register " + method + " " + success);
    }

    public static void setLogin(String method, boolean success) {
        Log.i(TAG, "login " + method + " " + success);
    }

    public static void setAccessAcount(String type, boolean success) {
        Log.i(TAG, "access account " + type + " " + success);
    }

    public static void setPurchase(String type, String name, String id, int num, String channel,
                                   String currency, boolean success, int amount) {
        Log.i(TAG, "purchase " + type + " " + name + " " + id + " x" + num + " " + channel + " "
                + currency + " " + success + " " + amount);
    }
}
