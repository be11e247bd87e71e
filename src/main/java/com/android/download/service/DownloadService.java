/*
 * Downloads a file named by an incoming intent into a folder chosen by its type, and reports
 * progress and results through notifications and broadcasts. onHandleIntent picks the target path
 * and calls downloadFile. That method's listener turns each download event into a Message for
 * messageHandler, which calls showNotification and, for progress, sends a broadcast. downloadType
 * is written by onHandleIntent and read later inside the handler.
 */
package com.android.download.service;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import utils.FileUtils;

import notification.NotificationHelper;

import app.download.DownloadListener;
import app.download.FileDownloader;

import com.android.download.R;

import java.io.File;

import common.ShareHelper;

public class DownloadService extends IntentService {
    /**
     * Built without an explicit Looper, so it binds to the thread that constructs the service (the
     * main thread). Listener events therefore reach the notification code there rather than on the
     * worker thread. Message codes: 0 start, 1 progress in arg1, 2 success with the file path in
     * obj, 3 failure, 4 processing progress in arg1.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showNotification(0, 0, null);
                    break;
                case 1:
                    showNotification(0, msg.arg1, null);

                    Intent intent = new Intent();
                    intent.setAction(getPackageName());
                    intent.putExtra("msg", msg.arg1);
                    sendBroadcast(intent);
                    break;
                //下载成功后的通知
                case 2:
                    showNotification(1, 0, msg.obj);
                    if (downloadType == 3) {
                        ShareHelper.onVideoDownloaded();
                    }
                    break;
                case 3:
                    showNotification(2, 0, null);
                    break;
                case 4:
                    showNotification(3, msg.arg1, null);
                    break;
            }
            return true;
        }
    });
    /**
     * Set on each intent, before downloading starts, and read when a success message arrives.
     */
    public int downloadType;


    /**
     * states selects the layout: 0 and 3 show progress, 1 success, 2 failure. Notification id 0 is
     * reused for every progress update, so each call replaces the previous one. The success and
     * failure paths cancel ids 0 and 3 to clear that progress display.
     */
    public final void showNotification(int states, int progress, Object obj) {
        Notification notification = null;
        switch (states) {
            case 0:
            case 3://下载中显示的通知
                RemoteViews view = new RemoteViews(ShareHelper.getContext().getApplicationInfo().packageName, R.layout.download_notification);
                view.setProgressBar(R.id.notification_progress, 100, progress, false);
                // A zero progress shows the waiting text instead of "0%", for example on the start
                // message.
                if (progress == 0) {
                    view.setTextViewText(R.id.notification_percent, getString(R.string.download_waiting));
                } else {
                    view.setTextViewText(R.id.notification_percent, progress + "%");
                }
                if (states == 3) {
                    view.setTextViewText(R.id.notification_title, "视频处理中");
                } else {
                    view.setTextViewText(R.id.notification_title, getString(R.string.downloading));
                }
                view.setImageViewResource(R.id.notification_icon, ShareHelper.getIconRes());
                notification = NotificationHelper.getInstance().createCustomNotification(this, view);
                NotificationHelper.getInstance().show(0, notification);
                break;
            case 2://下载失败后的通知
                notification = NotificationHelper.getInstance().createNotification(this, getString(R.string.download_failed), getString(R.string.download_failed_content), getString(R.string.download_failed));
                NotificationHelper.getInstance().show(2, notification);
                NotificationHelper.getInstance().cancel(0);
                NotificationHelper.getInstance().cancel(3);
                break;
            case 1://下载成功后的通知
                // obj must hold the downloaded file path as a String; it becomes the intent opened
                // when the notification is tapped.
                String url = (String) obj;
                notification = NotificationHelper.getInstance().createClickableNotification(this, getString(R.string.download_success), getString(R.string.download_success_content), getString(R.string.download_success),
                        FileUtils.getOpenIntent(DownloadService.this, url));
                NotificationHelper.getInstance().show(1, notification);
                NotificationHelper.getInstance().cancel(0);
                NotificationHelper.getInstance().cancel(3);
                break;
        }
    }

