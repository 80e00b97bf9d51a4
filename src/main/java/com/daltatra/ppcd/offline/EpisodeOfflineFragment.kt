/*
 * Lists offline downloads whose files still exist on disk. The list is built from
 * DownloadManager2.allProgress, and each entry's extra1 is parsed as VideoBaseBean JSON. Type 0
 * downloads show as single rows, while type 1 and 2 downloads are merged into one row per download
 * folder. refreshData2 rebuilds the rows on lazy load, on resume, on an edit-mode change and on an
 * OK activity result; it creates the adapter the first time there is data and otherwise replaces
 * the adapter's contents. In edit mode, taps toggle rows in selectedList, and the hosting
 * OfflineActivity reads counts and selection through the public methods and is told to update its
 * selection UI after refreshes and removals.
 */
package com.daltatra.ppcd.offline

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.lzy.okgo.model.Progress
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

class EpisodeOfflineFragment : RefreshFragment() {

    private lateinit var binding: LayoutRecyclerviewBinding

    /**
     * Holds the row beans the user ticked. For merged rows these are merged beans, not single
     * episodes, so getSelectedEpisodes expands them. Membership is tested with contains and
     * remove, so it follows VideoBaseBean's equals.
     */
    private var selectedList = mutableListOf<VideoBaseBean>()

    /**
     * Returns one bean per download with no merging. It skips entries whose extra1 is null or
     * empty or whose file is gone, and keeps only those whose videoType is listed in type. Size
     * and filePath are taken from the progress record, not from the stored JSON.
     */
    private fun getVideosByType(vararg type: Int): List<VideoBaseBean> {
        val progressList = DownloadManager2.allProgress
        return progressList.mapNotNull { progress ->
            if (progress.extra1 == null || progress.extra1.toString()
                    .isEmpty() || !File(progress.filePath).exists()
            ) return@mapNotNull null
            val videoBean =
                GsonProvider.getGson().fromJson(progress.extra1.toString(), VideoBaseBean::class.java)
            if (!type.contains(videoBean.videoType)) return@mapNotNull null
            videoBean.size = progress.totalSize
            videoBean.filePath = progress.filePath
            return@mapNotNull videoBean
        }
    }

    /**
     * Builds rows in allProgress order. A type 0 download becomes its own row. The first type 1 or
     * 2 download seen in a folder calls mergeFolder for that whole folder, and dramaIds makes
     * later downloads from the same folder add nothing. Any other videoType yields no row.
     */
    private fun getVideoList(): List<VideoBaseBean> {
        val list = mutableListOf<VideoBaseBean>()
        val downloadList = DownloadManager2.allProgress
        val dramaIds = mutableListOf<String>()
        downloadList.forEach { progress ->
            if (progress.extra1 != null && progress.extra1.toString()
                    .isNotEmpty() && File(progress.filePath).exists()
            ) {
                val videoBean =
                    GsonProvider.getGson().fromJson(progress.extra1.toString(), VideoBaseBean::class.java)
                videoBean.size = progress.totalSize
                videoBean.filePath = progress.filePath
                when (videoBean.videoType) {
                    // types 1 and 2 are shown as one merged entry per download folder
                    1, 2 -> {
                        if (!dramaIds.contains(progress.folder)) {
                            dramaIds.add(progress.folder)
                            list.add(mergeFolder(downloadList, progress.folder))
                        }
                    }

                    0 -> {
                        list.add(videoBean)
                    }
                }
            }
        }
        return list
    }

