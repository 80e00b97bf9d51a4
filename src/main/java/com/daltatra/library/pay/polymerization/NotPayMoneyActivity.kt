/*
 * Shows an unpaid-order screen titled with the intent's pay type, letting the user cancel that
 * order or return to the main screen. Cancelling sends the intent's order with status 1 to the
 * cancel-order endpoint under a progress dialog; success swaps the cancel layout for the back
 * layout, while failure toasts the server message.
 */
package com.daltatra.library.pay.polymerization

import android.os.Bundle
import android.view.View
import api.ApiConfig
import callback.HttpCallback
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.databinding.ActivityNotPayMoneyBinding
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.AppJumpUtils
import org.json.JSONObject

// Not Pay page
class NotPayMoneyActivity : NormalActivity() {
    private lateinit var binding: ActivityNotPayMoneyBinding
    override fun getLayoutRes(): Int {
        return R.layout.activity_not_pay_money
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds to the view that super.onCreate inflates from getLayoutRes; this throws if that
        // view is null.
        binding = ActivityNotPayMoneyBinding.bind(dynamicView!!)

        // A missing extra leaves the pay type blank in the title instead of failing.
        val payType = intent.getStringExtra("payType") ?: ""
        setTitleText(StringUtils.getString(R.string.pay_type, payType))

    }

    // back MainActivity
    fun backClick(view: View) {
        // Opens the main screen by class name with position 2, then finishes this screen.
        AppJumpUtils.jump(this, AppJumpUtils.buildIntent("com.daltatra.ppcd.main.MainActivity", mapOf(
            "position" to 2
        )))
        finish()
    }

    // cancel the order
    fun cancelOrder(view: View){
        requestCancelOrder()
    }

    private fun requestCancelOrder(){
        showProgressDialog()
        val httpTag = NotPayMoneyActivity::class.java.name
        val params = HttpParams()
        // A missing order extra is sent as an empty string.
        params.put("order",intent.getStringExtra("order")?:"")
        params.put("status",1)
        val url = ApiConfig.cancelOrderUrl()
        HttpRequester.request(url,object : HttpCallback<JSONObject>() {
            override fun onSuccess(data: JSONObject?) {
                binding.cancelLayout.visibility = View.GONE
                binding.backLayout.root.visibility = View.VISIBLE
                dismissProgressDialog()
            }

            override fun onError(errCode: String?, msg: String?) {
                // The dialog is dismissed on both outcomes.
                ToastUtils.showShort(msg)
                dismissProgressDialog()
            }

        },params,httpTag)
    }
}
