/*
 * Shared toast state used by ToastUtils: the Application context, the last shown toast for
 * cancelling, and an optional styling hook.
 */
package app.toast

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.widget.Toast

@SuppressLint("StaticFieldLeak")
internal object ToastConfig {

    lateinit var application: Application
    var toast: Toast? = null
    var toastFactory: ((Toast, Context, CharSequence) -> Unit)? = null

}
