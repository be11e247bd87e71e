package com.teldalio.framework.customview.recycler

import androidx.viewbinding.ViewBinding
import adapter.AdapterItem
import com.chad.library.adapter.base.module.DraggableModule

/**
 * 快速实现一个 Adapter
 * 需要注意的是：所有的 Item 都必须要实现 [AdapterItem]
 */
abstract class BaseQuickAdapter<T : AdapterItem, VB : ViewBinding, VH : BaseQuickHolder<T, VB>> :
        com.chad.library.adapter.base.BaseQuickAdapter<T, VH>(0, null),
        DraggableModule
