/*
 * Carries one image address, mapped from the JSON key uri into url.
 */
package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName
import adapter.AdapterItem

data class ReportImage(
    @SerializedName(value = "uri") val url: String,
): AdapterItem()
