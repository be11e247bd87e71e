package com.norroria.wallPaper.entity

import h7.c
import base.AdapterItem

/**
 * refreshToken is non-null and has no default, so it must always be given.
 */
data class ReFreshToken(
    @c(value = "refreshToken") val refreshToken: String,
): AdapterItem()
