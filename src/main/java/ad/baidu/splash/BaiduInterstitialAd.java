/*
 * Keeps one Baidu express interstitial in a field from load until release. Load creates the ad for
 * the placement code, attaches a listener and requests the ad. The listener reports the load and
 * shows the ad right away, then maps clicks, closes and failures onto the AdListener, each tagged
 * with the code. Release destroys the ad.
 */
package ad.baidu.splash;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

import adcallback.AdListener;
import app.ads.Releasable;

/**
 * Baidu interstitial: loads the ad for the placement code, shows it once loaded, and forwards its
 * events to the AdListener given to load.
 */
public class BaiduInterstitialAd implements Releasable {
    /**
     * Set by each load and cleared by release; the listener reads this field, not a captured copy.
     */
    public ExpressInterstitialAd interstitialAd;

    public void load(Activity activity, String code, AdListener listener) {
        interstitialAd = new ExpressInterstitialAd(activity, code);
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADExposed() {
                listener.onAdShow(code);
            }

            @Override
            public void onADExposureFailed() {
            }

            @Override
            public void onADLoaded() {
                // The eCPM level is read before show; AdListener's default onAdLoaded passes it on
                // to onAdSuccess.
                listener.onAdLoaded(code, interstitialAd.getECPMLevel());
                interstitialAd.show();
            }

            @Override
            public void onAdCacheFailed() {
            }

            @Override
            public void onAdCacheSuccess() {
            }

            @Override
            public void onAdClick() {
                listener.onAdClick(code);
            }

            @Override
            public void onAdClose() {
                // This SDK gives no close type, so 0 is passed; the default forwards to
                // onAdClosed.
                listener.onAdClose(code, 0);
            }

            @Override
            public void onAdFailed(int errorCode, String message) {
                listener.onAdError(code, message, errorCode);
            }

            @Override
            public void onLpClosed() {
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // No fill ends like a load failure, in onAdError and by default onAdFailed.
                listener.onAdError(code, message, errorCode);
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onVideoDownloadSuccess() {
            }
        });
        interstitialAd.load();
    }

    @Override
    public void release() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            // Nulling the field makes a second release do nothing.
            interstitialAd = null;
        }
    }
}
