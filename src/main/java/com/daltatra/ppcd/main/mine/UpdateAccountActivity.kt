/*
 * Makes two server calls in order: sendCode posts the new account to sendVerifyCodeUrl, and submit
 * posts the same fields plus the code to updateAccountUrl. Both build their fields through
 * params(), which writes an error tip and returns null when the input is incomplete. On success
 * the returned JSON is copied into the session user and saved, and UpdateAccountSuccessActivity
 * opens. When that screen returns, this one finishes with RESULT_OK.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import callback.HttpCallback
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.bean.AreaBean
import com.daltatra.library.bean.UserInfoBean
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.pay.area.AreaSelectActivity
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.ActivityUpdateAccountBinding
import com.daltatra.ppcd.utils.CodeCountDownTimer
import com.lzy.okgo.model.HttpParams
import org.json.JSONObject

/**
 * Changes the account's phone ("RegType" 2) or email (1) after the old one was verified: the new
 * one gets a code, and with it the server moves the account. RESULT_OK once done.
 */
class UpdateAccountActivity : NormalActivity() {
    private lateinit var binding: ActivityUpdateAccountBinding
    /**
     * Only 1 shows the email field; every other value shows the phone fields, and only 2 adds the
     * area code check and field.
     */
    private var regType = 2
    /**
     * Stored with a leading "+", so code_Tel 86 becomes "+86" and is sent in that form.
     */
    private var areaCode = ""
    private var countDownTimer: CodeCountDownTimer? = null
    private val areaRequestCode = 1001
    private val successRequestCode = 1002

    override fun getLayoutRes(): Int = R.layout.activity_update_account

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        regType = intent.getIntExtra("RegType", 2)
        binding = ActivityUpdateAccountBinding.bind(dynamicView!!)
        val email = regType == 1
        setTitleRes(if (email) R.string.updateEmail else R.string.updatePhone)
        binding.editTipsText.text = getString(if (email) R.string.newEmail else R.string.newPhone)
        binding.phoneNumbEditLayout.visibility = if (email) View.GONE else View.VISIBLE
        binding.emailEdit.visibility = if (email) View.VISIBLE else View.GONE
        binding.loginAreaNumb.setOnClickListener {
            startActivityForResult(Intent(this, AreaSelectActivity::class.java), areaRequestCode)
        }
        binding.getVerificationCode.setOnClickListener { sendCode() }
        binding.sureBtn.setOnClickListener { submit() }
    }

    private fun account(): String =
        (if (regType == 1) binding.emailEdit.text else binding.phoneNumbEdit.text).toString().trim()

    private fun params(): HttpParams? {
        if (account().isEmpty()) {
            binding.errorTips.text = getString(if (regType == 1) R.string.emailTips else R.string.phoneTips)
            return null
        }
        // A phone number cannot be sent until an area code has been picked.
        if (regType == 2 && areaCode.isEmpty()) {
            binding.errorTips.text = getString(R.string.areaTips)
            return null
        }
        val params = HttpParams()
        params.put("RegType", regType)
        if (regType == 2) params.put("AreaCode", areaCode)
        params.put("AccountName", account())
        return params
    }

    private fun sendCode() {
        val params = params() ?: return
        // The old timer is cancelled before it is replaced, so two countdowns never drive the same
        // button.
        countDownTimer?.cancel()
        // The timer is built for 60000 ms with 1000 ms ticks but only starts when the code is
        // sent.
        countDownTimer = CodeCountDownTimer(this, binding.getVerificationCode, 60 * 1000, 1000)
        HttpRequester.post(ApiUrls.sendVerifyCodeUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                binding.errorTips.text = ""
                countDownTimer?.start()
            }

            override fun onError(code: String?, msg: String?) {
                // The server message goes to the tip and the timer is not started, so the button
                // stays usable.
                binding.errorTips.text = msg
            }
        }, params, UpdateAccountActivity::class.java.name)
    }

    private fun submit() {
        val params = params() ?: return
        val code = binding.validateCode.text.toString().trim()
        if (code.isEmpty()) {
            binding.errorTips.text = getString(R.string.verificationCodeTips)
            return
        }
        params.put("ValidateCode", code)
        showProgressDialog()
        HttpRequester.post(ApiUrls.updateAccountUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                dismissProgressDialog()
                // A null body or no logged-in user skips the copy, but save still runs.
                json?.let { UserSession.getUserInfo()?.copy(GsonProvider.getGson().fromJson(it.toString(), UserInfoBean::class.java)) }
                UserSession.save()
                startActivityForResult(
                    Intent(this@UpdateAccountActivity, UpdateAccountSuccessActivity::class.java)
                        .putExtra("formId", if (regType == 1) 1 else 0), successRequestCode
                )
            }

            override fun onError(code: String?, msg: String?) {
                dismissProgressDialog()
                binding.errorTips.text = msg
            }
        }, params, UpdateAccountActivity::class.java.name)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == areaRequestCode && resultCode == RESULT_OK) {
            (data?.getSerializableExtra("selectedArea") as? AreaBean)?.let {
                areaCode = "+" + it.code_Tel
                binding.loginAreaNumb.text = areaCode
            }
        } else if (requestCode == successRequestCode) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        // Cancelling first stops the countdown from touching the button after the screen is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
