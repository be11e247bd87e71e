/*
 * Builds QMUIDialog instances that are dialogWidth wide and full height, with a transparent window
 * background, and that close on back press or an outside touch. createDialog inflates a
 * BaseDialogBinding as the first content and stores the dialog. The inner MQMUIDialog can then
 * swap in another binding and show itself; both methods return that stored dialog.
 */
package com.norroria.wallPaper.view.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.teldalio.framework.databinding.BaseDialogBinding
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import app.toast.ToastUtils
import display.DensityUtils

/**
 * 公共的自定义布局的dialog
 */
class CommonDialog() {

    private val dialogWidth = DensityUtils.dp2px(320)
    private lateinit var mQMUIDialog: MQMUIDialog
    inner class MQMUIDialog(mContext: Activity) : QMUIDialog(mContext) {

        fun getBinding() = mViewBinding

        /**
         * Replaces the content and the binding held by the owning CommonDialog, which getBinding
         * then returns; createDialog must run first, or reading the lateinit mQMUIDialog throws.
         */
        fun bindContent(viewBinding: ViewBinding): MQMUIDialog {
            mViewBinding = viewBinding
            setContentView(
                mViewBinding.root,
                ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            return mQMUIDialog
        }

        fun showDialog(): MQMUIDialog {
            super.show()
            return mQMUIDialog
        }
    }

    private lateinit var mViewBinding: ViewBinding

    public fun createDialog(mContext: Activity): MQMUIDialog {
        val dialog = MQMUIDialog(mContext)

        mViewBinding = BaseDialogBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(
            mViewBinding.root,
            ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置点击返回按钮和点击界面外可取消
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        mQMUIDialog = dialog
        return dialog
    }
}
