/*
 * Base for list-item style views that inflate their ViewBinding once in the constructor, add its
 * root as the only child and then rebind data through setData, so a view can be reused across
 * refreshes. createViewBinding and initAttrs are called from this init block, before a subclass's
 * own property initializers run, so they must not depend on subclass fields.
 */
package com.teldalio.framework.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import adapter.ActionListener
import adapter.AdapterItem

abstract class BaseView<M : AdapterItem, V : ViewBinding>(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    lateinit var mViewBinding: V
    var model: M? = null
        private set
    var mListener: ActionListener<M>? = null

    /*
     * 初始化 绑定布局
     *
     * @param inflater
     * @return
     */
    abstract fun createViewBinding(inflater: LayoutInflater): V

    /* 在绑定的布局上进行 对title等属性 bind中要进行的修改 */
    protected abstract fun initAttrs(attrs: AttributeSet?)
    /**
     * 在视图中设置数据
     *
     * @param model
     */
    protected abstract fun setDataToView(model: M)


    protected abstract fun onItemClicked(view: View)

    private fun onRootClicked(view:View) {
        // 整项点击监听
        val listener = mListener
        if (null != listener) {
            // Without a listener, neither this action nor onItemClicked runs. The model passed
            // here is null until setData is first called.
            listener.onAction("action_root_view_clicked", mViewBinding.root, model)
            onItemClicked(mViewBinding.root)
        }
    }

    // 避免刷新时重复创建View，一次创建视图，多次设置数据
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mViewBinding = createViewBinding(inflater)
        //整项点击监听
        mViewBinding.root.setOnClickListener { onRootClicked(it) }
        addView(mViewBinding.root)
        initAttrs(attrs)
    }

    open fun setActionListener(listener: ActionListener<M>) {
        this.mListener = listener
    }

    open fun setData(model: M) {
        this.model = model
        setDataToView(model)
        // initViews runs after every setData, not just once.
        initViews()
    }

    protected abstract fun initViews()

}
