package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
data class UserCollections(
    @JsonName("id")
    var id: Long = -1L,
    @JsonName("name")
    var name: String = "",
    @JsonName("image")
    var image: String = "",
    @JsonName("item_number")
    var itemNumber: Int = 0,
    @JsonName("status")
    var status: Int = 0,
)
