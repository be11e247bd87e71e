/*
 * One page of static wallpapers, with server-reported totals.
 */
package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName

/**
 * Without content, an instance built in Kotlin holds an empty list rather than null.
 */
data class CategoryContent(
    @SerializedName("totalElements")
    val totalElements: Int,
    @SerializedName("totalPages")
    val totalPages: Int,
    @SerializedName("size")
    val size: Int,
    @SerializedName("content")
    val content: List<StaticWallpaper> = listOf()
)
