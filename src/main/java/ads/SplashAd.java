/*
 * Loads a CSJ splash through GroMore mediation into a caller's container and reports its life to
 * an AdListener. Load stores the code and listener, builds a slot sized to the screen, creates
 * both SDK listeners bound to the container and starts the request. The load listener comes first:
 * on render success it keeps the ad, attaches the show listener and moves the splash view into the
 * container. Every event is skipped while callback is null and is tagged with codeId. Release
 * destroys the rendered ad's mediation manager.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import adcallback.AdListener;
import app.ads.AdSdkProvider;
import app.ads.Releasable;
import adutil.FeedAdHelper;

public class SplashAd implements Releasable {
    public String codeId;
    public AdListener callback;
    /**
     * Set only on render success, so release does nothing for a splash that never rendered.
     */
    public CSJSplashAd splashAd;

    public TTAdNative.CSJSplashAdListener loadListener;
    /**
     * Must exist before render success attaches it, so both listeners are built together before
     * the request.
     */
    public CSJSplashAd.SplashAdListener splashListener;

    public void createListeners(ViewGroup container) {
        loadListener = new TTAdNative.CSJSplashAdListener() {
            // Nothing is placed here: the view is taken only once the ad has rendered.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                if (callback != null) {
                    callback.onAdError(codeId, error.getMsg(), error.getCode());
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                splashAd = ad;
                ad.setSplashAdListener(splashListener);

                View splashView = ad.getSplashView();
                // The view is detached first because adding a view that still has a parent throws
                // IllegalStateException.
                FeedAdHelper.removeFromParent(splashView);
                // Clears the container so the splash view is its only child.
                container.removeAllViews();
                container.addView(splashView);
                
                if (callback != null) {
                    callback.onRenderSuccess(codeId);
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                if (callback != null) {
                    // By default this goes through onAdRenderFailed to onAdError, so a failed
                    // render ends as an error.
                    callback.onRenderFail(codeId, error.getMsg(), error.getCode());
                }
            }
        };

        splashListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                if (callback != null) {
                    // onAdShowWithEcpm hands the eCPM on to several show-time callbacks of
                    // AdListener.
                    callback.onAdShowWithEcpm(codeId, logShowEcpm(ad.getMediationManager()));
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                if (callback != null) {
                    callback.onAdClick(codeId);
                }
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                if (callback != null) {
                    callback.onAdClose(codeId, closeType);
                }
            }
        };
    }

    public void load(Activity activity, ViewGroup container, String codeId, AdListener listener) {
        this.callback = listener;
        this.codeId = codeId;

        // Width and height are the display's in pixels, so the request asks for a full-screen
        // splash.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(FeedAdHelper.getScreenWidth(activity), FeedAdHelper.getScreenHeight(activity))
                .build();
        TTAdNative ttAdNative = AdSdkProvider.getAdManager().createAdNative(activity);
        // The listeners are built before the request, which takes loadListener.
        createListeners(container);
        //请求超时时间（毫秒）
        ttAdNative.loadSplashAd(adSlot, loadListener, 3500);
    }

    @Override
    public void release() {
        if (splashAd != null) {
            MediationBaseManager mediationManager = splashAd.getMediationManager();

            if (mediationManager != null) {
                mediationManager.destroy();
            }
        }
    }

    /**
     * Returns the eCPM of the ad shown, or an empty string when there is no manager or no show
     * info.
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
                // This goes to logcat through Log directly, so LogConfig does not silence it.
                Log.e("开屏广告：", showEcpmInfo);

                return showEcpm.getEcpm();
            }
        }
        return "";
    }
}
