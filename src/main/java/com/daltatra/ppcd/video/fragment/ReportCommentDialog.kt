/*
 * Shows a dialog where the user picks one comment-report reason from the comment_report_reasons
 * string array and submits it. The caller sets the target with setReportTarget before the user
 * submits. onCreate builds a two-column grid of checkboxes, and each click stores selectedIndex
 * and redraws the grid so only one box stays checked. The report button looks up that index in the
 * same array and posts id, toUid and reason to the report endpoint. On success it notifies the
 * listener and dismisses the dialog; on failure it shows the returned message in a toast.
 */
package com.daltatra.ppcd.video.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.GridLayoutManager
import app.message.AppBaseDialog
import app.shape.ShapeBuilder
import callback.HttpCallback
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.LayoutReportCommentDialogBinding
import org.json.JSONObject

class ReportCommentDialog(context: Context) : AppBaseDialog(context) {
    /**
     * -1 means no reason is chosen yet; onSubmitClick uses this value directly as an array index,
     * so a checkbox click is expected to set it first.
     */
    var selectedIndex = -1
    var reportId = ""
        private set
    private var toUid = 0

    // Notified with the report id once the report has been submitted
    var listener: ReasonListener? = null

    private fun onSubmitClick(view: View) {
        // Reads the same array resource the grid was built from, so the index matches the text the
        // user saw.
        val reason = StringUtils.getStringArray(R.array.comment_report_reasons)[selectedIndex]
        submitReport(reason)
    }

    private fun submitReport(reason: String) {
        val params = HttpParams()
        params.put("id", reportId)
        params.put("toUid", toUid)
        params.put("reason", reason)
        HttpRequester.request(ApiUrls.reportCommentUrl(),
            object : HttpCallback<JSONObject>() {
                override fun onFailure(code: String?, message: String?) {
                    ToastUtils.showShort(message)
                }

                override fun onSuccess(obj: JSONObject?) {
                    // The body is asserted non-null here, but handleSuccess never reads it.
                    handleSuccess(obj!!)
                }

                private fun handleSuccess(obj: JSONObject) {
                    listener?.onReasonSelected(reportId)
                    dismiss()
                }
            }, params, ReportCommentDialog::class.java.name
        )
    }

    interface ReasonListener {
        fun onReasonSelected(reason: String?)
    }


    /**
     * Sets the id and toUid that submitReport sends; if it is never called they stay "" and 0.
     */
    fun setReportTarget(reportId: String, toUid: Int) {
        this.reportId = reportId
        this.toUid = toUid
    }

    private lateinit var binding: LayoutReportCommentDialogBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutReportCommentDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.report.setOnClickListener { onSubmitClick(it) }
        setupReasonList()
    }

    private fun setupReasonList() {
        binding.reasonList.layoutManager = GridLayoutManager(context, 2)
        binding.reasonList.addItemDecoration(
            ShapeBuilder(context)
                .setCornerRadius(15f)
                .build()
        )
        val stringArray = StringUtils.getStringArray(R.array.comment_report_reasons)
        val lst: MutableList<String> = ArrayList()
        for (res in stringArray) {
            lst.add(res)
        }
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.layout_report_item,
            lst
        ) {

            override fun convert(holder: BaseViewHolder, item: String) {
                val checkBox = holder.getView<CheckBox>(R.id.item_check)
                checkBox.text = item
                // Every rebind checks only the row whose position equals selectedIndex. For
                // example, clicking row 3 after row 1 leaves just row 3 checked.
                checkBox.isChecked = holder.adapterPosition == selectedIndex
                checkBox.setOnClickListener {
                    // Submitting becomes possible once a reason has been picked
                    binding.report.isEnabled = true
                    selectedIndex = holder.adapterPosition
                    // A full refresh rebinds every row, so the previously checked box is cleared.
                    notifyDataSetChanged()
                }
            }
        }
        binding.reasonList.adapter = adapter
    }
}
