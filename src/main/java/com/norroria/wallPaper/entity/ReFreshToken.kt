/*
 * Wraps a single refresh token string, read from the JSON key refreshToken.
 */
package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName
import adapter.AdapterItem

data class ReFreshToken(
    @SerializedName(value = "refreshToken") val refreshToken: String,
): AdapterItem()
