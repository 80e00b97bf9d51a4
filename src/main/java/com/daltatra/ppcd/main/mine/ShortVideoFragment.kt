/*
 * Shows the user's collected short videos as a paged list, loaded from the collection URL and
 * parsed from a JSON array into beans. The fields editMode and selectedItems are shared by row
 * binding, row clicks and the parent's calls, so a selection made through checkboxes or clicks is
 * what getSelectedItems returns and what the remove dialog receives. Tab index 1 is reported to
 * the listener on empty and loaded states. Collection events from EventBus either trigger loading
 * or remove matching rows locally.
 */
package com.daltatra.ppcd.main.mine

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
import com.daltatra.library.base.refresh.RefreshDataFragment
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.ShortVideoBean
import com.daltatra.ppcd.record.RecordListener
import com.daltatra.ppcd.utils.TimeFormatter
import com.daltatra.ppcd.video.VideoPlayVerticalActivity

import event.FollowEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

class ShortVideoFragment : RefreshDataFragment<ShortVideoBean>() {
    private var editMode: Boolean = false
    /**
     * The same list instance is handed to the listener's remove dialog, so clearing it later also
     * empties what the dialog holds; membership tests rely on ShortVideoBean equality.
     */
    private var selectedItems: MutableList<ShortVideoBean> = mutableListOf()

    override fun getItemLayoutId(): Int {
        return R.layout.layout_short_video_record_item
    }

    override fun onRecyclerViewReady(recyclerView: RecyclerView) {
        val shadowSpaceDecoration = ShadowStyleBuilder(recyclerView.context)
            .setStrokeWidth(10f)
            .build()
        recyclerView.addItemDecoration(shadowSpaceDecoration)
    }

    override fun onEmptyDataChanged() {
        listener?.onTabReset(1)
    }

    override fun onDataLoaded() {
        listener?.onListChanged(1, getDataList())
    }

    override fun getUrl(): String {
        return ApiUrls.shortVideoCollectUrl()
    }

    /**
     * The anonymous TypeToken keeps the generic element type, which Gson needs to build
     * ShortVideoBean items rather than maps.
     */
    override fun parseList(dataArray: JSONArray): MutableList<ShortVideoBean> {
        return GsonProvider.getGson().fromJson(
            dataArray.toString(),
            object : TypeToken<List<ShortVideoBean>>() {}.type
        )
    }

    fun getSelectedItems(): List<ShortVideoBean> {
        return selectedItems
    }

    override fun onItemClick(position: Int, dataBean: ShortVideoBean, holder: BaseViewHolder) {
        if (editMode) {
            if (selectedItems.contains(dataBean)) {
                selectedItems.remove(dataBean)
            } else {
                selectedItems.add(dataBean)
            }
            // The checkbox is set from the updated selection, so a repeated click on the same row
            // unchecks it.
            holder.getView<CheckBox>(R.id.item_check).isChecked = selectedItems.contains(dataBean)
        } else {
            if (dataBean.isUnAvailable) {
                // Unavailable videos are handed to the listener for removal
                selectedItems.clear()
                selectedItems.add(dataBean)
                listener?.showRemoveDialog(selectedItems)
            } else {
                val intent = Intent(context, VideoPlayVerticalActivity::class.java)
                intent.putExtra("playVideoBean", dataBean)
                startActivity(intent)
            }
        }
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        // Loading stays off for as long as edit mode lasts; either way the selection is emptied
        // and rows are rebound so convertItem shows or hides the checkboxes.
        if (editMode) disableLoading()
        else
            enableLoading()
        selectedItems.clear()
        notifyDataChanged()
    }

    /**
     * When addition is true the whole list is reloaded; otherwise only the given items are removed
     * locally. The selection is cleared in both cases.
     */
    fun onRecordsDeleted(addition: Boolean, datas: List<ShortVideoBean>) {
        if (addition) {
            clearAndReload()
        } else {
            removeItems(datas)
        }
        selectedItems.clear()
    }

    override fun convertItem(holder: BaseViewHolder, item: ShortVideoBean, position: Int) {
        val itemCheck = holder.getView<CheckBox>(R.id.item_check)
        if (editMode) {
            itemCheck.visibility = View.VISIBLE
        } else {
            itemCheck.visibility = View.GONE
        }
        itemCheck.isChecked = selectedItems.contains(item)
        // Clicking the checkbox changes its own checked state, so this only mirrors that change in
        // selectedItems without rebinding the row.
        itemCheck.setOnClickListener {
            if (selectedItems.contains(item)) {
                selectedItems.remove(item)
            } else {
                selectedItems.add(item)
            }
        }

        if (item.isUnAvailable) {
            // Unavailable items get a fixed placeholder and an empty duration, because their cover
            // and length are not shown.
            holder.getView<ImageView>(R.id.image_short_video)
                .setImageResource(R.mipmap.icon_invalid_short_video)
            holder.setText(R.id.short_video_time, "")
        } else {
            ImageLoader.loadImage(
                requireContext(),
                item.coverImgUrl,
                holder.getView(R.id.image_short_video)
            )
            holder.setText(R.id.short_video_time, item.duration)
        }

        holder.setText(R.id.short_video_name, item.title)
        holder.setText(
            R.id.short_video_watch_time,
            TimeUtils.date2String(TimeFormatter.parse(item.date), "yyyy-MM-dd")
        )
        holder.setText(R.id.upload_name, item.upperName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyLargeTip.setText(R.string.no_collect)
        emptyLittleTip.setText(R.string.no_collect_tip)

        // The 20dp top padding is added only for a logged-in user.
        if (UserSession.isLogin()) {
            getRecyclerView().setPadding(0, SizeUtils.dp2px(20f), 0, 0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectChange(event: FollowEvent) {
        // Only events with type 4 or code 203 affect this list; anything else is ignored.
        if (event.type == 4 || event.code == 203) {
            if (event.isRefresh) {
                loadMoreData()
            } else {
                // Drop the loaded items whose media key matches the event
                val removes = mutableListOf<ShortVideoBean>()
                getDataList().forEach {
                    if (event.targetId == it.mediaKey) {
                        removes.add(it)
                    }
                }
                removeItems(removes)
            }
        }
    }

    /**
     * Stays null until setListener is called, and until then every ?. call on it does nothing.
     */
    private var listener: RecordListener? = null

    fun setListener(listener: RecordListener) {
        this.listener = listener
    }
}
