// Stand-in for the ByteDance CSJ/GroMore ad SDK (not served by any registry): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {
    private final StandIn.Manager manager;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String slotId) {
        manager = new StandIn.Manager(slotId);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Reports shown, video complete, reward verified and arrived, then closed (no screen is opened). */
    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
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
                // The reward is always granted, with amount 1 and name "reward", while the SDK
                // reports the result of its own reward check. Video errors and skips never fire
                // here.
                l.onRewardVerify(true, 1, "reward", 0, "");
                l.onRewardArrived(true, 0, new Bundle());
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
