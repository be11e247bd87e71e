/*
 * Gives each wallpaper kind its integer code, from 1001 to 1008.
 */
package com.norroria.wallPaper.entity

enum class WallPaperType(val type: Int) {
    STATIC(1001), DYNAMIC(1002), CHARGE(1003), SHOW(1004), FOUR_D(1005),THREE(1006),VR(1007),BROKEN(1008),
}
