/*
 * Starts password recovery for an account identified either by phone number or by email address.
 * The intent's formId chooses the mode at creation. Phone mode fills in a default dial code in the
 * background: it uses a cached area list plus a location lookup, or it fetches the list from the
 * server. The user can override that code through AreaSelectActivity. startNext checks the input
 * and posts it. A positive uid moves the user to AccountVerificationActivity and closes this page.
 * The fields regType, areaCode and accountName are written during setup and by callbacks, and
 * startNext reads them.
 */
package com.daltatra.ppcd.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import callback.HttpCallback
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.bean.AreaBean
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.pay.area.AreaSelectActivity
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.ActivityRetrievePasswordBinding
import com.daltatra.ppcd.utils.NormalUtil
import java.io.Serializable
import org.json.JSONObject

/**
 * Password retrieve page
 */
class RetrievePassword : NormalActivity() {
    //标志位，0手机号重置，1邮箱重置
    private var formId = 0

    /**
     * Only fetchAreaListFromServer sets this list. When the cached list is used it stays null, so
     * areaSelect then opens the picker without an "areas" extra.
     */
    private var areaList: List<AreaBean>? = null

    private lateinit var binding: ActivityRetrievePasswordBinding

    private val areaRequestCode = 1001
    /**
     * 2 means phone and 1 means email. It is sent as RegType and forwarded as the "type" extra.
     */
    private var regType = 2
    /**
     * Holds "+" followed by code_Tel, so a code_Tel of "44" becomes "+44". While it is empty,
     * startNext refuses a phone submission.
     */
    private var areaCode = ""
    private var accountName = ""

    override fun getLayoutRes(): Int {
        return R.layout.activity_retrieve_password
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(resources.getString(R.string.retrievePassword))
        readFormId()
        initViews()
    }

    private fun readFormId() {
        // A missing extra falls back to 0, which selects phone mode.
        formId = intent.getIntExtra("formId", 0)
    }

    private fun initViews() {
        val view = dynamicView
        // Binding must exist before either mode setup runs, because both write to its views.
        binding = ActivityRetrievePasswordBinding.bind(view!!)
        // Any formId other than 0 or 1 sets up neither mode, and regType keeps its default of 2.
        when (formId) {
            0 -> {
                initPhoneMode()
            }

            1 -> {
                initEmailMode()
            }
        }
    }

