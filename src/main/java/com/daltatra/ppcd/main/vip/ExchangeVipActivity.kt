/*
 * Lets the user enter a VIP exchange code and redeem it by posting it to the exchange URL.
 * onViewsBound binds the view and adds a watcher that enables the button only while the code is
 * non-empty. exchangeVipSubmit shows a progress dialog and then posts the code. On success it
 * shows a toast and finishes the activity. On failure it dismisses the progress dialog and either
 * shows a toast or, for error code 401, shows a tip dialog whose bind-phone button opens
 * AccountSettingActivity.
 */
package com.daltatra.ppcd.main.vip

import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.ActivityExchangeVipBinding
import com.daltatra.ppcd.main.mine.AccountSettingActivity
import callback.HttpCallback
import app.message.TipDialog
import org.json.JSONObject

class ExchangeVipActivity: NormalActivity() {
    private lateinit var binding: ActivityExchangeVipBinding

    override fun getLayoutRes(): Int {
        return R.layout.activity_exchange_vip
    }

    override fun onViewsBound() {
        setTitleRes(R.string.vip_exchange)
        // Throws if dynamicView is null; binding must be assigned here before the watcher or the
        // submit handler touches it.
        binding = ActivityExchangeVipBinding.bind(dynamicView!!)

        binding.exchangeCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text resets the spacing to zero and disables the button, so the button
                // cannot submit an empty code.
                if (s == null || s.isEmpty()) {
                    binding.exchangeCode.letterSpacing = 0.0f
                    binding.exchangeButton.isEnabled = false
                } else {
                    binding.exchangeCode.letterSpacing = 0.3f
                    binding.exchangeButton.isEnabled = true
                }
            }

        })
    }

    fun exchangeVipSubmit(view: View) {
        val exchangeCode = binding.exchangeCode.text!!
        // This check still guards calls made while the field is empty.
        if (exchangeCode.isEmpty()) {
            ToastUtils.showShort(R.string.input_exchange_code)
            return
        }
        showProgressDialog(false)
        val params = HttpParams()
        params.put("code", exchangeCode.toString());
        // The activity's class name is passed as the last argument together with the params.
        HttpRequester.post(ApiUrls.getExchangeUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(value: JSONObject?) {
                handleSuccess(value)
            }

            override fun onError(code: String?, message: String?) {
                dismissProgressDialog()
                // A null code only dismisses the progress dialog, so the user gets no message.
                if (code != null) {
                    // code is the server's error code. A ret of 401 means the bind-phone prompt is
                    // shown instead of a toast.
                    val ret = code.toIntOrNull()
                    // A code that is not numeric gives null from toIntOrNull and ends up in the
                    // toast branch.
                    if (ret == 401) {
                        // 显示提醒绑定手机号 对话框
                        Handler().post {
                            // A null message is shown as an empty string.
                            showTipsDialog(message?: "")
                        }
                    } else {
                        ToastUtils.showShort(message)
                    }
                }
            }

            // The response body is ignored; any successful reply counts as a completed exchange.
            fun handleSuccess(jsonObject: JSONObject?) {
                dismissProgressDialog()
                ToastUtils.showShort(R.string.exchange_success)
                finish()
            }

        }, params, ExchangeVipActivity::class.java.name)
    }

    private fun showTipsDialog(message: String) {
        val dialog = TipDialog(this)
        dialog.setDialogTitle(R.string.tips)
        dialog.setMessage(message)
        // The positive button, labelled cancel, only closes the dialog; the negative button leads
        // to phone binding.
        dialog.setPositiveButton(R.string.cancel){ view ->
            dismissTipsOnClick(dialog, view)
        }

        dialog.setNegativeButton(R.string.bindPhoneNumber){ view ->
            openAccountSettingOnClick(dialog, view)
        }
        dialog.show()
    }

    private fun dismissTipsOnClick(dialog: TipDialog, view: View) {
        dialog.dismiss()
    }

    private fun openAccountSettingOnClick(dialog: TipDialog, view: View) {
        val intent = Intent(this, AccountSettingActivity::class.java)
        // formId is set to 0 for the settings screen.
        intent.putExtra("formId", 0)
        startActivity(intent)
        // The tip dialog is closed after the settings screen has been started.
        dialog.dismiss()
    }
}
