/*
 * Shows the current user's profile and membership on the "mine" screen and turns taps on its
 * entries into activity launches. Each time the fragment resumes it scrolls to the top and
 * loadUser asks the view model for the user whose id is in UserState.instance. On success the
 * header is filled by showUserInfo and showVipInfo; on failure the error is shown as a toast.
 * showUserInfo writes the login and vip flags into UserState.instance, and onClick reads the login
 * flag before opening the login screen.
 */
package com.norroria.wallPaper.ui.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import account.state.AdSwitch
import app.config.AppConfig.UserState
import com.bumptech.glide.Glide
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.FragmentRootMineBinding
import com.norroria.wallPaper.entity.RequestUser
import com.norroria.wallPaper.entity.WallUser
import com.norroria.wallPaper.ui.mine.collect.MyCollectActivity
import com.norroria.wallPaper.ui.mine.downLoad.MyDynamicDownLoadActivity
import com.norroria.wallPaper.ui.mine.downLoad.MyStaticDownLoadActivity
import com.norroria.wallPaper.ui.mine.settings.MySettingsWallPaperActivity
import com.norroria.wallPaper.ui.mine.vip.VipActivity
import com.teldalio.framework.view.BaseVMFragment
import app.prefs.PreferenceStore
import app.toast.showToast

class MineFragment : BaseVMFragment<MineViewModel, FragmentRootMineBinding>(), View.OnClickListener {
    /**
     * Read once when the fragment is constructed, with an empty default, and shown until the fetched
     * user's id replaces it. loadUser does not use it; it sends UserState.instance.userId.
     */
    private val userId: String = PreferenceStore.getString("userId", "")
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRootMineBinding {
        return FragmentRootMineBinding.inflate(inflater, container, false)
    }

    /**
     * A user with an empty or null wechatUid is shown as signed out: default avatar, login hint
     * visible, nickname and id hidden, and the login flag cleared. Otherwise headImg is loaded
     * with Glide, with the default avatar as placeholder, and nickname and id are shown.
     */
    private fun showUserInfo(user: WallUser) {
        if (user.wechatUid.isNullOrEmpty()) {
            binding.contentBinding.header.avatar.setImageResource(R.drawable.default_head_img)
            binding.contentBinding.header.loginHint.isVisible = true
            binding.contentBinding.header.nickname.isVisible = false
            binding.contentBinding.header.userIdText.isVisible = false
            UserState.instance.login = false
        } else {
            Glide.with(this).load(user.headImg)
                .placeholder(R.drawable.default_head_img)
                .into(binding.contentBinding.header.avatar)
            binding.contentBinding.header.nickname.text = user.nickName
            binding.contentBinding.header.userIdText.text = user.userId
            binding.contentBinding.header.loginHint.isVisible = false
            binding.contentBinding.header.nickname.isVisible = true
            binding.contentBinding.header.userIdText.isVisible = true
            UserState.instance.login = true
        }
        // Runs after both branches, so the vip flag follows isVip even for a user shown as signed
        // out.
        UserState.instance.vip = user.isVip
    }

    private fun showVipInfo(user: WallUser) {
        // -1 means not a member. Values 0 to 4 name a membership kind and append expirationTime.
        // Value 5 shows the remaining count from lastVipTimes. Any other value matches no branch,
        // so the text from the previous load stays.
        when (user.vipType) {
            -1 -> {
                binding.contentBinding.header.vipText.text = "您现在还不是会员"
            }
            0 -> {
                binding.contentBinding.header.vipText.text = "您现在是年会员,会员过期时间 ${user.expirationTime}"
            }
            1 -> {
                binding.contentBinding.header.vipText.text = "您现在是终身会员,会员过期时间 ${user.expirationTime}"
            }
            2 -> {
                binding.contentBinding.header.vipText.text = "您现在是连续包月会员,会员过期时间 ${user.expirationTime}"
            }
            3 -> {
                binding.contentBinding.header.vipText.text = "您现在是月会员,会员过期时间 ${user.expirationTime}"
            }
            4 -> {
                binding.contentBinding.header.vipText.text = "您现在是天会员,会员过期时间 ${user.expirationTime}"
            }
            5 -> {
                binding.contentBinding.header.vipText.text = "您现在是次会员，还可以设置 ${user.lastVipTimes}次"
            }
        }
        // Set after every load, including when vipType matched no branch.
        binding.contentBinding.header.vipText.isSelected = true
    }

