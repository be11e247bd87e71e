// Stand-in for the Baidu Mobads ad SDK (not served by any registry): only the members this app calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * A non-empty placement id loads and shows a plain "AD" view in the container: onADLoaded,
 * onAdPresent, onAdExposed, then onAdDismissed. An empty id reports onAdFailed("40000: ...").
 * Every callback runs on the main thread; nothing is reported after destroy().
 */
public class SplashAd {
    private final Context context;
    private final String placementId;
    private final SplashInteractionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean destroyed;

    public SplashAd(Context context, String placementId, RequestParameters parameters,
                    SplashInteractionListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * This stub ignores the floor.
     */
    public void setBidFloor(int bidFloor) {
    }

    /**
     * Shows a locally drawn view and never requests an ad from a server, unlike the Baidu SDK.
     * Dismissal is posted right after display, without any countdown or skip step.
     */
    public void loadAndShow(final ViewGroup container) {
        if (placementId == null || placementId.isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailed("40000: ad placement id is empty");
                }
            });
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoaded();
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                if (container != null) {
                    container.removeAllViews();
                    container.addView(adView(), new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                listener.onAdPresent();
                listener.onAdExposed();
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    /** No bid price in the stand-in: an empty level. */
    public String getECPMLevel() {
        // This stub always returns empty, where the SDK gives the loaded ad's price level.
        return "";
    }

    public void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener biddingListener) {
        report(biddingListener);
    }

    /**
     * This stub reports ok=true to the listener for a failure too, the same as for biddingSuccess.
     */
    public void biddingFail(LinkedHashMap<String, Object> info, BiddingListener biddingListener) {
        report(biddingListener);
    }

    private void report(final BiddingListener biddingListener) {
        if (biddingListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    biddingListener.onBiddingResult(true, "", new HashMap<String, Object>());
                }
            });
        }
    }

    private void post(final Runnable r) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    r.run();
                }
            }
        });
    }

    private FrameLayout adView() {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.rgb(0x21, 0x96, 0xF3));
        TextView text = new TextView(context);
        text.setText("AD");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        frame.addView(text, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return frame;
    }
}
