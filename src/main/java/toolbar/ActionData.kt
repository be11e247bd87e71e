package toolbar

import adapter.AdapterItem

/**
 * What a [com.norroria.wallPaper.view.WaveToolBar] shows: icon and background resource ids (-1 for
 * none) and a title.
 */
data class ActionData(
    val leftIcon: Int,
    val rightIcon: Int,
    val rightIcon2: Int,
    val background: Int,
    val title: String?
) : AdapterItem()
