package download

import android.os.Handler
import android.os.Looper
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * GETs a URL with OkHttp and hands back the body; reading it reports the progress to [listener]
 * on the main thread.
 */
class DownloadClient(private val listener: DownloadListener) {

    /** Throws an IOException for a failed request or a non-2xx answer. */
    suspend fun download(url: String): ResponseBody = withContext(Dispatchers.IO) {
        val response = client.newCall(Request.Builder().url(url).build()).execute()
        val body = response.body
        if (!response.isSuccessful || body == null) {
            response.close()
            throw IOException("HTTP ${response.code} for $url")
        }
        ProgressResponseBody(body, listener)
    }

    private class ProgressResponseBody(
        private val body: ResponseBody,
        private val listener: DownloadListener
    ) : ResponseBody() {
        private val mainHandler = Handler(Looper.getMainLooper())
        private val total = body.contentLength()
        private var read = 0L
        private var percent = -1
        private var finished = false

        private val source: BufferedSource by lazy {
            object : ForwardingSource(body.source()) {
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val count = super.read(sink, byteCount)
                    if (count == -1L) {
                        if (!finished) {
                            finished = true
                            mainHandler.post { listener.onFinish() }
                        }
                    } else {
                        read += count
                        val now = if (total > 0) (read * 100 / total).toInt() else 0
                        if (now != percent) {
                            percent = now
                            mainHandler.post { listener.onProgress(now) }
                        }
                    }
                    return count
                }
            }.buffer()
        }

        init {
            mainHandler.post { listener.onStart(total) }
        }

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = total

        override fun source(): BufferedSource = source
    }

    companion object {
        private val client = OkHttpClient()
    }
}
