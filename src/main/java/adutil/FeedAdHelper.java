package adutil;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen size in px for ad requests, and detaching an ad view before it is added elsewhere.
 */
public final class FeedAdHelper {
    private FeedAdHelper() {
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
