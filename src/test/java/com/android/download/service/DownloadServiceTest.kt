/*
 * Starts DownloadService with url and type extras, one download at a time, and follows each
 * through the notification manager's shadow. A finished download must leave the server's exact
 * bytes in the folder its type selects and replace the progress notification with a success one. A
 * missing file or a malformed url must post a failure notification and leave no file. The
 * notification ids read here are 0 for progress, 1 for success and 2 for failure.
 */
package com.android.download.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.TestApp
import common.ShareHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** The download module's entry: the service started with its url and type extras. */
@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {
    @Before fun reset() = TestApp.reset()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun start(url: String, type: Int) {
        val intent = Intent(app, DownloadService::class.java).putExtra("url", url).putExtra("type", type)
        // Creates the service and delivers one start command with start id 1, as the system does
        // after startService; the download then completes while waitUntil runs the looper.
        Robolectric.buildIntentService(DownloadService::class.java, intent).create().startCommand(0, 1)
    }

    private fun title(n: Notification?) = n?.extras?.getString(Notification.EXTRA_TITLE)

    @Test
    fun picturesAndVideosAreSavedWithTheirNotificationsAndABadUrlFails() {
        val manager = app.getSystemService(NotificationManager::class.java)
        val notifications = shadowOf(manager)
        val base = TestApp.server.baseUrl()
        // Each triple is the type extra, the url and the folder the file must land in; types 1 and
        // 4 both fetch pictures, yet each goes to a different folder.
        for ((type, url, dir) in listOf(
            Triple(1, base + "files/img/4682b4.png", ShareHelper.imageDir),
            Triple(2, base + "files/video/201.mp4", ShareHelper.videoDir),
            // An installer, a call-show video and a browser download.
            Triple(0, base + "files/wallpaper-1.0.0.apk", ShareHelper.apkDir),
            Triple(3, base + "files/video/202.mp4", ShareHelper.videoDir),
            Triple(4, base + "files/img/ff0000.png", ShareHelper.downloadDir)
        )) {
            start(url, type)
            TestApp.waitUntil { title(notifications.getNotification(1)) == "下载完成" }
            // The saved file is named after the url's last path segment and must match, byte for
            // byte, what the server returns for that url.
            assertArrayEquals(URL(url).readBytes(), File(dir + url.substringAfterLast('/')).readBytes())
            // The progress notification made way for the success one.
            assertNull(notifications.getNotification(0))
            // Clearing every notification keeps this download's success notification from
            // satisfying the next iteration's wait.
            manager.cancelAll()
        }
        // Each download's progress reached 100 %.
        assertEquals(5, shadowOf(app).broadcastIntents.count { it.action == app.packageName && it.getIntExtra("msg", 0) == 100 })

        // A link to nothing (HTTP 404) and a malformed one.
        for (bad in listOf(base + "files/img/none.png", "htp://none/none.png")) {
            start(bad, 1)
            TestApp.waitUntil { notifications.getNotification(2) != null }
            assertEquals("下载失败", title(notifications.getNotification(2)))
            // Both bad urls use type 1, so the image folder is where a stray file would show up.
            assertTrue(!File(ShareHelper.imageDir + "none.png").exists())
            manager.cancelAll()
        }
    }
}
