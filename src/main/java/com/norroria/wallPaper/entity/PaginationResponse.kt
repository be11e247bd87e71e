/*
 * Generic page of results, with the JSON key result read into list.
 */
package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName

/**
 * The defaults describe one empty page: pageSize 1, totalPages 1, no items.
 */
data class PaginationResponse<T>(
    @SerializedName("pageSize")
    var pageSize: Int = 1,
    @SerializedName("totalPages")
    var totalPages: Int = 1,
    @SerializedName("result")
    var list: List<T> = emptyList()
)
