/*
 * Fills the amount, symbol and pay title from the extras, then places the order. The reply stores
 * orderId and shows the server's status on the balance line, while an error shows the not-balance
 * layout. The pay button queries that order's status. A paid answer sets RESULT_OK and finishes,
 * and any other answer shows the new status.
 */
package com.daltatra.library.pay.polymerization

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import callback.HttpCallback
import com.blankj.utilcode.util.ToastUtils
import com.daltatra.library.databinding.ActivityVcoinPayBinding
import com.daltatra.library.pay.model.VipClassifyBean
import com.daltatra.library.pay.model.VipPayBean
import org.json.JSONObject

/**
 * Pays a VIP plan with V coins: places the order and shows the amount; "pay" asks the server
 * whether the order is paid, and only then closes with RESULT_OK.
 */
class VCoinPayActivity : AppCompatActivity() {
    lateinit var binding: ActivityVcoinPayBinding
    var orderId: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVcoinPayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val vip = intent.getSerializableExtra("vipClassifyBean") as VipClassifyBean
        val pay = intent.getSerializableExtra("vipPayBean") as VipPayBean
        // orderPrice is the discounted price where one is set, else the plain price.
        binding.money.text = vip.orderPrice
        binding.moneyUnit.text = vip.priceSymbol
        binding.tgcBalanceTips.text = pay.title
        // The paid mark stays hidden until a paid answer arrives.
        binding.paySuccess.visibility = View.GONE
        PayOrderRequests.createOrder(vip, pay, object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                // optString gives "" for a missing key, so orderId becomes empty, not null.
                orderId = json?.optString("orderId")
                binding.tgcBalance.text = json?.optString("status")
            }

            override fun onError(code: String?, msg: String?) {
                binding.notBalanceLayout.visibility = View.VISIBLE
                ToastUtils.showShort(msg)
            }
        }, intent.getStringExtra("targetUid"))
        binding.surePay.setOnClickListener {
            // Presses before the order reply arrives, or after a failed order, do nothing.
            val id = orderId ?: return@setOnClickListener
            PayOrderRequests.orderStatus(id, object : HttpCallback<JSONObject>() {
                override fun onSuccess(json: JSONObject?) {
                    // A missing or false "paid" keeps the screen open.
                    if (json?.optBoolean("paid") == true) {
                        binding.paySuccess.visibility = View.VISIBLE
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        binding.tgcBalance.text = json?.optString("status")
                    }
                }
            })
        }
    }
}
