/*
 * Carries app upgrade details decoded by Gson and, as an AdapterItem, can be shown as a list
 * entry; all properties are mutable.
 */
package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName

import adapter.AdapterItem

/**
 * isShow defaults to 1 only when built from Kotlin, because Gson cannot call this constructor and
 * leaves missing ints at 0.
 */
data class UpgradeModel(
    @SerializedName("version")
    var version: String,
    @SerializedName("isForceUpgrade")
    var isForceUpgrade: Int,
    @SerializedName("versionCode")
    var versionCode: Int,
    @SerializedName("downloadUrl")
    var downloadUrl: String,
    @SerializedName("isShow")
    var isShow: Int = 1,
    @SerializedName("message")
    var message: String?,
    @SerializedName("appStoreUrl")
    var appStoreUrl: String?,
) : AdapterItem()
