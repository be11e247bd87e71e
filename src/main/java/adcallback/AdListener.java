package adcallback;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Events of one ad request, every one a no-op by default. The loaders report under one name and
 * the default bodies forward it to the other names the screens listen under.
 */
public interface AdListener {
    default void onAdLoaded(String adCode, String ecpm) {
        onAdSuccess(adCode, ecpm);
    }

    default void onAdSuccess(String adCode, String ecpm) {
    }

    /** Kuaishou load success, passed on by AdManager. */
    default void onLoaded(String adCode, String ecpm) {
        onAdLoaded(adCode, ecpm);
    }

    default void onAdShow(String adCode) {
    }

    default void onAdExposed(String adCode) {
        onAdShow(adCode);
    }

    /** Shown, with the eCPM of the ad shown. */
    default void onAdShowWithEcpm(String adCode, String ecpm) {
        onAdShow(adCode, ecpm);
        onAdExposure(adCode, ecpm);
        onAdEcpm(adCode, ecpm);
        onAdShown(adCode, ecpm);
        onAdClicked(adCode, ecpm);
    }

    default void onAdShow(String adCode, String ecpm) {
    }

    default void onAdExposure(String adCode, String ecpm) {
    }

    default void onAdEcpm(String adCode, String ecpm) {
    }

    default void onAdShown(String adCode, String ecpm) {
    }

    default void onAdClicked(String adCode, String ecpm) {
    }

    default void onAdClick(String adCode) {
    }

    default void onAdClicked(String adCode) {
    }

    default void onAdClose(String adCode, int closeType) {
        onAdClosed(adCode, closeType);
    }

    default void onAdClosed(String adCode, int closeType) {
    }

    default void onAdError(String adCode, String msg, Integer errorCode) {
        onAdFailed(adCode, msg, errorCode);
    }

    default void onAdFailed(String adCode, String msg, Integer errorCode) {
    }

    /** SDK start failure, reported by AdManager. */
    default void onError(String adCode, String msg, Integer errorCode) {
        onAdError(adCode, msg, errorCode);
    }

    default void onRenderSuccess(String adCode) {
    }

    default void onRenderFail(String adCode, String msg, int errorCode) {
        onAdRenderFailed(adCode, msg, errorCode);
    }

    /** A splash that fails to render shows nothing and never closes: it ends as an error. */
    default void onAdRenderFailed(String adCode, String msg, Integer errorCode) {
        onAdError(adCode, msg, errorCode);
    }

    /** A preloaded interstitial, loaded but not shown (FullScreenAd with showOnLoad). */
    default void onFullScreenAdLoaded(String adCode, TTFullScreenVideoAd ad) {
    }

    default void onVideoComplete(String adCode) {
    }

    default void onRewardVerify(String adCode, boolean isRewardVerify) {
        onAdRewardVerified(adCode, isRewardVerify);
    }

    default void onAdRewardVerified(String adCode, boolean isRewardValid) {
    }

    default void onReward(String adCode) {
    }

    default void onAdComplete(String adCode) {
    }
}
