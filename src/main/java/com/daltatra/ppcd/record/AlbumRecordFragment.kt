package com.daltatra.ppcd.record

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.brilerex.ifvod.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.library.base.refresh.RefreshDataFragment
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.upper.pictures.PictureListActivity
import com.daltatra.ppcd.upper.pictures.PicturesBean
import com.daltatra.ppcd.utils.TimeFormatter
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import history.LocalDatabase
import org.json.JSONArray

/**
 * The albums tab of the history (RecordActivity) and of the favourites (UserCollectActivity,
 * argument "isRecord" false). A guest's history comes from the device (LocalDatabase type 1), a
 * logged-in user's from the server. A row opens the album.
 */
class AlbumRecordFragment : RefreshDataFragment<PicturesBean>() {
    private var listener: RecordListener? = null
    private val selectedItems: MutableList<PicturesBean> = mutableListOf()
    private var editMode = false

    private val isRecord: Boolean
        get() = arguments?.getBoolean("isRecord", true) ?: true

    override fun getItemLayoutId(): Int = R.layout.layout_short_video_record_item

    override fun getUrl(): String = if (isRecord) ApiUrls.recordListUrl() else ApiUrls.collectListUrl()

    override fun isRefreshEnabled(): Boolean = !isRecord || UserSession.isLogin()

    override fun createHttpParams(): HttpParams {
        val params = HttpParams()
        if (isRecord) params.put("isNormalVideo", 2) else params.put("collectType", 3)
        return params
    }

    override fun parseList(dataArray: JSONArray): MutableList<PicturesBean> =
        GsonProvider.getGson().fromJson(dataArray.toString(), object : TypeToken<List<PicturesBean>>() {}.type)

    override fun createHeaderView(): View? =
        if (isRecord && !UserSession.isLogin()) View.inflate(requireContext(), R.layout.layout_login_tip, null) else null

    override fun onFirstVisible() {
        super.onFirstVisible()
        if (isRecord && !UserSession.isLogin()) {
            LocalDatabase.getInstance().getRecords(1).forEach {
                getDataList().add(PicturesBean().apply {
                    mediaKey = it.mediaKey
                    photoCount = it.photoCount
                    title = it.title
                    coverPath = it.coverPath
                    upperName = it.upperName
                    createTime = it.createTime
                })
            }
            if (getDataList().isEmpty()) showEmpty() else notifyDataChanged()
            onDataLoaded()
        }
    }

    override fun onEmptyDataChanged() {
        listener?.onTabReset(3)
    }

    override fun onDataLoaded() {
        listener?.onListChanged(3, getDataList())
    }

    override fun onLoggedIn() {
        hideHeaderView()
        enableLoading()
        loadMoreData()
    }

    override fun onItemClick(position: Int, item: PicturesBean, holder: BaseViewHolder) {
        if (editMode) {
            if (!selectedItems.remove(item)) selectedItems.add(item)
            holder.getView<CheckBox>(R.id.item_check).isChecked = selectedItems.contains(item)
        } else if (isRecord) {
            listener?.checkItemAvailable(3, item)
        } else if (item.isUnAvailable) {
            listener?.showRemoveDialog(listOf(item))
        } else {
            showDetail(item)
        }
    }

    /** The album's pictures. */
    fun showDetail(item: PicturesBean) {
        startActivity(
            Intent(requireContext(), PictureListActivity::class.java)
                .putExtra("picturesPid", item.mediaKey)
                .putExtra("picturesTitle", item.title)
        )
    }

    fun setListener(listener: RecordListener) {
        this.listener = listener
    }

    fun filterSelectData(): List<PicturesBean> = selectedItems.toList()

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        if (!editMode && (!isRecord || UserSession.isLogin())) enableLoading() else disableLoading()
        selectedItems.clear()
        notifyDataChanged()
    }

    fun updateEditState(isClearAll: Boolean, filterData: List<Any?>) {
        if (isClearAll) clearAndReload() else removeItems(filterData.filterIsInstance<PicturesBean>())
        selectedItems.clear()
    }

    override fun convertItem(holder: BaseViewHolder, item: PicturesBean, position: Int) {
        val itemCheck = holder.getView<CheckBox>(R.id.item_check)
        itemCheck.visibility = if (editMode) View.VISIBLE else View.GONE
        itemCheck.isChecked = selectedItems.contains(item)
        itemCheck.setOnClickListener { if (!selectedItems.remove(item)) selectedItems.add(item) }
        item.coverPath?.let { ImageLoader.loadImage(requireContext(), it, holder.getView<ImageView>(R.id.image_short_video)) }
        holder.setText(R.id.short_video_time, item.photoCount.toString())
        holder.setText(R.id.short_video_name, item.title)
        holder.setText(R.id.short_video_watch_time, TimeFormatter.format(item.createTime ?: "", "yyyy-MM-dd HH:mm"))
        holder.setText(R.id.upload_name, item.upperName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyLargeTip.setText(if (isRecord) R.string.commentEmpty else R.string.no_collect)
    }
}
