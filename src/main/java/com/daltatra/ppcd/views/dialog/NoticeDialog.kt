/*
 * Shows a notice with an optional title and HTML-formatted body, which only its cancel button can
 * close. setTitleAndContent must be called before the first show, because onCreate copies both
 * values into the views only once.
 */
package com.daltatra.ppcd.views.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.brilerex.ifvod.R
import com.daltatra.ppcd.databinding.LayoutNoticeDialogBinding

/**
 * @describe 自定义Dialog
 */
class NoticeDialog(context: Context) : Dialog(
    context, R.style.dialog_style
) {
    /**
     * An empty title hides the title view entirely instead of showing a blank line.
     */
    private var title = ""
    private var content = ""

    private lateinit var binding: LayoutNoticeDialogBinding

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    fun setTitleAndContent(title: String, content: String) {
        this.title = title
        this.content = content
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LayoutNoticeDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        // Together with the line above, this blocks both back-key and outside-touch dismissal,
        // leaving noticeCancel as the only exit.
        setCancelable(false)

        if (title.isEmpty()) {
            binding.noticeTitle.visibility = View.GONE
        }
        else {
            binding.noticeTitle.text = title
        }
        // The content is parsed as HTML, so tags in it render as formatting rather than as literal
        // text.
        binding.noticeContent.text = Html.fromHtml(content)
        // Lets a body longer than the view's height scroll inside the TextView.
        binding.noticeContent.movementMethod = ScrollingMovementMethod.getInstance()

        binding.noticeCancel.setOnClickListener {
            onCloseClicked(it)
        }
    }
}