    /**
     * Combines every valid download whose folder contains epId as a substring. For example, three
     * episodes of 100, 120 and 80 bytes give videoNumber 3 and size 300. Title, mediaKey, cover,
     * mediaUrl and filePath end up as the values from the last matching record in list order.
     */
    private fun mergeFolder(progressList: List<Progress>, epId: String): VideoBaseBean {
        var videoBean =
            VideoBaseBean()
        progressList.filter {
            it.folder.contains(epId) && it.extra1 != null && it.extra1.toString()
                .isNotEmpty() && File(it.filePath).exists()
        }.forEach { progress ->
            val v = GsonProvider.getGson().fromJson(progress.extra1.toString(), VideoBaseBean::class.java)
            videoBean.videoNumber++
            videoBean.videoType = v.videoType
            videoBean.title = v.title
            videoBean.mediaKey = v.mediaKey
            videoBean.upperName = v.upperName
            videoBean.coverImgUrl = v.coverImgUrl
            videoBean.mediaUrl = v.mediaUrl
            videoBean.size += progress.totalSize
            videoBean.filePath = progress.filePath
        }
        return videoBean
    }

    /**
     * Rebuilds the rows from disk state. When no adapter exists yet, setRecord creates one.
     * Otherwise showRecyclerView runs before setList, so the list reappears after an earlier empty
     * state. The host activity must be an OfflineActivity, or the cast throws.
     */
    private fun refreshData2() {
        val data = getVideoList()
        // On empty data the adapter, if any, is emptied and the empty state is shown.
        if (data.isEmpty()) {
            (binding.recyclerView.adapter as? BaseQuickAdapter<VideoBaseBean, *>)?.setList(data)
            showEmpty()
        } else {
            if (binding.recyclerView.adapter == null) {
                setRecord(data)
            } else {
                showRecyclerView()
                (binding.recyclerView.adapter as BaseQuickAdapter<VideoBaseBean, *>).setList(data)
            }
        }
        (activity as OfflineActivity).updateSelectionUi(this)
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        emptyLargeTip.setText(R.string.no_offline_download)
        emptyLittleTip.setText(R.string.no_offline_download_tip)
        disableLoading()
        // The layout manager is set here, separately from the adapter, which setRecord attaches
        // later.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        refreshData2()
    }

