// Stand-in for the ByteDance CSJ/GroMore ad SDK (not served by any registry): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/** Internal helper of the stand-in: main-thread delivery and the plain ad view. */
final class StandIn {
    static final int EMPTY_ID_CODE = 40000;
    static final String EMPTY_ID_MSG = "ad slot code id is empty";
    static final String ECPM = "0";

    private static Handler handler;

    private StandIn() {
    }

    static synchronized void post(Runnable r) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(r);
    }

    /** Posts r unless the ad's manager has been destroyed by the time it runs. */
    static void post(final Manager manager, final Runnable r) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!manager.destroyed) {
                    r.run();
                }
            }
        });
    }

    static boolean isEmpty(AdSlot slot) {
        return slot == null || slot.codeId == null || slot.codeId.isEmpty();
    }

    /** A plain "AD" view in a solid colour: fills its parent (splash) or is a 150 dp high block (feed). */
    static View adView(Context context, int color, boolean fill) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fill ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!fill) {
            frame.setMinimumHeight((int) (150 * context.getResources().getDisplayMetrics().density));
        }
        frame.setBackgroundColor(color);
        TextView text = new TextView(context);
        text.setText("AD");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        frame.addView(text, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return frame;
    }

    /** The mediation manager of every stand-in ad; destroy() silences the ad's pending callbacks. */
    static final class Manager implements MediationNativeManager {
        private final String slotId;
        volatile boolean destroyed;

        Manager(String slotId) {
            this.slotId = slotId;
        }

        @Override
        public MediationAdEcpmInfo getShowEcpm() {
            return new MediationAdEcpmInfo(slotId, ECPM);
        }

        @Override
        public void destroy() {
            destroyed = true;
        }

        @Override
        public boolean isExpress() {
            return true;
        }
    }
}
