package com.norroria.wallPaper.entity

/**
 * A keyword the home screen lists.
 */
data class HomeKeyWord(
    val id: Long = 0,
    val name: String = ""
)
