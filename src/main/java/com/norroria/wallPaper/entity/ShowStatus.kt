/*
 * Integer visibility flags: SHOW is 1 and HIDE is 0.
 */
package com.norroria.wallPaper.entity

object ShowStatus {

    const val SHOW = 1

    const val HIDE = 0

}
