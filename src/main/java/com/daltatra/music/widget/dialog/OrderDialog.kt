/*
 * Shows the order types from a string array resource as a list, marks the row whose position
 * equals the stored selected index, and closes then reports a tapped row's position to the
 * listener. The companion show sets the listener and selectedType before calling show(), so both
 * are in place when onCreate builds the adapter.
 */
package com.daltatra.music.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutDialogOrderBinding
import app.message.AppBaseDialog

class OrderDialog(context: Context) : AppBaseDialog(context) {

    private var listener: OnSelectListener? = null
    /**
     * Index into the order_types array of the row drawn with the select image; it stays 0, the
     * first row, unless show sets it.
     */
    private var selectedType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutDialogOrderBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setSelectTypes(binding)
    }

    private fun setSelectTypes(binding: LayoutDialogOrderBinding) {
        val source = StringUtils.getStringArray(R.array.order_types).toMutableList()
        val adapter = object : BaseQuickAdapter<String,BaseViewHolder>(R.layout.layout_music_order_item,source) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.type_name,item)
                // Hides the select image on every row but the one at position selectedType, so
                // selectedType 2 marks only the third row and a value past the array's end marks
                // none.
                holder.setGone(R.id.select_image,holder.adapterPosition != selectedType)
            }
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            dismiss()
            listener?.onSelect(position)
        }
        binding.orderType.adapter = adapter
    }

    interface OnSelectListener {
        fun onSelect(type: Int)
    }

    companion object {
        fun show(
            context: Context,
            selectedType: Int,
            listener: OnSelectListener
        ) {
            val dialog = OrderDialog(context)
            dialog.listener = listener
            dialog.selectedType = selectedType
            dialog.show()
        }
    }
}
