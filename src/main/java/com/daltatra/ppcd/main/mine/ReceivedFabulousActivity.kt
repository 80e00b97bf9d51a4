/*
 * Lists the likes the user has received, built on the generic paged list base class, which gets
 * the URL, MsgType 4, Gson parsing of each page, the item layout and row binding from here. Each
 * row shows the liker's avatar, VIP badge, name colour and time, and its text says what was liked,
 * chosen by businessType. Tapping the avatar opens that user's page, and tapping the row opens the
 * liked video, dynamic or album by videoType, unless the item is marked unavailable.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.refresh.RefreshListActivity
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.MineLikeListBean
import com.daltatra.ppcd.upper.UpperActivity
import com.daltatra.ppcd.utils.EmoticonHelper
import com.daltatra.ppcd.utils.TimeFormatter
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
import org.json.JSONArray
import app.ui.dialog.VipIconHelper

class ReceivedFabulousActivity : RefreshListActivity<MineLikeListBean>() {
    override fun parsingData(jsonArray: JSONArray): List<MineLikeListBean> {
        // The anonymous TypeToken keeps the generic List<MineLikeListBean> type for Gson, which
        // type erasure would otherwise lose.
        val typeToken = object : TypeToken<List<MineLikeListBean>>() {}.type
        return GsonProvider.getGson().fromJson(jsonArray.toString(), typeToken)
    }

    override fun getItemLayoutId(): Int = R.layout.item_comment_and_reply

    override fun createRequestParams(): HttpParams? {
        val params = HttpParams()
        // Same endpoint that PrivateMessageActivity queries with MsgType 1; the value 4 selects
        // this list.
        params.put("MsgType", 4)
        return params
    }

    override fun getRequestUrl(): String = ApiUrls.messageListUrl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate so the title and empty-state views from the base class already
        // exist.
        setTitleRes(R.string.receivedFabulous)
        emptyLargeTip.text = StringUtils.getString(R.string.noLikeTips)
        emptyLittleTip.text = StringUtils.getString(R.string.noLikeTipsLit)
    }

    override fun convertItem(
        holder: BaseViewHolder,
        item: MineLikeListBean,
        position: Int,
    ) {
        // The row layout also serves comment and reply rows, so the reply block is always hidden
        // here.
        holder.setGone(R.id.replyContent, true)
        ImageLoader.loadAvatar(
            this,
            item.avatar,
            holder.getView(R.id.userPhoto),
        )
        // Set again on every bind, so a recycled row opens the user of the item it now shows.
        holder.getView<FrameLayout>(R.id.imageLayout).setOnClickListener { v: View? ->
            val intent = Intent(this, UpperActivity::class.java)
            intent.putExtra("upperId", item.userId)
            startActivity(intent)
        }
        val userVipImage = holder.getView<ImageView>(R.id.userVipImage)
        // bigV wins over vipLevel, and with neither the badge is removed from the layout.
        if (item.bigV) {
            userVipImage.visibility = View.VISIBLE
            userVipImage.setImageResource(R.mipmap.icon_big_v)
        } else if (item.vipLevel > 0) {
            userVipImage.visibility = View.VISIBLE
            userVipImage.setImageResource(VipIconHelper.getVipIcon(item.vipLevel))
        } else {
            userVipImage.visibility = View.GONE
        }
        val nickNameView = holder.getView<TextView>(R.id.nickName)
        // The name colour depends only on vipLevel, so a bigV user with level 0 keeps the normal
        // colour.
        if (item.vipLevel > 0) {
            nickNameView.setTextColor(ColorUtils.getColor(R.color.orange))
        } else {
            nickNameView.setTextColor(ColorUtils.getColor(R.color.word_color_2))
        }
        nickNameView.text = item.nickName
        holder.setText(R.id.time, TimeFormatter.formatTime(item.updateTime))
        bindCommentTips(holder, item)
    }

    private fun bindCommentTips(
        holder: BaseViewHolder,
        item: MineLikeListBean,
    ) {
        val commentTextView = holder.getView<TextView>(R.id.comment)
        val tipsTextView = holder.getView<TextView>(R.id.tips)
        // businessType 0 and 1 both read as a liked video, 2 as a dynamic and 3 as an album, and
        // these show context as plain text; any other value is treated as a liked comment, and
        // context is built with emoticon spans at size 12.
        when (item.businessType) {
            1,
            0,
            -> {
                commentTextView.text = item.context
                val tip = StringUtils.getString(R.string.zan_your_tips, resources.getString(R.string.searchVideo))
                tipsTextView.text = tip
            }

            2,
            -> {
                commentTextView.text = item.context
                val tip = StringUtils.getString(R.string.zan_your_tips, resources.getString(R.string.dynamic))
                tipsTextView.text = tip
            }

            3,
            -> {
                commentTextView.text = item.context
                val tip = StringUtils.getString(R.string.zan_your_tips, resources.getString(R.string.album))
                tipsTextView.text = tip
            }

            else -> {
                commentTextView.text =
                    EmoticonHelper.buildEmoticonText(
                        this,
                        12f,
                        item.context,
                    )
                tipsTextView.text = StringUtils.getString(R.string.fabulousYourComment)
            }
        }
    }

    override fun showEmpty() {
        super.showEmpty()
        // The small tip is always made visible after the base empty view is applied.
        emptyLittleTip.visibility = View.VISIBLE
    }

    override fun onItemClick(
        position: Int,
        dataBean: MineLikeListBean,
    ) {
        // Unavailable items show their context text as a toast and open nothing.
        if (dataBean.isUnAvailable) {
            ToastUtils.showShort(dataBean.context)
            return
        }
        // videoType 1 and 3 open the vertical player with the parent and origin comment ids, 8
        // opens the dynamic scrolled to the comment with no input, keyboard or autoplay, 7 opens
        // the album, and any other value does nothing.
        when (dataBean.videoType) {
            1, 3 -> {
                val intent = Intent(this, VideoPlayVerticalActivity::class.java)
                intent.putExtra("playVideoMediaKey", dataBean.mediaKey)
                intent.putExtra("videoType", dataBean.videoType)
                intent.putExtra("commentId", dataBean.parentCommentID)
                intent.putExtra("replyId", dataBean.originCommentID)
                startActivity(intent)
            }

            8 -> {
                val builder = DynamicDetailsActivity.Builder()
                builder.setMediaKey(dataBean.mediaKey)
                builder.setCommentId(dataBean.parentCommentID)
                builder.setReplyId(dataBean.originCommentID)
                builder.setShowInput(false)
                builder.setScrollToComment(true)
                builder.setShowKeyboard(false)
                builder.setAutoPlay(false)
                builder.start(this)
            }

            7 -> {
                val intent = Intent(this, AlbumDetailsActivity::class.java)
                intent.putExtra("albumId", dataBean.mediaKey)
                startActivity(intent)
            }
        }
    }
}
