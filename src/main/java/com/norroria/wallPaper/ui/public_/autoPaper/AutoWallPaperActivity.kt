/*
 * Takes a local video path and a type from the starting intent and, when the file there is
 * non-empty and the type is 3, opens the system live wallpaper chooser for
 * VideoLiveWallpaperService through an activity result launcher. The companion's startActivity
 * stores the chosen DynamicPaper in pendingPaper before starting the activity, and the result
 * callback reads it back. On an OK result the callback saves the video path to shared preferences
 * and reports pendingPaper to the server through AutoWallPaperViewModel. On any other result it
 * posts a LiveWallpaperEvent if the service is not running. In both cases it clears the service's
 * video settings and finishes.
 */
package com.norroria.wallPaper.ui.public_.autoPaper

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.norroria.wallPaper.databinding.ActivityAutoWallpaperBinding
import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.entity.RequestSettingsWallPaper
import com.norroria.wallPaper.wallPaper.VideoLiveWallpaperService
import com.teldalio.framework.view.BaseVMActivity
import app.toast.showToast
import java.io.File
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import app.config.AppConfig
import app.event.LiveWallpaperEvent
import app.tips.Tips

class AutoWallPaperActivity : BaseVMActivity<AutoWallPaperViewModel, ActivityAutoWallpaperBinding>() {
    /**
     * Set in initListeners; a missing extra becomes the text "null" through toString().
     */
    lateinit var urlLocalPath: String
    private var videoFile: File? = null
    private lateinit var wallpaperActivityResultLauncher: ActivityResultLauncher<Intent>
    private val initialMode = 1
    /**
     * Holds 4 until initListeners reads the extra.
     */
    var type: Int = 4
        private set

    override fun initParams() {
        binding = ActivityAutoWallpaperBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this, AutoWallPaperViewModelFactory()).get(
            AutoWallPaperViewModel::class.java
        )
    }

    override fun initListeners() {
        intent?.let { intent ->
            urlLocalPath = intent.getStringExtra("urlLocalPath").toString()
            // An absent extra gives 3, which is the one type that opens the chooser.
            type = intent.getIntExtra("type", 3)
            videoFile = File(urlLocalPath)

            // A missing file is created empty and, like any empty file, gets the error tip below. An
            // IOException returns here without the tip, and any type other than 3 returns with
            // nothing launched.
            videoFile?.let {
                if (!it.exists()) {
                    try {
                        it.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        return
                    }
                }
                // For example, a 2 MB file with type 3 opens the chooser, while the same file with
                // type 4 returns with nothing shown.
                if (it.length() > 0) {
                    if (type == 3) {
                        applyCachedVideo()
                    }
                    return
                }
            }
            // Reached when the file is empty: missing, or a download that wrote nothing.
            Tips.show("获取到下载的图片地址出错！")
        }
    }

    override fun initView() {
        // The launcher has to be registered here before launchLiveWallpaperChooser can call launch
        // on it.
        wallpaperActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                saveVideoPathToPrefs()
                // pendingPaper is null when the activity was started without the companion's
                // startActivity, and then no request is sent.
                pendingPaper?.let { requestWallpaperSettings(it) }
                "设置壁纸成功".showToast()
            } else if (!VideoLiveWallpaperService.serviceRunning) {
                // Passes the path and type on EventBus only while the service reports it is not
                // running.
                EventBus.getDefault().post(LiveWallpaperEvent(urlLocalPath, type))
            }
            // Undoes the true flag set in launchLiveWallpaperChooser, whatever the result was.
            VideoLiveWallpaperService.setVideoSettings(false, "")
            finish()
        }
    }

    private fun applyCachedVideo() {
        applyVideoFile()
    }

    private fun requestWallpaperSettings(item: DynamicPaper) {
        viewModel.requestSettings(RequestSettingsWallPaper(AppConfig.UserState.userId, 0, item.id))
    }

    fun launchLiveWallpaperChooser(context: Activity, videoPath: String) {
        VideoLiveWallpaperService.setVideoSettings(
            true,
            videoPath
        )
        // The component extra names VideoLiveWallpaperService in this app's package as the
        // wallpaper the chooser offers.
        val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER").apply {
            putExtra(
                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                ComponentName(packageName, VideoLiveWallpaperService::class.java.canonicalName)
            )
        }
        wallpaperActivityResultLauncher.launch(intent)
    }

    private fun saveVideoPathToPrefs() {
        videoFile?.let {
            // Writes the absolute path under "key_video_path" in the "key_video_wallpaper_sp"
            // file, opened with MODE_MULTI_PROCESS.
            getSharedPreferences("key_video_wallpaper_sp", MODE_MULTI_PROCESS)
                .edit()
                .putString("key_video_path", it.absolutePath)
                .apply()
        }
    }

    private fun applyVideoFile() {
        // This is reached only from initListeners, after videoFile has been assigned.
        launchLiveWallpaperChooser(this, videoFile!!.absolutePath)
    }

    companion object {
        /**
         * Holds one paper across the activity start, and each call to startActivity overwrites it.
         */
        private var pendingPaper: DynamicPaper? = null

        fun startActivity(context: Context, dynamicPaper: DynamicPaper, urlLocalPath: String, type: Int) {
            storePaper(dynamicPaper)
            context.startActivity(Intent(context, AutoWallPaperActivity::class.java).apply {
                putExtra("urlLocalPath", urlLocalPath)
                putExtra("type", type)
            })
        }

        private fun storePaper(paper: DynamicPaper) {
            pendingPaper = paper
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the status bar transparent once super.onCreate has run.
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            init()
        }
    }
}
