// Stand-in for the ByteDance CSJ/GroMore ad SDK (not served by any registry): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads plain stand-in ads: a non-empty code id succeeds, an empty one reports error
 * 40000 through onError / onSplashLoadFail. Every callback runs on the main thread.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.isEmpty(slot)) {
                    listener.onError(StandIn.EMPTY_ID_CODE, StandIn.EMPTY_ID_MSG);
                    return;
                }
                List<TTFeedAd> ads = new ArrayList<>();
                // An ad count of zero or less still yields one ad here, and the count asked for is
                // always filled, whereas the ads the SDK returns depend on what its network fills.
                for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                    ads.add(new StandInFeedAd(context, slot.codeId));
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.isEmpty(slot)) {
                    listener.onError(StandIn.EMPTY_ID_CODE, StandIn.EMPTY_ID_MSG);
                    return;
                }
                final TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.codeId);
                listener.onFullScreenVideoAdLoad(ad);
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFullScreenVideoCached();
                        listener.onFullScreenVideoCached(ad);
                    }
                });
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.isEmpty(slot)) {
                    listener.onError(StandIn.EMPTY_ID_CODE, StandIn.EMPTY_ID_MSG);
                    return;
                }
                final TTRewardVideoAd ad = new TTRewardVideoAd(slot.codeId);
                listener.onRewardVideoAdLoad(ad);
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardVideoCached();
                        listener.onRewardVideoCached(ad);
                    }
                });
            }
        });
    }

    /** The timeout is not used: the stand-in answers at once. */
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeoutMillis) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.isEmpty(slot)) {
                    listener.onSplashLoadFail(new CSJAdError(StandIn.EMPTY_ID_CODE, StandIn.EMPTY_ID_MSG));
                    return;
                }
                final CSJSplashAd ad = new CSJSplashAd(context, slot.codeId);
                listener.onSplashLoadSuccess(ad);
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSplashRenderSuccess(ad);
                        ad.showAfterRender();
                    }
                });
            }
        });
    }
}
