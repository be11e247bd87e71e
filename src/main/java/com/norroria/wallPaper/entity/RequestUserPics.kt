package com.norroria.wallPaper.entity

/**
 *  获取用户作品参数
 */
data class RequestUserPics(val userId:Long,override val customPage:Int =1,override val customSize:Int =20): RequestPages(customPage, customSize)
