// Stand-in for the Baidu Mobads ad SDK (not served by any registry): only the members this app calls.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdCacheFailed();

    void onAdCacheSuccess();

    void onAdClick();

    void onAdDismissed();

    void onAdExposed();

    void onAdFailed(String message);

    void onAdPresent();

    void onAdSkip();

    void onLpClosed();
}
