/*
 * Marks list items that may carry a feed ad; null when absent.
 */
package com.norroria.wallPaper.entity

import com.bytedance.sdk.openadsdk.TTFeedAd

interface ADBase {

    val feedAd: TTFeedAd?
}