    private fun showRecyclerView() {
        dismissStatus()
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Creates the adapter once, with a mutable copy of data, so that removeItems can later edit
     * the adapter's own list.
     */
    private fun setRecord(data: List<VideoBaseBean>) {
        if (data.isEmpty()) {
            showEmpty()
            (activity as OfflineActivity).updateSelectionUi(this)
            return
        }
        showRecyclerView()
        binding.recyclerView.adapter =
            object :
                BaseQuickAdapter<VideoBaseBean, BaseViewHolder>(
                    R.layout.layout_offline_film_item,
                    data.toMutableList()
                ) {
                override fun convert(holder: BaseViewHolder, item: VideoBaseBean) {
                    val checkBox = holder.getView<CheckBox>(R.id.item_check)
                    // The checkbox follows the current edit mode on every bind, which is why
                    // setEditMode rebinds all rows through refreshData2.
                    if (isEditMode()) {
                        checkBox.visibility = View.VISIBLE
                    } else {
                        checkBox.visibility = View.GONE
                    }
                    checkBox.isChecked = selectedList.contains(item)
                    checkBox.setOnClickListener {
                        if (selectedList.contains(item)) {
                            selectedList.remove(item)
                        } else {
                            selectedList.add(item)
                        }
                    }
                    ImageLoader.loadImage(context, item.coverImgUrl, holder.getView<ImageView>(R.id.image_film))
                    holder.setText(R.id.film_name, item.title)
                    // Single videos (type 0) show no episode count. Merged rows show videoNumber,
                    // the number of downloads folded into them.
                    if (item.videoType == 0) {
                        holder.setText(R.id.film_total, "")
                    } else {
                        holder.setText(
                            R.id.film_total,
                            getString(R.string.total_video, item.videoNumber)
                        )
                    }
                    holder.setText(R.id.film_size, NormalUtil.formatFileSize(context, item.size))
                }
            }.apply {
                // Outside edit mode, a tap opens the item. In edit mode, a tap toggles the item's
                // selection and sets that row's checkbox directly, without rebinding the row.
                setOnItemClickListener { adapter, view, position ->
                    val item = adapter.getItem(position) as VideoBaseBean
                    if (!editMode) {
                        openVideo(item)
                    } else {
                        if (selectedList.contains(item)) {
                            selectedList.remove(item)
                        } else {
                            selectedList.add(item)
                        }
                        view.findViewById<CheckBox>(R.id.item_check).isChecked =
                            selectedList.contains(item)
                    }
                }
            }
        binding.recyclerView.addItemDecoration(
            ShadowStyleBuilder(requireContext())
                .setStrokeWidth(10f)
                .build()
        )
        (activity as OfflineActivity).updateSelectionUi(this)
    }

    override fun shouldRetry(): Boolean {
        return false
    }

    /**
     * Types 0 and 3 open the vertical player, and every other type opens EpisodeDetailActivity.
     * Request code 2000 is sent, but onActivityResult refreshes on any request code that returns
     * RESULT_OK.
     */
    private fun openVideo(videoBaseBean: VideoBaseBean) {
        val intent = when (videoBaseBean.videoType) {
            0,
            3 -> Intent(
                context,
                VideoPlayVerticalActivity::class.java
            )

            else ->
                Intent(context, EpisodeDetailActivity::class.java)
        }
        intent.putExtra("playVideoBean", videoBaseBean)
        startActivityForResult(intent, 2000)
    }

    /**
     * Reads the adapter's current data, so the count reflects removeItems even before the next
     * refresh.
     */
    fun getItemCount(): Int {
        return if (binding.recyclerView.adapter == null) {
            0
        } else {
            (binding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.size
        }
    }

    /**
     * Returns every individual download of types 0, 1 and 2, without merging by folder.
     */
    fun getAllVideos(): List<VideoBaseBean> {
        return getVideosByType(0, 1, 2)
    }

    /**
     * Turns the selected rows into episode beans. Type 0 rows are added as they are. Any other
     * selected row is replaced by all type 1 and 2 downloads that share its mediaKey. For example,
     * a merged row built from three episodes yields three beans, each with its own filePath and
     * size.
     */
    fun getSelectedEpisodes(): List<VideoBaseBean> {
        val selectedEpisodes = mutableListOf<VideoBaseBean>()
        val allVideos =
            getVideosByType(1, 2)
        selectedList.forEach { selectedVideo ->
            if (selectedVideo.videoType == 0) {
                selectedEpisodes.add(selectedVideo)
            } else {
                selectedEpisodes.addAll(allVideos.filter { it.mediaKey == selectedVideo.mediaKey })
            }
        }
        return selectedEpisodes
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it also changes which
     * checkboxes rows show.
     */
    fun getSelectedList(): MutableList<VideoBaseBean> = selectedList

    private var editMode = false

    fun isEditMode(): Boolean {
        return editMode
    }

    /**
     * Clears the selection on every mode change, in either direction, and then rebinds all rows so
     * that checkboxes appear or hide.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        selectedList.clear()
        refreshData2()
    }

    /**
     * Removes the beans only from the adapter's list. Downloads are not touched here, so a later
     * refreshData2 rebuilds the rows from whatever files still exist.
     */
    fun removeItems(removeData: List<VideoBaseBean>) {
        val adapter = binding.recyclerView.adapter as BaseQuickAdapter<VideoBaseBean, *>
        adapter.data.removeAll(removeData)
        adapter.notifyDataSetChanged()
        (activity as OfflineActivity).updateSelectionUi(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            refreshData2()
        }
    }

    /**
     * Refreshes on every resume, so downloads whose files were deleted elsewhere drop out of the
     * list.
     */
    override fun onResume() {
        super.onResume()
        refreshData2()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every refresh uses binding, so it is bound here from the base class's content view. If
        // contentView is null, the !! throws.
        binding = LayoutRecyclerviewBinding.bind(contentView!!)
    }
}
