/*
 * Lists one show's downloaded episodes by scanning DownloadManager2's records, and lets the user
 * play or delete them. loadEpisodes rebuilds the shared episodes list that the adapter draws from.
 * The adapter's convert reads selectedList and editMode, so each change to them is followed by
 * notifyDataSetChanged or a direct check-box update. A delete goes through confirmRemove, which
 * removes the downloads, toggles edit mode and then reloads, in that order.
 */
package com.daltatra.ppcd.offline

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.message.TipDialog
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.bean.VideoBaseBean
import com.daltatra.ppcd.databinding.ActivityEpisodeDetailBinding
import com.daltatra.ppcd.download.DownloadManager2
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
import java.io.File

/**
 * One show's downloaded episodes, opened from the show's row of the offline list (extra
 * "playVideoBean", the show): a tap plays the episode from its file; in edit mode the chosen
 * episodes, or all, are deleted (RESULT_OK tells the list). The bar below opens the download
 * queue while something is still downloading.
 */
class EpisodeDetailActivity : NormalActivity() {
    private lateinit var binding: ActivityEpisodeDetailBinding
    private lateinit var show: VideoBaseBean
    /**
     * Shows the check boxes and turns a row tap into a selection instead of playback; only
     * onRightClick flips it.
     */
    private var editMode = false
    private val episodes = mutableListOf<VideoBaseBean>()
    /**
     * Holds the beans themselves, so toggle and contains depend on VideoBaseBean's equality; it is
     * cleared every time edit mode changes.
     */
    private val selectedList = mutableListOf<VideoBaseBean>()
    private lateinit var adapter: BaseQuickAdapter<VideoBaseBean, BaseViewHolder>

    override fun getLayoutRes(): Int = R.layout.activity_episode_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEpisodeDetailBinding.bind(dynamicView!!)
        @Suppress("DEPRECATION")
        show = intent.getSerializableExtra("playVideoBean") as VideoBaseBean
        setTitleText(show.title)
        setRightTextRes(R.string.edit)
        binding.userStorage.text = getString(R.string.card_left, NormalUtil.getSdcardLeftSize(this))
        binding.detailList.layoutManager = LinearLayoutManager(this)
        // Built over the same episodes list, so clearing and refilling that list in loadEpisodes
        // needs only a notify, not a new adapter.
        adapter = object : BaseQuickAdapter<VideoBaseBean, BaseViewHolder>(R.layout.layout_offline_film_item, episodes) {
            override fun convert(holder: BaseViewHolder, item: VideoBaseBean) {
                val checkBox = holder.getView<CheckBox>(R.id.item_check)
                checkBox.visibility = if (editMode) View.VISIBLE else View.GONE
                checkBox.isChecked = selectedList.contains(item)
                // A click on the box itself toggles the selection; the box has already flipped its
                // own checked state, so no redraw follows.
                checkBox.setOnClickListener { toggle(item) }
                ImageLoader.loadImage(context, item.coverImgUrl, holder.getView<ImageView>(R.id.image_film))
                holder.setText(R.id.film_name, item.episodeTitle)
                holder.setText(R.id.film_total, item.resolutionDes)
                holder.setText(R.id.film_size, NormalUtil.formatFileSize(context, item.size))
            }
        }
        adapter.setOnItemClickListener { _, view, position ->
            val item = episodes[position]
            if (!editMode) {
                // the player plays an episode with a file from that file
                startActivity(Intent(this, VideoPlayVerticalActivity::class.java).putExtra("playVideoBean", item))
            } else {
                toggle(item)
                // Updates only the tapped row's box from the selection, instead of notifying the
                // whole list.
                view.findViewById<CheckBox>(R.id.item_check).isChecked = selectedList.contains(item)
            }
        }
        binding.detailList.adapter = adapter
        loadEpisodes()
    }

    override fun onResume() {
        super.onResume()
        // Checked in onResume so the bar hides once the queue has emptied while the user was on
        // DownloadingActivity.
        binding.downloadAction.visibility = if (DownloadManager2.getDownloadCount() > 0) View.VISIBLE else View.GONE
    }

    /** The show's finished downloads whose file is still there, in episode order. */
    private fun loadEpisodes() {
        episodes.clear()
        // Each progress record carries the episode as JSON in extra1. Records without that JSON,
        // or whose file is gone, are skipped, and the rest must match the show's mediaKey.
        DownloadManager2.allProgress.forEach { progress ->
            val json = progress.extra1?.toString()
            if (json.isNullOrEmpty() || !File(progress.filePath).exists()) return@forEach
            val bean = GsonProvider.getGson().fromJson(json, VideoBaseBean::class.java)
            if (bean.mediaKey != show.mediaKey) return@forEach
            // filePath and size come from the download record, not from the JSON, so the row and
            // the player use the actual file.
            bean.filePath = progress.filePath
            bean.size = progress.totalSize
            episodes.add(bean)
        }
        episodes.sortBy { it.uniqueID }
        adapter.notifyDataSetChanged()
        // With no episodes, the edit button is hidden so edit mode cannot be entered on an empty
        // list.
        if (episodes.isEmpty()) {
            showEmpty()
            emptyLargeTip.setText(R.string.no_offline_download)
            setRightTextVisibility(View.GONE)
        }
    }

    private fun toggle(item: VideoBaseBean) {
        // remove returns false when the item was not selected, so this one line toggles: a
        // selected item drops out, any other is added.
        if (!selectedList.remove(item)) selectedList.add(item)
    }

    override fun onRightClick(view: View) {
        editMode = !editMode
        setRightTextRes(if (editMode) R.string.cancel else R.string.edit)
        binding.editContent.root.visibility = if (editMode) View.VISIBLE else View.GONE
        selectedList.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * Passes a copy, so the dialog deletes exactly the episodes present when it opened, even
     * though loadEpisodes later clears episodes.
     */
    fun clearAll(view: View) = confirmRemove(R.string.clear_all, R.string.clear_tips, episodes.toList())

    fun delete(view: View) {
        if (selectedList.isEmpty()) {
            ToastUtils.showShort(R.string.select_data_tip)
            return
        }
        confirmRemove(R.string.delete_record, R.string.delete_video_tips, selectedList.toList())
    }

    private fun confirmRemove(title: Int, message: Int, list: List<VideoBaseBean>) {
        val tipDialog = TipDialog(this)
        tipDialog.setDialogTitle(title)
        tipDialog.setMessage(message)
        tipDialog.setPositiveButton(R.string.think_again) { tipDialog.dismiss() }
        tipDialog.setNegativeButton(R.string.delete) {
            tipDialog.dismiss()
            // Each chosen episode is removed with the flag true. Then onRightClick toggles
            // editMode and clears the selection, and loadEpisodes rescans so the removed downloads
            // drop out of the list.
            list.forEach { DownloadManager2.remove(it.episodeKey, true) }
            setResult(Activity.RESULT_OK)
            onRightClick(rightContent)
            loadEpisodes()
        }
        tipDialog.show()
    }

    fun onDownloadingClick(view: View) {
        startActivity(Intent(this, DownloadingActivity::class.java))
    }
}
