// Stand-in for the Kuaishou ad SDK (not served by any registry): only the members this app calls.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsSplashScreenAd {
    KsSplashScreenAd() {
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public int getECPM() {
        return StandIn.ECPM;
    }

    /** The splash view; once asked for it reports show start, then show end. */
    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShowStart();
            }
        });
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShowEnd();
            }
        });
        return StandIn.adView(context);
    }
}
