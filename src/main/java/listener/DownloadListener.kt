package listener

/**
 * Told how a [app.downloader.Downloader] download ended: the local path of the file, or cancel
 * when it failed.
 */
interface DownloadListener {
    fun onDownloadComplete(path: String)
    fun cancel()
}
