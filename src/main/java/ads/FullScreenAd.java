/*
 * Loads one full-screen video ad through the mediation SDK, then either shows it at once or hands
 * it back. load stores the activity, code id, AdListener and showOnLoad flag in fields, then
 * builds both listeners and starts the request. The listeners read these fields when events
 * arrive. With showOnLoad false, the loaded ad is shown immediately through showAd and its eCPM is
 * reported. With showOnLoad true, it is only passed to onFullScreenAdLoaded. Show, close and video
 * completion go to the AdListener, and release destroys the ad's mediation manager.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import adcallback.AdListener;
import app.ads.AdSdkProvider;
import app.ads.Releasable;

public class FullScreenAd implements Releasable {
    public Activity activity;
    public String codeId;
    public AdListener callback;
    /**
     * When true, the loaded ad is only delivered through onFullScreenAdLoaded and is not shown
     * here. When false, it is shown as soon as it loads.
     */
    public boolean showOnLoad;

    /**
     * Assigned on load and again on cache. showAd's immediate path and release both use it.
     */
    public TTFullScreenVideoAd videoAd;
    public TTAdNative.FullScreenVideoAdListener loadListener;
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Must run before an ad is shown, because showAd attaches interactionListener; load calls it
     * just before the request for that reason.
     */
    public void createListeners() {
        loadListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onAdError(codeId, errMsg, errCode);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                videoAd = ad;
                if (showOnLoad) {
                    // 只回调已加载的广告，不在此处展示
                    if (callback != null) {
                        // To show this ad later, the caller can pass it to showAd, which attaches
                        // interactionListener and uses the activity stored by load.
                        callback.onFullScreenAdLoaded(codeId, ad);
                    }
                } else {
                    // The ad is shown before onAdLoaded fires. That means logShowEcpm reads the
                    // show eCPM after the show request; if the SDK has no show info yet, an empty
                    // string is reported.
                    showAd(videoAd);
                    if (callback != null) {
                        callback.onAdLoaded(codeId, logShowEcpm(videoAd.getMediationManager()));
                    }
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // Overwrites videoAd with the cached instance, so release destroys the manager of
                // the latest ad.
                videoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        };

        interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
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
                if (callback != null) {
                    callback.onVideoComplete(codeId);
                }
            }

            @Override
            public void onSkippedVideo() {
            }
        };
    }

    /**
     * Fields are set before createListeners and the request, so the listeners report this call's
     * values. Calling load again replaces them for any listener still pending.
     */
    public void load(Activity activity, String codeId, AdListener callback, boolean showOnLoad) {
        this.activity = activity;
        this.codeId = codeId;
        this.callback = callback;
        this.showOnLoad = showOnLoad;

        // Requests a single ad. The orientation value is passed straight to the SDK.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(1)
                .setAdCount(1)
                .build();
        TTAdNative ttAdNative = AdSdkProvider.getAdManager().createAdNative(activity);
        createListeners();
        ttAdNative.loadFullScreenVideoAd(adSlot, loadListener);
    }

    /**
     * Returns quietly on null. The interaction listener is attached before showing so that show,
     * close and completion events reach the callback. It shows on the activity stored by load, so
     * load must have run first.
     */
    public final void showAd(TTFullScreenVideoAd ad) {
        if (ad == null) {
            return;
        }

        ad.setFullScreenVideoAdInteractionListener(interactionListener);
        ad.showFullScreenVideoAd(activity);
    }

    @Override
    public void release() {
        // Destroys only the mediation manager of the last stored ad. videoAd stays set, and a call
        // before any ad has loaded does nothing.
        if (videoAd != null) {
            MediationBaseManager mediationManager = videoAd.getMediationManager();

            if (mediationManager != null) {
                mediationManager.destroy();
            }
        }
    }

    /**
     * Logs every field of the shown ad's eCPM info as one multi-line error-level entry and returns
     * only the eCPM value. If the manager or its show info is null, nothing is logged and the
     * result is an empty string.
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
