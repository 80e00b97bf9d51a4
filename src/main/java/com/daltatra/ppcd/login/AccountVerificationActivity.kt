/*
 * Verifies an account by sending a code to its email or phone and accepting the typed code before
 * moving on to a password reset or an account update. Intent extras fill formId, regType, areaCode
 * and accountName. getVerificationCode asks the server to send a code; on success it sets
 * codeVerified and starts a 60-second countdown. confirmBtn needs a typed code and codeVerified.
 * With formId 2 it checks the code on the server and opens UpdateAccountActivity; with any other
 * formId it hands the code to ResetPassword. When either screen returns RESULT_OK, this activity
 * returns RESULT_OK too and finishes.
 */
package com.daltatra.ppcd.login

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import callback.HttpCallback
import com.brilerex.ifvod.R
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.ActivityAccountVerificationBinding
import com.daltatra.ppcd.databinding.LayoutRegisterCodeTipsBinding
import com.daltatra.ppcd.main.mine.UpdateAccountActivity
import com.daltatra.ppcd.utils.CodeCountDownTimer
import com.daltatra.ppcd.utils.NormalUtil
import org.json.JSONObject

class AccountVerificationActivity : NormalActivity() {

    /**
     * Set true only when the send-code request succeeds and false when it fails; it does not mean
     * the typed code was checked.
     */
    private var codeVerified = false
    private var formId: Int = 0
    private var areaCode: String = ""
    private var regType: Int = 2 // 注册类型: 1邮箱 2手机
    private lateinit var binding: ActivityAccountVerificationBinding

