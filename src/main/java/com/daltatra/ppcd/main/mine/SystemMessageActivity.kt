/*
 * Shows a refreshable list of system messages on top of RefreshListActivity, which is given the
 * row layout, the request URL, the request parameters and a parser. The parser turns each returned
 * JSON array into MessageListBean objects with Gson. Tapping a row marks it read in memory,
 * redraws that row and opens SystemDetailsActivity with the tapped bean.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.os.Bundle
import android.text.Html
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.refresh.RefreshListActivity
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.MessageListBean
import com.daltatra.ppcd.utils.TimeFormatter
import org.json.JSONArray

class SystemMessageActivity : RefreshListActivity<MessageListBean>() {

    override fun getItemLayoutId() = R.layout.item_system_message

    override fun getRequestUrl() = ApiUrls.getSystemMessageUrl()

    override fun createRequestParams(): HttpParams {
        val params = HttpParams()
        params.put("MsgType", 0)
        return params
    }

    /**
     * The array is turned back into a string so that Gson, with a TypeToken, can build a typed
     * list in one call.
     */
    override fun parsingData(jsonArray: JSONArray): List<MessageListBean> {
        return GsonProvider.getGson().fromJson(
            jsonArray.toString(),
            object : TypeToken<List<MessageListBean>>() {}.type
        )
    }

    override fun onItemClick(position: Int, dataBean: MessageListBean) {
        super.onItemClick(position, dataBean)
        // The read flag is changed only on the local bean, and nothing in this method sends it to
        // the server. Only an unread row is redrawn.
        if (!dataBean.isRead) {
            dataBean.isRead = true
            notifyItemChangedAt(position)
        }
        val intent = Intent(this, SystemDetailsActivity::class.java).apply {
            putExtra("content", dataBean)
        }
        startActivity(intent)
    }

    /**
     * The one-argument Html.fromHtml used below is deprecated, and this annotation silences that
     * warning.
     */
    @Suppress("DEPRECATION")
    override fun convertItem(holder: BaseViewHolder, item: MessageListBean, position: Int) {
        holder.setText(R.id.content, Html.fromHtml(item.content))
        holder.setText(R.id.time, TimeFormatter.formatTime(item.updateTime))
        // Both branches set visibility because row holders are reused: the unread marker shows
        // only when isRead is false.
        if (item.isRead) holder.setVisible(R.id.readImage, false)
        else holder.setVisible(R.id.readImage, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.systemMessage)
        // These texts replace the base class's empty-state tips, and appear when no messages come
        // back.
        emptyLargeTip.text = StringUtils.getString(R.string.noMessageTips)
        emptyLittleTip.text = StringUtils.getString(R.string.noMessageTipsLit)
    }
}
