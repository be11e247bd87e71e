// Stand-in for the localization library's activity delegate (com.akexorcist:localization, not served by any registry): only the members this app calls.
package com.akexorcist.localizationactivity.core

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import app.config.AppConfig
import java.util.Locale

/**
 * Keeps an activity in the app's language ([AppConfig.getLocale]); when the language has changed
 * since the activity was made, it tells its listener and recreates the activity.
 */
class LocalizationActivityDelegate(private val activity: Activity) {
    private val listeners = ArrayList<OnLocaleChangedListener>()
    private var locale: Locale = AppConfig.getLocale()

    fun addOnLocaleChangedListener(listener: OnLocaleChangedListener) {
        listeners.add(listener)
    }

    fun onCreate() {
        locale = AppConfig.getLocale()
    }

    fun updateConfigurationLocale(context: Context): Configuration =
        Configuration(context.resources.configuration).apply { setLocale(AppConfig.getLocale()) }

    fun getResources(resources: Resources): Resources = resources

    fun getApplicationContext(context: Context): Context = context

    fun onResume(context: Context) {
        if (locale != AppConfig.getLocale()) {
            listeners.forEach { it.onBeforeLocaleChanged() }
            locale = AppConfig.getLocale()
            activity.recreate()
            listeners.forEach { it.onAfterLocaleChanged() }
        }
    }
}
