package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName as c

/**
 * password and emailCode are required; gaCode defaults to null.
 */
data class ReqUpdatePaymentPassword(
    @c(value = "password") var password: String,
    @c(value = "email_code") var emailCode: String,
    @c(value = "ga_code") var gaCode: String? = null,
)
