/*
 * Asks the user about notifications with three buttons that share one click handler. Every click
 * dismisses the dialog first and then branches on the clicked view's id.
 */
package com.daltatra.ppcd.views.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.daltatra.library.utils.AppJumpUtils
import com.daltatra.ppcd.databinding.LayoutNotificationTipBinding

/**
 * @describe 自定义Dialog
 */
class NotificationTipDialog(context: Context) : Dialog(
    context, R.style.dialog_style
), View.OnClickListener {

    private lateinit var binding: LayoutNotificationTipBinding

    /**
     * forbid_tip stores true under "key_open_notification" in the default SPUtils store.
     * open_notification opens the system notification settings. Any other id, such as the close
     * button, only dismisses.
     */
    override fun onClick(v: View?) {
        dismiss()
        if (v?.id == R.id.forbid_tip) {
            SPUtils.getInstance().put(
                "key_open_notification",
                true
            )
        }
        else if (v?.id == R.id.open_notification) {
            AppJumpUtils.openNotificationSetting(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LayoutNotificationTipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.close.setOnClickListener(this@NotificationTipDialog)
        binding.forbidTip.setOnClickListener(this@NotificationTipDialog)
        binding.openNotification.setOnClickListener(this@NotificationTipDialog)
    }
}
