/*
 * Base activity that sets up locale switching, a loading dialog and permission callbacks in a
 * fixed order. onCreate installs the locale delegate, calls initParams, shows binding.root, then
 * runs initView and initListeners. Permission results go from onRequestPermissionsResult through
 * EasyPermissions into the list-based callbacks, which forward to PermissionHelper. The vararg
 * onPermissionsGranted is the subclass hook, called when permissionLauncher returns and every
 * entry of permissions is held.
 */
package com.teldalio.framework.view

import android.Manifest
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Size
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.teldalio.framework.R
import com.teldalio.framework.utils.PermissionHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.vmadalin.easypermissions.EasyPermissions
import db.LoadingDialogUtils
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener
import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate
import display.DensityUtils

abstract class BaseActivity<V : ViewBinding> : AppCompatActivity(), OnLocaleChangedListener,
    EasyPermissions.PermissionCallbacks {
    lateinit var binding: V
    lateinit var context: Context
    var tipDialog: QMUITipDialog? = null
    var qmuiDialog: QMUIDialog? = null
    /**
     * Width for dialogs: 16 * 20 = 320 dp, converted to pixels for the screen density.
     */
    val dialogWidth = DensityUtils.dp2px((16 * 20))

    /**
     * These are rechecked when permissionLauncher returns; onPermissionsDenied narrows the array
     * to the denied set.
     */
    var permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    var rationale = PermissionHelper.rationaleMessage

    /**
     * Registered during construction, because registration has to happen before the activity is
     * started. On return from the launched screen, if every entry of permissions is now held, the
     * dialog is closed and the vararg hook runs. For example, after only READ_EXTERNAL_STORAGE was
     * denied, only that permission is checked.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (EasyPermissions.hasPermissions(this, *permissions)) {
                qmuiDialog?.dismiss()
                onPermissionsGranted(*permissions)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the locale listener and delegate are set up first.
        initLocalization()
        super.onCreate(savedInstanceState)
        context = this
        initParams()
        initLoadingDialog()
        // binding has to be assigned by now, at the latest in initParams, because setContentView
        // reads binding.root.
        setContentView(binding.root)
        initView()
        initListeners()
    }

    fun initLocalization() {
        localizationDelegate.addOnLocaleChangedListener(this)
        localizationDelegate.onCreate()
    }

    fun initLoadingDialog() {
        LoadingDialogUtils.init(this)
    }

    open fun onPermissionsGranted(@Size(min = 1) vararg perms: String) {
    }

    /**
     * 必须要重写的参数
     */
    abstract fun initParams()

    /**
     * 必须要重写的View
     */
    abstract fun initView()


    fun showLoading(msg: String = getString(R.string.loading)) {
        if (tipDialog != null) {
            tipDialog!!.dismiss()
            tipDialog = null
        }
        // Any previous dialog is dismissed and replaced, so at most one is held. The new one is
        // always built but is shown only while the activity is neither finishing nor destroyed.
        tipDialog =
            QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(msg)
                .create()
        if (!isFinishing && !isDestroyed) {
            tipDialog?.show()
        }
    }

    fun dismissLoading() {
        if (!isFinishing && !isDestroyed) {
            tipDialog?.dismiss()
        }
    }

    /**
     * 设置监听器
     */
    abstract fun initListeners()
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions sorts the results and calls this activity's list-based
        // onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onBeforeLocaleChanged() {

    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        PermissionHelper.onPermissionsGranted(requestCode, perms)
    }

    override fun onAfterLocaleChanged() {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        permissions = perms.toTypedArray()
        PermissionHelper.onPermissionsDenied(requestCode, perms)
    }

    private val localizationDelegate =
        LocalizationActivityDelegate(this)

    override fun attachBaseContext(newBase: Context) {
        // Applies the delegate's locale to the configuration before the base context is attached.
        applyOverrideConfiguration(localizationDelegate.updateConfigurationLocale(newBase))
        super.attachBaseContext(newBase)
    }

    /**
     * Resources, and the application context below, pass through the delegate so they reflect the
     * selected locale.
     */
    override fun getResources(): Resources {
        return localizationDelegate.getResources(super.getResources())
    }

    override fun getApplicationContext(): Context {
        return localizationDelegate.getApplicationContext(super.getApplicationContext())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home button acts like Back.
            android.R.id.home -> onBackPressed()
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        // Home is consumed here; other items go on to the superclass, which hands them to the
        // fragments.
        return true
    }

    override fun onResume() {
        super.onResume()
        localizationDelegate.onResume(this)
    }
}
