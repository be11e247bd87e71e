package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.teldalio.framework.BaseApplication

/**
 * Builds and posts DownloadService's notifications, all on one "download" channel.
 */
object NotificationHelper {
    private const val CHANNEL_ID = "download"

    @JvmStatic
    fun getInstance(): NotificationHelper = this

    /** A silent, ongoing notification showing [view] (the progress layout). */
    fun createCustomNotification(context: Context, view: RemoteViews): Notification =
        builder(context)
            .setCustomContentView(view)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()

    fun createNotification(context: Context, title: String, content: String, ticker: String): Notification =
        builder(context)
            .setContentTitle(title)
            .setContentText(content)
            .setTicker(ticker)
            .setAutoCancel(true)
            .build()

    /** Like [createNotification]; a tap starts [intent]. */
    fun createClickableNotification(
        context: Context, title: String, content: String, ticker: String, intent: Intent
    ): Notification {
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        return builder(context)
            .setContentTitle(title)
            .setContentText(content)
            .setTicker(ticker)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
    }

    fun show(id: Int, notification: Notification) {
        NotificationManagerCompat.from(BaseApplication.context).notify(id, notification)
    }

    fun cancel(id: Int) {
        NotificationManagerCompat.from(BaseApplication.context).cancel(id)
    }

    private fun builder(context: Context): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(NotificationManager::class.java)
            if (manager?.getNotificationChannel(CHANNEL_ID) == null) {
                manager?.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW)
                )
            }
        }
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
    }
}
