/*
 * Request payload that holds nothing but a user id, kept as a String.
 */
package com.norroria.wallPaper.entity

data class RequestUser(val userId:String)
