package app.toast

import android.os.Handler
import android.os.Looper

internal object MainThread {

    /**
     * Runs a block on the main thread. If the caller thread is the main thread
     * then its executed immediately. Otherwise its posted on the main thread.
     *
     * @param block The code block to be executed on the main thread.
     */
    fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            // A new Handler is made on each call; the block runs after this returns, in post
            // order.
            Handler(Looper.getMainLooper()).post { block() }
        }
    }
}
