/*
 * Dialog with a back button and a buy button. Each button first dismisses the dialog and then
 * reports the choice through the PayBackListener passed to the constructor, so the listener always
 * runs with the dialog already closed.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.brilerex.ifvod.R
import com.daltatra.ppcd.databinding.LayoutVipPayBackDialogBinding

class VipPayBackDialog(
    private var mContext: Context,
    var listener: PayBackListener
) : Dialog(mContext, R.style.dialog_style) {

    private lateinit var binding: LayoutVipPayBackDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutVipPayBackDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.vipBackBtn.setOnClickListener { onCancelClick(it) }
        binding.vipBuyBtn.setOnClickListener { onConfirmClick(it) }
    }

    private fun onCancelClick(view: View) {
        // The order is dismiss first, then notify. A listener that opens another dialog or screen
        // therefore does so after this one is gone.
        dismiss()
        listener.onCancel()
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        listener.onConfirm()
    }

    interface PayBackListener {
        fun onConfirm()
        fun onCancel()
    }
}
