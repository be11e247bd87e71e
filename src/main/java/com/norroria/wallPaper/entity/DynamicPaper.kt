/*
 * Holds one dynamic wallpaper record with its uploader, category and counter fields, mapped from
 * JSON by Gson names. It is an AdapterItem and implements ADBase through feedAd, which has no JSON
 * name and defaults to null.
 */
package com.norroria.wallPaper.entity

import adapter.AdapterItem
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.google.gson.annotations.SerializedName

/**
 * isCollect is the only var, so the collect flag can be updated on the same object; every other
 * field changes only through copy.
 */
data class DynamicPaper(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("addTime")
    val addTime: String = "",
    @SerializedName("img")
    val img: String = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("collectNumber")
    val collectNumber: Int = 0,
    @SerializedName("isCollect")
    var isCollect: Int = 0,
    @SerializedName("videoID")
    val videoID: String? = "",
    @SerializedName("userId")
    val userId: Long = 0,
    @SerializedName("headImg")
    val headImg: String = "",
    @SerializedName("nickName")
    val nickName: String = "",
    @SerializedName("typeId")
    val typeId: Int = 0,
    @SerializedName("vclassName")
    val vclassName: String = "",
    @SerializedName("typeName")
    val typeName: String = "",
    @SerializedName("realBrowNumber")
    val realBrowNumber: Int = 0,
    @SerializedName("realUseNumber")
    val realUseNumber: Int = 0,
    override val feedAd: TTFeedAd? = null
) : AdapterItem(), ADBase
