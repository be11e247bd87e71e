// Stand-in for the ByteDance CSJ/GroMore ad SDK (not served by any registry): only the members this app calls.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    /** Start result; passed by the app to its AdSdkProvider.start. */
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /** For the app's AdSdkProvider (not yet written): reports success on the main thread. */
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

    /** For the app's AdSdkProvider.getAdManager() (not yet written). */
    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
