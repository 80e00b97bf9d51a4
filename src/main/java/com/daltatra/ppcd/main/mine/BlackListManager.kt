/*
 * Shows the user's block list as a refreshable list screen and lets the user unblock entries. The
 * base RefreshListActivity loads the list from the block-list URL, parseList turns the JSON array
 * into UpperInfoBean objects, and convertItem binds each one into an item_black_list row. Tapping
 * a row's remove text calls unblockUser, which posts to the unblock URL and, on success, removes
 * that entry from the shared dataList and shows the empty state once the list is empty.
 */
package com.daltatra.ppcd.main.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import callback.HttpCallback
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.refresh.RefreshListActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.upper.UpperInfoBean
import com.daltatra.ppcd.utils.NormalUtil
import app.ui.dialog.VipIconHelper
import org.json.JSONArray
import org.json.JSONObject

class BlackListManager : RefreshListActivity<UpperInfoBean>() {
    override fun getRequestUrl(): String {
        return ApiUrls.blackListUrl()
    }

    /**
     * The anonymous TypeToken keeps the generic element type at runtime, so Gson builds
     * UpperInfoBean objects for each array element.
     */
    override fun parseList(jsonArray: JSONArray): MutableList<UpperInfoBean> {
        return GsonProvider.getGson().fromJson(jsonArray.toString(),
            object : TypeToken<MutableList<UpperInfoBean>>() {}.type
        )
    }

    override fun getItemLayoutId() = R.layout.item_black_list

    override fun convertItem(holder: BaseViewHolder, item: UpperInfoBean, position: Int) {
        // Rows with an introduction line are taller
        val params: RelativeLayout.LayoutParams
        // A fresh LayoutParams is built on every bind, replacing whatever a recycled row had, so
        // the 12dp side margins below must be set again each time; an introduce of null or ""
        // gives 89dp, any text gives 101dp.
        params = if (item.introduce.isNullOrEmpty()) {
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(89f)
            )
        } else {
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(101f)
            )
        }
        params.leftMargin = SizeUtils.dp2px(12f)
        params.rightMargin = SizeUtils.dp2px(12f)
        holder.getView<RelativeLayout>(R.id.itemLayout).layoutParams = params
        ImageLoader.loadImage(this, item.avatar, holder.getView(R.id.userPhoto))
        val userVip = holder.getView<ImageView>(R.id.userVip)
        // The badge is hidden only when the user is not big-V and vipLevel is zero or below; big-V
        // wins over VIP, so bigV true with vipLevel 3 shows icon_big_v.
        if (!item.bigV && item.vipLevel <= 0) {
            userVip.visibility = View.GONE
        } else {
            userVip.visibility = View.VISIBLE
            userVip.setImageResource(
                if (item.bigV) R.mipmap.icon_big_v else VipIconHelper.getVipIcon(
                    item.vipLevel
                )
            )
        }
        holder.setText(R.id.nickName, item.nickName)
        // sex 0 shows the woman icon and 1 the man icon; any other value hides the view, and the
        // visible branches reset visibility because holders are reused.
        when (item.sex) {
            0 -> {
                holder.setVisible(R.id.sexImage, true)
                holder.setImageResource(R.id.sexImage, R.mipmap.icon_sex_woman_32)
            }
            1 -> {
                holder.setVisible(R.id.sexImage, true)
                holder.setImageResource(R.id.sexImage, R.mipmap.icon_sex_man_32)
            }
            else -> {
                holder.setGone(R.id.sexImage, true)
            }
        }
        if (item.introduce.isNullOrEmpty()) {
            holder.setGone(R.id.userSign, true)
        } else {
            holder.setGone(R.id.userSign, false)
            holder.setText(R.id.userSign, item.introduce)
        }
        holder.setText(
            R.id.fansCount,
            StringUtils.getString(
                R.string.fansCount,
                NormalUtil.formatCount(item.fansCount)
            )
        )
        holder.setText(R.id.videoCount, StringUtils.getString(R.string.work_count, item.totalVideo))
        // The listener captures the position from this bind, and unblockUser later uses it as the
        // index into dataList.
        holder.getView<TextView>(R.id.removeText).setOnClickListener {
            unblockUser(position)
        }
    }

    private fun unblockUser(index: Int) {
        showProgressDialog()
        val params = HttpParams()
        // The request carries the id of the entry at that index as uid, with status set to true.
        params.put("uid", dataList[index].id)
        params.put("status", true)
        HttpRequester.request(ApiUrls.unblockUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(response: JSONObject?) {
                // The row is removed only after the server reports success; on failure the list is
                // left as it was and only the server message is shown.
                dataList.removeAt(index)
                notifyDataChanged()
                dismissProgressDialog()
                // Checked after the removal, so unblocking the last remaining user switches the
                // screen to its empty state.
                if (dataList.isEmpty()) {
                    showEmpty()
                }
            }

            override fun onFailure(errCode: String?, message: String?) {
                dismissProgressDialog()
                ToastUtils.showShort(message)
            }
        }, params, BlackListManager::class.java.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.blackListTitle)
        // The empty state shows only the noData text; the smaller tip is hidden.
        emptyLargeTip.setText(getString(R.string.noData))
        emptyLittleTip.visibility = View.GONE
        getRecyclerView().setScrollOption(false)
    }
}
