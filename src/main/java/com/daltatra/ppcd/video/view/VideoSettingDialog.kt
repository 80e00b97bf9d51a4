/*
 * Bottom dialog with two buttons and an auto-skip switch, each reporting to an optional
 * VideoSettingListener. The switch starts from the stored "autoSkip" preference, which is true if
 * unset. It only reports its new checked state and does not write the preference back.
 */
package com.daltatra.ppcd.video.view

import android.content.Context
import android.os.Bundle
import android.view.View
import app.wellefen.ui.BaseBottomDialog
import com.blankj.utilcode.util.SPUtils
import com.daltatra.ppcd.databinding.LayoutVideoSettingBinding

class VideoSettingDialog(context: Context) : BaseBottomDialog(context) {
    private lateinit var binding: LayoutVideoSettingBinding

    interface VideoSettingListener {
        fun onCancel()
        fun onConfirm()
        fun onAutoSkipChanged(autoSkip: Boolean)
    }

    var listener: VideoSettingListener? = null

    /**
     * Read only in onCreate to show or hide skipTail, so it must be set before the dialog is first
     * shown.
     */
    var autoSkip = true

    private fun onCancelClick(view: View) {
        listener?.onCancel()
    }

    private fun onConfirmClick(view: View) {
        listener?.onConfirm()
    }

    private fun onAutoSkipToggle(view: View) {
        listener?.onAutoSkipChanged(binding.skipState.isChecked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LayoutVideoSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.skipTail.visibility = if (autoSkip) View.VISIBLE else View.GONE
        binding.skipState.isChecked = SPUtils.getInstance().getBoolean("autoSkip", true)

        // The download button reports onCancel, and shareScreen reports onConfirm.
        binding.download.setOnClickListener { onCancelClick(it) }
        binding.shareScreen.setOnClickListener { onConfirmClick(it) }
        binding.skipState.setOnClickListener { onAutoSkipToggle(it) }
    }
}
