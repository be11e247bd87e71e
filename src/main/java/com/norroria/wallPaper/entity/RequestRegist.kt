package com.norroria.wallPaper.entity

/**
 * 类的功能:登录,注册,需要的东西而已
 */
data class RequestRegist(
  val username: String?,
  val password: String?,
  val phoneNumber: String?,
  val loginWay: Int = 0
)
