package download

/**
 * Progress of one HTTP download from [DownloadClient], heard on the main thread: the total size,
 * the percent read so far, and the end of the body.
 */
interface DownloadListener {
    /** [total] is the body's length in bytes, -1 when the server does not say. */
    fun onStart(total: Long)

    fun onProgress(progress: Int)

    fun onFinish()
}
