/*
 * Shows an UpgradeModel's message with an update button and a close button, and reports both
 * clicks to the BaseView listener as UpdateActions, along with the model. Tapping update disables
 * the button and switches its text to downloading until enableUpdateButton restores it.
 * setProgress feeds the download indicator. setCloseVisible hides the close button when its flag
 * is true.
 */
package com.norroria.wallPaper.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.CustomUpdateViewBinding
import com.norroria.wallPaper.entity.UpgradeModel
import com.teldalio.framework.customview.BaseView
import app.config.AppConfig
import app.util.ViewUtils
import app.constants.UpdateActions

class UpdateView(context: Context) :
    BaseView<UpgradeModel, CustomUpdateViewBinding>(context) {

    override fun createViewBinding(inflater: LayoutInflater): CustomUpdateViewBinding {
        return CustomUpdateViewBinding.inflate(inflater)
    }

    override fun initAttrs(attrs: AttributeSet?) {
        with(mViewBinding) {
        }
    }

    override fun initViews() {

    }

    override fun setDataToView(data: UpgradeModel) {


        with(mViewBinding) {


            // Turns each literal "&n" in the message into a line break; a null message leaves the
            // text null.
            contentText.text = data.message?.replace("&n", "\n")

            // Listeners are replaced on each bind, so each click reports the item passed to the
            // latest setDataToView.
            updateButton. setOnClickListener { view: View -> onUpdateButtonClick(data, view) }
            close.setOnClickListener { view: View -> onCloseButtonClick(data, view) }
        }
    }

    override fun onItemClicked(view: View) {
    }

    private fun onUpdateButtonClick(item: UpgradeModel, view: View) {
        // Disabled before notifying, so repeated taps can't send the update action again; the
        // button stays disabled even if no listener is set.
        setUpdateButtonEnabled(false)
        mListener?.onAction(UpdateActions.updateAction(), mViewBinding.updateButton, item)
    }

    private fun onCloseButtonClick(item: UpgradeModel, view: View) {
        mListener?.onAction(UpdateActions.closeAction(), mViewBinding.close, item)
    }

    fun disableUpdateButton() {
        setUpdateButtonEnabled(false)
    }

    fun enableUpdateButton() {
        setUpdateButtonEnabled(true)
    }

    /**
     * The enabled state and the label always change together: enabled shows the update-now text,
     * disabled shows the downloading text.
     */
    fun setUpdateButtonEnabled(enable: Boolean) {
        if (enable) {
            mViewBinding.updateButton.isEnabled = true
            mViewBinding.updateButton.text = AppConfig.getString(R.string.update_now)
        } else {
            mViewBinding.updateButton.isEnabled = false
            mViewBinding.updateButton.text = AppConfig.getString(R.string.downloading)
        }
    }

    fun setProgress(progress: Int) {
        mViewBinding.progressIndicator.progress = progress
    }

    fun setCloseVisible(isForce: Boolean) {
        // When isForce is true the close button is removed, leaving update as the only action
        // offered.
        if (isForce) {
            ViewUtils.gone(mViewBinding.close)
        } else {
            ViewUtils.visible(mViewBinding.close)
        }
    }
}
