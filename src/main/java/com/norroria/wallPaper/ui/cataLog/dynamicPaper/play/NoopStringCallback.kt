/*
 * String callback that ignores its value, such as an unneeded error message.
 */
package com.norroria.wallPaper.ui.cataLog.dynamicPaper.play

internal object NoopStringCallback : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
