// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): makes the ad loaders; asks for no
// permission, it only logs the request.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
        Log.i("TTAdManager", "requestPermissionIfNecessary");
    }
}
