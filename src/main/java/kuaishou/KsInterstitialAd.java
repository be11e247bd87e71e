package kuaishou;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import adcallback.AdListener;
import app.ads.Releasable;
import listener.KsLoadListener;

/**
 * Kuaishou interstitial: loads the ad for posId and shows it at once. The load outcome goes to
 * result (an error there makes AdManager load the TT interstitial instead); show, click, video end
 * and close go to listener.
 */
public class KsInterstitialAd implements Releasable {
    public com.kwad.sdk.api.KsInterstitialAd interstitialAd;

    public void load(Activity activity, long posId, AdListener listener, KsLoadListener result) {
        final String code = String.valueOf(posId);
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            result.onError(code, "KsLoadManager is null", 0);
            return;
        }
        loadManager.loadInterstitialAd(new KsScene.Builder(posId).build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int errorCode, String msg) {
                result.onError(code, msg, errorCode);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onInterstitialAdLoad(List<com.kwad.sdk.api.KsInterstitialAd> list) {
                if (list == null || list.isEmpty()) {
                    result.onError(code, "no ad", 0);
                    return;
                }
                interstitialAd = list.get(0);
                interstitialAd.setAdInteractionListener(new com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        listener.onAdClick(code);
                    }

                    @Override
                    public void onAdShow() {
                        listener.onAdShow(code);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onPageDismiss() {
                        listener.onAdClose(code, 0);
                    }

                    @Override
                    public void onVideoPlayError(int errorCode, int extra) {
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        listener.onVideoComplete(code);
                    }

                    @Override
                    public void onVideoPlayStart() {
                    }

                    @Override
                    public void onSkippedAd() {
                    }
                });
                interstitialAd.showInterstitialAd(activity, null);
                result.onLoaded(code, String.valueOf(interstitialAd.getECPM()));
            }
        });
    }

    @Override
    public void release() {
        interstitialAd = null;
    }
}