    /**
     * 加载区域代码列表和IP定位
     */
    private fun initPhoneMode() {
        // The dial code arrives asynchronously, so areaNumb may stay blank until a callback or the
        // picker fills it.
        loadAreaList()
        regType = 2
        binding.retrievePasswordEditLayout.visibility = View.VISIBLE
        binding.emailEdit.visibility = View.GONE
        binding.retrievePasswordTipsText.text = resources.getString(R.string.phoneNumber)
        binding.phoneNumbEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The button is enabled only while the field has text, and startNext checks this
                // flag before doing anything.
                binding.nextBtn.isEnabled = s!!.isNotEmpty()
            }
        })
    }

    private fun initEmailMode() {
        regType = 1
        binding.retrievePasswordEditLayout.visibility = View.GONE
        binding.emailEdit.visibility = View.VISIBLE
        binding.retrievePasswordTipsText.text = resources.getString(R.string.emailNumber)
        binding.emailEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.nextBtn.isEnabled = s!!.isNotEmpty()
            }
        })
    }

    private fun loadAreaList() {
        val list = NormalUtil.getAreaList()
        // With a cached list, only the location lookup is needed. Otherwise the server response
        // supplies both the list and the current country.
        if (!list.isNullOrEmpty()) {
            fetchAreaCode(list)
        } else {
            fetchAreaListFromServer()
        }
    }

    private fun fetchAreaListFromServer() {
        val requestUrl = ApiUrls.countryAreaUrl()
        HttpRequester.get(requestUrl, object : HttpCallback<JSONObject>() {
            override fun onSuccess(data: JSONObject?) {
                val countryList = data?.optJSONArray("country")
                // A missing or empty country array leaves areaList null and areaCode empty.
                if (data == null || countryList == null || countryList.length() == 0) {
                    return
                }
                areaList = Gson().fromJson(
                    countryList.toString(),
                    object : TypeToken<ArrayList<AreaBean>>() {}.type
                )
                // The time is written into the JSON before the whole response is cached under
                // "countryAreaInfo".
                data.put("saveAreaTime", System.currentTimeMillis())
                SPUtils.getInstance().put("countryAreaInfo", data.toString())
                val current = data.optString("current")
                // The loop does not stop at the first match, so if several entries match
                // "current", the last one's code_Tel wins.
                areaList?.forEach { area ->
                    if (area.code == current) {
                        areaCode = "+" + area.code_Tel
                        binding.areaNumb.text = areaCode
                    }
                }
            }

            override fun onFailure(errorCode: String?, errorMessage: String?) {
            }
        }, tag = RetrievePassword::class.java.name)
    }

    private fun fetchAreaCode(list: List<AreaBean>) {
        val requestUrl = ApiUrls.locationUrl()
        HttpRequester.get(
            requestUrl,
            object : HttpCallback<JSONObject>() {
                override fun onSuccess(data: JSONObject?) {
                    // A null response gives a null code, which matches no area, so areaCode stays
                    // unchanged.
                    val code = data?.optString("code")
                    list.forEach { area ->
                        if (area.code == code) {
                            areaCode = "+" + area.code_Tel
                            binding.areaNumb.text = areaCode
                        }
                    }
                }

                override fun onFailure(errorCode: String?, errorMessage: String?) {
                    // Every failure shows the same toast, and areaCode stays empty until the user
                    // picks an area.
                    ToastUtils.showShort(R.string.location_permission_deny)
                }
            },
            tag = RetrievePassword::class.java.name
        )
    }

    fun areaSelect(view: View) {
        startActivityForResult(Intent(this, AreaSelectActivity::class.java).apply {
            // The picker gets the list only when this activity loaded it from the server.
            if (!areaList.isNullOrEmpty()) {
                putExtra("areas", areaList as Serializable)
            }
        }, areaRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == areaRequestCode) {
            // A picked area replaces any code found automatically.
            val selectedArea = data?.getSerializableExtra("selectedArea") as AreaBean
            areaCode = "+" + selectedArea.code_Tel
            binding.areaNumb.text = areaCode
        }
    }

    /**
     * Start next step
     *
     * @param view button view
     */
    fun startNext(view: View) {
        // Repeats the text-watcher rule, so nothing is sent while the active field is empty.
        if (!binding.nextBtn.isEnabled) {
            return
        }
        val params = HttpParams()
        if (regType == 1) {//Email
            if (binding.emailEdit.text.isEmpty()) {
                binding.errorTips.text = resources.getString(R.string.emailTips)
                return
            }
            // The emptiness check above uses the raw text, while the value sent to the server is
            // trimmed.
            accountName = binding.emailEdit.text.toString().trim()
        } else {//Phone
            if (areaCode.isEmpty()) {
                binding.errorTips.text = resources.getString(R.string.areaTips)
                return
            }
            if (binding.phoneNumbEdit.text.isEmpty()) {
                binding.errorTips.text = resources.getString(R.string.phoneTips)
                return
            }
            accountName = binding.phoneNumbEdit.text.toString().trim()
            // Only phone requests carry AreaCode, and the value includes the leading "+".
            params.put("AreaCode", areaCode)
        }
        // Both callbacks dismiss this dialog.
        showProgressDialog()
        params.put("RegType", regType)
        params.put("AccountName", accountName)
        val requestUrl = ApiUrls.retrievePasswordUrl()
        HttpRequester.post(requestUrl, object : HttpCallback<JSONObject>() {
            override fun onSuccess(data: JSONObject?) {
                dismissProgressDialog()
                if (data == null) {
                    return
                }
                // A uid above 0 means an account was found. A missing or zero uid falls back to 0
                // and shows the disabled-account toast.
                if (data.optInt("uid", 0) > 0) {
                    startActivity(Intent(
                        this@RetrievePassword,
                        AccountVerificationActivity::class.java
                    ).apply {
                        // The verification page gets the same mode, dial code and account name
                        // that were just sent, so it can continue with the same account.
                        putExtra("type", regType)
                        putExtra("areaCode", areaCode)
                        putExtra("accountName", accountName)
                    })
                    // Finishing removes this page, so going back from verification does not return
                    // here.
                    finish()
                } else {
                    ToastUtils.showShort(R.string.disableAccount)
                }
            }

            override fun onFailure(errorCode: String?, errorMessage: String?) {
                dismissProgressDialog()
                // The server's message replaces any earlier validation text in the error area.
                binding.errorTips.text = errorMessage
            }
        }, params, RetrievePassword::class.java.name)
    }
}
