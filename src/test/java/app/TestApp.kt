package app

import android.Manifest
import android.app.Activity
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.edit
import app.config.AppConfig
import app.repository.RepositoryViewModelFactory
import com.norroria.wallPaper.entity.RequestRegist
import com.norroria.wallPaper.ui.MainActivity
import com.teldalio.framework.BaseApplication
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import app.prefs.PreferenceStore
import java.time.Duration

/** Starts the app as Android does, from a clean state, against the server stand-in. */
object TestApp {
    val server get() = TestServer.server

    /** Seed data on the server, empty preferences, nobody signed in. Static state outlives a test, so each starts here. */
    fun reset() {
        server.reset()
        runBlocking { BaseApplication.mDataStore.edit { it.clear() } }
        AppConfig.UserState.apply { userId = ""; token = ""; vip = false; login = false }
        // FileProvider keeps the folders of the test that first used it; each test has its own.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
    }

    /** Runs the main looper and its clock until [done] holds; the app's network calls go on meanwhile. */
    fun waitUntil(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "gave up waiting after $seconds s" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** The manifest's launcher activity, started as the home screen starts it. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, launch).setup().get()
    }

    /** An account the splash finds stored, as an earlier launch leaves it; VIP on the server when asked. */
    fun storeUser(vip: Boolean = false): String {
        val user = runBlocking { RepositoryViewModelFactory.repository.registerUser(RequestRegist(null, null, null)).last() }.data!!
        if (vip) server.setVip(user.userId, 3)
        PreferenceStore.putValue("userId", user.userId)
        PreferenceStore.putValue("token", user.token)
        PreferenceStore.putValue("refreshToken", user.refreshToken)
        return user.userId
    }

    /** A later launch (agreement given): the splash signs in, reads the switches and opens MainActivity. */
    fun startMain(): MainActivity {
        PreferenceStore.putValue("agree", true)
        val splash = launch()
        waitUntil(20) { splash.isFinishing }
        val main = shadowOf(splash).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
    }

    /** The wallpaper permissions, as the user grants them in the system's settings. */
    fun grantWallpaperPermission() = shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.SET_WALLPAPER, Manifest.permission.SET_WALLPAPER_HINTS)

    /** Answers the screen's permission request as the user does who allows it. */
    fun grantRequested(activity: Activity) {
        waitUntil { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
    }

    /** The screen comes back to the front, as when the one it started finishes (a started screen can't be resumed through a new controller). */
    fun bringBack(activity: Activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity)
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "back"))
    }
}
