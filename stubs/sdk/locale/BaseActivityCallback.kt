// Stand-in for the localization library's OnLocaleChangedListener (com.akexorcist:localization, not served by any registry).
package locale

/**
 * Told before and after the app's language changes.
 */
interface BaseActivityCallback {
    fun onBeforeLocaleChanged()
    fun onAfterLocaleChanged()
}
