// Stand-in for the ByteDance CSJ/GroMore ad SDK (not served by any registry): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    /** Start result; passed by the app to its AdSdkProvider.start. */
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /** Takes the config; the stand-in needs nothing from it. */
    public static void init(Context context, TTAdConfig config) {
    }

    /** For the app's AdSdkProvider: reports success on the main thread. */
    public static void start(final Callback callback) {
        if (callback != null) {
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    callback.success();
                }
            });
        }
    }

    /** For the app's AdSdkProvider.getAdManager(). */
    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
