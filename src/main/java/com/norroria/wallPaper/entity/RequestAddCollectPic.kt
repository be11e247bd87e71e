package com.norroria.wallPaper.entity

/**
 * 类的功能:添加收藏请求
 */
data class RequestAddCollectPic(val userId: String, val staticPicId: Long, val isAdd: Int = 0)
