package com.teldalio.framework

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.teldalio.framework.view.refreshheader.MaterialHeader
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.config.AppConfig
import datastore.dataStore
import ui.gesture.f_2
import logging.LogConfig
import w.d_2

/**
 * Subclasses supply initApp; onCreate calls it only after context and mDataStore are set, so
 * initApp may read both.
 */
abstract class BaseApplication : Application() {

    companion object {
        /**每个进程的名字*/
        var processName = ""

        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
        lateinit var mDataStore: DataStore<Preferences>

        private fun createRefreshHeader(context: Context, layout: f_2): lb.d_2 {
            layout.a(R.color.a);
            return MaterialHeader(context)
        }

        private fun createRefreshFooter(context: Context, layout: f_2): lb.c {
            return ClassicsFooter(context).m(20f)
        }
    }

    abstract fun initApp()

    private val languageHelper = d_2()

    /**
     * This runs before onCreate; super receives the Context returned by languageHelper.a rather
     * than the raw base.
     */
    override fun attachBaseContext(base: Context) {
        languageHelper.d(base,AppConfig.getLocale())
        super.attachBaseContext(languageHelper.a(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        languageHelper.c(this)
    }

    /**
     * Order matters: context and mDataStore are assigned first so initApp and the steps after it
     * can use them.
     */
    override fun onCreate() {
        super.onCreate()
        // applicationContext goes through the override below, so the stored context is the one
        // languageHelper.b returns.
        context = applicationContext
        mDataStore = context.dataStore
        initApp()
        initTask()
        registerRefreshCreators()
        initHttp()
    }

    override fun getApplicationContext(): Context {
        return languageHelper.b(super.getApplicationContext())
    }

    override fun getResources(): Resources {
        return languageHelper.getResources(baseContext,super.getResources())
    }

   private fun initTask() {
      dd.a_2.a.k(dd.a_2.a_3())
    }

    private fun initHttp() {
        gd.f_2.g(gd.e_2.a()
            .k(false)
            .l(fd.b_2.b())
            .j())
        // Logging is switched off after the HTTP setup.
        LogConfig.setEnabled(false)
    }

    private fun registerRefreshCreators() {
        // Registered once at startup so refresh layouts created later get these default header and
        // footer creators.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout -> createRefreshHeader(context, layout) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout -> createRefreshFooter(context, layout) }
    }

}
