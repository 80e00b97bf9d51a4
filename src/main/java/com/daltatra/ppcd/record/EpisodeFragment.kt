package com.daltatra.ppcd.record

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.shape.ShadowStyleBuilder
import com.blankj.utilcode.util.StringUtils
import com.brilerex.ifvod.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.library.base.refresh.RefreshDataFragment
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.MovieModuleBean
import com.daltatra.ppcd.utils.TimeFormatter
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import history.WatchRecordHelper
import org.json.JSONArray

/**
 * The episodes tab of the history (RecordActivity) and of the favourites (UserCollectActivity,
 * argument "isRecord" false). A guest's history comes from the device, a logged-in user's from the
 * server. A row continues the show at its episode.
 */
class EpisodeFragment : RefreshDataFragment<MovieModuleBean>() {
    private var listener: RecordListener? = null
    private val selectedItems: MutableList<MovieModuleBean> = mutableListOf()
    private var editMode = false

    private val isRecord: Boolean
        get() = arguments?.getBoolean("isRecord", true) ?: true

    override fun getItemLayoutId(): Int = R.layout.layout_record_film_item

    override fun getUrl(): String = if (isRecord) ApiUrls.recordListUrl() else ApiUrls.collectListUrl()

    override fun isRefreshEnabled(): Boolean = !isRecord || UserSession.isLogin()

    override fun createHttpParams(): HttpParams {
        val params = HttpParams()
        if (isRecord) params.put("isNormalVideo", 1) else params.put("collectType", 2)
        return params
    }

    override fun parseList(dataArray: JSONArray): MutableList<MovieModuleBean> =
        GsonProvider.getGson().fromJson(dataArray.toString(), object : TypeToken<List<MovieModuleBean>>() {}.type)

    override fun onRecyclerViewReady(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(ShadowStyleBuilder(recyclerView.context).setStrokeWidth(10f).build())
    }

    override fun createHeaderView(): View? =
        if (isRecord && !UserSession.isLogin()) View.inflate(requireContext(), R.layout.layout_login_tip, null) else null

    override fun onFirstVisible() {
        super.onFirstVisible()
        if (isRecord && !UserSession.isLogin()) loadLocalRecords()
    }

    /** A guest's episodes (everything but short videos) from the device. */
    private fun loadLocalRecords() {
        WatchRecordHelper.getInstance().getRecords(0).filter { it.videoType != WatchRecordHelper.SHORT_VIDEO }.forEach {
            getDataList().add(MovieModuleBean().apply {
                mediaKey = it.mediaKey
                videoType = it.videoType
                title = it.title
                coverImgUrl = it.coverImgUrl
                episodeKey = it.episodeKey
                episodeTitle = it.episodeTitle
                uniqueID = it.uniqueID
                watchingProgress = it.watchTime.toLong()
                publishTime = it.recordTime
            })
        }
        if (getDataList().isEmpty()) showEmpty() else notifyDataChanged()
        onDataLoaded()
    }

    override fun onEmptyDataChanged() {
        listener?.onTabReset(0)
    }

    override fun onDataLoaded() {
        listener?.onListChanged(0, getDataList())
    }

    override fun onLoggedIn() {
        hideHeaderView()
        enableLoading()
        loadMoreData()
    }

    override fun onItemClick(position: Int, item: MovieModuleBean, holder: BaseViewHolder) {
        if (editMode) {
            if (!selectedItems.remove(item)) selectedItems.add(item)
            holder.getView<CheckBox>(R.id.item_check).isChecked = selectedItems.contains(item)
        } else if (isRecord) {
            listener?.checkItemAvailable(0, item)
        } else {
            showDetail(item)
        }
    }

    /** The player at the row's episode. */
    fun showDetail(item: MovieModuleBean) {
        val intent = Intent(context, VideoPlayVerticalActivity::class.java)
        intent.putExtra("playVideoMediaKey", item.mediaKey)
        intent.putExtra("videoType", item.videoType)
        intent.putExtra("playChildMediaKey", item.episodeKey)
        startActivity(intent)
    }

    fun setListener(listener: RecordListener) {
        this.listener = listener
    }

    /** The rows checked in edit mode. */
    fun filterSelectData(): List<MovieModuleBean> = selectedItems.toList()

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        if (!editMode && (!isRecord || UserSession.isLogin())) enableLoading() else disableLoading()
        selectedItems.clear()
        notifyDataChanged()
    }

    /** After a delete: all rows go (isClearAll) or only the deleted ones. */
    fun updateEditState(isClearAll: Boolean, filterData: List<Any?>) {
        if (isClearAll) clearAndReload() else removeItems(filterData.filterIsInstance<MovieModuleBean>())
        selectedItems.clear()
    }

    override fun convertItem(holder: BaseViewHolder, item: MovieModuleBean, position: Int) {
        val itemCheck = holder.getView<CheckBox>(R.id.item_check)
        itemCheck.visibility = if (editMode) View.VISIBLE else View.GONE
        itemCheck.isChecked = selectedItems.contains(item)
        itemCheck.setOnClickListener { if (!selectedItems.remove(item)) selectedItems.add(item) }
        item.coverImgUrl?.let { ImageLoader.loadImage(requireContext(), it, holder.getView<ImageView>(R.id.image_film)) }
        holder.setText(R.id.film_name, item.title)
        holder.setText(R.id.film_episode, item.episodeTitle?.let { StringUtils.getString(R.string.watch_progress, it) } ?: "")
        holder.setText(R.id.film_watch_time, TimeFormatter.format(item.publishTime, "yyyy-MM-dd HH:mm"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyLargeTip.setText(if (isRecord) R.string.commentEmpty else R.string.no_collect)
    }
}
