package com.teldalio.framework.customview.recycler

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import adapter.AdapterItem

/**
 * The superclass is built with a null View cast to View.
 */
abstract class BaseQuickHolder<T : AdapterItem, VB : ViewBinding> protected constructor() :
    BaseViewHolder(null as View)
