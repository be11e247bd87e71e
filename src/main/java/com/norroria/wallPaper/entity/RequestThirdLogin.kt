/*
 * Third-party login request carrying profile fields; loginWay defaults to 3 when omitted.
 */
package com.norroria.wallPaper.entity

data class RequestThirdLogin(val userId:String,val wechatUid:String,val headImg:String,val  nickName:String,val loginWay:Int =3)