    private var accountName: String = ""
    /**
     * These request codes are passed when starting the next screen, but onActivityResult looks
     * only at resultCode.
     */
    private var resetPasswordRequestCode = 1001
    private var updateAccountRequestCode = 1002
    private var countDownTimer: CodeCountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDataFromIntent()
        initView()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_account_verification
    }

    private fun getDataFromIntent() {
        // formId 1 shows the rebuildPassword title and any other value shows retrievePassword;
        // confirmBtn sends formId 2 to the account-update path.
        formId = intent.getIntExtra("formId", 0)
        if (formId == 1) {
            setTitleRes(R.string.rebuildPassword)
        } else {
            setTitleRes(R.string.retrievePassword)
        }
        regType = intent.getIntExtra("type", 2)
        // When the extra is absent, areaCode stays "".
        if (intent.getStringExtra("areaCode") != null) {
            areaCode = intent.getStringExtra("areaCode") ?: ""
        }
        accountName = intent.getStringExtra("accountName") ?: ""
    }

    private fun initView() {
        // The !! throws if dynamicView is null at this point.
        binding = ActivityAccountVerificationBinding.bind(dynamicView!!)
        if (regType == 1) {
            // Email accounts get a masked email, their own hint text and an email icon; phone
            // accounts keep the layout's defaults and only get a masked number.
            binding.accountText.text = NormalUtil.maskEmail(accountName)
            binding.emailHintText.text= resources.getString(R.string.checkEmailNumber)
            binding.iconView.setImageResource(R.mipmap.icon_email)
        } else {
            binding.accountText.text = NormalUtil.maskPhone(accountName)
        }
        binding.verificationCodeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The button tracks whether the field is empty, so a code of only spaces still
                // enables it.
                binding.confirmButton.isEnabled = s!!.isNotEmpty()
            }

        })
    }

    private fun showCodeTipsPopup() {
        // Inflated each time a timeout fires, so every call builds a new popup.
        val content = LayoutRegisterCodeTipsBinding.inflate(LayoutInflater.from(this))
        val popupWindow = PopupWindow(
            content.root,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            true
        )
        content.close.setOnClickListener {
            dismissPopup(popupWindow, it)
        }
        //设置背景
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.contentView = content.root
        //外部可触摸
        popupWindow.isOutsideTouchable = true
        // The timeout can fire while the activity is closing, and showing a window then would
        // fail.
        if (!this.isFinishing) {
            popupWindow.showAsDropDown(binding.verificationCodeEdit, 0, 0)
        }
    }

    private fun dismissPopup(popupWindow: PopupWindow, it: View) {
        popupWindow.dismiss()
    }


    /**
     * cancel stops the ticks, and onFinish is then called directly so the timer's finish handling
     * runs now instead of at the end of the 60 seconds.
     */
    private fun stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer?.onFinish()
        }
    }

    override fun onDestroy() {
        stopCountDown()
        super.onDestroy()
    }

    fun confirmBtn(view: View) {
        if (!binding.confirmButton.isEnabled) {
            //未输入验证码，禁止点击
            return
        }
        if (binding.verificationCodeEdit.text.isEmpty()) {
            binding.errorText.text = resources.getString(R.string.verificationCodeTips)
            return
        }
        if (!codeVerified) {
            //尚未成功获取验证码
            binding.errorText.text = resources.getString(R.string.getCodeTips)
            return
        }

        //验证验证码,提交修改
        if (formId == 2) {
            // The countdown is stopped before the server check, so the send button's timer does
            // not keep running during the update flow.
            stopCountDown()
            submitVerifyCode()
        } else {
            //验证验证码,修改密码
            val intent = Intent(this, ResetPassword::class.java)
            //账号
            intent.putExtra("AccountName", accountName)
            //手机区号
            intent.putExtra("AreaCode", areaCode)
            //验证类型
            intent.putExtra("RegType", regType)
            // 1 忘记密码，2：修改账号
            intent.putExtra("formId", formId)
            //验证码
            intent.putExtra("ValidateCode", binding.verificationCodeEdit.text.toString().trim())
            // On this path the code is not checked here; ResetPassword receives it trimmed, along
            // with the account details.
            startActivityForResult(intent, resetPasswordRequestCode)
        }

    }

    private fun submitVerifyCode() {
        showProgressDialog()
        val httpParams = HttpParams()
        //验证类型
        httpParams.put("RegType", regType)
        // AreaCode is sent only for phone accounts.
        if (regType == 2) {
            //手机区号
            httpParams.put("AreaCode", areaCode)
        }
        //验证码
        httpParams.put("ValidateCode", binding.verificationCodeEdit.text.toString().trim())
        //账号
        httpParams.put("AccountName", accountName)
        httpParams.put("VerifyAccount", true)
        val url = ApiUrls.validateCodeUrl()
        HttpRequester.post(
            url,
            object : HttpCallback<JSONObject>() {
                override fun onFailure(code: String?, msg: String?) {
                    // Both outcomes stop the countdown and hide the progress dialog; a failure
                    // shows the server message in errorText and stays on this screen.
                    stopCountDown()
                    dismissProgressDialog()
                    binding.errorText.text = msg
                }

                override fun onSuccess(response: JSONObject?) {
                    stopCountDown()
                    dismissProgressDialog()
                    //跳转到修改页面
                    val intent = Intent(this@AccountVerificationActivity, UpdateAccountActivity::class.java)
                    //验证类型
                    intent.putExtra("RegType", regType)
                    // UpdateAccountActivity receives only RegType; a RESULT_OK from it closes this
                    // screen through onActivityResult.
                    startActivityForResult(intent, updateAccountRequestCode)
                }

            },
            httpParams,
            AccountVerificationActivity::class.java.name
        )
    }

    //获取验证码
    fun getVerificationCode(view: View) {
        // A new timer is built on every tap, for 60 * 1000 = 60000 ms with 1000 ms ticks, which is
        // 60 ticks. It starts only if the request succeeds.
        countDownTimer = CodeCountDownTimer(
            this,
            binding.getVerificationCode,
            60 * 1000,
            1000
        )
        val httpParams = HttpParams()
        //验证类型
        httpParams.put("RegType", regType)
        if (regType == 2) {
            //手机区号
            httpParams.put("AreaCode", areaCode)
        }
        //账号
        httpParams.put("AccountName", accountName)
        httpParams.put("VerifyAccount", 1)
        val url = ApiUrls.sendVerifyCodeUrl()
        HttpRequester.post(
            url,
            object : HttpCallback<JSONObject>() {
                override fun onFailure(code: String?, msg: String?) {
                    codeVerified = false
                    binding.errorText.text = msg
                }

                override fun onSuccess(response: JSONObject?) {
                    codeVerified = true
                    // Only phone accounts get the timeout listener, so email accounts never see
                    // the tips popup.
                    if (regType == 2) {
                        countDownTimer?.setTimeoutListener(timeoutListener)
                    }
                    countDownTimer?.start()
                }

            },
            httpParams,
            AccountVerificationActivity::class.java.name
        )
    }

    private val timeoutListener = object : CodeCountDownTimer.TimeoutListener {
        override fun onTimeout() {
            // formId defaults to 0 when the extra is missing, so the popup appears for phone
            // accounts opened without a formId.
            if (formId == 0 && regType == 2) {
                showCodeTipsPopup()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any child that returns RESULT_OK passes RESULT_OK back and closes this screen; other
        // results leave it open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
