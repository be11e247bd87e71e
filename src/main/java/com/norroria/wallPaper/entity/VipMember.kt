/*
 * Describes one VIP plan decoded by Gson with type, price and names, and as an AdapterItem it can
 * be a list entry.
 */
package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName

import adapter.AdapterItem

data class VipMember(
    @SerializedName("vipType")
    val vipType: Int,
    @SerializedName("price")
    val price: Double,
    @SerializedName("vipName")
    val vipName: String,
    @SerializedName("orgPriceDesc")
    val orgPriceDesc: String
) : AdapterItem()
