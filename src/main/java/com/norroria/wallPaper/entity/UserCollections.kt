/*
 * Holds one user collection decoded by Gson; since every property has a default, Kotlin adds a
 * no-argument constructor, so missing keys keep those defaults.
 */
package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName

data class UserCollections(
    @SerializedName("id")
    var id: Long = -1L,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("image")
    var image: String = "",
    @SerializedName("item_number")
    var itemNumber: Int = 0,
    @SerializedName("status")
    var status: Int = 0,
)
