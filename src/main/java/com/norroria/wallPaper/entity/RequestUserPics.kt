package com.norroria.wallPaper.entity

/**
 *  获取用户作品参数
 */
data class RequestUserPics(val userId:Long,val customPage:Int =1,val customSize:Int =20): RequestPages(customPage, customSize)
