/*
 * Shows a loading dialog on a transparent window with no dim, plus an optional message line that
 * is hidden when the message is null or empty.
 */
package com.base.library.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.base.library.R
import com.base.library.databinding.LayoutLoadingDialogBinding

class LoadingDialog(context: Context, private var msg: String?) :
    Dialog(context, R.style.dialog_style) {

    /**
     * Inflated on first use, and onCreate and showMessage share this one instance.
     */
    private val mBinding by lazy { LayoutLoadingDialogBinding.inflate(layoutInflater) }

    fun showMessage(msg: String?) {
        // Stored so that onCreate, which runs on the first show, applies the latest message.
        this.msg = msg
        if (!msg.isNullOrEmpty()) {
            mBinding.messageView.text = msg
            mBinding.messageView.visibility = View.VISIBLE
        } else {
            mBinding.messageView.visibility = View.GONE
        }
        show()
    }


    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //透明背景，不设遮罩
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val wmlp = window?.attributes
        wmlp?.dimAmount = 0f
        window?.attributes = wmlp
        setContentView(mBinding.root)
        // Unlike showMessage, a non-empty message here does not set the view visible; it keeps the
        // layout's own visibility.
        if (!msg.isNullOrEmpty()) {
            mBinding.messageView.text = msg
        } else {
            mBinding.messageView.visibility = View.GONE
        }
    }
}
