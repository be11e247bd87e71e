// Stand-in for the Kuaishou ad SDK (not served by any registry): only the members this app calls.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd {
    private AdInteractionListener listener;

    KsInterstitialAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    public int getECPM() {
        return StandIn.ECPM;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Reports shown, video start and end, closed, then page dismissed (no screen is opened). */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        final AdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                l.onAdShow();
                l.onVideoPlayStart();
            }
        });
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                l.onVideoPlayEnd();
            }
        });
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                l.onAdClosed();
                l.onPageDismiss();
            }
        });
    }
}
