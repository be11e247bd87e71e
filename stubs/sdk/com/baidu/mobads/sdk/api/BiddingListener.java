// Stand-in for the Baidu Mobads ad SDK (not served by any registry): only the members this app calls.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

public interface BiddingListener {
    void onBiddingResult(boolean ok, String message, HashMap<String, Object> extra);
}
