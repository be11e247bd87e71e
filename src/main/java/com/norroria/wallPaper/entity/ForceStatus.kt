/*
 * Integer flags for whether something is forced: 0 means not forced, 1 means forced.
 */
package com.norroria.wallPaper.entity

object ForceStatus {
    const val NOT_FORCE = 0

    const val FORCE = 1
}
