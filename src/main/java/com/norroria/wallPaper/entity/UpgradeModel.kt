package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName as JsonName

import adapter.AdapterItem

/**
 * isShow defaults to 1 when a caller omits it. isForceUpgrade and isShow are Int flags, not
 * Booleans.
 */
data class UpgradeModel(
    @JsonName("version")
    var version: String,
    @JsonName("isForceUpgrade")
    var isForceUpgrade: Int,
    @JsonName("versionCode")
    var versionCode: Int,
    @JsonName("downloadUrl")
    var downloadUrl: String,
    @JsonName("isShow")
    var isShow: Int = 1,
    @JsonName("message")
    var message: String?,
    @JsonName("appStoreUrl")
    var appStoreUrl: String?,
) : AdapterItem()
