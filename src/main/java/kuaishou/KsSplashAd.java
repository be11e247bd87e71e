package kuaishou;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import adcallback.AdListener;
import adutil.FeedAdHelper;
import app.ads.Releasable;
import listener.KsLoadListener;

/**
 * Kuaishou splash: puts the ad for posId into the container. The load outcome goes to result (an
 * error there makes AdManager load the TT splash instead); show, click and close go to listener.
 */
public class KsSplashAd implements Releasable {
    public KsSplashScreenAd splashAd;
    /** Show end and skip may both come: the splash is closed once. */
    public boolean closed;

    public void load(Activity activity, ViewGroup container, long posId, AdListener listener, KsLoadListener result) {
        final String code = String.valueOf(posId);
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            result.onError(code, "KsLoadManager is null", 0);
            return;
        }
        loadManager.loadSplashScreenAd(new KsScene.Builder(posId).build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int errorCode, String msg) {
                result.onError(code, msg, errorCode);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                if (ad == null) {
                    result.onError(code, "no ad", 0);
                    return;
                }
                splashAd = ad;
                final String ecpm = String.valueOf(ad.getECPM());
                View splashView = ad.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        listener.onAdClick(code);
                    }

                    @Override
                    public void onAdShowError(int errorCode, String msg) {
                        listener.onAdError(code, msg, errorCode);
                    }

                    @Override
                    public void onAdShowEnd() {
                        close(listener, code);
                    }

                    @Override
                    public void onAdShowStart() {
                        listener.onAdShowWithEcpm(code, ecpm);
                    }

                    @Override
                    public void onSkippedAd() {
                        close(listener, code);
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {
                    }
                });
                FeedAdHelper.removeFromParent(splashView);
                container.removeAllViews();
                container.addView(splashView);
                result.onLoaded(code, ecpm);
            }
        });
    }

    public final void close(AdListener listener, String code) {
        if (!closed) {
            closed = true;
            listener.onAdClose(code, 0);
        }
    }

    @Override
    public void release() {
        splashAd = null;
    }
}
