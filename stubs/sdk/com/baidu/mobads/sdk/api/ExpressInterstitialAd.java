// Stand-in for the Baidu Mobads ad SDK (not served by any registry): only the members this app calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A non-empty placement id loads (onADLoaded, onAdCacheSuccess); show() reports onADExposed, then
 * onAdClose (no screen is opened). An empty id reports onAdFailed(40000, ...). Every callback runs
 * on the main thread; nothing is reported after destroy().
 */
public class ExpressInterstitialAd {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExpressInterstitialListener listener;
    private volatile boolean destroyed;

    public ExpressInterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final ExpressInterstitialListener l = listener;
        if (l == null) {
            return;
        }
        if (placementId == null || placementId.isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.onAdFailed(40000, "ad placement id is empty");
                }
            });
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                l.onADLoaded();
                l.onAdCacheSuccess();
            }
        });
    }

    public void show() {
        final ExpressInterstitialListener l = listener;
        if (l == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                l.onADExposed();
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                l.onAdClose();
            }
        });
    }

    /** No bid price in the stand-in: an empty level. */
    public String getECPMLevel() {
        return "";
    }

    public void destroy() {
        destroyed = true;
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
}
