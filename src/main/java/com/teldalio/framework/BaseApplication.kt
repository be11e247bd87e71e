/*
 * Base Application that routes its base context, application context and resources through a
 * localization delegate, so the locale from AppConfig applies across the process. In onCreate it
 * publishes the application context and a preferences DataStore on companion fields, then sets up
 * logging, the default pull-to-refresh views and the video player. attachBaseContext runs before
 * onCreate, so the delegate already wraps the context before anything here reads resources. The
 * companion context and mDataStore are lateinit and throw if read before onCreate assigns them.
 * Subclasses supply initApp, which runs after those two fields are set but before the Timber tree,
 * the refresh creators and the player config exist.
 */
package com.teldalio.framework

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.config.AppConfig
import datastore.dataStore
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import logging.LogConfig
import com.akexorcist.localizationactivity.core.LocalizationApplicationDelegate
import timber.log.Timber
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

abstract class BaseApplication : Application() {

    companion object {
        /**每个进程的名字*/
        var processName = ""

        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
        lateinit var mDataStore: DataStore<Preferences>

        private fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            layout.setPrimaryColorsId(R.color.a);
            return MaterialHeader(context)
        }

        private fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
            return ClassicsFooter(context).setDrawableSize(20f)
        }
    }

    /**
     * Called from onCreate with context and mDataStore already assigned. Logging done through
     * Timber in here has no tree planted yet, so it prints nothing.
     */
    abstract fun initApp()

    private val languageHelper = LocalizationApplicationDelegate()

    /**
     * This runs before onCreate; super receives the Context returned by
     * languageHelper.attachBaseContext rather than the raw base.
     */
    override fun attachBaseContext(base: Context) {
        // Registers the AppConfig locale as the default before the base context is wrapped.
        languageHelper.setDefaultLanguage(base,AppConfig.getLocale())
        super.attachBaseContext(languageHelper.attachBaseContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        languageHelper.onConfigurationChanged(this)
    }

    override fun onCreate() {
        super.onCreate()
        // applicationContext goes through the override below, so the stored context is the one
        // languageHelper.getApplicationContext returns.
        context = applicationContext
        mDataStore = context.dataStore
        initApp()
        initLogging()
        registerRefreshCreators()
        initVideoPlayer()
    }

    override fun getApplicationContext(): Context {
        return languageHelper.getApplicationContext(super.getApplicationContext())
    }

    override fun getResources(): Resources {
        return languageHelper.getResources(baseContext,super.getResources())
    }

   private fun initLogging() {
      // Each plant adds another tree, so this relies on onCreate running once per process.
      Timber.plant(Timber.DebugTree())
    }

    private fun initVideoPlayer() {
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
            .setLogEnabled(false)
            .setPlayerFactory(AndroidMediaPlayerFactory.create())
            .build())
        // Logging is switched off after the player setup.
        LogConfig.setEnabled(false)
    }

    private fun registerRefreshCreators() {
        // These creators are global SmartRefreshLayout defaults, used for layouts that declare no
        // header or footer of their own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout -> createRefreshHeader(context, layout) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout -> createRefreshFooter(context, layout) }
    }

}
