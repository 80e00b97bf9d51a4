/*
 * Dialog that shows a seconds countdown and closes itself when the countdown ends or when the
 * close image is tapped. onCreate creates the timer and stores it in the timer field. dismiss
 * cancels the timer and clears the field before closing, so no later tick or finish callback
 * reaches a closed dialog.
 */
package app.ui.vip

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.brilerex.ifvod.R
import com.daltatra.ppcd.databinding.LayoutFreeSuccessDialogBinding

class CountdownDialog(private val activity: Context) : Dialog(activity, R.style.dialog_style) {

    private lateinit var binding: LayoutFreeSuccessDialogBinding

    private var timer: CountDownTimer? = null

    /**
     * Creates a new instance on the given activity and shows it right away.
     */
    companion object Launcher {
        fun show2(context: Activity) {
            CountdownDialog(context).show()
        }
    }

    override fun dismiss() {
        timer?.cancel()
        timer = null
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutFreeSuccessDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imageClose.setOnClickListener { onCloseClick(it) }
        startCountdown()
    }

    private fun startCountdown() {
        // Runs for 4000 ms and ticks every 1000 ms. Each tick shows the whole seconds left using
        // integer division, so 3999 ms becomes "3s". onFinish then dismisses the dialog, which
        // also cancels the timer.
        timer = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.countDown.text = (millisUntilFinished / 1000).toString() + "s"
            }

            override fun onFinish() {
                dismiss()
            }
        }
        timer?.start()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
