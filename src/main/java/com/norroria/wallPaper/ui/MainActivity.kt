/*
 * Main screen that hosts three fragments in a ViewPager2. Swiping is off, so pages change only
 * through the bottom radio buttons and selectTab. When the activity is recreated, onCreate
 * restores the tab index and user credentials. It then chooses a half-screen interstitial by
 * weighted random draw and requests it only for non-VIP users with the banner setting on. The ad
 * handle is released in onDestroy, and two back presses within one second close the screen.
 */
package com.norroria.wallPaper.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.widget.RadioButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ads.AdManager
import app.ads.Releasable
import bean.AdCodeBean
import app.config.AppConfig.AppSettings
import app.config.AppConfig.UserState
import app.prefs.PreferenceStore
import app.update.UpgradeDialogManager
import com.gyf.immersionbar.ImmersionBar
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.ActivityMainBinding
import com.norroria.wallPaper.entity.ADBean
import com.norroria.wallPaper.ui.cataLog.CataLogFragment
import com.norroria.wallPaper.ui.home.HomeFragmentNew
import com.norroria.wallPaper.ui.mine.MineFragment
import com.vmadalin.easypermissions.EasyPermissions
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : DownLoadBaseActivity<HomeViewModel, ActivityMainBinding>() {


    private var upgradeDialogManager: UpgradeDialogManager? = null

    private var currentTabButton: RadioButton? = null

    private val adManager = AdManager()

    /**
     * Kept so onDestroy can release the ad; it stays null when no interstitial was requested.
     */
    private var halfInterAd: Releasable? = null

    /**
     * Starts at 0, so the first back press is always far more than 1000 ms after it and shows the
     * exit toast.
     */
    private var lastBackPressTime = 0L
    var exitToast: Toast? = null

    override fun initViewModel() {
        // Built through the factory, so HomeViewModel receives its repository argument.
        viewModel = ViewModelProvider(this, HomeViewModelFactory())[HomeViewModel::class.java]
    }

    /**
     * Starts on the home tab, is overwritten from saved state in onCreate, and is written back in
     * onSaveInstanceState.
     */
    private var currentPosition = TAB_HOME
    /**
     * The list order sets the page indexes (home 0, category 1, mine 2) and must match the TAB_
     * constants. The adapter hands out these same instances.
     */
    val fragments = arrayListOf<Fragment>(
        HomeFragmentNew(),
        CataLogFragment(),
        MineFragment()
    )

    override fun initListeners() {
        upgradeDialogManager = UpgradeDialogManager(this, binding)
        upgradeDialogManager?.initialize()
        upgradeDialogManager?.show()

        // Applies currentPosition here, so a tab restored in onCreate is the one shown.
        this.selectTab(currentPosition)
    }

    @SuppressLint("RestrictedApi")
    override fun initView() {
        val bar = ImmersionBar.with(this, false)
        // Turns off dark status-bar text so it stays light on the black bar.
        bar.statusBarDarkFont(false, 0.2f)
            .statusBarColorInt(resources.getColor(R.color.black))
        bar.init()

        binding.mainViewPager.apply {
            adapter = object : FragmentStateAdapter(this@MainActivity) {
                override fun getItemCount() = fragments.size
                override fun createFragment(position: Int) = fragments[position]
            }
            // The limit of 5 is above the 3 pages, so every fragment stays alive once created.
            // Pager state saving is off, and the tab comes back through currentPosition instead.
            offscreenPageLimit = 5
            isSaveEnabled=false
            isUserInputEnabled=false
        }

        //底部导航栏初始化
        binding.secondTabButton.setOnClickListener { selectTab(TAB_HOME) }
        // The buttons do not map in screen order: firstTabButton opens the category page and
        // secondTabButton opens home.
        binding.firstTabButton.setOnClickListener { selectTab(TAB_CATEGORY) }
        binding.thirdTabButton.setOnClickListener { selectTab(TAB_MINE) }

        // Recolours the tab text and status bar when the checked button changes. Home and category
        // mark the checked button with main_color over a black bar. The mine tab greys the other
        // two with btn9 and makes the bar main_color.
        binding.tabGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.firstTabButton -> {
                    binding.secondTabButton.setTextColor(resources.getColor(R.color.btn2))
                    binding.firstTabButton.setTextColor(resources.getColor(R.color.main_color))
                    binding.thirdTabButton.setTextColor(resources.getColor(R.color.btn2))

                    val bar = ImmersionBar.with(this, false)
                    bar.statusBarColorInt(resources.getColor(R.color.black)).init()
                }

                R.id.secondTabButton -> {
                    binding.secondTabButton.setTextColor(resources.getColor(R.color.main_color))
                    binding.firstTabButton.setTextColor(resources.getColor(R.color.btn2))
                    binding.thirdTabButton.setTextColor(resources.getColor(R.color.btn2))

                    val bar = ImmersionBar.with(this, false)
                    bar.statusBarColorInt(resources.getColor(R.color.black)).init()
                }

                R.id.thirdTabButton -> {
                    binding.secondTabButton.setTextColor(resources.getColor(R.color.btn9))
                    binding.firstTabButton.setTextColor(resources.getColor(R.color.btn9))

                    val bar = ImmersionBar.with(this, false)
                    bar.statusBarColorInt(resources.getColor(R.color.main_color)).init()
                }
            }
        }
    }

    /**
     * Tab index and credentials are restored only on recreation; a fresh launch keeps TAB_HOME and
     * leaves UserState untouched. The credentials are read from PreferenceStore before
     * super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            currentPosition = savedInstanceState.getInt("currentPosition")

            UserState.userId = PreferenceStore.getString("userId", "")
            UserState.token = PreferenceStore.getString("token", "")
        }
        super.onCreate(savedInstanceState)

        // Keeps only configs whose adSwitch and mainHalfInterSwitch are both non-zero.
        val filterList = ArrayList<ADBean>().apply {
            AppSettings.adConfigList.forEach {
                if (it.adSwitch != 0 && it.mainHalfInterSwitch != 0){
                    add(it)
                }
            }
        }

        val adSelected = pickWeightedAd(filterList)

        // An ad is requested only if the user is not VIP, bannerEnabled is true and the weighted
        // pick returned a code.
        if (!UserState.vip && AppSettings.bannerEnabled && adSelected != null) {
            // 半屏插屏
            halfInterAd = adManager.getInterstitialAd(
                adCodeBean = adSelected,
                act = this,
                adluoboCallBackListener = MainActivityAdListener(),
                preload = false
            )
        }

    }

    /**
     * Example: weights 2, 0 and 3 give a total of 5. A draw of 0 or 1 is below the running sum 2
     * and picks the first item. The zero-weight item never raises the sum, so it is never chosen.
     * A draw of 2 to 4 picks the third. An empty list or an all-zero total returns null.
     */
    private fun pickWeightedAd(items: List<ADBean>): AdCodeBean? {
        // 1. 计算总权重
        val totalWeight = items.sumOf { it.mainWeightValue }
        // 没有可选广告时不做选择
        if (totalWeight <= 0) return null

        // 2. 生成[0, totalWeight)的随机数
        val random = Random.nextInt(totalWeight)

        // 3. 累计权重匹配
        var weightSum = 0
        items.forEach { item ->
            weightSum += item.mainWeightValue  // 累计当前项权重
            if (random < weightSum) {
                Log.e("ADHalfInter: 广告正常选择", item.adName + item.mainHalfInterCode)
                return AdCodeBean(item.adName, item.mainHalfInterCode)
            }
        }
        Log.e("ADHalfInter: 广告默认选择", items[0].adName + items[0].mainHalfInterCode)
        return null
    }

    override fun initParams() {
        // Must run before any code that touches binding, since every view access below goes
        // through it.
        binding = ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Moves the pager without animation and checks exactly one of the three buttons. The
     * background is then chosen from the pager's current page: white for MineFragment, bg_color
     * otherwise.
     */
    private fun selectTab(idx: Int) {
        currentPosition = idx
        binding.mainViewPager.setCurrentItem(currentPosition, false)
        if (currentPosition == TAB_HOME) {
            binding.secondTabButton.isChecked = true
            binding.firstTabButton.isChecked = false
            binding.thirdTabButton.isChecked = false
            currentTabButton = binding.secondTabButton
        } else if (currentPosition == TAB_CATEGORY) {
            binding.secondTabButton.isChecked = false
            binding.firstTabButton.isChecked = true
            binding.thirdTabButton.isChecked = false
            currentTabButton = binding.firstTabButton
        } else if (currentPosition == TAB_MINE) {
            binding.secondTabButton.isChecked = false
            binding.firstTabButton.isChecked = false
            binding.thirdTabButton.isChecked = true
            currentTabButton = binding.thirdTabButton
        }
        binding.tabGroup.setBackgroundColor(
            resources.getColor(
                if (fragments[binding.mainViewPager.currentItem] is MineFragment) R.color.white else R.color.bg_color
            )
        )
    }

    /**
     * Example: a press at t=5000 shows the toast, and a second press at t=5800 is under 1000 ms
     * and finishes the activity. The toast is cancelled 1 s after it appears. The timestamp is
     * updated on every press.
     */
    override fun onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime < 1000){
            finish()
        }else{
            exitToast = Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT)
            exitToast?.setGravity(Gravity.CENTER, 0, 0)
            exitToast?.show()
            lifecycleScope.launch {
                delay(1000)
                if (exitToast != null) {
                    exitToast?.cancel()
                }
            }
        }

        lastBackPressTime = System.currentTimeMillis()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the results to EasyPermissions with this activity as the receiver of its
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate when the activity is recreated.
        outState.putInt("currentPosition", currentPosition)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the interstitial only if one was requested in onCreate.
        halfInterAd?.release()
    }

    companion object {
        const val TAB_HOME = 0
        const val TAB_CATEGORY = 1
        const val TAB_MINE = 2
    }
}
