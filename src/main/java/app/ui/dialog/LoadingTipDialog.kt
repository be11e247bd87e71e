package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

/**
 * A tip shown at the top of the screen from a layout, closing itself after [setDuration]; built
 * with [create], then configured and shown.
 */
class LoadingTipDialog private constructor(private val activity: Activity, @LayoutRes layoutId: Int) {
    private val view: View? = try {
        LayoutInflater.from(activity).inflate(layoutId, null)
    } catch (e: Exception) {
        null
    }
    private val dialog = Dialog(activity).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        view?.let { setContentView(it) }
    }
    private var duration = 0L

    /** The drawable or colour behind the tip's layout; an unknown id leaves the default. */
    fun setIcon(@DrawableRes icon: Int): LoadingTipDialog {
        try {
            dialog.window?.setBackgroundDrawableResource(icon)
        } catch (e: Resources.NotFoundException) {
        }
        return this
    }

    fun setCancelable(cancelable: Boolean): LoadingTipDialog {
        dialog.setCancelable(cancelable)
        return this
    }

    /** The inflated layout, or null when it could not be inflated. */
    fun getView(): View? = view

    /** How long the tip stays, in ms; 0 keeps it until it is dismissed. */
    fun setDuration(duration: Long): LoadingTipDialog {
        this.duration = duration
        return this
    }

    fun show() {
        if (activity.isFinishing) return
        dialog.window?.apply {
            setGravity(Gravity.TOP)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        dialog.show()
        if (duration > 0) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (dialog.isShowing && !activity.isFinishing) dialog.dismiss()
            }, duration)
        }
    }

    companion object {
        fun create(activity: Activity, @LayoutRes layoutId: Int) = LoadingTipDialog(activity, layoutId)
    }
}
