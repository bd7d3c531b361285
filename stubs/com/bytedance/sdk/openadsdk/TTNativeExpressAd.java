// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): a banner or interstitial ad. It
// renders to a placeholder of one solid colour; an interstitial shows it in a dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final Context context;
    private final int color;
    private ExpressAdInteractionListener listener;
    private View adView;

    TTNativeExpressAd(Context context, int color) {
        this.context = context;
        this.color = color;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        adView = new View(context);
        adView.setBackgroundColor(color);
        Log.i("TTNativeExpressAd", "render");
        listener.onRenderSuccess(adView);
    }

    public void showInteractionExpressAd(Activity activity) {
        Log.i("TTNativeExpressAd", "showInteractionExpressAd");
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(adView, new ViewGroup.LayoutParams(600, 600));
        dialog.show();
    }

    public interface ExpressAdInteractionListener {
        void onRenderSuccess(View view);
    }
}
