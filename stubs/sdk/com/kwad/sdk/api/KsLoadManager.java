// Stand-in for the Kuaishou ad SDK (not served by any registry): only the members this app calls.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

/**
 * Loads plain stand-in ads: a position id above 0 succeeds, 0 (no id) reports error 40000 through
 * onError. Every callback runs on the main thread.
 */
public final class KsLoadManager {
    KsLoadManager() {
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (scene.getPosId() <= 0) {
                    listener.onError(StandIn.EMPTY_ID_CODE, StandIn.EMPTY_ID_MSG);
                    return;
                }
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd());
            }
        });
    }

    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (scene.getPosId() <= 0) {
                    listener.onError(StandIn.EMPTY_ID_CODE, StandIn.EMPTY_ID_MSG);
                    return;
                }
                listener.onRequestResult(1);
                // This stub answers every position id above 0 with exactly one ad and no network
                // request; the real Kuaishou SDK asks its servers for ads, so it can also report
                // an error or no ad for a valid id.
                listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
            }
        });
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (scene.getPosId() <= 0) {
                    listener.onError(StandIn.EMPTY_ID_CODE, StandIn.EMPTY_ID_MSG);
                    return;
                }
                List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            }
        });
    }
}
