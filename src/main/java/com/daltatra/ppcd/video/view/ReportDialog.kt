/*
 * Lets the user pick one reason from a string-array resource and report a barrage message with it.
 * onCreate shows the message set through setBarrage, builds the two-column reason grid and wires
 * the report button. The grid's click handler stores the chosen row in selectedIndex, and the
 * button maps that index back to the same array to get the reason text that reportBarrage sends.
 */
package com.daltatra.ppcd.video.view

import android.content.Context
import android.os.Bundle
import android.widget.CheckBox
import androidx.recyclerview.widget.GridLayoutManager
import callback.HttpCallback
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.BarrageBean
import com.daltatra.ppcd.databinding.LayoutReportDialogBinding
import app.shape.ShapeBuilder
import app.wellefen.ui.BaseBottomDialog
import org.json.JSONObject

class ReportDialog(context: Context) : BaseBottomDialog(context) {
    private var barrage: BarrageBean? = null
    /**
     * Adapter position of the chosen reason, or -1 before any pick. The grid is built from the
     * same array that the report button reads, so this position also serves as the array index.
     */
    var selectedIndex = -1

    interface OnReportListener {
        fun onReported(barrage : BarrageBean)
    }

    private var listener : OnReportListener? = null
    private lateinit var binding: LayoutReportDialogBinding

    /**
     * Posts the message guid and the reason text. The listener is told and the dialog dismissed
     * only when the post succeeds.
     */
    private fun reportBarrage(b : BarrageBean, reason : String) {
        val params = HttpParams().apply {
            put("id", b.guid)
            put("reason", reason)
        }

        HttpRequester.post(ApiUrls.reportBarrage(), object : HttpCallback<JSONObject>() {
            // Failures are ignored, so the dialog stays open and the listener is not called.
            override fun onError(code: String?, msg: String?) {}

            override fun onSuccess(data: JSONObject?) {
                listener?.onReported(b)
                dismiss()
            }
        }, params, ReportDialog::class.java.name)
    }

    private fun setReasonList() {
        binding.reasonList.layoutManager = GridLayoutManager(context, 2)
        binding.reasonList.addItemDecoration(ShapeBuilder(context).setCornerRadius(15.0f).build())

        val list = StringUtils.getStringArray(R.array.report_reasons).toMutableList()
        binding.reasonList.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_report_item, list) {
            override fun convert(helper: BaseViewHolder, item: String) {
                val check = helper.getView<CheckBox>(R.id.item_check)
                check.text = item
                // Only the row at selectedIndex is checked, so once the whole list is redrawn the
                // picks behave like radio buttons.
                check.isChecked = helper.adapterPosition == selectedIndex
                check.setOnClickListener {
                    binding.report.isEnabled = true
                    selectedIndex = helper.adapterPosition
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun getListener(): OnReportListener? {
        return listener
    }

    /**
     * Must be called before the dialog is created for the message text to appear. The report
     * button reads this field when it is clicked.
     */
    fun setBarrage(msg : BarrageBean) {
        barrage = msg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LayoutReportDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        barrage?.let {
            binding.message.text = it.contxt
        }

        binding.report.setOnClickListener {
            barrage?.let { msg ->
                StringUtils.getStringArray(R.array.report_reasons)[selectedIndex].let { text ->
                    reportBarrage(msg, text)
                }
            }
        }

        // Split-screen mode narrows the side padding from 20dp to 12dp, while top and bottom stay
        // at 20dp.
        if (isSplitScreen()) {
            binding.container.setPadding(SizeUtils.dp2px(12f), SizeUtils.dp2px(20f), SizeUtils.dp2px(12f), SizeUtils.dp2px(20f))
        } else {
            binding.container.setPadding(SizeUtils.dp2px(20f), SizeUtils.dp2px(20f), SizeUtils.dp2px(20f), SizeUtils.dp2px(20f))
        }

        setReasonList()
    }

    fun setListener(listener: OnReportListener?) {
        this.listener = listener
    }
}
