package com.daltatra.library.pay.card

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import callback.HttpCallback
import com.daltatra.library.databinding.ActivityCreditCardNoticeBinding
import com.daltatra.library.pay.model.VipClassifyBean
import com.daltatra.library.pay.model.VipPayBean
import com.daltatra.library.pay.polymerization.PayOrderRequests
import org.json.JSONObject

/**
 * The notice shown before paying a VIP plan by card: the order is placed; the card payment itself
 * happens outside the app, so the screen closes without RESULT_OK.
 */
class CreditCardNoticeActivity : AppCompatActivity() {
    lateinit var binding: ActivityCreditCardNoticeBinding
    var orderId: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreditCardNoticeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val vip = intent.getSerializableExtra("vipClassifyBean") as VipClassifyBean
        val pay = intent.getSerializableExtra("vipPayBean") as VipPayBean
        PayOrderRequests.createOrder(vip, pay, object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                orderId = json?.optString("orderId")
            }
        }, intent.getStringExtra("targetUid"))
    }
}
