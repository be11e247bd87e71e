package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName as c

/**
 * Both fields default to null, so a caller may set either one alone.
 */
data class ReqUpdateInfo(
    @c(value = "name") val name: String? = null,
    @c(value = "avatar") val avatar: String? = null,
)
