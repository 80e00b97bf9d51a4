/*
 * Shows dynamic-post search results as a refreshable list. Each row holds text, date, location,
 * author, counters, and either an image grid or a sized video cover. The keyword is taken from the
 * arguments in onViewCreated, which also sets the empty-state text, and createHttpParams sends it
 * as the title parameter. Binding picks the image or the video container by photoType. Tapping a
 * row opens the details screen with a one-item list in search mode, and tapping the avatar opens
 * the author's page.
 */
package com.daltatra.ppcd.search

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.refresh.RefreshDataFragment
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.DynamicBean
import com.daltatra.ppcd.main.mine.DynamicDetailsActivity
import com.daltatra.ppcd.upper.UpperActivity
import com.daltatra.ppcd.utils.ImageGridHelper
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.utils.TimeFormatter
import org.json.JSONArray
import app.ui.dialog.VipIconHelper

/**
 * 搜索结果：动态列表
 */
class SearchDynamicFragment : RefreshDataFragment<DynamicBean>() {

    /**
     * Stays empty until onViewCreated fills it. createHttpParams sends whatever value it holds
     * when it is called.
     */
    private var keyword: String = ""

    override fun getItemLayoutId(): Int = R.layout.item_search_dynamic

    override fun createHttpParams(): HttpParams {
        return HttpParams().apply { put("title", keyword) }
    }

    override fun getUrl(): String = ApiUrls.searchDynamicUrl()
    override fun parseList(jsonArray: JSONArray): MutableList<DynamicBean> {
        val gson = GsonProvider.getGson()

        return gson.fromJson<MutableList<DynamicBean>>(
                jsonArray.toString(),
                object : TypeToken<List<DynamicBean>>() {}.type
        )
    }

    override fun onItemClick(position: Int, dataBean: DynamicBean, holder: BaseViewHolder) {
        // 单条也用列表方式
        val list = mutableListOf(dataBean)
        // The list holds only the tapped post, and a null media key is passed as an empty string.
        val builder = DynamicDetailsActivity.Builder()
        builder.setMediaKey(dataBean.mediaKey ?: "")
        builder.setDynamicList(list)
        builder.setPhotoType(dataBean.photoType)
        builder.setSearch(true)
        builder.start(requireContext())
    }

    override fun convertItem(holder: BaseViewHolder, item: DynamicBean, position: Int) {
        // 文案（HTML）
        if (item.description.isNullOrEmpty()) {
            holder.setGone(R.id.item_des, true)
        } else {
            // Newlines become <br> because HTML rendering collapses plain line breaks, so "a\nb"
            // shows on two lines. The !! rests on the emptiness check above.
            holder.setText(R.id.item_des, Html.fromHtml(item.description!!.replace("\n", "<br>")))
            holder.setGone(R.id.item_des, false)
        }

        // 发布时间
        if (item.createTime.isNullOrEmpty()) {
            // The text is cleared rather than left alone, so a recycled row does not keep the
            // previous post's date.
            holder.setText(R.id.release_time, "")
        } else {
            val dateTime = TimeFormatter.parse(item.createTime ?: "")
            holder.setText(R.id.release_time,
                    StringUtils.getString(R.string.release_time, TimeUtils.date2String(dateTime, "yyyy-MM-dd"))
            )
        }

        // 地址
        if (item.address.isNullOrEmpty()) {
            holder.setGone(R.id.dynamic_location, true)
        } else {
            holder.setText(R.id.dynamic_location, item.address)
            holder.setGone(R.id.dynamic_location, false)
        }

        // 用户信息
        holder.setText(R.id.nickName, item.upperName)
        ImageLoader.loadAvatar(requireActivity(), item.headImg, holder.getView(R.id.userPhoto))
        updateVipIcon(holder.getView(R.id.userVip), item)

        // 统计
        holder.setText(R.id.comment_count, NormalUtil.formatCount(item.comments))
                .setText(R.id.zan_count, NormalUtil.formatCount(item.likeCount))
                .setText(R.id.view_count, NormalUtil.formatCount(item.viewCount))
        // 图片/视频容器
        val imageContainer = holder.getView<LinearLayout>(R.id.imageContainer)
        val videoContainer = holder.getView<FrameLayout>(R.id.videoContainer)

        // photoType 1 selects the image grid. Any other value, including 0, takes the video
        // branch.
        if (item.photoType == 1) {
            imageContainer.visibility = View.VISIBLE
            videoContainer.visibility = View.GONE
            ImageGridHelper.setupImageGrid(
                    requireActivity(),
                    imageContainer,
                    item.trendsDetails,
                    item.photoCount,
                    item.isUnAvailable
            )
        } else {
            imageContainer.visibility = View.GONE
            videoContainer.visibility = View.VISIBLE

            val videoCover = holder.getView<ImageView>(R.id.iv_video_cover)
            // Clearing the old drawable first keeps a recycled row from showing a stale cover
            // while the new one loads.
            videoCover.setImageDrawable(null)

            val availableWidth = ImageGridHelper.getAvailableWidth()
            val videoSize = ImageGridHelper.calculateVideoSize(item.imageRatioValue, availableWidth)

            val container = videoContainer
            // The cast requires the container's layout params to be LinearLayout params. The
            // container is resized to the size computed from the ratio and the available width,
            // and the cover below is loaded at that same size.
            container.layoutParams = (container.layoutParams as LinearLayout.LayoutParams).apply {
                width = videoSize.width
                height = videoSize.height
            }

            ImageLoader.load(
                    requireContext(),
                    item.cover,
                    videoCover,
                    width = videoSize.width,
                    height = videoSize.height
            )
        }

        // 头像点击
        holder.getView<ImageView>(R.id.userPhoto).setOnClickListener {
            openUpperProfile(item, it)
        }
    }

    private fun openUpperProfile(item: DynamicBean, view: View) {
        startActivity(Intent(context, UpperActivity::class.java).apply {
            putExtra("upperId", item.uid)
        })
    }

    private fun updateVipIcon(view: ImageView, bean: DynamicBean) {
        // Same badge rule as the album list: big V first, then any VIP level above zero, otherwise
        // hidden.
        if (!bean.bigV && bean.vipLevel <= 0) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            val resId = if (bean.bigV) R.mipmap.icon_big_v else VipIconHelper.getVipIcon(bean.vipLevel)
            view.setImageResource(resId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The keyword and empty-state text are set before super.onViewCreated, so anything the
        // base class starts there already sees them.
        keyword = arguments?.getString("keyword") ?: ""
        emptyLargeTip.text = StringUtils.getString(R.string.noSearchDynamic, "\"$keyword\"")
        emptyLittleTip.text = ""
        super.onViewCreated(view, savedInstanceState)
    }
}
