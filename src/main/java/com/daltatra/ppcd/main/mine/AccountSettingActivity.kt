/*
 * Shows the bound phone or email, chosen by the "formId" extra, masked in one layout, or shows a
 * password form in the other layout when none is bound. Changing a bound account launches
 * AccountVerificationActivity. Binding a new one first checks the password on the server and then
 * launches UpdateAccountActivity. Both screens are started with the same request code, and a
 * RESULT_OK from either re-reads the session's user through showAccount, which switches layouts
 * once an account is bound.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import callback.HttpCallback
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.ActivityPhoneSettingBinding
import com.daltatra.ppcd.login.AccountVerificationActivity
import com.daltatra.ppcd.utils.NormalUtil
import com.lzy.okgo.model.HttpParams
import org.json.JSONObject

/**
 * The account's phone ("formId" 0) or email (1). A bound one is shown masked and can be changed
 * after a code to it is checked; with none bound, the password is confirmed and a new one bound.
 */
class AccountSettingActivity : NormalActivity() {
    private lateinit var binding: ActivityPhoneSettingBinding
    /**
     * 1 means email; 0 and any other value are treated as phone everywhere below.
     */
    private var formId = 0
    /**
     * Both flows share this code, so onActivityResult handles their results the same way.
     */
    private val changeRequestCode = 1001

    override fun getLayoutRes(): Int = R.layout.activity_phone_setting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formId = intent.getIntExtra("formId", 0)
        setTitleRes(if (formId == 1) R.string.updateEmail else R.string.updatePhone)
        binding = ActivityPhoneSettingBinding.bind(dynamicView!!)
        binding.image.setImageResource(if (formId == 1) R.mipmap.icon_email else R.mipmap.icon_phone)
        binding.lookPassword.setOnClickListener {
            // The selected state tracks visibility: selected shows the password as plain text, and
            // unselected masks it.
            it.isSelected = !it.isSelected
            binding.editPassword.transformationMethod =
                if (it.isSelected) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        }
        binding.modifySure.setOnClickListener { changeAccount() }
        binding.sure.setOnClickListener { confirmPassword() }
        showAccount()
    }

    /**
     * Email maps to 1 and phone to 2. The value is sent as "type" to verification and as "RegType"
     * to the update screen.
     */
    private fun regType() = if (formId == 1) 1 else 2

    /**
     * The account is read from UserSession on every call, so after a change it reflects whatever
     * the session now holds. It is null when no user is signed in.
     */
    private fun account(): String? = UserSession.getUserInfo()?.let { if (formId == 1) it.email else it.phone }

    private fun showAccount() {
        val account = account()
        // An empty string counts as unbound, the same as null.
        val bound = !account.isNullOrEmpty()
        binding.securityLayout.visibility = if (bound) View.VISIBLE else View.GONE
        binding.modifyLayout.visibility = if (bound) View.GONE else View.VISIBLE
        if (bound) {
            binding.currentAccountTips.text = getString(if (formId == 1) R.string.currentEmail else R.string.currentPhone)
            // The !! cannot fail here, since bound guarantees a non-null, non-empty account.
            binding.accountName.text = if (formId == 1) NormalUtil.maskEmail(account!!) else NormalUtil.maskPhone(account!!)
        } else {
            binding.bindAccountTips.text = getString(if (formId == 1) R.string.bindEmailTips else R.string.bindPhoneTips)
        }
    }

    /** A code goes to the bound account first; once checked, the new one is entered (formId 2). */
    private fun changeAccount() {
        // Without a signed-in user the click does nothing.
        val user = UserSession.getUserInfo() ?: return
        startActivityForResult(Intent(this, AccountVerificationActivity::class.java).apply {
            putExtra("formId", 2)
            putExtra("type", regType())
            putExtra("areaCode", user.areacode ?: "")
            putExtra("accountName", account())
        }, changeRequestCode)
    }

    private fun confirmPassword() {
        val password = binding.editPassword.text.toString()
        // An empty password is rejected locally and no request is sent.
        if (password.isEmpty()) {
            binding.errorTips.text = getString(R.string.passwordTips)
            return
        }
        val params = HttpParams()
        params.put("Password", password)
        showProgressDialog()
        HttpRequester.post(ApiUrls.checkPasswordUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                // The dialog is dismissed on both success and error, so it never outlives the
                // request.
                dismissProgressDialog()
                // This clears an error left by an earlier failed attempt.
                binding.errorTips.text = ""
                startActivityForResult(
                    Intent(this@AccountSettingActivity, UpdateAccountActivity::class.java).putExtra("RegType", regType()),
                    changeRequestCode
                )
            }

            override fun onError(code: String?, msg: String?) {
                dismissProgressDialog()
                // The server's message is shown as is; a null message leaves the tip blank.
                binding.errorTips.text = msg
            }
        }, params, AccountSettingActivity::class.java.name)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel or any other result leaves the screen as it is.
        if (requestCode == changeRequestCode && resultCode == RESULT_OK) showAccount()
    }
}
