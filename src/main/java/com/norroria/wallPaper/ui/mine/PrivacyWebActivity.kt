/*
 * Generic web-page screen for agreement pages. The caller passes a url and a title to
 * startActivity, which stores them as the extras "url" and "title". initView reads them back, sets
 * the toolbar title, loads the url into the WebView and logs it. Either extra may be missing, and
 * each is applied only when present.
 */
package com.norroria.wallPaper.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.norroria.wallPaper.databinding.ActivityPermissionBinding
import com.teldalio.framework.view.BaseVMActivity
import com.youth.banner.util.LogUtils
import adapter.ActionListener
import toolbar.ActionData
import toolbar.ActionType

/**
 * 权限的协议网页页面
 *
 */
class PrivacyWebActivity : BaseVMActivity<MineViewModel, ActivityPermissionBinding>() {

    companion object {
        /**
         * These extra keys must match the ones read in initView; renaming one side alone leaves
         * the page blank or untitled.
         */
        fun startActivity(context: Context, url:String,title:String) {
            val intent = Intent(context, PrivacyWebActivity::class.java)
            intent.putExtra("url",url)
            intent.putExtra("title",title)
            context.startActivity(intent)
        }
    }




    override fun initViewModel() {
        viewModel = ViewModelProvider(this, MineViewModelFactory())[MineViewModel::class.java]
    }

    override fun initParams() {
        binding = ActivityPermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.toolBar.setActionListener(object : ActionListener<ActionData> {
            override fun onAction(action: String, view: View, data: ActionData?) {
                if (action == ActionType.left()) {
                    finish()
                }
            }
        })

        val title = intent.getStringExtra("title")
        title?.let {
            binding.toolBar.setTitle(title)
        }

        val url = intent.getStringExtra("url")

        // With no url extra nothing is loaded and the WebView stays empty.
        url?.let {
            binding.webView.loadUrl(it)
            LogUtils.d("PrivacyWebActivity:$it")
        }
    }

    override fun initListeners() {

    }
}
