/*
 * Holds a user's following, follower, like and favorite counts from Gson; each defaults to zero,
 * including when its key is missing.
 */
package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName

data class UserStatus(
    @SerializedName("following")
    var following: Int = 0,
    @SerializedName("follower")
    var follower: Int = 0,
    @SerializedName("like")
    var like: Int = 0,
    @SerializedName("favorite")
    var favorite: Int = 0,
)
