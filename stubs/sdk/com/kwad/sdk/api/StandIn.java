// Stand-in for the Kuaishou ad SDK (not served by any registry): only the members this app calls.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Internal helper of the stand-in: main-thread delivery and the plain ad view. */
final class StandIn {
    static final int EMPTY_ID_CODE = 40000;
    static final String EMPTY_ID_MSG = "ad position id is empty";
    static final int ECPM = 0;

    private static Handler handler;

    private StandIn() {
    }

    static synchronized void post(Runnable r) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(r);
    }

    /** A plain "AD" view in a solid colour that fills its parent. */
    static FrameLayout adView(Context context) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.setBackgroundColor(Color.rgb(0xFF, 0x98, 0x00));
        TextView text = new TextView(context);
        text.setText("AD");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        frame.addView(text, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return frame;
    }
}
