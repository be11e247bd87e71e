/*
 * Carries a new payment password with the required email code and an optional gaCode sent as
 * ga_code.
 */
package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName

data class ReqUpdatePaymentPassword(
    @SerializedName(value = "password") var password: String,
    @SerializedName(value = "email_code") var emailCode: String,
    @SerializedName(value = "ga_code") var gaCode: String? = null,
)
