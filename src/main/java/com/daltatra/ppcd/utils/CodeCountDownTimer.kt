package com.daltatra.ppcd.utils

import android.app.Activity
import android.os.CountDownTimer
import android.widget.TextView
import com.brilerex.ifvod.R

/**
 * Counts down the wait before another verification code may be asked for: the button shows the
 * seconds left and stays disabled, then reads "send again" and, if set, tells the timeout listener.
 */
class CodeCountDownTimer(
    private val activity: Activity,
    private val button: TextView,
    millisInFuture: Int,
    countDownInterval: Int
) : CountDownTimer(millisInFuture.toLong(), countDownInterval.toLong()) {
    interface TimeoutListener {
        fun onTimeout()
    }

    private var timeoutListener: TimeoutListener? = null

    fun setTimeoutListener(listener: TimeoutListener) {
        timeoutListener = listener
    }

    override fun onTick(millisUntilFinished: Long) {
        if (activity.isFinishing) return
        button.isEnabled = false
        button.text = activity.getString(R.string.code_count_down, (millisUntilFinished / 1000).toInt())
    }

    override fun onFinish() {
        if (activity.isFinishing) return
        button.isEnabled = true
        button.text = activity.getString(R.string.getCodeAgain)
        timeoutListener?.onTimeout()
    }
}