    /**
     * type decides what happens after completion. 1 and 2 save to the gallery with true and false
     * respectively, and 3 runs FileUtils.processVideo. Every branch finishes by posting a success
     * message with filePath.
     */
    public final void downloadFile(String url, final String filePath, final int type) {

        FileDownloader.download(this, url, filePath, type, new DownloadListener() {
            // Last forwarded percentage, kept per download so repeated values are dropped.
            public int progress = 0;

            @Override
            public void onStart() {
                Message msg = Message.obtain(messageHandler);
                msg.what = 0;
                msg.sendToTarget();
                Intent intent = new Intent();
                intent.setAction("laidianxiu");
                intent.putExtra("msg", "0");
                sendBroadcast(intent);
            }

            @Override
            public void onComplete(boolean isType) {
                // isType is ignored; the branch depends only on the type captured from the caller.
                if (type == 1) {
                    Message msg = Message.obtain(messageHandler);
                    msg.what = 2;
                    msg.obj = filePath;
                    msg.sendToTarget();
                    FileUtils.saveToGallery(DownloadService.this, true, new File(filePath),System.currentTimeMillis());

                } else if (type == 2) {
                    Message msg = Message.obtain(messageHandler);
                    msg.what = 2;
                    msg.obj = filePath;
                    msg.sendToTarget();
                    FileUtils.saveToGallery(DownloadService.this, false, new File(filePath),System.currentTimeMillis());

                } else if (type == 3) {
                    Intent intent = new Intent();
                    intent.setAction("laidianxiu");
                    intent.putExtra("msg", "1");
                    sendBroadcast(intent);
                    // Runs before the success message is posted, so the success notification
                    // appears only after processing returns.
                    FileUtils.processVideo(DownloadService.this, filePath);
                    Message msg = Message.obtain(messageHandler);
                    msg.what = 2;
                    msg.obj = filePath;
                    msg.sendToTarget();
                } else {
                    Message msg = Message.obtain(messageHandler);
                    msg.what = 2;
                    msg.obj = filePath;
                    msg.sendToTarget();
                }
            }

            @Override
            public void onFail(String msg) {
                Message message = Message.obtain(messageHandler);
                message.what = 3;
                message.sendToTarget();
            }

            /**
             * 下载的进度
             */
            @Override
            public void onProgress(int p) {

                // Starts at 0, so a reported 0 is never forwarded. The sequence 5, 5, 6 sends only
                // 5 and 6.
                if (progress != p) {
                    progress = p;
                    Log.e("进度", p + "AA");
                    Message msg = Message.obtain(messageHandler);
                    msg.what = 1;
                    msg.arg1 = p;
                    msg.sendToTarget();
                }
            }
        });
    }

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // IntentService runs this on its worker thread, one intent at a time, and may pass null.
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("url");
        //取出服务中传进来的type,默认取是浏览器下载的type=4
        downloadType = intent.getIntExtra("type", 4);
        String[] strings = url.split("/");
        int leng = strings.length;
        // Splitting "/" drops the trailing empty strings and yields an empty array, which this
        // check returns on.
        if (leng <= 0) {
            return;
        }
        String name = strings[leng - 1];
        switch (downloadType) {
            case 0://安装包
                downloadFile(url, ShareHelper.apkDir + name, downloadType);
                break;
            case 1://下载图片
                downloadFile(url, ShareHelper.imageDir + name, downloadType);
                break;
            case 2://视频
            // Types 2 and 3 share the video folder; type 3 differs only in its completion
            // handling.
            case 3://视频处理
                downloadFile(url, ShareHelper.videoDir + name, downloadType);
                break;
            case 4://浏览器下载
                downloadFile(url, ShareHelper.downloadDir + name, downloadType);
            // Case 4 runs into this break. Any other type value downloads nothing.
            default:
                break;
        }
    }

}
