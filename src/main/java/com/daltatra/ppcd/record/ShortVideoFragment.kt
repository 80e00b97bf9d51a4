/*
 * Lists the user's short-video watch history in a refreshable list. Logged-in users get it from
 * the server with isNormalVideo set to 0, while guests get it from locally stored watch records.
 * An external RecordListener is told about list changes under tab index 1, asked to check items
 * for guests, and handed selections for removal. Edit mode shows row checkboxes, and selectedItems
 * is shared by row clicks, checkbox clicks and handleLoadResult. Login state decides the header,
 * top padding, pull-to-refresh and retry.
 */
package com.daltatra.ppcd.record

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.shape.ShadowStyleBuilder
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.refresh.RefreshDataFragment
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.ShortVideoBean
import com.daltatra.ppcd.utils.TimeFormatter
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
import history.WatchRecordHelper
import org.json.JSONArray

class ShortVideoFragment : RefreshDataFragment<ShortVideoBean>() {

    /**
     * Every callback is skipped while this is null, so setListener must run before list events are
     * expected to reach the host.
     */
    private var listener: RecordListener? = null
    /**
     * Changed by row clicks in edit mode, by checkbox clicks, and by the unavailable-item path;
     * contains and remove rely on ShortVideoBean equality.
     */
    private val selectedItems: MutableList<ShortVideoBean> = mutableListOf()
    private var editMode: Boolean = false

    override fun getItemLayoutId(): Int = R.layout.layout_short_video_record_item

    override fun getUrl(): String = ApiUrls.getShortVideoRecordUrl()

    /**
     * Guests see only local records, so pull-to-refresh is offered only after login.
     */
    override fun isRefreshEnabled(): Boolean = UserSession.isLogin()

    override fun onFirstVisible() {
        super.onFirstVisible()
        emptyLargeTip.setText(R.string.commentEmpty)
        // Local records are loaded just once here, on first visibility; guests do not reach the
        // server load from this method.
        if (!UserSession.isLogin()) {
            loadLocalRecords()
        }
    }

    override fun onRecyclerViewReady(view: RecyclerView) {
        view.addItemDecoration(ShadowStyleBuilder(view.context).setStrokeWidth(10f).build())
    }

    override fun createHttpParams(): HttpParams {
        val httpParams = HttpParams()
        // This is the only request parameter added here, with the same fixed value on every load.
        httpParams.put("isNormalVideo", 0)
        return httpParams
    }

    // Builds the list from locally stored watch records (short videos only)
    private fun loadLocalRecords() {
        WatchRecordHelper.getInstance().getRecords(0).also { list ->
            if (list.isNotEmpty()) {
                list.forEach {
                    // Only records with videoType 3 are kept, so a non-empty list can still leave
                    // dataList unchanged.
                    if (it.videoType == 3) {
                        val bean = ShortVideoBean().also { shortVideo ->
                            shortVideo.mediaKey = it.mediaKey
                            shortVideo.videoType = it.videoType
                            shortVideo.mediaUrl = it.mediaUrl
                            shortVideo.coverImgUrl = it.coverImgUrl
                            shortVideo.title = it.title
                            shortVideo.episodeId = it.episodeId
                            shortVideo.uniqueID = it.uniqueID
                            shortVideo.episodeTitle = it.episodeTitle
                            shortVideo.upperName = it.upperName
                            // watchingProgress holds a Long, so the stored watchTime is widened.
                            shortVideo.watchingProgress = it.watchTime.toLong()
                            shortVideo.duration = it.duration
                            shortVideo.date = it.recordTime
                            shortVideo.setCidMapper(it.cidMapper)
                            shortVideo.regional = it.regional
                            shortVideo.lang = it.lang
                        }
                        getDataList().add(bean)
                    }
                }
                // The adapter is notified once, after all matching records are added, rather than
                // once per item.
                notifyDataChanged()
            } else {
                // The empty view is shown only when the helper returns no records at all.
                showEmpty()
            }
        }
        // This runs on both branches, so the listener receives the current list even when it is
        // empty.
        onDataLoaded()
    }

    override fun createHeaderView(): View? {
        // 未登录则显示一条提示
        return if (!UserSession.isLogin()) {
            View.inflate(requireContext(), R.layout.layout_login_tip, null)
        } else {
            null
        }
    }

    override fun onEmptyDataChanged() {
        // Index 1 is passed in every listener call from this fragment.
        listener?.onTabReset(1)
    }

    override fun onDataLoaded() {
        listener?.onListChanged(1, getDataList())
    }

    override fun parseList(dataArray: JSONArray): MutableList<ShortVideoBean> {
        return GsonProvider.getGson().fromJson(
            dataArray.toString(),
            object : TypeToken<List<ShortVideoBean>>() {
            }.type)
    }

