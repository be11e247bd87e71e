/*
 * Boolean callback that ignores its value, for results no one needs.
 */
package com.norroria.wallPaper.ui.cataLog.dynamicPaper.play

internal object NoopBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
