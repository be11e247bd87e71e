/*
 * Loads native feed ads through the mediation SDK and hands them to a FeedCallback. load stores
 * the code id, requests three ads at the given image size, and passes a freshly built
 * FeedAdListener to the SDK. When ads arrive, each express ad gets a render listener and is
 * rendered, and then the whole list goes to the caller. Errors are reported both to the AdListener
 * field and to the caller's callback. When an express ad is shown, its eCPM is logged and
 * forwarded.
 */
package ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.List;

import adcallback.AdListener;
import app.ads.AdSdkProvider;
import app.ads.Releasable;

public class FeedAd implements Releasable {
    public String codeId;
    /**
     * Optional app-level listener. Every use is null-checked, so leaving it null stops error and
     * show reports while the FeedCallback still receives its events.
     */
    public AdListener callback;
    /**
     * Rebuilt on every load by createFeedListener. The SDK receives this instance, so it must be
     * assigned before loadFeedAd is called.
     */
    public TTAdNative.FeedAdListener feedListener;

    /**
     * The listener captures the given FeedCallback, but it reads codeId and callback from fields
     * when each event fires. A later load with another code id therefore changes what pending
     * listeners report.
     */
    public void createFeedListener(FeedCallback listener) {
        feedListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onAdError(codeId, errMsg, errCode);
                }
                if (listener != null) {
                    listener.onError(errMsg, errCode);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // A null or empty result returns early. Neither onAdLoaded nor onError runs, so
                // the caller gets no event for this request.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // 渲染网络返回的广告
                for (TTFeedAd ad : list) {
                    if (ad == null) {
                        continue;
                    }
                    // Only ads whose mediation manager reports express mode get a render listener
                    // and a render() call. All other ads are passed on as they are.
                    final MediationNativeManager mediationManager = ad.getMediationManager();
                    if (mediationManager != null && mediationManager.isExpress()) {
                        // Render success, render failure and click are ignored. Only onAdShow
                        // reaches the AdListener.
                        ad.setExpressRenderListener(new MediationExpressRenderListener() {

                            @Override
                            public void onRenderSuccess(View view, float width, float height, boolean isExpressAd) {
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                            }

                            @Override
                            public void onAdClick() {
                            }

                            @Override
                            public void onAdShow() {
                                if (callback != null) {
                                    // The final mediationManager is captured per ad, so the
                                    // reported eCPM belongs to the ad that was actually shown.
                                    callback.onAdShowWithEcpm(codeId, logShowEcpm(mediationManager));
                                }
                            }
                        });
                        ad.render();
                    }
                }
                // Rendering has been started for every express ad before the list is handed over.
                if (listener != null) {
                    listener.onAdLoaded(list);
                }
            }
        };
    }

    /**
     * Overwrites codeId before the listener is built, so all events of this request report this
     * id.
     */
    public void load(Context context, String codeId, int reqWidth, int reqHeight, FeedCallback listener) {
        this.codeId = codeId;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setImageAcceptedSize(reqWidth, reqHeight)
                .setAdCount(3)
                .build();
        // A new TTAdNative is created for each load from the shared manager, using the given
        // context.
        TTAdNative ttAdNative = AdSdkProvider.getAdManager().createAdNative(context);
        // Must precede loadFeedAd; otherwise the SDK would receive null or the previous load's
        // listener.
        createFeedListener(listener);
        ttAdNative.loadFeedAd(adSlot, feedListener);
    }

    @Override
    public void release() {
    }
    
    /**
     * Builds a multi-line dump of the shown ad's eCPM info and writes it at error log level. Only
     * the eCPM string is returned. A null manager or null eCPM info logs nothing and yields an
     * empty string.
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

    /**
     * onError has an empty default, so an implementation that only overrides onAdLoaded silently
     * drops load errors.
     */
    public interface FeedCallback {
        void onAdLoaded(List<TTFeedAd> list);

        default void onError(String msg, int errorCode) {
        }
    }
}
