/*
 * Lists downloaded short videos (videoType 3) taken from the download manager's progress records,
 * and offers an edit mode for selecting entries. Three triggers run refreshList: lazy load,
 * onResume and each edit-mode toggle. The first non-empty load builds the adapter through
 * setRecord, and later loads only replace its data. One selectedList is shared by row taps,
 * checkbox clicks and the host activity, which reads it and calls removeItems. The host must be an
 * OfflineActivity, since every refresh casts to it and calls updateSelectionUi.
 */
package com.daltatra.ppcd.offline

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.daltatra.library.base.refresh.RefreshFragment
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.bean.VideoBaseBean
import com.daltatra.ppcd.databinding.LayoutRecyclerviewBinding
import com.daltatra.ppcd.download.DownloadManager2
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
import app.shape.ShadowStyleBuilder
import java.io.File

class ShortVideoOfflineFragment : RefreshFragment() {
    /**
     * When true, row taps toggle selection instead of starting playback, and rows show their
     * checkboxes when bound.
     */
    private var editMode = false // 编辑模式开关
    /**
     * Membership is tested with contains and remove, so selection depends on VideoBaseBean
     * equality.
     */
    private var selectedList = mutableListOf<VideoBaseBean>()
    private lateinit var binding: LayoutRecyclerviewBinding

    /**
     * A progress record is skipped if its extra1 JSON is empty, its file is gone, or its total
     * size is 0. The file path and size from the record override those parsed from the JSON, and
     * videoType is filtered only after parsing.
     */
    private fun loadDownloadedVideos(): MutableList<VideoBaseBean> {
        val downloadedVideos = mutableListOf<VideoBaseBean>()
        val allProgress = DownloadManager2.allProgress
        for (progress in allProgress) {
            val videoData = progress.extra1
            if (videoData != null && videoData.toString().isNotEmpty() && File(progress.filePath).exists() && progress.totalSize != 0L) {
                val dbVideoBean = GsonProvider.getGson().fromJson(videoData.toString(), VideoBaseBean::class.java)
                dbVideoBean.filePath = progress.filePath
                dbVideoBean.size = progress.totalSize
                if (dbVideoBean.videoType == 3) {
                    downloadedVideos.add(dbVideoBean)
                }
            }
        }
        return downloadedVideos
    }

    /**
     * This reloads from the download records on every call. An empty result shows the empty state
     * and also clears any existing adapter. A non-empty result either builds the adapter or swaps
     * its data.
     */
    private fun refreshList() {
        val downloadedVideos = loadDownloadedVideos()
        if (downloadedVideos.isEmpty()) {
            showEmpty()
            (binding.recyclerView.adapter as BaseQuickAdapter<VideoBaseBean, BaseViewHolder>?)?.setList(downloadedVideos)
        } else {
            // The adapter is built only on the first non-empty load, so its click listener and
            // item decoration are attached once here.
            if (binding.recyclerView.adapter == null) {
                setRecord(downloadedVideos)
            } else {
                showContent()
                (binding.recyclerView.adapter as BaseQuickAdapter<VideoBaseBean, BaseViewHolder>).setList(downloadedVideos)
            }
        }
        (activity as OfflineActivity).updateSelectionUi(this)
    }

