package com.teldalio.framework.customview.recycler

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import adapter.AdapterItem

/**
 * The superclass is built with the root view of the holder's binding.
 */
abstract class BaseQuickHolder<T : AdapterItem, VB : ViewBinding> protected constructor(val binding: VB) :
    BaseViewHolder(binding.root)
