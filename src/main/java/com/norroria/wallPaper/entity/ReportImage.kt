package com.norroria.wallPaper.entity

import h7.c
import base.AdapterItem

data class ReportImage(
    @c(value = "uri") val url: String,
): AdapterItem()
