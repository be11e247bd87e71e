/*
 * Request body that pairs a required user ID with a picture ID.
 */
package com.norroria.wallPaper.entity

data class RequestAddDownLoadPic(val userId: String, val picId: Long)
