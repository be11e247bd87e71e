package kuaishou;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import adcallback.AdListener;
import app.ads.Releasable;
import listener.KsLoadListener;

/**
 * Kuaishou reward video: loads the ad for posId and shows it at once. The load outcome goes to
 * result (an error there makes AdManager load the TT reward video instead); show, click, reward
 * and close go to listener.
 */
public class KsRewardAd implements Releasable {
    public KsRewardVideoAd rewardVideoAd;

    public void load(Activity activity, long posId, AdListener listener, KsLoadListener result) {
        final String code = String.valueOf(posId);
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            result.onError(code, "KsLoadManager is null", 0);
            return;
        }
        loadManager.loadRewardVideoAd(new KsScene.Builder(posId).build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int errorCode, String msg) {
                result.onError(code, msg, errorCode);
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                if (list == null || list.isEmpty()) {
                    result.onError(code, "no ad", 0);
                    return;
                }
                rewardVideoAd = list.get(0);
                rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        listener.onAdClick(code);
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
                    }

                    @Override
                    public void onVideoSkipToEnd(long playDuration) {
                    }

                    @Override
                    public void onVideoPlayStart() {
                        listener.onAdShow(code);
                    }

                    @Override
                    public void onRewardVerify() {
                        listener.onRewardVerify(code, true);
                    }

                    @Override
                    public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                    }
                });
                rewardVideoAd.showRewardVideoAd(activity, null);
                result.onLoaded(code, String.valueOf(rewardVideoAd.getECPM()));
            }
        });
    }

    @Override
    public void release() {
        rewardVideoAd = null;
    }
}
