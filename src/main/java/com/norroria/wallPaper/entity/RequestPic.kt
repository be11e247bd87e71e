package com.norroria.wallPaper.entity

/**
 * 类的功能:分页查询图片请求
 */
data class RequestPic(val keyWord: String = "", val userId: String, val customPage: Int = 1, val customSize: Int = 20) :
  RequestPages(customPage, customSize)
