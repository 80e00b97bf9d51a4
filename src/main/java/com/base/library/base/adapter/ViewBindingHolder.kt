package com.base.library.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * 功能描述：adapter的视图加载holder
 */
class ViewBindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
