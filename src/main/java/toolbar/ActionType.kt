package toolbar

/**
 * The actions a [com.norroria.wallPaper.view.WaveToolBar] reports: its left (back) button and its
 * two right icons.
 */
object ActionType {
    fun left() = "action_left"
    fun right() = "action_right"
    fun rightSecond() = "action_right_second"
}
