package app.toast

import android.annotation.SuppressLint
import android.widget.Toast

/**
 * Toast 工具类
 *
 * | Config            | Throws   | Description                             |
 * | ------------------| -------- | --------------------------------------- |
 * | ToastConfig.application  | Error    | Throws if [ToastConfig.application] is not initialized |
 * | ToastConfig.toastFactory | Optional | Optional custom Toast                   |
 */
object ToastUtils {

    /**
     * Show Toast (short)
     */
    fun showShort(msg: CharSequence?) {
        showToast(msg)
    }

    /**
     * Show Toast (long)
     */
    fun showLong(msg: CharSequence?) {
        showToast(msg, false)
    }

    /**
     * Show custom Toast.
     *
     * @param msg text to show, nothing is shown when null
     * @param short true for a short duration, false for a long one
     */
    @SuppressLint("ShowToast")
    fun showToast(msg: CharSequence?, short: Boolean = true) {
        // A null message returns before cancelling, so a visible toast stays on screen.
        msg ?: return
        // Cancel runs on the calling thread before the main-thread post, so it targets the last
        // toast stored by an already finished block.
        ToastConfig.toast?.cancel()
        MainThread.runOnMainThread {
            val toast: Toast =
                if (ToastConfig.toastFactory != null) {
                    Toast(ToastConfig.application).apply {
                        // Duration is set before the factory runs, so the factory may override it.
                        duration = if (short) {
                            Toast.LENGTH_SHORT
                        } else {
                            Toast.LENGTH_LONG
                        }
                        ToastConfig.toastFactory?.invoke(this, ToastConfig.application, msg)  // Toast 修饰
                        if (this.view == null) {
                            // Set to default view if view is null
                            this.view = Toast.makeText(ToastConfig.application, msg, Toast.LENGTH_SHORT).view
                        }
                    }
                } else {
                    Toast.makeText(
                        ToastConfig.application,
                        msg,
                        if (short) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
                    )
                }
            // Kept so the next showToast call can cancel it.
            ToastConfig.toast = toast
            ToastConfig.toast?.show()
        }
    }

}
