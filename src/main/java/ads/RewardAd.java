/*
 * Loads a rewarded video ad through the mediation SDK and shows it as soon as it arrives. load
 * stores the activity, code id and AdListener in fields, builds the load and interaction
 * listeners, and starts the request. On load the ad is stored, shown with the interaction listener
 * attached, and its eCPM is reported through onAdLoaded. Show, close and the reward verification
 * result go to the AdListener, while other interaction events are ignored. release destroys the
 * ad's mediation manager.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import adcallback.AdListener;
import app.ads.AdSdkProvider;
import app.ads.Releasable;

public class RewardAd implements Releasable {
    public Activity activity;
    public String codeId;
    public AdListener callback;

    /**
     * Set on load and again on cache. showAd and release read this field rather than any argument.
     */
    public TTRewardVideoAd rewardVideoAd;
    public TTAdNative.RewardVideoAdListener loadListener;
    public TTRewardVideoAd.RewardAdInteractionListener interactionListener;

    /**
     * Must run before the ad is shown, since showAd attaches interactionListener; load calls it
     * right before the request.
     */
    public void createListeners() {
        loadListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onAdError(codeId, errMsg, errCode);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Stored before showAd, because showAd takes no argument and shows whatever this
                // field holds.
                rewardVideoAd = ad;
                showAd();
                if (callback != null) {
                    // Runs after the show request, so the eCPM comes from the show info if the SDK
                    // has it; otherwise an empty string is passed.
                    callback.onAdLoaded(codeId, logShowEcpm(ad.getMediationManager()));
                }
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // Overwrites the stored ad with the cached instance, so release destroys the
                // latest ad's manager.
                rewardVideoAd = ad;
            }
        };

        interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onAdShow(codeId);
                }
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                if (callback != null) {
                    // Close is always reported with 0 as its second argument.
                    callback.onAdClose(codeId, 0);
                }
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                if (callback != null) {
                    // Only the verification flag is forwarded. Reward amount, name and error
                    // details are not passed on.
                    callback.onRewardVerify(codeId, rewardVerify);
                }
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            }
        };
    }

    /**
     * Fields are set before the listeners are built, so every event reports this call's code id
     * and callback. A second load replaces them for any listener still pending.
     */
    public void load(Activity activity, String codeId, AdListener callback) {
        this.activity = activity;
        this.codeId = codeId;
        this.callback = callback;

        // Requests the slot with an orientation value passed straight to the SDK.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(1)
                .build();
        TTAdNative ttAdNative = AdSdkProvider.getAdManager().createAdNative(activity);
        createListeners();
        ttAdNative.loadRewardVideoAd(adSlot, loadListener);
    }

    /**
     * Returns quietly until an ad has been stored. Otherwise it attaches the interaction listener
     * first, so that show, close and reward events reach the callback, and then shows on the
     * activity from load.
     */
    public final void showAd() {
        if (rewardVideoAd == null) {
            return;
        }

        rewardVideoAd.setRewardAdInteractionListener(interactionListener);
        rewardVideoAd.showRewardVideoAd(activity);
    }

    @Override
    public void release() {
        // Destroys only the mediation manager of the stored ad. The field stays set, and before
        // any load this does nothing.
        if (rewardVideoAd != null) {
            MediationBaseManager mediationManager = rewardVideoAd.getMediationManager();

            if (mediationManager != null) {
                mediationManager.destroy();
            }
        }
    }

    /**
     * Concatenates all eCPM info fields into one multi-line message logged at error level and
     * returns just the eCPM. A null manager or null show info gives an empty string with no log.
     */
    public final String logShowEcpm(MediationBaseManager mediationManager) {
        if (mediationManager != null) {
            MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
            if (showEcpm != null) {
                String showEcpmInfo = "EcpmInfo: " + "\n"
                        + "SdkName: " + showEcpm.getSdkName() + "," + "\n"
                        + "CustomSdkName: " + showEcpm.getCustomSdkName() + "," + "\n"
                        + "SlotId: " + showEcpm.getSlotId() + "," + "\n"
                        + "Ecpm: " + showEcpm.getEcpm() + "," + "\n"
                        + "ReqBiddingType: " + showEcpm.getReqBiddingType() + "," + "\n"
                        + "ErrorMsg: " + showEcpm.getErrorMsg() + "," + "\n"
                        + "RequestId: " + showEcpm.getRequestId() + "," + "\n"
                        + "RitType: " + showEcpm.getRitType() + "," + "\n"
                        + "AbTestId: " + showEcpm.getAbTestId() + "," + "\n"
                        + "ScenarioId: " + showEcpm.getScenarioId() + "," + "\n"
                        + "SegmentId: " + showEcpm.getSegmentId() + "," + "\n"
                        + "Channel: " + showEcpm.getChannel() + "," + "\n"
                        + "SubChannel: " + showEcpm.getSubChannel() + "," + "\n"
                        + "customData: " + showEcpm.getCustomData();
                Log.e("开屏广告：", showEcpmInfo);

                return showEcpm.getEcpm();
            }
        }
        return "";
    }
}
