// Stand-in for the Kuaishou ad SDK (not served by any registry): only the members this app calls.
package com.kwad.sdk.api;

/** Play options of a video ad; the app passes none (null). */
public final class KsVideoPlayConfig {
    private KsVideoPlayConfig() {
    }
}
