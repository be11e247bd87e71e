/*
 * Pairs a page title with a URL, plus a flag that defaults to false.
 */
package com.norroria.wallPaper.entity

data class WebInfo(
        val title: String,
        val url: String,
        val isShowMore: Boolean = false
)
