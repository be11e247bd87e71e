/*
 * Holds one tag record decoded by Gson; the image property reads JSON key "image2", and vClass and
 * image may be null.
 */
package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName

data class TagType(
    @SerializedName("id")     val id: Long,
    @SerializedName("type")   val type: Int,
    @SerializedName("name")   val name: String,
    @SerializedName("vClass") val vClass: String?,
    @SerializedName("image2") val image: String?,
    @SerializedName("description") val description: String
)
