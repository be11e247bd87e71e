package app.constants

/**
 * The actions UpdateView sends its listener: the update button and the close button.
 * download()/updateAction() and dismiss()/closeAction() are the same action each.
 */
object UpdateActions {
    private const val UPDATE = "action_update"
    private const val CLOSE = "action_close"

    fun download() = UPDATE

    fun updateAction() = UPDATE

    fun dismiss() = CLOSE

    fun closeAction() = CLOSE
}
