/*
 * Request body pairing a user id with chosen static and dynamic picture ids.
 */
package com.norroria.wallPaper.entity

data class RequestSettingsWallPaper(val userId:String,val staticPicId:Long,val dynamicPicId:Long)
