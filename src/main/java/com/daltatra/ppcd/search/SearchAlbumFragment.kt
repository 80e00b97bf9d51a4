/*
 * Shows album search results as a refreshable list. Its overrides give the base list fragment a
 * row layout, an endpoint, request parameters, JSON parsing and row binding. The keyword is read
 * from the arguments at the moment the request parameters are built, and that same step writes the
 * empty-state text, so the tip matches the keyword just sent. Tapping a row opens the album's
 * picture list by its media key and title, and tapping the avatar opens the uploader's page.
 */
package com.daltatra.ppcd.search

import android.content.Intent
import android.view.View
import android.widget.ImageView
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
import com.daltatra.ppcd.upper.UpperActivity
import com.daltatra.ppcd.upper.pictures.PictureListActivity
import com.daltatra.ppcd.upper.pictures.PicturesBean
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.utils.TimeFormatter
import org.json.JSONArray
import app.ui.dialog.VipIconHelper

/**
 * 搜索结果图片集合列表
 */
class SearchAlbumFragment : RefreshDataFragment<PicturesBean>() {

    /** 当前搜索关键字（从Bundle读取，用于空态文案与远程参数） */
    private var keyword: String = ""

    override fun getItemLayoutId(): Int = R.layout.item_search_album

    override fun createHttpParams(): HttpParams {
        // A missing argument becomes an empty keyword, so the request is still sent, with an empty
        // title.
        keyword = arguments?.getString("keyword") ?: ""
        // The keyword is wrapped in quotes before formatting, so the keyword abc appears in the
        // tip as "abc".
        emptyLargeTip.text = StringUtils.getString(R.string.noSearchAlbum, "\"$keyword\"")
        emptyLittleTip.text = ""
        return HttpParams().apply { put("title", keyword) }
    }

    override fun getUrl(): String = ApiUrls.searchAlbumUrl()

    override fun parseList(jsonArray: JSONArray): MutableList<PicturesBean> {
        val gson = GsonProvider.getGson()
        // The anonymous TypeToken keeps the element type that erasure would otherwise drop, so
        // Gson can build the list of beans straight from the array's JSON text.
        return gson.fromJson<MutableList<PicturesBean>>(
                jsonArray.toString(),
                object : TypeToken<List<PicturesBean>>() {}.type
        )
    }

    override fun onItemClick(position: Int, dataBean: PicturesBean, holder: BaseViewHolder) {
        startActivity(Intent(context, PictureListActivity::class.java).apply {
            putExtra("picturesPid", dataBean.mediaKey)
            putExtra("picturesTitle", dataBean.title)
        })
    }

    override fun convertItem(holder: BaseViewHolder, item: PicturesBean, position: Int) {
        // 头像
        ImageLoader.loadAvatar(requireContext(), item.headImg, holder.getView(R.id.user_image))

        updateVipIcon(holder.getView(R.id.userVip), item)
        holder.setText(R.id.user_nick_name, item.upperName)

        holder.setText(
                R.id.release_time,
                StringUtils.getString(R.string.release_time, TimeUtils.date2String(TimeFormatter.toDate(item.createTime), "yyyy-MM-dd"))
        )

        // 封面大图
        ImageLoader.loadImage(
                requireContext(),
                item.coverPath,
                holder.getView(R.id.picture_cover),
                placeholder = R.mipmap.pictures_cover_default
        )

        holder.setText(R.id.picture_size, item.photoCount.toString())
        holder.setText(R.id.picture_name, item.title)

        // Both branches set visibility because row views are recycled. Without the gone branch, a
        // row with no description could still show an earlier row's text.
        val hasDes = !item.description.isNullOrEmpty()
        if (hasDes) {
            holder.setVisible(R.id.picture_des, true)
            holder.setText(R.id.picture_des, item.description)
        } else {
            holder.setGone(R.id.picture_des, true)
        }

        holder.setText(R.id.comment_count, NormalUtil.formatCount(item.comments))
        holder.setText(R.id.zan_count, NormalUtil.formatCount(item.likeCount))

        // The listener is replaced on every bind, so it always captures the item of the row now
        // shown.
        holder.getView<ImageView>(R.id.user_image).setOnClickListener { view: View ->
            openUpperProfile(item, view)
        }
    }

    private fun openUpperProfile(item: PicturesBean, view: View) {
        startActivity(Intent(context, UpperActivity::class.java).apply {
            putExtra("upperId", item.uid)
        })
    }

    /** VIP/大V 角标显示 */
    private fun updateVipIcon(view: ImageView, bean: PicturesBean) {
        // Big V wins over VIP level. With bigV false and vipLevel 0 the badge is hidden. With bigV
        // true and vipLevel 3 the big V icon shows. With bigV false and vipLevel 3 the icon the
        // helper picks for level 3 shows.
        if (!bean.bigV && bean.vipLevel <= 0) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            val resId = if (bean.bigV) R.mipmap.icon_big_v else VipIconHelper.getVipIcon(bean.vipLevel)
            view.setImageResource(resId)
        }
    }
}
