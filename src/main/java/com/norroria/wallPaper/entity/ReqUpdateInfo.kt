/*
 * Request body for updating the name and avatar; either may stay null.
 */
package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName

data class ReqUpdateInfo(
    @SerializedName(value = "name") val name: String? = null,
    @SerializedName(value = "avatar") val avatar: String? = null,
)