    /**
     * This returns the live list, so later clears inside this fragment show through to callers
     * that keep the reference.
     */
    fun getSelectedItems(): List<ShortVideoBean> {
        return selectedItems
    }


    /**
     * Hides the login tip, turns loading back on and then fetches; onLoggedIn uses it.
     */
    fun refreshData3() {
        hideHeaderView()
        enableLoading()
        loadMoreData()
    }

    override fun onItemClick(position: Int, dataBean: ShortVideoBean, holder: BaseViewHolder) {
        if (editMode) {
            // Each click toggles membership, so a second click on the same row undoes the first.
            // Only this holder's checkbox is updated, not the whole list.
            if (selectedItems.contains(dataBean)) {
                selectedItems.remove(dataBean)
            } else {
                selectedItems.add(dataBean)
            }
            val itemCheck = holder.getView<CheckBox>(R.id.item_check)
            itemCheck.isChecked = selectedItems.contains(dataBean)
        } else {
            if (!UserSession.isLogin()) {
                // For guests, deciding whether the item can be played is left to the listener.
                listener?.checkItemAvailable(1, dataBean)
            } else {
                // An unavailable item is never played; it alone becomes the selection, which is
                // passed to the listener for removal.
                if (dataBean.isUnAvailable) {
                    selectedItems.clear()
                    selectedItems.add(dataBean)
                    listener?.showRemoveDialog(selectedItems)
                } else {
                    openVideoPlayer(dataBean)
                }
            }
        }
    }

    fun openVideoPlayer(dataBean: ShortVideoBean) {
        val intent = Intent(context, VideoPlayVerticalActivity::class.java)
        intent.putExtra("playVideoBean", dataBean)
        startActivity(intent)
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        // Loading is on only when leaving edit mode while logged in; entering edit mode, or any
        // guest, turns it off.
        if (!editMode && UserSession.isLogin()) {
            enableLoading()
        } else {
            disableLoading()
        }
        // The selection is reset and every row is rebound, so checkbox visibility follows the new
        // mode.
        this.selectedItems.clear()
        notifyDataChanged()
    }

    fun handleLoadResult(finish: Boolean, selectedItems: List<ShortVideoBean>?) {
        // When finish is true, the whole list is reloaded and the passed items are ignored;
        // otherwise only those items are removed. The selection is cleared in both cases.
        if (finish) {
            clearAndReload()
        } else {
            removeItems(selectedItems)
        }
        this.selectedItems.clear()
    }

    override fun convertItem(helper: BaseViewHolder, dataItem: ShortVideoBean, position: Int) {
        val itemCheck = helper.getView<CheckBox>(R.id.item_check)
        if (editMode) {
            itemCheck.visibility = View.VISIBLE
        } else {
            itemCheck.visibility = View.GONE
        }
        itemCheck.isChecked = selectedItems.contains(dataItem)
        // Only the selection is toggled here; the CheckBox flips its own checked state, so no
        // rebind is needed.
        itemCheck.setOnClickListener {
            if (selectedItems.contains(dataItem)) {
                selectedItems.remove(dataItem)
            } else {
                selectedItems.add(dataItem)
            }
        }
        // Unavailable items get a placeholder icon and a blank duration instead of the cover
        // image.
        if (dataItem.isUnAvailable) {
            helper.getView<ImageView>(R.id.image_short_video)
                .setImageResource(R.mipmap.icon_invalid_short_video)
            helper.setText(R.id.short_video_time, "")
        } else {
            ImageLoader.displayImage(
                requireContext(),
                dataItem.coverImgUrl,
                helper.getView<ImageView>(R.id.image_short_video)
            )
            helper.setText(R.id.short_video_time, dataItem.duration)
        }
        helper.setText(R.id.short_video_name, dataItem.title)  //标题
        // The stored date is parsed by TimeFormatter and shown as yyyy-MM-dd HH:mm.
        helper.setText(
            R.id.short_video_watch_time,
            TimeUtils.date2String(
                TimeFormatter.parse(dataItem.date),
                "yyyy-MM-dd HH:mm"
            )
        ) //时间
        helper.setText(R.id.upload_name, dataItem.upperName)  //upName
    }

    fun setListener(listener: RecordListener) {
        this.listener = listener
    }

    override fun shouldRetry(): Boolean {
        // Retrying is attempted only for logged-in users.
        return UserSession.isLogin()
    }

    override fun onLoggedIn() {
        refreshData3()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (UserSession.isLogin()) {
            // The 20dp top padding applies only after login; guests, who get the login tip header
            // instead, get no padding.
            getRecyclerView().setPadding(0, SizeUtils.dp2px(20f), 0, 0)
        }
    }
}
