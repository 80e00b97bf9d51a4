/*
 * Shows the price and pay method at once, then places the order through PayOrderRequests. The
 * reply stores orderId, fills the account and status, and reveals the confirm panel, while an
 * error shows the error layout. The confirm button runs checkPaid, which depends on the orderId
 * that reply set.
 */
package com.daltatra.library.pay.polymerization

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import callback.HttpCallback
import com.blankj.utilcode.util.ToastUtils
import com.daltatra.library.databinding.ActivityAlipayWechatPayBinding
import com.daltatra.library.pay.model.VipClassifyBean
import com.daltatra.library.pay.model.VipPayBean
import org.json.JSONObject

/**
 * Pays a VIP plan by Alipay or WeChat: places the order, shows the amount and the account to pay,
 * and on "paid" asks the server; only a paid order closes the screen with RESULT_OK.
 */
class AlipayOrWeChatPayActivity : AppCompatActivity() {
    lateinit var binding: ActivityAlipayWechatPayBinding
    var orderId: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlipayWechatPayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val vip = intent.getSerializableExtra("vipClassifyBean") as VipClassifyBean
        val pay = intent.getSerializableExtra("vipPayBean") as VipPayBean
        binding.payLayout.payName.text = pay.title
        // orderPrice takes the discounted price when one is set: disprice "30" with price "45"
        // shows 30.
        val price = vip.orderPrice
        binding.payLayout.money.text = price
        binding.payLayout.moneyUnit.text = vip.priceSymbol
        // orEmpty keeps a missing symbol or price from printing "null": "$" and "30" give "$30".
        binding.surePayLayout.sureMoney.text = vip.priceSymbol.orEmpty() + price.orEmpty()
        // The panel stays hidden until the order reply arrives.
        binding.surePayLayout.root.visibility = View.GONE
        PayOrderRequests.createOrder(vip, pay, object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                // optString gives "" for a missing key, so orderId is then empty rather than null.
                orderId = json?.optString("orderId")
                binding.payLayout.payAccount.text = json?.optString("account")
                binding.payLayout.payTime.text = json?.optString("status")
                binding.surePayLayout.root.visibility = View.VISIBLE
            }

            override fun onError(code: String?, msg: String?) {
                binding.errorLayout.root.visibility = View.VISIBLE
                ToastUtils.showShort(msg)
            }
        }, intent.getStringExtra("targetUid"))
        binding.surePayLayout.surePayButton.setOnClickListener { checkPaid() }
    }

    private fun checkPaid() {
        // This does nothing until the order reply has set orderId.
        val id = orderId ?: return
        PayOrderRequests.orderStatus(id, object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                // Only an explicit true closes the screen; a missing "paid" reads as false, and
                // the status is shown instead.
                if (json?.optBoolean("paid") == true) {
                    binding.paySuccessLayout.root.visibility = View.VISIBLE
                    setResult(RESULT_OK)
                    finish()
                } else {
                    binding.payLayout.payTime.text = json?.optString("status")
                    ToastUtils.showShort(json?.optString("status"))
                }
            }
        })
    }
}
