// Stand-in for the Umeng common SDK (not served by any registry): only the members this app calls.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    /** The real SDK takes the app key and channel from the manifest's UMENG_APPKEY and UMENG_CHANNEL meta-data; here nothing is sent anywhere. */
    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
