/*
 * Describes a report about some target, with Gson keys in snake_case such as target_id.
 */
package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName

/**
 * Only type and targetId are required, and the images list is sent under the singular key image.
 */
data class ReportModel(
    @SerializedName(value = "type") val type: String,
    @SerializedName(value = "target_id") val targetId: String,
    @SerializedName(value = "title") val title: String? = null,
    @SerializedName(value = "content") val content: String? = null,
    @SerializedName(value = "image") val images: List<String>? = null
)
