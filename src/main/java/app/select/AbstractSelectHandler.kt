/*
 * Shows a dialog listing the quality variants of a track and starts a download for the one the
 * user taps. onCreate inflates the layout, fills an adapter from selectList and, on a tap,
 * dismisses the dialog before passing the item to onSelect. The companion's dispatch builds an
 * anonymous subclass whose onSelect either opens the VIP screen or queues an OkGo file download.
 * selectList must be assigned before show(), because onCreate reads it only once.
 */
package app.select

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import debug.Debug
import app.message.AppBaseDialog
import app.music.MusicLibrary
import app.download.DownloadCenter
import app.music.MusicTrack as MusicItem
import app.state.QueueHolder
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.daltatra.library.utils.UserSession
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutMusicQualitySelectBinding
import com.daltatra.music.ui.vip.MusicVipActivity
import com.daltatra.music.widget.dialog.DownloadSelectAdapter
import com.lzy.okgo.OkGo
import java.io.File

abstract class AbstractSelectHandler protected constructor(context: Context) : AppBaseDialog(context) {

    /** The qualities offered; set before show(). */
    protected var selectList: List<MusicItem> = emptyList()

    /** The chosen quality. */
    protected abstract fun onSelect(item: MusicItem)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutMusicQualitySelectBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.title.setText(R.string.download_quality)
        ClickUtils.applySingleDebouncing(binding.openVip) {
            MusicVipActivity.start(context)
        }
        val adapter = DownloadSelectAdapter()
        adapter.setList(selectList)
        adapter.setOnItemClickListener { _, _, position ->
            dismiss()
            onSelect(selectList[position])
        }
        binding.qualityRecycler.adapter = adapter
    }

    companion object SelectHelper {
        fun dispatch(context: Context, selectList: List<*>) {
            if (selectList.isEmpty()) {
                return
            }
            
            val musicLibrary = MusicLibrary
            val firstItem = selectList[0]

            Debug.log(firstItem)

            val dialog = object : AbstractSelectHandler(context) {
                override fun onSelect(item: MusicItem) {
                    // a VIP quality stays closed to a user without VIP
                    if (item.isVipSong && !QueueHolder.hasItems()) {
                        MusicVipActivity.start(context)
                        return
                    }
                    // A missing key or URL ends the selection silently, after the dialog has
                    // already been dismissed.
                    val tag = item.mediaKey ?: return
                    val url = item.url ?: return
                    item.isNewDownload = true
                    // the record names the song (extra1) and marks it as music (extra2)
                    DownloadCenter.createTask(tag, OkGo.get<File>(url)).setFolder(UserSession.downloadPath())
                        .setOwner(UserSession.owner()).setFileName("${item.fileName}.${item.extName}").apply {
                            // The whole track is serialized to JSON into the download's progress
                            // record, beside the file written as fileName.extName under
                            // UserSession.downloadPath().
                            progress.extra1 = GsonUtils.toJson(item)
                            progress.extra2 = musicLibrary.musicTag
                        }.getTask().start()
                }
            }
            dialog.selectList = selectList.filterIsInstance<MusicItem>()
            dialog.show()
        }
    }
}
