/*
 * Checks for a newer app version through ApplicationViewModel and offers it in a dialog.
 * observeUpdates asks the view model, and handleUpdate picks either the update dialog or, for
 * manual checks, an up-to-date dialog. The update dialog's download action first makes sure
 * storage permissions are held, then streams download progress into updateView.
 * collectDownloadFiles must be called separately so that finished files are installed. It shares
 * the view model with the update check.
 */
package app.update

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.config.AppConfig
import app.prefs.PermissionResult
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.CustomUpdateViewBinding
import com.norroria.wallPaper.entity.UpgradeModel
import com.norroria.wallPaper.updateVersion.ApplicationModelFactory
import com.norroria.wallPaper.updateVersion.ApplicationViewModel
import com.norroria.wallPaper.view.UpdateView
import com.norroria.wallPaper.view.dialog.CommonDialog
import com.teldalio.framework.utils.PermissionHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.vmadalin.easypermissions.EasyPermissions
import adapter.ActionListener
import app.util.ApkInstaller
import app.toast.ToastUtils
import display.DensityUtils
import app.util.ViewUtils
import download.DownloadListener
import app.constants.UpdateActions
import com.vmadalin.easypermissions.annotations.AfterPermissionGranted

/**
 * When showToast is true, check errors are toasted and the no-update case shows a dialog; when it
 * is false, both outcomes stay silent.
 */
class UpgradeDialogManager(
    private val context: FragmentActivity,
    private val viewBinding: ViewBinding,
    private val showToast: Boolean = false
) {

    /**
     * Set only in showUpdateDialog, which is the only route to startDownload, so the download
     * callbacks find it initialised.
     */
    lateinit var updateView: UpdateView
    /**
     * Null until initViewModel runs; observeUpdates creates it lazily, while collectDownloadFiles
     * always fetches it again.
     */
    private var viewModel: ApplicationViewModel? = null
    private var dialog: QMUIDialog? = null
    /**
     * 320 dp converted to pixels once, at construction, and used as the update dialog's width.
     */
    private val dialogWidth = DensityUtils.dp2px(320)

    private val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /** 处理更新数据 */
    private fun handleUpdate(updateModel: UpgradeModel) {
        // Needs both isShow == 1 and a server versionCode above the installed one. For example,
        // server 12 against installed 11 shows the dialog, while 11 against 11 falls to the
        // showToast branch.
        when {
            updateModel.isShow == 1 &&
                    updateModel.versionCode > AppConfig.getVersionCode() -> {
                // Only isForceUpgrade == 1 counts as forced; any other value gives the normal
                // dialog.
                if (updateModel.isForceUpgrade == 1) {
                    showUpdateDialog(updateModel, true)    // 强制更新
                } else {
                    showUpdateDialog(updateModel, false)   // 普通更新
                }
            }
            // Also reached when isShow is not 1; without showToast nothing is shown.
            showToast -> showUpToDateDialog()
        }
    }

    /** MainActivity's name for [collectDownloadFiles]: install the APK once it is downloaded. */
    fun initialize() = collectDownloadFiles()

    /** MainActivity's name for [observeUpdates]: check for an update and offer it. */
    fun show() = observeUpdates()

    /** 观察 ViewModel 返回结果 */
    fun observeUpdates() {
        if (viewModel == null) initViewModel()
        // The first lambda receives the upgrade model; the second receives an error message,
        // toasted only for manual checks.
        viewModel!!.checkUpgrade(
            { handleUpdate(it) },
            { msg -> if (showToast) ToastUtils.showToast(msg) }
        )
    }

    /** 开始下载 */
    private fun startDownload(url: String) {
        // The update button is disabled from onStart until onFinish, and progress values go
        // straight to updateView.
        viewModel!!.downloadApk(url, object : DownloadListener {
            override fun onProgress(progress: Int) {
                updateView.setProgress(progress)
            }

            override fun onStart(total: Long) {
                updateView.disableUpdateButton()
            }

            override fun onFinish() {
                updateView.enableUpdateButton()
            }
        })
    }

    /** 收集下载完成的文件，触发安装 */
    fun collectDownloadFiles() {
        // ViewModelProvider returns the same instance for this activity, so this call and
        // observeUpdates share one view model and its downloadedFile flow.
        initViewModel()
        // launchWhenStarted suspends collection while the activity is below STARTED, so installs
        // begin only while it is started.
        context.lifecycleScope.launchWhenStarted {
            viewModel!!.downloadedFile.collect { file ->
                if (file.exists()) {
                    ApkInstaller.install(context, file)
                }
            }
        }
    }

    fun initViewModel() {
        viewModel = ViewModelProvider(
            context,
            ApplicationModelFactory()
        )[ApplicationViewModel::class.java]
    }

    /**
     * The annotation ties this method to EasyPermissions request code 1000; the result callback
     * below also starts the download when permission is granted.
     */
    @AfterPermissionGranted(1000)
    private fun downloadWithPermission(url: String) {
        if (EasyPermissions.hasPermissions(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            startDownload(url)
        } else {
            val rationale = context.getString(R.string.request_write_storage)
            // The spread operator passes the array as varargs; any result other than Granted
            // leaves the download unstarted.
            PermissionHelper.requestPermission(
                context, rationale, permissions = *permissions
            ) { result ->
                when (result) {
                    PermissionResult.Granted -> startDownload(url)
                    else -> Unit
                }
            }
        }
    }

    /** 已是最新版本 */
    fun showUpToDateDialog() {
        // Reuses the update layout with the progress bar hidden and a single OK button that
        // dismisses the dialog.
        CommonDialog()
            .createDialog(context)
            .bindContent(CustomUpdateViewBinding.inflate(context.layoutInflater))
            .showDialog().also { dialog ->
                val binding = dialog.getBinding() as CustomUpdateViewBinding
                ViewUtils.hide(binding.progressBar)
                binding.titleText.text = AppConfig.getString(R.string.up_to_date_title)
                binding.contentText.text = AppConfig.getString(R.string.up_to_date_of_update)
                binding.actionButton.text = AppConfig.getString(R.string.dialog_qmui_ok)
                binding.actionButton.setOnClickListener { dialog.dismiss() }
            }
    }

    /** 构建 UpdateView 更新提示框 */
    fun showUpdateDialog(data: UpgradeModel, isForce: Boolean) {
        // Each call builds a new UpdateView and replaces the previous one in updateView.
        updateView = UpdateView(context).apply {
            setData(data)
            setCloseVisible(isForce)
            setActionListener(object : ActionListener<UpgradeModel> {
                override fun onAction(action: String, view: View, model: UpgradeModel?) {
                    when (action) {
                        // The URL comes from the model passed with the action, not from data.
                        UpdateActions.download() ->
                            downloadWithPermission(model!!.downloadUrl)

                        UpdateActions.dismiss() ->
                            dialog?.dismiss()
                    }
                }
            })
        }

        dialog = QMUIDialog(context).apply {
            // Fixed 320 dp width, with height MATCH_PARENT.
            setContentView(updateView, ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT))
            // A transparent window background leaves only UpdateView's own drawing visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back presses and outside touches cannot close the dialog; the dismiss action is the
            // shown way to close it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
        }
    }
}
