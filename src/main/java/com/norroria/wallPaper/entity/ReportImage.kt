package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName as c
import adapter.AdapterItem

data class ReportImage(
    @c(value = "uri") val url: String,
): AdapterItem()
