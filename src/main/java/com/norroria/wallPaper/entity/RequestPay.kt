/*
 * Request holding a required user ID and an integer vipType.
 */
package com.norroria.wallPaper.entity

data class RequestPay(val userId: String, val vipType: Int)
