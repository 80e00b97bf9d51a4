/*
 * Binds a row for a song sheet with a cover, the name, the date added as MM-dd and a delete
 * button. isShow == 0 marks a disabled sheet, which gets a placeholder cover and muted colours.
 * For a disabled sheet, delete removes it at once and a row tap removes it with a toast. For an
 * enabled sheet, delete asks first through a TipDialog and a row tap opens SheetDetailActivity.
 * Every removal goes through sheetViewModel.deleteSheets with the sheet's key.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.music.SongSheet
import app.music.SongItemHelper
import com.base.library.base.adapter.ViewBindingHolder
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.daltatra.library.utils.ImageLoader
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutSheetListBinding
import com.daltatra.music.ui.sheet.SheetDetailActivity
import com.daltatra.music.viewmodel.SheetViewModel
import app.message.TipDialog
import binder.ItemBinder

class SheetListBinder(private val sheetViewModel: SheetViewModel) : ItemBinder<LayoutSheetListBinding, SongSheet>() {
    override fun bind(
        holder: ViewBindingHolder,
        binding: ViewBinding,
        data: Any,
        position: Int
    ) {
        bindView(holder, binding as LayoutSheetListBinding, data as SongSheet, position)
    }

    override fun bindView(
        holder: ViewBindingHolder,
        binding: LayoutSheetListBinding,
        item: SongSheet,
        position: Int
    ) {
        // Disabled sheets show the default image centred on a rounded background. Enabled sheets
        // drop that background and load songImage cropped at 50x50, with the same default image as
        // placeholder.
        if (item.isShow == 0) {
            binding.arrow.setBackgroundResource(R.drawable.corner_image_background_2)
            binding.arrow.setImageResource(R.mipmap.image_music_default)
            binding.arrow.scaleType = ImageView.ScaleType.CENTER
        } else {
            binding.arrow.background = null
            ImageLoader.load(
                binding.root.context,
                item.songImage,
                binding.arrow,
                scaleType = ImageView.ScaleType.CENTER_CROP,
                placeholder = R.mipmap.image_music_default,
                width = 50,
                height = 50
            )
        }
        binding.subtitle.text = item.name
        // Clears any compound drawable a reused view may still carry.
        binding.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // addTime is parsed by SongItemHelper and shown as month and day, two digits each.
        binding.title.text = TimeUtils.date2String(SongItemHelper.parseDate(item.addTime), "MM-dd")
        if (item.isShow == 0) {
            binding.subtitle.setTextColor(ColorUtils.getColor(R.color.little_tips_color))
            binding.title.setTextColor(ColorUtils.getColor(R.color.little_tips_color))
        } else {
            binding.subtitle.setTextColor(ColorUtils.getColor(R.color.light_white))
            binding.title.setTextColor(ColorUtils.getColor(R.color.tip_text_color))
        }
        // The delete button is always shown; only its behaviour depends on isShow.
        binding.itemDelete.visibility = View.VISIBLE
        ClickUtils.applySingleDebouncing(binding.itemDelete) { view ->
            if (item.isShow == 0) {
                sheetViewModel.deleteSheets(item.key)
            } else {
                showDeleteDialog(view.context, item)
            }
        }
        // Tapping a disabled sheet removes it instead of opening it, and a toast gives the reason.
        ClickUtils.applySingleDebouncing(binding.root) {
            if (item.isShow == 0) {
                sheetViewModel.deleteSheets(item.key)
                ToastUtils.showShort(R.string.sheet_is_disable)
            } else {
                SheetDetailActivity.start(binding.root.context, item)
            }
        }
    }

    /**
     * The positive button is labelled cancel and only dismisses. The negative button dismisses
     * first, then deletes the sheet by key.
     */
    private fun showDeleteDialog(context: Context, item: SongSheet) {
        TipDialog(context).apply {
            setTitle(R.string.delete)
            setMessage(R.string.recent_sheet_delete)
            setPositiveButton(R.string.cancel) {
                dismiss()
            }
            setNegativeButton(R.string.delete) {
                dismiss()
                sheetViewModel.deleteSheets(item.key)
            }
            show()
        }
    }
}
