package com.norroria.wallPaper.ui.splash

import android.app.Activity
import android.os.Looper
import android.widget.Button
import com.norroria.wallPaper.R
import com.norroria.wallPaper.WaveApplication
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app's start: the manifest's launcher in the manifest's Application, on a first launch. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Before fun reset() = app.TestApp.reset()

    @Test
    fun refusingThePrivacyAgreementEndsTheSplash() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is WaveApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<Button>(R.id.btn_refuse).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
    }
}
