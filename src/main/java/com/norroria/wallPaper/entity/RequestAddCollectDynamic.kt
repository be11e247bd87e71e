/*
 * Pairs a user id with a dynamic id; isAdd defaults to 0.
 */
package com.norroria.wallPaper.entity

data class RequestAddCollectDynamic(
    val userId:String,
    val dynamicId:Long,
    val isAdd:Int = 0,
)
