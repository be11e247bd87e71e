/*
 * Loads and shows a Baidu splash ad into a given container, passes the SDK's events on to an
 * AdListener and reports a bidding result to the SDK. showSplash stores the listener and placement
 * id in fields and then calls loadSplash. The callbacks built there read those fields whenever the
 * SDK fires them. After a load or a failure, reportBidding uses the ad's eCPM level to choose
 * between the SDK's success and failure bidding calls. release destroys the SDK ad, and later
 * bidding reports then do nothing.
 */
package ad.baidu.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import adcallback.AdListener;
import app.ads.Releasable;
import adutil.FeedAdHelper;

public class BaiduSplashAd implements Releasable {

    /**
     * Set by showSplash and read by every forwarding callback, so it must be non-null before the
     * SDK fires any event.
     */
    public AdListener listener;
    public String placementId;
    /**
     * Holds the SDK ad from loadSplash until release; reportBidding returns early while it is
     * null.
     */
    public SplashAd splashAd;

    /**
     * Builds the event listener and the request, then creates the SDK ad with the placementId
     * field and starts it loading straight into frameLayout.
     */
    public final void loadSplash(Activity activity, ViewGroup frameLayout, String s) {
        SplashInteractionListener listener = new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                // A successful load is also a bid outcome, so the bidding result goes to the SDK
                // right after the listener hears of the load.
                BaiduSplashAd.this.listener.onAdLoaded(BaiduSplashAd.this.placementId, "");
                BaiduSplashAd.this.reportBidding();
            }

            @Override
            public void onAdCacheFailed() {

            }

            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onAdClick() {

            }

            // The splash ends when it is dismissed, and when its landing page
            // closes.
            @Override
            public void onAdDismissed() {
                BaiduSplashAd.this.listener.onAdClosed(BaiduSplashAd.this.placementId, 0);

            }

            @Override
            public void onAdExposed() {
                BaiduSplashAd.this.listener.onAdExposed(BaiduSplashAd.this.placementId);
            }

            @Override
            public void onAdFailed(String msg) {
                // The failure goes to the listener with code 0, and a bidding result is still
                // reported.
                BaiduSplashAd.this.listener.onAdFailed(BaiduSplashAd.this.placementId, msg, 0);
                BaiduSplashAd.this.reportBidding();
            }

            @Override
            public void onAdPresent() {

            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onLpClosed() {
                // A closed landing page is reported to the listener like a dismissal, with code 0.
                BaiduSplashAd.this.listener.onAdClosed(BaiduSplashAd.this.placementId, 0);
            }
        };
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // Extras go to the SDK as string pairs, and the requested size is the full screen as
        // measured by FeedAdHelper.
        builder.addExtra("timeout", "4200");
        builder.addExtra("displayDownloadInfo", "true");
        builder.addExtra("use_dialog_frame", "true");
        builder.setWidth(FeedAdHelper.getScreenWidth(activity));
        builder.setHeight(FeedAdHelper.getScreenHeight(activity));
        splashAd = new SplashAd(activity, placementId, builder.build(), listener);
        // The floor is set before loadAndShow, so the request starts with it in place.
        splashAd.setBidFloor(100);
        // Loading and display happen in this one call, so there is no separate show step.
        splashAd.loadAndShow(frameLayout);
    }

    /**
     * The fields must be set before loadSplash, because the SDK ad and its callbacks read them.
     */
    public void showSplash(Activity activity, ViewGroup frameLayout, String placementId, AdListener listener) {
        this.listener = listener;
        this.placementId = placementId;
        loadSplash(activity, frameLayout, placementId);
    }

    @Override
    public void release() {
        // Nulling the field makes any later release do nothing, and later reportBidding calls
        // return early.
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }

    // Reports the bidding result to the SDK: the ad wins when its eCPM is above 200.
    public final void reportBidding() {
        boolean win = false;
        if (splashAd == null) {
            return;
        }
        Log.e("AdBaiduSplashIml", "ecpm=" + this.splashAd.getECPMLevel());
        String ecpmLevel = splashAd.getECPMLevel();
        int ecpmLevelInt;
        // A null or empty level counts as 200, which is not above 200, so it is reported as a loss
        // with ecpm "200". For "250": 250 > 200, so win. A non-numeric level makes parseInt throw
        // NumberFormatException.
        if (TextUtils.isEmpty(ecpmLevel)) {
            ecpmLevelInt = 200;
            ecpmLevel = String.valueOf(ecpmLevelInt);
        } else {
            ecpmLevelInt = Integer.parseInt(ecpmLevel);
        }

        if (ecpmLevelInt > 200) {
            win = true;
        }

        if (win) {
            // The win report holds the level string and fixed fields, ad_time is seconds since the
            // epoch, and bid_t is 1 here but 3 in the loss report.
            LinkedHashMap<String, Object> winInfo = new LinkedHashMap<>();
            winInfo.put("ecpm", ecpmLevel);
            winInfo.put("adn", 1);
            winInfo.put("ad_t", 3);
            winInfo.put("ad_n", "广告主名称");
            winInfo.put("ad_time", System.currentTimeMillis() / 1000);
            winInfo.put("bid_t", 1);
            winInfo.put("ad_ti", "title");
            // The bidding result passed back by the SDK is ignored.
            BiddingListener biddingListener = new BiddingListener() {

                @Override
                public void onBiddingResult(boolean z, String str, HashMap<String, Object> map) {
                }
            };
            splashAd.biddingSuccess(winInfo, biddingListener);
            return;
        }
        // The loss report adds the reason, is_s and is_c fields, with fixed values, to the same
        // fields as the win report.
        LinkedHashMap<String, Object> lossInfo = new LinkedHashMap<>();
        lossInfo.put("ecpm", ecpmLevel);
        lossInfo.put("adn", 1);
        lossInfo.put("ad_t", 3);
        lossInfo.put("ad_n", "广告主名称");
        lossInfo.put("ad_time", System.currentTimeMillis() / 1000);
        lossInfo.put("bid_t", 3);
        lossInfo.put("reason", 203);
        lossInfo.put("is_s", 1);
        lossInfo.put("is_c", 0);
        lossInfo.put("ad_ti", "title");
        BiddingListener biddingListener = new BiddingListener() {

            @Override
            public void onBiddingResult(boolean z, String str, HashMap<String, Object> map) {
            }
        };

        splashAd.biddingFail(lossInfo, biddingListener);
    }
}
