/*
 * Shows a list of services, each with an image, title and remark, separated by divider lines of
 * stroke width 1.0 in divider_color, plus a cancel button. Tapping a row closes the dialog and
 * then opens the row's appParam target through AppJumpUtils; a row without appParam only closes
 * the dialog. The click handler lives in the companion and takes the dialog and adapter as
 * parameters.
 */
package com.daltatra.ppcd.views.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.shape.ShadowStyleBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.daltatra.library.utils.AppJumpUtils
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.ServiceItemBean
import com.daltatra.ppcd.databinding.LayoutServiceSelectBinding
import app.message.AppBaseDialog

class ServiceSelectDialog(context: Context, private val serviceList: MutableList<ServiceItemBean>): AppBaseDialog(context) {

    private lateinit var binding: LayoutServiceSelectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutServiceSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setServiceList()
        binding.cancel.setOnClickListener { dismiss() }
    }

    private fun setServiceList() {
        binding.serviceList.addItemDecoration(
            ShadowStyleBuilder(context)
                .setColorResId(R.color.divider_color)
                .setStrokeWidth(1.0f).build()
        )
        val serviceAdapter: BaseQuickAdapter<ServiceItemBean, BaseViewHolder> =
            object : BaseQuickAdapter<ServiceItemBean, BaseViewHolder>(R.layout.layout_service_item, serviceList) {

                override fun convert(holder: BaseViewHolder, item: ServiceItemBean) {
                    // Image, title and remark come straight from the bean; ImageLoader fetches the
                    // picture into service_image.
                    ImageLoader.loadImage(context, item.img, holder.getView<ImageView>(R.id.service_image))
                    holder.setText(R.id.service_name, item.title)
                    holder.setText(R.id.service_des, item.remark)
                }
            }
        serviceAdapter.setOnItemClickListener { quickAdapter: BaseQuickAdapter<*, *>, _: View, index: Int ->
            onServiceClick(
                this@ServiceSelectDialog,
                quickAdapter,
                index
            )
        }
        binding.serviceList.adapter = serviceAdapter
    }

    companion object {
        private fun onServiceClick(dialog: ServiceSelectDialog, adapter: BaseQuickAdapter<*, *>, position: Int) {
            // Dismissed before the jump, so the dialog closes whether or not anything opens.
            dialog.dismiss()
            val item = adapter.getItem(position)
            // The cast holds because this adapter is only ever built over serviceList.
            val bean = item as ServiceItemBean
            if (bean.appParam != null) {
                AppJumpUtils.jump(dialog.context, bean.appParam)
            }
        }
    }
}
