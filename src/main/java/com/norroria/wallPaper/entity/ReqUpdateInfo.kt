package com.norroria.wallPaper.entity

import h7.c

/**
 * Both fields default to null, so a caller may set either one alone.
 */
data class ReqUpdateInfo(
    @c(value = "name") val name: String? = null,
    @c(value = "avatar") val avatar: String? = null,
)
