/*
 * Order request whose userId and appId are var, so both can change after construction; appId has a
 * default.
 */
package com.norroria.wallPaper.entity

data class RequestPayOrder(var userId: String, val payWay: Int, val vipType: Int, var appId: String = "10001")
