/*
 * Home-screen category section whose JSON staticPictures object is read into a paged
 * CategoryContent; only categoryName may be null.
 */
package com.norroria.wallPaper.entity

import adapter.AdapterItem
import com.google.gson.annotations.SerializedName

data class HomeCategory(
    @SerializedName("categoryType")
    val categoryType: Int,
    @SerializedName("categoryName")
    val categoryName: String?,
    @SerializedName("staticPictures")
    val categoryContent: CategoryContent
) : AdapterItem()
