/*
 * Checks for an app upgrade and downloads the new APK, with each step run in viewModelScope so it
 * stops when the ViewModel is cleared. checkUpgrade collects the repository's resource states,
 * turns each one into shared loading, error or unauthorized state, and then passes data or
 * messages to the caller's callbacks. downloadApk writes each downloaded body into one fixed cache
 * file. It publishes that file on downloadedFile only when the flow finishes without an exception.
 */
package com.norroria.wallPaper.updateVersion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norroria.wallPaper.R
import com.norroria.wallPaper.entity.UpgradeModel
import com.teldalio.framework.BaseApplication
import com.teldalio.framework.viewmodel.BaseViewModel
import app.repository.WallPaperRepositoryImpl
import download.DownloadListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.ResourceStatus
import app.toast.ToastUtils
import app.config.AppConfig
import app.prefs.AppLogger
import util.FileSaver

class ApplicationViewModel(
    private val repository: WallPaperRepositoryImpl
) : BaseViewModel() {

    //下载后保存在本地的文件
    private val _downloadedFile = MutableSharedFlow<File>()
    /**
     * There is no replay here, so only collectors that are already subscribed when a download
     * finishes receive the file.
     */
    val downloadedFile: SharedFlow<File> = _downloadedFile  // 外部只能collect

    private val _flag = MutableLiveData(false)
    private val flag: LiveData<Boolean> = _flag

    private val _message = MutableLiveData("")
    private val message: LiveData<String> = _message

    /**
     * Callers must expect the callbacks to run once per matching emission, and LOADING, EMPTY,
     * REPEAT and UN_AUTH reach neither callback.
     */
    fun checkUpgrade(onSuccess: (UpgradeModel) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch {
            // The first when updates shared UI state for every status, and the second runs only
            // the callbacks, so loading is already cleared before onSuccess or onError runs.
            repository.getUpgrade().collect {
                when (it.status) {
                    ResourceStatus.LOADING -> {
                        AppLogger.info("LOADING")
                        setLoading(true)
                    }

                    ResourceStatus.ERROR -> {
                        AppLogger.info("ERROR")
                        it.message?.let { it1 -> showError(it1) }
                        setLoading(false)
                    }

                    ResourceStatus.SUCCESS -> {
                        AppLogger.info("SUCCESS")
                        setLoading(false)
                    }

                    ResourceStatus.EMPTY -> {
                        AppLogger.info("EMPTY")
                        setLoading(false)
                    }

                    ResourceStatus.REPEAT -> {
                        AppLogger.info("REPEAT")
                        setLoading(false)
                    }

                    ResourceStatus.UN_AUTH -> {
                        AppLogger.info("UN_AUTH")
                        setLoading(false)
                        // An unauthorized result is reported only through setUnauthorized, not
                        // through onError.
                        setUnauthorized(true)
                    }

                    else -> setLoading(false)
                }

                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        // A SUCCESS with null data throws a NullPointerException here, and so does
                        // an ERROR with a null message.
                        onSuccess(it.data!!)
                    }

                    ResourceStatus.ERROR -> {
                        onError(it.message!!)
                    }

                    else -> {}
                }
            }
        }
    }

    fun downloadApk(url: String, downloadListener: DownloadListener) {
        AppLogger.info("start download 1")

        // --- 真正执行下载的部分 ---
        val apkFile = File(BaseApplication.context.externalCacheDir?.path + File.separator + "a.apk")

        viewModelScope.launch {
            repository.downloadFile(url,downloadListener)
                .onStart {
                    AppLogger.info("start 1")
                }
                .onCompletion { cause ->
                    AppLogger.info("onCompletion 2")
                    // 在流程成功完成后发射一个值到另一个内部的 SharedFlow
                    if (cause == null) {
                        _downloadedFile.emit(apkFile)
                    }
                }
                .catch {
                    AppLogger.error(it.localizedMessage ?: it.toString())
                    ToastUtils.showShort(AppConfig.getString(R.string.str_download_faile))
                }
                .collect {
                    // The stream is read and the file is written on the IO dispatcher, so the
                    // blocking write stays off the main thread.
                    withContext(Dispatchers.IO) {
                        AppLogger.info("inputStream 111: ${it.byteStream().available()}")
                        // 保存文件
                        if (!apkFile.exists()) {
                            // 如果是第一次下载则先创建文件
                            apkFile.createNewFile()
                        }
                        FileSaver.save(it.byteStream(), apkFile)
                    }
                    AppLogger.info("2 it.isSuccessful")
                }
        }
    }
}
