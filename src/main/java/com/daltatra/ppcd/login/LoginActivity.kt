/*
 * Wires the two modes and the area picker in onCreate, fetches the device's dialing code in the
 * background, and on the login button checks the fields of the chosen mode before posting them.
 * regType and areaCode are the state the views feed. selectMode sets the first, and setArea (from
 * the server or from the area picker) sets the second. login reads both to build the request,
 * sending AreaCode only in phone mode. A server error text lands in errorTips, which selectMode
 * clears.
 */
package com.daltatra.ppcd.login

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import callback.HttpCallback
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.BaseActivity
import com.daltatra.library.bean.AreaBean
import com.daltatra.library.bean.UserInfoBean
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.pay.area.AreaSelectActivity
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.ActivityLoginBinding
import com.daltatra.ppcd.utils.NormalUtil
import com.lzy.okgo.model.HttpParams
import org.json.JSONObject

/**
 * Log in with a phone number (with its dialing code) or an email, and a password. On success the
 * server's user, with its token, becomes the session's user and the screen closes with RESULT_OK.
 */
class LoginActivity : BaseActivity() {
    /**
     * Set in onCreate before any listener can fire; every other method reads the views through it.
     */
    private lateinit var binding: ActivityLoginBinding

    /** 2 phone, 1 email: the RegType the server reads, as in the password recovery. */
    private var regType = 2

    /** The dialing code with its plus, e.g. "+1"; empty until the area is known. */
    private var areaCode = ""
    /**
     * Ties the area picker's result back in onActivityResult; any other request code is ignored
     * there.
     */
    private val areaRequestCode = 1001

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.loginBack.setOnClickListener { finish() }
        binding.phoneLoginLayout.setOnClickListener { selectMode(2) }
        binding.emailLoginLayout.setOnClickListener { selectMode(1) }
        binding.loginAreaNumb.setOnClickListener {
            startActivityForResult(Intent(this, AreaSelectActivity::class.java), areaRequestCode)
        }
        binding.lookPasswordImage.setOnClickListener { togglePassword() }
        binding.editTipsText.setOnClickListener {
            // 0 phone, 1 email: the recovery screen opens on the mode chosen here.
            startActivity(Intent(this, RetrievePassword::class.java).putExtra("formId", if (regType == 1) 1 else 0))
        }
        binding.loginBtn.setOnClickListener { login() }
        // Phone mode first, matching regType's starting value, so the views and the field agree
        // before the user touches anything.
        selectMode(2)
        // The answer may come after the user has already picked an area, and in that case it is
        // dropped.
        loadAreaCode()
    }

    private fun selectMode(type: Int) {
        regType = type
        val phone = type == 2
        binding.phoneLoginText.isSelected = phone
        binding.emailLoginText.isSelected = !phone
        binding.phoneLoginLine.visibility = if (phone) View.VISIBLE else View.INVISIBLE
        binding.emailLoginLine.visibility = if (phone) View.INVISIBLE else View.VISIBLE
        binding.phoneNumbEditLayout.visibility = if (phone) View.VISIBLE else View.GONE
        binding.emailEdit.visibility = if (phone) View.GONE else View.VISIBLE
        binding.errorTips.text = ""
    }

    private fun togglePassword() {
        // The eye's selected state doubles as the show flag: unselected means hidden, so the first
        // tap reveals the password.
        val show = !binding.lookPasswordImage.isSelected
        binding.lookPasswordImage.isSelected = show
        binding.loginEditPassword.transformationMethod =
            if (show) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        // Puts the cursor back at the end of the text after the switch.
        binding.loginEditPassword.setSelection(binding.loginEditPassword.text.length)
    }

    /** The dialing code of the country the server places this device in. */
    private fun loadAreaCode() {
        HttpRequester.get(ApiUrls.countryAreaUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                // A code already set, by the picker or by an earlier answer, wins over the
                // server's guess; a null body changes nothing.
                if (json == null || areaCode.isNotEmpty()) return
                // Stored the way the recovery screen stores it, so NormalUtil.getAreaList reads it.
                json.put("saveAreaTime", System.currentTimeMillis())
                SPUtils.getInstance().put("countryAreaInfo", json.toString())
                val current = json.optString("current")
                // The server's "current" country code is looked up in the stored list; when no
                // entry matches, areaCode stays empty and phone login keeps asking for an area.
                NormalUtil.getAreaList()?.firstOrNull { it.code == current }?.let { setArea(it) }
            }
        }, null, LoginActivity::class.java.name)
    }

    private fun setArea(area: AreaBean) {
        // E.g. code_Tel 44 gives "+44", which is shown on the area button and sent as AreaCode.
        areaCode = "+" + area.code_Tel
        binding.loginAreaNumb.text = areaCode
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, or a "selectedArea" that is missing or of another type, leaves the
        // area as it was.
        if (resultCode == RESULT_OK && requestCode == areaRequestCode) {
            (data?.getSerializableExtra("selectedArea") as? AreaBean)?.let { setArea(it) }
        }
    }

    private fun login() {
        val account: String
        if (regType == 1) {
            account = binding.emailEdit.text.toString().trim()
            if (account.isEmpty()) {
                binding.errorTips.text = getString(R.string.emailTips)
                return
            }
        } else {
            account = binding.phoneNumbEdit.text.toString().trim()
            // The area is checked before the number, so with both missing the area tip shows.
            if (areaCode.isEmpty()) {
                binding.errorTips.text = getString(R.string.areaTips)
                return
            }
            if (account.isEmpty()) {
                binding.errorTips.text = getString(R.string.phoneTips)
                return
            }
        }
        // Not trimmed, unlike the account: spaces count as part of the password.
        val password = binding.loginEditPassword.text.toString()
        if (password.isEmpty()) {
            binding.errorTips.text = getString(R.string.passwordTips)
            return
        }
        binding.errorTips.text = ""
        val params = HttpParams()
        params.put("RegType", regType)
        if (regType == 2) params.put("AreaCode", areaCode)
        params.put("AccountName", account)
        params.put("Password", password)
        showProgressDialog()
        HttpRequester.post(ApiUrls.loginUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                dismissProgressDialog()
                // With no body the dialog closes, but the screen stays open and nothing is saved.
                if (json == null) return
                // The whole response, token included, is parsed as the user and stored before the
                // result is set, so the caller finds the session filled on RESULT_OK.
                UserSession.saveLogin(GsonProvider.getGson().fromJson(json.toString(), UserInfoBean::class.java))
                setResult(RESULT_OK)
                finish()
            }

            override fun onError(code: String?, msg: String?) {
                dismissProgressDialog()
                // The server's message, e.g. a wrong password, shows under the fields.
                binding.errorTips.text = msg
            }
        }, params, LoginActivity::class.java.name)
    }
}
