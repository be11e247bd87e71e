/*
 * Shows a membership purchase screen: it loads plans for the current user through MineViewModel
 * into a horizontal VipAdapter list, lets the user pick a plan item and a purchase option, and
 * sends a pay order through PayOrderRequester. selectedPlan and adapter.selectedPosition together
 * hold the current choice and are read only when the pay button fires. Paying is gated in order on
 * the agreement checkbox, then on login when video is enabled, then on a non-empty plan list. The
 * pay button pulses in a loop built from two chained animator sets.
 */
package com.norroria.wallPaper.ui.mine.vip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.norroria.wallPaper.Decoration.FirstLeftMarginDecoration
import com.norroria.wallPaper.databinding.ActivityVipBinding
import com.norroria.wallPaper.entity.RequestPayOrder
import com.norroria.wallPaper.entity.RequestUser
import com.norroria.wallPaper.entity.VipMember
import com.norroria.wallPaper.ui.mine.AgreementActivity
import com.norroria.wallPaper.ui.mine.LoginActivity
import com.norroria.wallPaper.ui.mine.MineViewModel
import com.norroria.wallPaper.ui.mine.MineViewModelFactory
import com.norroria.wallPaper.ui.mine.VipMemberActivity
import com.teldalio.framework.view.BaseVMActivity
import app.toast.ToastUtils
import app.util.SpannableBuilder
import app.config.AppConfig
import pay.PayOrderRequester

