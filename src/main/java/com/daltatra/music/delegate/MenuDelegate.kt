/*
 * Shows a home section's shortcut items as a horizontal row of menu cells, each a quarter of the
 * screen wide, with an icon and a name. Tapping a cell runs that item's action.
 */
package com.daltatra.music.delegate

import binder.ItemBinder
import com.base.library.base.adapter.ViewBindingHolder
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutHorizontalRecyclerBinding
import app.music.HomeSection
import app.music.ShortcutItem
import app.music.LibraryTab

class MenuDelegate : ItemBinder<LayoutHorizontalRecyclerBinding, HomeSection>() {

    override fun bindView(
        holder: ViewBindingHolder,
        binding: LayoutHorizontalRecyclerBinding,
        item: HomeSection,
        position: Int
    ) {
        // Four menu entries fill the screen width
        val itemWidth = ScreenUtils.getScreenWidth() / 4
        // item.value must be a non-null MutableList of ShortcutItem, or this cast throws; a new
        // adapter is built on every bind.
        val adapter = object : BaseQuickAdapter<ShortcutItem, BaseViewHolder>(
            R.layout.layout_music_menu,
            item.value as MutableList<ShortcutItem>
        ) {
            override fun convert(holder: BaseViewHolder, model: ShortcutItem) {
                // The width is set on every cell bind, so it overrides the layout's own width; a
                // 1080 px screen gives 270 px cells, and 1081 px also gives 270 because the
                // division truncates.
                holder.itemView.layoutParams.let {
                    it.width = itemWidth
                    // Reassigning the params makes the view lay out again with the new width.
                    holder.itemView.layoutParams = it
                }
                holder.setImageResource(R.id.menu_image, model.image)
                holder.setText(R.id.menu_name, model.name)
                val type = model.type
                when (type) {
                    LibraryTab.TYPE_HISTORY -> {

                    }

                    LibraryTab.TYPE_LOCAL -> {

                    }

                    LibraryTab.TYPE_RANK -> {

                    }

                    LibraryTab.TYPE_LIKE -> {

                    }

                    else -> {

                    }
                }
            }
        }.also {
            it.setOnItemClickListener { adapter, view, position ->
                (adapter.getItem(position) as ShortcutItem).action?.invoke()
            }
        }
        // Replaces any adapter left from an earlier bind of this holder.
        binding.recyclerView.adapter = adapter
    }
}
