package app.download

import android.content.Context
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a URL to a file with OkHttp on the calling thread (DownloadService's worker thread),
 * reporting to a [DownloadListener]: a malformed URL, an HTTP error or an I/O error ends in onFail.
 * The file appears under its name only when complete.
 */
object FileDownloader {
    private val client = OkHttpClient()

    /** [context] and [type] are the service's; the download is the same for every type. */
    @JvmStatic
    fun download(context: Context, url: String, filePath: String, type: Int, listener: DownloadListener) {
        listener.onStart()
        val target = File(filePath)
        val part = File("$filePath.part")
        try {
            target.parentFile?.mkdirs()
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    listener.onFail("HTTP ${response.code}")
                    return
                }
                val total = body.contentLength()
                body.byteStream().use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var read = 0L
                        while (true) {
                            val count = input.read(buffer)
                            if (count == -1) break
                            output.write(buffer, 0, count)
                            read += count
                            if (total > 0) listener.onProgress((read * 100 / total).toInt())
                        }
                    }
                }
            }
            target.delete()
            if (!part.renameTo(target)) throw IOException("cannot move the download to $filePath")
            listener.onComplete(true)
        } catch (e: Exception) {
            part.delete()
            listener.onFail(e.message ?: e.toString())
        }
    }
}
