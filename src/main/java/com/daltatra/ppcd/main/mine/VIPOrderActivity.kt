/*
 * Lists the orders through RefreshListActivity, which loads vipOrderListUrl; parseList keeps each
 * array element as a raw JSONObject. convertItem binds fields with optString, so a missing field
 * shows as "". The "status" field picks both the label and whether a tap opens the unpaid page.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.os.Bundle
import com.brilerex.ifvod.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.library.base.refresh.RefreshListActivity
import com.daltatra.library.pay.polymerization.NotPayMoneyActivity
import com.daltatra.ppcd.base.ApiUrls
import org.json.JSONArray
import org.json.JSONObject

/**
 * The user's VIP orders, newest first: plan, price, way to pay, state, and the friend an order was
 * for. An unpaid order opens its unpaid page (NotPayMoneyActivity), where it can be cancelled.
 */
class VIPOrderActivity : RefreshListActivity<JSONObject>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.vip_orders)
        emptyLargeTip.setText(R.string.no_vip_orders)
    }

    override fun getRequestUrl() = ApiUrls.vipOrderListUrl()

    override fun getItemLayoutId(): Int = R.layout.layout_order_item

    override fun parseList(data: JSONArray): MutableList<JSONObject> =
        (0 until data.length()).map { data.getJSONObject(it) }.toMutableList()

    override fun convertItem(holder: BaseViewHolder, item: JSONObject, itemPosition: Int) {
        holder.setText(R.id.orderName, item.optString("name"))
        // Symbol and amount are joined, so "$" and "9.99" show as "$9.99".
        holder.setText(R.id.orderPrice, item.optString("priceSymbol") + item.optString("price"))
        holder.setText(R.id.orderPayType, item.optString("payTitle"))
        holder.setText(R.id.orderTime, item.optString("createTime"))
        // Any status other than "unpaid" or "cancelled", including a missing one, shows as paid.
        holder.setText(R.id.orderStatus, when (item.optString("status")) {
            "unpaid" -> getString(R.string.order_unpaid)
            "cancelled" -> getString(R.string.order_cancelled)
            else -> getString(R.string.order_paid)
        })
        val friend = item.optString("targetName")
        holder.setText(R.id.orderFriend, if (friend.isEmpty()) "" else getString(R.string.order_for_friend, friend))
        // The friend row is hidden when targetName is empty, so personal orders take no space.
        holder.setGone(R.id.orderFriend, friend.isEmpty())
    }

    override fun onItemClick(position: Int, item: JSONObject) {
        // Paid and cancelled orders ignore taps.
        if (item.optString("status") != "unpaid") return
        val intent = Intent(this, NotPayMoneyActivity::class.java)
        intent.putExtra("order", item.optString("orderId"))
        intent.putExtra("payType", item.optString("payTitle"))
        startActivity(intent)
    }
}
