// Stand-in for the Cocos2d-x engine's activity: no GL view and no game, only what the project calls.
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

public class Cocos2dxActivity extends Activity {

    /** The engine queues the runnable on its GL thread; here there is none, so it runs at once. */
    public void runOnGLThread(Runnable runnable) {
        Log.d("Cocos2dxActivity", "runOnGLThread");
        // Blocks until runnable finishes.
        runnable.run();
    }
}
