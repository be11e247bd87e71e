/*
 * Custom toolbar that reads its XML attributes into an ActionData and shows a background, a left
 * icon, up to two right icons and a title. initAttrs builds the ActionData and passes it to
 * setData. setDataToView applies one ActionData to the binding and sets the click handlers. Each
 * click goes to mListener, if one is set, with an ActionType, the toolbar's icon view and the
 * ActionData that was shown. The public setters change single views and leave the ActionData
 * unchanged.
 */
package com.norroria.wallPaper.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.ToolbarWaveLeftBinding
import com.teldalio.framework.customview.BaseView
import app.util.ViewUtils
import toolbar.ActionData
import toolbar.ActionType

/**
 * 工具栏,（显示返回图标，标题，操作icon），不意味着要全部都显示出来
 * 使用方法，主要是看ActionData对象，如果是某个参数为-1，则表示不显示，否则就会显示出来
 */
class WaveToolBar(context: Context, attrs: AttributeSet?) : BaseView<ActionData, ToolbarWaveLeftBinding>(context, attrs) {


    override fun createViewBinding(inflater: LayoutInflater): ToolbarWaveLeftBinding {
        return ToolbarWaveLeftBinding.inflate(inflater)
    }

    override fun onItemClicked(v: View) {

    }

    override fun initViews() {
    }

    fun setTitleWhite() {
        mViewBinding.waveTitle.setTextColor(Color.WHITE)
    }

    override fun initAttrs(attrs: AttributeSet?) {
        // All reads run before the recycle below, because a recycled TypedArray must not be read
        // again; a missing title gives null.
        val attributes: TypedArray =
            context.obtainStyledAttributes(
                attrs, R.styleable.WaveToolBar
            )
        // A missing attribute gives -1.
        val background = attributes.getResourceId(R.styleable.WaveToolBar_wave_toolbar_bg, -1)
        val leftIcon = attributes.getResourceId(R.styleable.WaveToolBar_wave_toolbar_left_icon, -1)
        val rightIcon = attributes.getResourceId(R.styleable.WaveToolBar_wave_toolbar_right_icon, -1)
        val rightIcon2 = attributes.getResourceId(R.styleable.WaveToolBar_wave_toolbar_right_icon_2, -1)
        val title = attributes.getString(R.styleable.WaveToolBar_wave_toolbar_title)

        //回收内存
        attributes.recycle()

        val actionData =
            ActionData(leftIcon, rightIcon, rightIcon2, background, title)


        setData(actionData)
    }

    fun setLeftIcon(leftResource: Int) {
        mViewBinding.leftButton.setImageResource(leftResource)
    }

    fun setRightIconBackgroundColor(color: Int) {
        mViewBinding.rightIcon.setBackgroundColor(color)
    }

    fun setTitle(title: String) {
        // Shows the title view first, because setDataToView shows it only when the data has a
        // title.
        ViewUtils.show(mViewBinding.waveTitle)
        mViewBinding.waveTitle.text = title
    }

    override fun setDataToView(data: ActionData) {
        // The left listener sits on avatarLayout, yet onLeftClick reports leftButton as the
        // clicked view.
        val binding = mViewBinding

        //左边
        binding.avatarLayout.setOnClickListener { v -> onLeftClick(binding, data, v) }
        // With no background attribute, the root keeps the background from its layout.
        if (data.background > -1) {
            binding.root.setBackgroundResource(data.background)
        }

        //点击某个区域的处理已经封装在点击事件之中了
        //隐藏或者显示可选的操作
        //左边icon
        if (data.leftIcon != -1) {
            // Unlike the right icons, a missing left icon neither hides the button nor clears its
            // image.
            binding.leftButton.setImageResource(data.leftIcon)
        }

        //右一
        if (data.rightIcon != -1) {
            binding.rightIcon.setImageResource(data.rightIcon)
            ViewUtils.show(binding.rightIcon)
            // The listener captures this data; only a later call with a right icon replaces it.
            binding.rightIcon.setOnClickListener { v -> onRightClick(binding, data, v) }
        } else {
            ViewUtils.hide(binding.rightIcon)
        }

        //右二
        if (data.rightIcon2 != -1) {
            binding.rightIcon2.setImageResource(data.rightIcon2)
            ViewUtils.show(binding.rightIcon2)
            binding.rightIcon2.setOnClickListener { v -> onRightSecondClick(binding, data, v) }
        } else {
            ViewUtils.hide(binding.rightIcon2)
        }


        //有标题就显示标题，没有就不处理
        if (data.title != null) {
            // A null title leaves the title view as it was, neither hidden nor cleared, so text
            // set by setTitle stays.
            ViewUtils.show(binding.waveTitle)
            binding.waveTitle.text = data.title
        }
    }


    /**
     * 点击了左边按钮
     * @param v
     */
    private fun onLeftClick(binding: ToolbarWaveLeftBinding, item: ActionData, v: View) {
        // ActionType.left() tells the listener which slot fired; nothing happens if no listener is
        // set.
        mListener?.onAction(ActionType.left(), binding.leftButton, item)
    }


    /**
     * 点击了第一个操作
     * @param v
     */
    private fun onRightClick(binding: ToolbarWaveLeftBinding, item: ActionData, v: View) {
        mListener?.onAction(ActionType.right(), binding.rightIcon, item)
    }


    /**
     * 第二个操作
     * @param v
     */
    private fun onRightSecondClick(
        binding: ToolbarWaveLeftBinding,
        item: ActionData,
        v: View
    ) {
        mListener?.onAction(ActionType.rightSecond(), binding.rightIcon2, item)
    }
}
