/*
 * Shows a notice with an optional title and HTML content in a dialog that only its cancel button
 * closes. setData must run before the first show, since onCreate reads the fields once to fill the
 * views.
 */
package com.brilerex.lgsp.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView

import com.brilerex.lgsp.R

class NoticeDialog(context: Context) : Dialog(context, R.style.dialog_style) {

    private var title = ""
    private var content = ""
    fun setData(title: String, content: String) {
        this.title = title
        this.content = content
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_notice_dialog)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // An empty title hides the title view instead of leaving a blank line.
        if (title.isEmpty()) {
            this.findViewById<TextView>(R.id.noticeTitle).visibility = View.GONE
        } else {
            this.findViewById<TextView>(R.id.noticeTitle).text = title
        }


        this.findViewById<TextView>(R.id.noticeContent).text = Html.fromHtml(this.content)
        // Lets long content scroll inside the TextView.
        this.findViewById<TextView>(R.id.noticeContent).movementMethod = ScrollingMovementMethod.getInstance()
        this.findViewById<TextView>(R.id.noticeCancel).setOnClickListener {
            dismiss()
        }
    }
}
