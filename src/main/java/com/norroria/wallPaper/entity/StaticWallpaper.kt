/*
 * Wallpaper record read from snake_case JSON keys and shown as an adapter list item.
 */
package com.norroria.wallPaper.entity

import adapter.AdapterItem
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * money is a BigDecimal, so decimal amounts stay exact instead of being rounded as a double. url
 * is the only var, so it can be reassigned after parsing.
 */
data class StaticWallpaper(
    @SerializedName("id") val id: Long,
    @SerializedName("url") var url: String,
    @SerializedName("name") val name: String,
    @SerializedName("is_vip") val is_vip: Int,
    @SerializedName("money") val money: BigDecimal,
    @SerializedName("is_free") val is_free: Int,
    @SerializedName("caretery_id") val caretery_id: Long,
    @SerializedName("key_word") val key_word: String,
    @SerializedName("promp_word") val promp_word: String,
    @SerializedName("image_from") val image_from: String
) : AdapterItem()
