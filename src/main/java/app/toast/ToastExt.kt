package app.toast

/**
 * Shows this text in a short toast.
 */
fun CharSequence.showToast() = ToastUtils.showShort(this)
