// Stand-in for the Umeng share SDK with WeChat sign-in (not served by any registry): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat counts as installed, and authorisation answers with a profile made on the device:
 * uid = Settings.Secure.ANDROID_ID, a name, and an icon URL on the app's server_base_url.
 */
public final class UMShareAPI {
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:18080/";
    private final Context context;
    private UMShareConfig config;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /** onStart, then onComplete(platform, 0, {uid, name, iconurl}) on the main thread. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Context ctx = activity != null ? activity : context;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 0, profile(ctx));
            }
        });
    }

    private static Map<String, String> profile(Context ctx) {
        String uid = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (uid == null || uid.isEmpty()) {
            uid = "0000000000000000";
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("name", "WeChat user " + uid.substring(Math.max(0, uid.length() - 4)));
        data.put("iconurl", baseUrl(ctx) + "files/icon/3f51b5.png");
        return data;
    }

    private static String baseUrl(Context ctx) {
        String base = null;
        int id = ctx.getResources().getIdentifier("server_base_url", "string", ctx.getPackageName());
        if (id != 0) {
            base = ctx.getString(id);
        }
        if (base == null || base.isEmpty()) {
            base = DEFAULT_BASE_URL;
        }
        return base.endsWith("/") ? base : base + "/";
    }
}
