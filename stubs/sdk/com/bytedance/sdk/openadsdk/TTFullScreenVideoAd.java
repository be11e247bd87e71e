// Stand-in for the ByteDance CSJ/GroMore ad SDK (not served by any registry): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd {
    private final StandIn.Manager manager;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(String slotId) {
        manager = new StandIn.Manager(slotId);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Reports shown, video complete, then closed (no screen is opened). */
    public void showFullScreenVideoAd(Activity activity) {
        final FullScreenVideoAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        // The events come in a fixed order with no user input. Click and skip are never reported
        // here, while the SDK reports them when the user taps or skips.
        StandIn.post(manager, new Runnable() {
            @Override
            public void run() {
                l.onAdShow();
            }
        });
        StandIn.post(manager, new Runnable() {
            @Override
            public void run() {
                l.onVideoComplete();
            }
        });
        StandIn.post(manager, new Runnable() {
            @Override
            public void run() {
                l.onAdClose();
            }
        });
    }
}
