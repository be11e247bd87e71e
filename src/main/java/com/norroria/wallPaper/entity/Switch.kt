package com.norroria.wallPaper.entity

/**
 * The server's switch config for this app, channel and version.
 */
data class Switch(
    val isMustLogin: Boolean = false,
    val isShowAd: Boolean = false,
    val isFree: Boolean = false,
    val isVipShowAd: String = "0",
    val adFeedConfig: String = "",
    val adDetailHalfInterMin: String = "0",
    val APP_NAME: String = "",
    val AD_APP_ID: String = "",
    val AD_BAIDU_SID: String = "",
    val adConfigList: List<ADBean> = emptyList()
)
