package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName as JsonName

/**
 * All four counts are mutable and default to 0 when omitted.
 */
data class UserStatus(
    @JsonName("following")
    var following: Int = 0,
    @JsonName("follower")
    var follower: Int = 0,
    @JsonName("like")
    var like: Int = 0,
    @JsonName("favorite")
    var favorite: Int = 0,
)
