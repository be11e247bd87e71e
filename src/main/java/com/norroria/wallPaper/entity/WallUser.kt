package com.norroria.wallPaper.entity

import adapter.AdapterItem
import com.google.gson.annotations.SerializedName as c

/**
 * Only wechatUid may be null; every other field is non-null, so callers can read them without null
 * checks. Extending AdapterItem lets a user sit in adapter lists.
 */
data class WallUser(
    @c("username")
    val username: String,
    @c("nickName")
    val nickName: String,
    @c("userId")
    val userId: String,
    @c("token")
    val token: String,
    @c("refreshToken")
    val refreshToken: String,
    @c("isVip")
    val isVip: Boolean,
    @c("rechargeTime")
    val rechargeTime: String,
    @c("expirationTime")
    val expirationTime: String,
    @c("vipType")
    val vipType: Int,
    @c("lastVipTimes")
    val lastVipTimes: Int,
    @c("loginWay")
    val loginWay: Int,
    @c("phoneNumber")
    val phoneNumber: String,
    @c("headImg")
    val headImg: String,
    @c("wechatUid")
    val wechatUid: String?,
    @c("isBuyVipTimes")
    val isBuyVipTimes:Boolean
) : AdapterItem()