class VipActivity : BaseVMActivity<MineViewModel, ActivityVipBinding>() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, VipActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Purchase option sent as the second field of RequestPayOrder: 1 at start and after
     * benefitLayout is tapped, 2 after priceLayout is tapped.
     */
    private var selectedPlan =1

    /**
     * Loaded plans; each successful load appends to this list and hands the whole list to the
     * adapter.
     */
    var members = ArrayList<VipMember>()

    override fun initListeners() {
        // The loading indicator stays until either callback of loadVipMembers runs; success fills
        // the list, and failure shows the error message as a toast.
        showLoading()
        playPulseAnimation()
        viewModel.loadVipMembers(
            RequestUser(AppConfig.UserState.instance.userId),
            {
                members.addAll(it)
                adapter.setList(members)
                dismissLoading()
            },
            {
                dismissLoading()
                ToastUtils.showShort(it)
            }
        )
    }

    override fun initView() {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.transparentStatusBar()
        immersionBar.init()

        binding.badgeImage.setOnClickListener {
            onBackPressed()
        }

        // The gradient needs the measured width, which is 0 before layout, so it is built in the
        // first global layout pass; the listener removes itself at once so the shader is made only
        // once.
        binding.expireText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.expireText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Horizontal gradient from x 0 to the view's width across three gold tones; CLAMP
                // repeats the edge colors beyond that range.
                val shader = LinearGradient(
                    0f, 0f, binding.expireText.width.toFloat(), 0f,
                    intArrayOf(
                        Color.parseColor("#e6d7b6"),
                        Color.parseColor("#ddc79a"),
                        Color.parseColor("#dbb771"),
                    ), null, Shader.TileMode.CLAMP
                )
                binding.expireText.paint.shader = shader
                binding.expireText.invalidate()
            }
        })

        val text = "  加入会员代表您同意《会员协议》和《用户协议》"
        // Both link ranges are six characters, one bracketed title each. With the two leading
        // spaces, the first 《 is at index 11, so the member link spans 11 to 17. The last 《 is at
        // 18, so the user link spans 18 to 24, the end of the text.
        val memberStrIndex = text.indexOf("《")
        val userStrIndex = text.lastIndexOf("《")

        binding.autoRenewCheckBox.setText(
            SpannableBuilder(text)
                .addClickableSpan(
                    memberStrIndex,
                    memberStrIndex + 6,
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                           VipMemberActivity.startActivity(this@VipActivity)
                        }
                    })
                .addColorSpan(
                    this@VipActivity,
                    memberStrIndex,
                    memberStrIndex + 6,
                    this.resources.getIdentifier("main_color", "color", this.packageName)
                )
                .addClickableSpan(
                    userStrIndex,
                    userStrIndex + 6,
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            AgreementActivity.startActivity(this@VipActivity)
                        }
                    })
                .addColorSpan(
                    this@VipActivity,
                    userStrIndex,
                    userStrIndex + 6,
                    this.resources.getIdentifier("main_color", "color", this.packageName)
                ).builder
        )
        // Without a LinkMovementMethod the ClickableSpans would not receive taps.
        binding.autoRenewCheckBox.movementMethod = LinkMovementMethod.getInstance();
        // 后续其他业务数据设置
        initOtherData()
    }

    private fun initOtherData() {
        binding.benefitList.setAdapter(adapter)
        val decoration = FirstLeftMarginDecoration(24)
        binding.benefitList.addItemDecoration(decoration)
        binding.benefitList.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The previous index is saved before selectedPosition is overwritten. Both the new and the
        // previous position are then rebound, so convert updates the selected flag on each.
        // Tapping the already selected item does nothing.
        adapter.setOnItemClickListener { adapter, view, position ->
            if(this@VipActivity.adapter.selectedPosition != position) {
                val originPos = this@VipActivity.adapter.selectedPosition
                this@VipActivity.adapter.selectedPosition = position
                this@VipActivity.adapter.notifyItemChanged(position)
                this@VipActivity.adapter.notifyItemChanged(originPos)
            }
        }

        binding.benefitLayout.setOnClickListener {
            // The two check boxes act as a radio pair for selectedPlan; tapping the current plan
            // again changes nothing.
            if(selectedPlan != 1) {
                binding.agreementCheckBox.setChecked(true)
                binding.agreeCheckBox.setChecked(false)
                selectedPlan = 1
            }
        }
        binding.priceLayout.setOnClickListener {
            if(selectedPlan != 2) {
                binding.agreementCheckBox.setChecked(false)
                binding.agreeCheckBox.setChecked(true)
                selectedPlan = 2
            }
        }

        binding.autoRenewCheckBox.setOnClickListener {
            if(binding.autoRenewCheckBox.isChecked) {
                binding.autoRenewCheckBox.isChecked = true
            }else{
                binding.autoRenewCheckBox.isChecked = false
            }
        }
        // Checks run in order: the agreement box first, then login (only when video is enabled),
        // then that plans have loaded; with an empty list the tap does nothing.
        binding.payButton.setOnClickListener {
            if(!binding.autoRenewCheckBox.isChecked){
                ToastUtils.showShort("请先同意协议")
                return@setOnClickListener
            }

            if (AppConfig.AppSettings.instance.videoEnabled && !AppConfig.UserState.instance.login) {
                LoginActivity.startActivity(this)
                return@setOnClickListener
            }
            if (adapter.data.isNotEmpty()) {
                showLoading()
                requestPayment()
            }
        }
    }

    /**
     * Sends the user id, selectedPlan and the vipType of the item at adapter.selectedPosition,
     * which must be an index within adapter.data. Success closes the screen after a toast; failure
     * shows the message and leaves the screen open for another try.
     */
    private fun requestPayment() {
        PayOrderRequester(this).payOrder(
            RequestPayOrder(
                AppConfig.UserState.instance.userId,
                selectedPlan,
                adapter.data[adapter.selectedPosition].vipType
            ),
            {
                dismissLoading()
                ToastUtils.showShort("支付成功")
                finish()
            },
            {
                ToastUtils.showShort(it)
                dismissLoading()
            }
        )
    }

    /**
     * 惰性初始化 item
     */
    private val adapterLazy:Lazy<VipAdapter> = lazy {
        VipAdapter()
    }

    /**
     * The single VipAdapter instance shared by the list, the item click handler and
     * requestPayment; it is built on first read.
     */
    public val adapter:VipAdapter
        get() = adapterLazy.value

    override fun initParams() {
        binding = ActivityVipBinding.inflate(layoutInflater)
    }

    /**
     * Each set scales scaleX and scaleY together over 400 ms. The end of the grow set (0.9 to 1.0)
     * starts the shrink set (1.0 to 0.9), and the end of the shrink set starts the grow set again,
     * giving an 800 ms pulse that keeps repeating.
     */
    private fun playPulseAnimation() {
        val scaleUpX = ObjectAnimator.ofFloat(binding.payButton, "scaleX", 0.9f, 1.0f)
        val scaleUpY = ObjectAnimator.ofFloat(binding.payButton, "scaleY", 0.9f, 1.0f)

        val scaleDownX = ObjectAnimator.ofFloat(binding.payButton, "scaleX", 1.0f, 0.9f)
        val scaleDownY = ObjectAnimator.ofFloat(binding.payButton, "scaleY", 1.0f, 0.9f)

        scaleUpX.duration = 400
        scaleUpY.duration = 400

        scaleDownX.duration = 400
        scaleDownY.duration = 400

        val scaleUpSet = AnimatorSet()
        scaleUpSet.play(scaleUpX).with(scaleUpY)

        val scaleDownSet = AnimatorSet()
        scaleDownSet.play(scaleDownX).with(scaleDownY)

        // 设置动画播放完成后的回调
        scaleUpSet.addListener(GrowToShrinkListener(scaleDownSet))
        scaleDownSet.addListener(ShrinkToGrowListener(scaleUpSet))

        // 开始动画
        scaleUpSet.start()
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this, MineViewModelFactory()).get(MineViewModel::class.java)
    }

    /**
     * Starts the set it holds when the attached set ends; the two listener classes behave the
     * same, and each is wired to start the opposite set.
     */
    private class GrowToShrinkListener(private val animatorSet: AnimatorSet): AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animatorSet.start()
        }
    }
    private class ShrinkToGrowListener(private val animatorSet: AnimatorSet): AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animatorSet.start()
        }
    }
}
