/*
 * Reads the account, area code, mode and verification code from the intent extras, asks for the
 * new password twice, and posts all five to the reset endpoint. The screen keeps no state of its
 * own beyond the binding. submit checks the two fields, and the request's callback then either
 * closes the screen or shows the server's message.
 */
package com.daltatra.ppcd.login

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import callback.HttpCallback
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.ActivityResetPasswordBinding
import com.lzy.okgo.model.HttpParams
import org.json.JSONObject

/**
 * The last step of recovering (formId 0) or changing (formId 1) a password: the new password twice,
 * sent with the account and the verification code the previous step checked. RESULT_OK on success.
 */
class ResetPassword : NormalActivity() {
    private lateinit var binding: ActivityResetPasswordBinding

    override fun getLayoutRes(): Int = R.layout.activity_reset_password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // formId only picks the title here; the request is the same for both.
        setTitleRes(if (intent.getIntExtra("formId", 0) == 1) R.string.rebuildPassword else R.string.retrievePassword)
        binding = ActivityResetPasswordBinding.bind(dynamicView!!)
        // Each eye toggles only its own field, and its selected state stands for shown.
        binding.lookPasswordOne.setOnClickListener { toggle(binding.lookPasswordOne, binding.editOne) }
        binding.lookPasswordTwo.setOnClickListener { toggle(binding.lookPasswordTwo, binding.editTwo) }
        binding.resetPassword.setOnClickListener { submit() }
    }

    private fun toggle(eye: ImageView, edit: EditText) {
        eye.isSelected = !eye.isSelected
        edit.transformationMethod =
            if (eye.isSelected) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        edit.setSelection(edit.text.length)
    }

    private fun submit() {
        val one = binding.editOne.text.toString()
        val two = binding.editTwo.text.toString()
        // Empty is checked before the match, so two empty fields show the password tip, not the
        // mismatch one.
        if (one.isEmpty() || two.isEmpty()) {
            binding.errorTips.text = getString(R.string.passwordTips)
            return
        }
        if (one != two) {
            binding.errorTips.text = getString(R.string.passwordNotSame)
            return
        }
        binding.errorTips.text = ""
        val params = HttpParams()
        // A missing extra is sent as an empty string, and a missing RegType as 2, the phone mode.
        params.put("AccountName", intent.getStringExtra("AccountName") ?: "")
        params.put("AreaCode", intent.getStringExtra("AreaCode") ?: "")
        params.put("RegType", intent.getIntExtra("RegType", 2))
        params.put("ValidateCode", intent.getStringExtra("ValidateCode") ?: "")
        // Sent as typed, with no trimming; the two fields are already equal here.
        params.put("Password", one)
        showProgressDialog()
        HttpRequester.post(ApiUrls.resetPasswordUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                dismissProgressDialog()
                // The response body is not read; any success closes the screen with RESULT_OK.
                ToastUtils.showShort(R.string.resetPasswordSuccess)
                setResult(RESULT_OK)
                finish()
            }

            override fun onError(code: String?, msg: String?) {
                dismissProgressDialog()
                binding.errorTips.text = msg
            }
        }, params, ResetPassword::class.java.name)
    }
}