    private fun setRecord(downloadedVideos: MutableList<VideoBaseBean>) {
        if (downloadedVideos.isEmpty()) {
            showEmpty()
            (activity as OfflineActivity).updateSelectionUi(this)
            return
        } else {
            showContent()
        }
        // Checkbox visibility and checked state are recomputed on each bind. That is why
        // refreshList after setEditMode redraws every row.
        val adapter = object : BaseQuickAdapter<VideoBaseBean, BaseViewHolder>(R.layout.layout_short_video_offline_item, downloadedVideos) {
            override fun convert(helper: BaseViewHolder, item: VideoBaseBean) {
                with(helper.getView<CheckBox>(R.id.item_check)) {
                    // 动态设置勾选框可见性
                    if (isEditMode()) {
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                    // 初始化勾选状态
                    isChecked = getSelectedVideos().contains(item)
                    // 处理选中状态变化
                    setOnClickListener {
                        // The checkbox flips its own checked state. This handler only mirrors that
                        // change into selectedList.
                        onCheckClick(this@ShortVideoOfflineFragment, item, it)
                    }
                }
                // 加载封面图片
                // A null cover URL clears the view.
                ImageLoader.load(context, item.coverImgUrl, helper.getView<ImageView>(R.id.image_short_video), 0)
                // 设置视频时长
                helper.setText(R.id.short_video_time, item.duration)
                // 设置视频标题
                helper.setText(R.id.short_video_name, item.title)
                // 设置视频作者
                helper.setText(R.id.short_video_owner, item.upperName)
                helper.setText(R.id.video_size, NormalUtil.formatFileSize(context, item.size))
            }

            private fun onCheckClick(ShortVideoOfflineFragment: ShortVideoOfflineFragment, item: VideoBaseBean, it: View?) {
                if (ShortVideoOfflineFragment.getSelectedVideos().contains(item)) {
                    ShortVideoOfflineFragment.getSelectedVideos().remove(item)
                } else {
                    ShortVideoOfflineFragment.getSelectedVideos().add(item)
                }
            }
        }
        // In edit mode, a tap toggles the item in selectedList and then sets the row checkbox from
        // the result. For example, tapping a selected item removes it and unchecks the box.
        adapter.setOnItemClickListener { quickAdapter, view, i ->
            val item = quickAdapter.getItem(i) as VideoBaseBean
            if (!editMode) {
                // 非编辑模式，跳转到播放页面
                val intent = Intent(context, VideoPlayVerticalActivity::class.java)
                // This putExtra overload requires VideoBaseBean to be Serializable or Parcelable.
                intent.putExtra("playVideoBean", item)
                startActivity(intent)
            } else {
                // 编辑模式，勾选或取消勾选
                if (selectedList.contains(item)) {
                    selectedList.remove(item)
                } else {
                    selectedList.add(item)
                }
                // 更新勾选框状态
                view.findViewById<CheckBox>(R.id.item_check).isChecked = selectedList.contains(item)
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(ShadowStyleBuilder(requireContext()).setStrokeWidth(10f).build())
        (activity as OfflineActivity).updateSelectionUi(this@ShortVideoOfflineFragment)
    }

    private fun showContent() {
        dismissStatus()
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Returns 0 until an adapter exists.
     */
    fun getItemCount(): Int = (binding.recyclerView.adapter as BaseQuickAdapter<*, *>?)?.data?.size ?: 0

    fun isEditMode() = editMode
    /**
     * The selection is cleared on every toggle, so no selection carries over between modes.
     */
    fun setEditMode(enable: Boolean) {
        editMode = enable
        selectedList.clear()
        // 编辑模式切换时，重置选中项并刷新列表
        refreshList()
    }

    /**
     * Items are removed from the adapter's data, followed by a full redraw. The host's selection
     * UI is then updated to the new count.
     */
    fun removeItems(removeData: List<VideoBaseBean>) {
        val adapter = binding.recyclerView.adapter as BaseQuickAdapter<VideoBaseBean, BaseViewHolder>
        adapter.data.removeAll(removeData)
        adapter.notifyDataSetChanged()
        (activity as OfflineActivity).updateSelectionUi(this@ShortVideoOfflineFragment)
    }

    /**
     * Sets the empty-state texts, turns off the loading indicator and attaches the layout manager
     * that the RecyclerView needs before it can lay out rows.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        emptyLargeTip.setText(R.string.no_offline_download)
        emptyLittleTip.setText(R.string.no_offline_download_tip)
        disableLoading()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    /**
     * Returns every adapter row, not just the selected ones, or null before the adapter is built.
     */
    fun getSelectedAdapterData(): MutableList<VideoBaseBean>? {
        return (binding.recyclerView.adapter as BaseQuickAdapter<VideoBaseBean, BaseViewHolder>?)?.data
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        refreshList()
    }

    override fun shouldRetry(): Boolean {
        return false
    }

    /**
     * Reloading here means downloads finished or deleted while the screen was hidden appear on
     * return.
     */
    override fun onResume() {
        super.onResume()
        refreshList()
    }

    /**
     * This returns the same list object as getSelectedVideos, so a change made through either one
     * is seen by both.
     */
    fun getSelectedList(): MutableList<VideoBaseBean> {
        return selectedList
    }

    fun getSelectedVideos(): MutableList<VideoBaseBean> {
        return selectedList
    }

    /**
     * Relies on the base class having set contentView before this call; otherwise the non-null
     * assertion throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LayoutRecyclerviewBinding.bind(contentView!!)
    }
}
