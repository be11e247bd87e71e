package com.norroria.wallPaper.entity

/**
 * 类的功能:刷新Token而已
 */
data class RequestFreshToken(
  val freshToken: String
)
