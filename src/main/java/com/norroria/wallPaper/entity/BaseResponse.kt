/*
 * Server reply envelope mapping the JSON keys code, msg and data onto typed fields.
 */
package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("code")
    val errorCode: String = "",
    @SerializedName("msg")
    val errorMsg: String? = null,
    @SerializedName("data")
    val data: T
)
