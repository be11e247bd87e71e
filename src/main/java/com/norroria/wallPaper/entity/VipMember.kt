package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName as JsonName

import adapter.AdapterItem

/**
 * price is a Double, so sums can carry binary rounding error.
 */
data class VipMember(
    @JsonName("vipType")
    val vipType: Int,
    @JsonName("price")
    val price: Double,
    @JsonName("vipName")
    val vipName: String,
    @JsonName("orgPriceDesc")
    val orgPriceDesc: String
) : AdapterItem()
