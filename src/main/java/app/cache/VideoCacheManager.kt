package app.cache

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The app's video cache: preloads videos with OkHttp into the cache dir, and gives the player the
 * cached file once it is complete, the network URL until then. One per process.
 */
class VideoCacheManager private constructor(context: Context) {
    private val dir = File(context.cacheDir, "video-cache")
    private val calls = ConcurrentHashMap<String, Call>()

    /** Starts caching [url] unless it is cached or on its way; [position] is the caller's list index. */
    fun preload(url: String, position: Int = 0) {
        if (isCached(url) || calls.containsKey(url)) return
        val call = client.newCall(Request.Builder().url(url).build())
        calls[url] = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                calls.remove(url)
            }

            override fun onResponse(call: Call, response: Response) {
                val part = File(dir, cacheName(url) + ".part")
                try {
                    response.use {
                        val body = it.body
                        if (!it.isSuccessful || body == null) return
                        dir.mkdirs()
                        body.byteStream().use { input -> part.outputStream().use { output -> input.copyTo(output) } }
                        part.renameTo(cacheFile(url))
                    }
                } catch (e: IOException) {
                    part.delete()
                } finally {
                    calls.remove(url)
                }
            }
        })
    }

    fun cache(url: String, position: Int) = preload(url, position)

    fun isCached(url: String): Boolean = cacheFile(url).exists()

    /** The cached file's URI when [url] is fully cached, else [url] itself. */
    fun getProxyUrl(url: String): String {
        val file = cacheFile(url)
        return if (file.exists()) Uri.fromFile(file).toString() else url
    }

    fun stopCaching(url: String) {
        calls.remove(url)?.cancel()
    }

    fun release(url: String) = stopCaching(url)

    /** Cancels every preload in progress; cached files stay. */
    fun release() {
        calls.values.forEach { it.cancel() }
        calls.clear()
    }

    private fun cacheFile(url: String) = File(dir, cacheName(url))

    private fun cacheName(url: String): String =
        MessageDigest.getInstance("MD5").digest(url.toByteArray())
            .joinToString("") { "%02x".format(it) }

    companion object {
        private val client = OkHttpClient()

        @Volatile
        private var instance: VideoCacheManager? = null

        fun getInstance(context: Context): VideoCacheManager =
            instance ?: synchronized(this) {
                instance ?: VideoCacheManager(context.applicationContext).also { instance = it }
            }
    }
}
