/*
 * Wraps one VideoView for looping, centre-cropped playback; the view is created on first access,
 * which happens in init. The constructor configures the view, registers it with VideoViewManager
 * under the tag and obtains the cache proxy, then startPlay streams each url through that proxy
 * into a given container. pause and resume act only when the playing state differs, and release
 * frees both the view and the proxy.
 */
package app.media

import android.content.Context
import android.view.ViewGroup
import app.cache.VideoCacheManager
import app.config.VideoConfig
import app.prefs.AppLogger
import app.util.removeFromParent
import xyz.doikki.videoplayer.player.VideoViewManager
import app.video.ui.CoverView
import xyz.doikki.videoplayer.player.VideoView

/*
* 视频播放控制器，持有一个懒加载的 VideoView
* */
class VideoController constructor(
    mContext: Context,
    tag: String = VideoConfig.defaultTag,
    looping: Boolean = true,
) {

    private val lazyView: Lazy<VideoView> = lazy { VideoView(mContext) }
    private var proxy : VideoCacheManager? = null

    init {
        getView().apply {
            setLooping(looping)
            setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
        }
        // proxy must be set here because startPlay dereferences it with !!.
        proxy = VideoCacheManager.getInstance(mContext)
        // 单例管理播放器
        VideoViewManager.instance().add(getView(),tag)
    }

    fun getDuration(): Long = getView().getDuration()

    fun getView(): VideoView {
        return lazyView.value
    }

    fun isPlaying(): Boolean {
        return getView().isPlaying
    }

    fun release() {
        getView().apply {
            release()
            destroyDrawingCache()
        }

        proxy?.release()
    }

    fun pause() {
        getView().let {
            if (it.isPlaying) {
                it.pause()
            }
        }
    }

    fun resume() {
        getView().let {
            if (!it.isPlaying) {
                it.resume()
            }
        }
    }

    fun preload(mContext: Context, url: String) {
        VideoCacheManager.getInstance(mContext).preload(url, 0)
    }

    fun stopPlayback() {
        getView().release()
    }

    fun startPlay(mContext: Context, container: ViewGroup, url: String, coverVideoView: CoverView? = null,enableAudioFocus: Boolean = false) {
        getView().let {
            // Releases the previous playback and detaches the view from any old parent before
            // adding it at index 0 of container, so it sits beneath the container's other
            // children. preload is called before the proxy url is built.
            it.release()
            it.setEnableAudioFocus(enableAudioFocus)
            it.removeFromParent()
            preload(mContext, url)
            val proxyUrl = proxy!!.getProxyUrl(url)
            AppLogger.log("startPlay: url: ${proxyUrl}")
            it.setUrl(proxyUrl)
            container.addView(it, 0)
            it.start()
        }
    }
}
