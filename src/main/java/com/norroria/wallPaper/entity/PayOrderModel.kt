/*
 * Holds one payment order: its number, VIP type, name and price, plus app, partner, prepay,
 * package, nonce, timestamp and sign values.
 */
package com.norroria.wallPaper.entity

data class PayOrderModel(
    var orderNo:String,
    var vipType:Int,
    var vipName:String,
    var price:Double,
    var appId:String,
    var partnerid:String,
    var prepay_id:String,
    var packageValue:String,
    var nonceStr:String,
    var timeStamp:String,
    var sign:String
)
