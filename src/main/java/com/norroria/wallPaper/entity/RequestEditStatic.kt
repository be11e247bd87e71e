/*
 * Pairs an integer action code with the StaticPic it applies to.
 */
package com.norroria.wallPaper.entity

data class RequestEditStatic(val action:Int,val staticPic: StaticPic)
