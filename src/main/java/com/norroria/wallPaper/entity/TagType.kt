package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Property image is filled from the JSON key "image2", not "image".
 */
data class TagType(
    @JsonName("id")     val id: Long,
    @JsonName("type")   val type: Int,
    @JsonName("name")   val name: String,
    @JsonName("vClass") val vClass: String?,
    @JsonName("image2") val image: String?,
    @JsonName("description") val description: String
)