    override fun initView() {
        binding.contentBinding.scrollView.setTargetView(binding.root.rootView)
        binding.contentBinding.header.vipButton.setOnClickListener(this)
        binding.contentBinding.header.wallpaperSettingsButton.setOnClickListener(this)
        binding.contentBinding.header.loginButton.setOnClickListener(this)
        binding.contentBinding.header.collectButton.setOnClickListener(this)
        binding.contentBinding.header.dynamicDownloadButton.setOnClickListener(this)
        binding.contentBinding.header.staticDownloadButton.setOnClickListener(this)
        binding.contentBinding.header.feedbackButton.setOnClickListener(this)
        binding.contentBinding.header.agreementButton.setOnClickListener(this)
        binding.contentBinding.header.privacyButton.setOnClickListener(this)
        binding.contentBinding.header.aboutButton.setOnClickListener(this)
        binding.contentBinding.header.settingsButton.setOnClickListener(this)

        // Shows the stored id until showUserInfo overwrites it or hides the view.
        binding.contentBinding.header.userIdText.text = userId
        // VIP entries are hidden while ads are shown
        if (AdSwitch.shouldShowAd()) {
            binding.contentBinding.header.vipText.isVisible = false
            binding.contentBinding.header.vipButton.isVisible = false
        }
    }

    /**
     * Empty; the user is fetched from onResume instead, so it is reloaded on every return to this
     * screen.
     */
    override fun initData() {

    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.login_button -> {
                // The login flag is last set by showUserInfo. Until the first load finishes, it
                // holds whatever UserState.instance already had.
                if (!UserState.instance.login) {
                    LoginActivity.startActivity(requireContext())
                }
            }
            R.id.vipButton -> {
                VipActivity.startActivity(requireContext())
            }
            R.id.wallpaperSettingsButton -> {
                MySettingsWallPaperActivity.startActivity(requireContext())
            }
            R.id.collect_button -> MyCollectActivity.startActivity(requireContext())
            R.id.dynamicDownloadButton -> MyDynamicDownLoadActivity.startActivity(requireContext())
            R.id.staticDownloadButton -> MyStaticDownLoadActivity.startActivity(requireContext())
            R.id.feedbackButton -> MyFeedBackActivity.startActivity(requireContext())
            R.id.agreementButton -> AgreementActivity.startActivity(requireContext())
            R.id.privacyButton -> PrivacyActivity.startActivity(requireContext())
            R.id.aboutButton -> AboutUsActivity.startActivity(requireContext())
            R.id.settingsButton -> SettingsActivity.startActivity(requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the header and scroll position before reloading, so each return from an activity
        // opened by onClick starts at the top with fresh user data.
        binding.appBarLayout.setExpanded(true, true)
        binding.contentBinding.scrollView.smoothScrollTo(0, 0)
        loadUser()
    }

    override fun initViewModel() {
        // Creating the view model through MineViewModelFactory with this fragment as owner ties
        // its lifetime to the fragment.
        viewModel = ViewModelProvider(this, MineViewModelFactory()).get(MineViewModel::class.java)
    }

    private fun loadUser() {
        // The request uses UserState.instance.userId at call time, not the userId field. That
        // field was read once at construction and can differ from the current id after a login.
        viewModel.loadUser(RequestUser(UserState.instance.userId), {
            showUserInfo(it)
            showVipInfo(it)
        }, { it.showToast() })
    }
}
