// Stand-in for the Baidu Mobads ad SDK (not served by any registry): only the members this app calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class BDAdConfig {
    private final BDAdInitListener initListener;

    private BDAdConfig(BDAdInitListener initListener) {
        this.initListener = initListener;
    }

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    /** Reports success to the init listener (if any) on the main thread. */
    public void init() {
        // This stub always reports success and never fail(), with no setup work, unlike the Baidu
        // SDK, whose init can report fail().
        final BDAdInitListener l = initListener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.success();
                }
            });
        }
    }

    public static class Builder {
        private BDAdInitListener initListener;

        /**
         * This setter and the others that follow ignore their argument here, while the SDK keeps
         * them for its setup.
         */
        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setWXAppid(String wxAppId) {
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            this.initListener = listener;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(initListener);
        }
    }
}
