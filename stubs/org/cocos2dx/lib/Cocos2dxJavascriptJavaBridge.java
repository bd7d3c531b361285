// Stand-in for the Cocos2d-x engine's Java-to-JavaScript bridge: there is no script engine, so the
// script that the game's JavaScript would run is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
