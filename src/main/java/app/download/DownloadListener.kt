package app.download

/**
 * What [FileDownloader] tells DownloadService about one file: started, percent done, complete or
 * failed. (Not the HTTP progress listener download.DownloadListener.)
 */
interface DownloadListener {
    fun onStart()

    fun onProgress(progress: Int)

    /** Called with true once the file is in place. */
    fun onComplete(isType: Boolean)

    fun onFail(msg: String)
}
