package logging

/**
 * The global switch for the app's logging.
 */
object LogConfig {
    var enabled = true
        private set

    fun setEnabled(on: Boolean) {
        enabled = on
    }
}
