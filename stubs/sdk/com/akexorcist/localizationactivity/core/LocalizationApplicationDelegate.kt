// Stand-in for com.akexorcist:localization's application delegate (not served by any registry): only the members this app calls.
package com.akexorcist.localizationactivity.core

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * Puts the application's context and resources in one language.
 */
class LocalizationApplicationDelegate {
    private var locale: Locale = Locale.getDefault()

    fun setDefaultLanguage(context: Context, locale: Locale) {
        this.locale = locale
    }

    fun attachBaseContext(context: Context): Context =
        context.createConfigurationContext(Configuration(context.resources.configuration).apply { setLocale(locale) })

    fun onConfigurationChanged(context: Context) {
        Locale.setDefault(locale)
    }

    fun getApplicationContext(applicationContext: Context): Context = applicationContext

    fun getResources(context: Context, resources: Resources): Resources = resources
}
