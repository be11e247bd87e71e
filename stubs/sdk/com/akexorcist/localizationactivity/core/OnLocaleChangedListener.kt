// Stand-in for the localization library's OnLocaleChangedListener (com.akexorcist:localization, not served by any registry).
package com.akexorcist.localizationactivity.core

/**
 * Told before and after the app's language changes.
 */
interface OnLocaleChangedListener {
    fun onBeforeLocaleChanged()
    fun onAfterLocaleChanged()
}
