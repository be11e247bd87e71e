/*
 * Static picture record read from JSON through Gson names, also usable as a list item that can
 * carry a feed ad.
 */
package com.norroria.wallPaper.entity

import adapter.AdapterItem
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and keys absent
 * from the JSON keep these defaults. name and labelName accept null, and isCollect is the only
 * var.
 */
data class StaticPic(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("img") val img: String = "",
    @SerializedName("name") val name: String? = null,
    @SerializedName("userManagementId") val userManagementId: Int = 0,
    @SerializedName("headImg") val headImg: String = "",
    @SerializedName("userId") val userId: Long = 0,
    @SerializedName("nickName") val nickName:String = "",
    @SerializedName("isCollect") var isCollect: Int = 0,
    @SerializedName("vclassName")  val vclassName: String = "",
    @SerializedName("labelName")  val labelName: String? = "",
    @SerializedName("collectNumber")  val collectNumber: Int = 0,
    override val feedAd: TTFeedAd? = null
):ADBase,AdapterItem()
