package com.norroria.wallPaper.entity

import h7.c

/**
 * password and emailCode are required; gaCode defaults to null.
 */
data class ReqUpdatePaymentPassword(
    @c(value = "password") var password: String,
    @c(value = "email_code") var emailCode: String,
    @c(value = "ga_code") var gaCode: String? = null,
)
