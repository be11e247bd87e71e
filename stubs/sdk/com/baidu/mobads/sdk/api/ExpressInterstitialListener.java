// Stand-in for the Baidu Mobads ad SDK (not served by any registry): only the members this app calls.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADExposed();

    void onADExposureFailed();

    void onADLoaded();

    void onAdCacheFailed();

    void onAdCacheSuccess();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int code, String message);

    void onLpClosed();

    void onNoAd(int code, String message);

    void onVideoDownloadFailed();

    void onVideoDownloadSuccess();
}
