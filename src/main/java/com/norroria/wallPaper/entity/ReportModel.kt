package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName as c

/**
 * Only type and targetId are required. images uses the singular key "image".
 */
data class ReportModel(
    @c(value = "type") val type: String,
    @c(value = "target_id") val targetId: String,
    @c(value = "title") val title: String? = null,
    @c(value = "content") val content: String? = null,
    @c(value = "image") val images: List<String>? = null
)
