/*
 * Holds a signed-in user's profile, login tokens and VIP status, read by Gson from JSON, and can
 * be passed wherever an AdapterItem is expected.
 */
package com.norroria.wallPaper.entity

import adapter.AdapterItem
import com.google.gson.annotations.SerializedName

/**
 * Each JSON key is the same as its property name, and wechatUid is the only property that can be
 * null.
 */
data class WallUser(
    @SerializedName("username")
    val username: String,
    @SerializedName("nickName")
    val nickName: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("refreshToken")
    val refreshToken: String,
    @SerializedName("isVip")
    val isVip: Boolean,
    @SerializedName("rechargeTime")
    val rechargeTime: String,
    @SerializedName("expirationTime")
    val expirationTime: String,
    @SerializedName("vipType")
    val vipType: Int,
    @SerializedName("lastVipTimes")
    val lastVipTimes: Int,
    @SerializedName("loginWay")
    val loginWay: Int,
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("headImg")
    val headImg: String,
    @SerializedName("wechatUid")
    val wechatUid: String?,
    @SerializedName("isBuyVipTimes")
    val isBuyVipTimes:Boolean
) : AdapterItem()
