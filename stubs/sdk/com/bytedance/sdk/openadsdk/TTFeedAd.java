// Stand-in for the ByteDance CSJ/GroMore ad SDK (not served by any registry): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/** A loaded feed ad (an interface, as in the SDK: Gson can then read app models that hold one). */
public interface TTFeedAd {
    MediationNativeManager getMediationManager();

    void setExpressRenderListener(MediationExpressRenderListener listener);

    void render();

    View getAdView();
}

final class StandInFeedAd implements TTFeedAd {
    private final StandIn.Manager manager;
    private final View adView;
    private MediationExpressRenderListener renderListener;

    StandInFeedAd(Context context, String slotId) {
        manager = new StandIn.Manager(slotId);
        adView = StandIn.adView(context, Color.rgb(0x3F, 0x51, 0xB5), false);
    }

    public MediationNativeManager getMediationManager() {
        return manager;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    /** Reports render success with the ad view, then shown, to the listener set at that time. */
    public void render() {
        StandIn.post(manager, new Runnable() {
            @Override
            public void run() {
                final MediationExpressRenderListener l = renderListener;
                if (l == null) {
                    return;
                }
                // -1 / -2: width matches the parent, height wraps the content.
                l.onRenderSuccess(adView, -1f, -2f, true);
                StandIn.post(manager, new Runnable() {
                    @Override
                    public void run() {
                        l.onAdShow();
                    }
                });
            }
        });
    }

    public View getAdView() {
        return adView;
    }
}
