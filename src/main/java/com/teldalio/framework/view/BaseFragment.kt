/*
 * Base fragment that builds its binding in onCreateView, then runs initView and initData before it
 * returns the root view. The loading dialog is kept in TipDialogHolder rather than in the
 * fragment.
 */
package com.teldalio.framework.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.teldalio.framework.R
import app.config.AppConfig
import app.ui.tip.TipDialogHolder

abstract class BaseFragment<V : ViewBinding> : Fragment() {

    lateinit var binding: V

    fun showLoading(msg: String = getString(R.string.loading)) {
        // On the "zice" channel no loading dialog is shown.
        if (AppConfig.getChannel().equals("zice")) {
            return
        }
        // The held dialog is dismissed and dropped first, so the dialog that is shown is obtained
        // for this fragment's context.
        if (TipDialogHolder.tipDialog != null) {
            TipDialogHolder.tipDialog!!.dismiss()
            TipDialogHolder.tipDialog = null
        }
        TipDialogHolder.getOrCreateTipDialog(requireContext()).apply {
            if (!this.isShowing) {
                show()
            }
        }
    }

    fun dismissLoading() {
        TipDialogHolder.getOrCreateTipDialog(requireContext()).dismiss()
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): V

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // binding is set before initView and initData, so both may use it.
        binding = createBinding(inflater, container)
        initView()
        initData()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //释放掉就不再使用的资源
        if (requireActivity().isFinishing) viewModelStore.clear()
    }

    abstract fun initView()
    abstract fun initData()
}
