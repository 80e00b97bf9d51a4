/*
 * Lists a track's playback sources, each with its name, a VIP icon where it applies, and a mark on
 * the default one, plus a button that opens the VIP screen. The list must reach setQualities
 * before the dialog is shown, because onCreate hands it to the adapter when it builds the list.
 * The companion show does this and does nothing for a null or empty list. Tapping a row closes the
 * dialog, then either opens the VIP screen or asks PlayerManager to switch to that source's key.
 */
package com.daltatra.music.widget.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import app.music.PlaySource
import app.state.QueueHolder
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutMusicQualitySelectBinding
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.ui.vip.MusicVipActivity
import app.message.AppBaseDialog

class QualitySelectDialog(context: Context) : AppBaseDialog(context) {

    /**
     * Null until setQualities runs; read when onCreate builds the adapter.
     */
    private var qualities: MutableList<PlaySource>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutMusicQualitySelectBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Opens the VIP screen without closing this dialog, unlike a row tap.
        ClickUtils.applySingleDebouncing(binding.openVip) {
            MusicVipActivity.start(context)
        }
        setQualityList(binding)
    }

    fun setQualities(models: MutableList<PlaySource>?) {
        this.qualities = models
    }

    private fun setQualityList(binding: LayoutMusicQualitySelectBinding) {
        val adapter = object : BaseQuickAdapter<PlaySource, BaseViewHolder>(R.layout.layout_quality_select_item, qualities) {
            override fun convert(holder: BaseViewHolder, item: PlaySource) {
                val itemName = holder.getView<TextView>(R.id.item_name)
                holder.setText(R.id.item_name, item.typeName)
                if (item.isVipSong) {
                    // Rows are recycled, so the else branch must clear a VIP icon left over from
                    // an earlier item.
                    itemName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_vip_music, 0)
                } else {
                    itemName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                // Only sources flagged as default show the status image.
                holder.setVisible(R.id.image_status, item.isDefault)
            }
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            dismiss()
            // getItem returns an untyped value here, so the row is cast back to PlaySource before
            // its flags and key are read.
            val playSong: PlaySource = adapter.getItem(position) as PlaySource
            // A VIP source opens the VIP screen only while QueueHolder has no items. Otherwise the
            // source's key goes to switchQuality.
            if (playSong.isVipSong && !QueueHolder.hasItems()) {
                context.startActivity(Intent(context, MusicVipActivity::class.java))
            } else {
                PlayerManager.instance.switchQuality(playSong.key)
            }
        }
        binding.qualityRecycler.adapter = adapter
    }

    companion object {
        fun show(context: Context, playSources: MutableList<PlaySource>?) {
            // Leaves the dialog unshown when there is nothing to choose from.
            if (playSources == null || playSources.isEmpty()) return
            val dialog = QualitySelectDialog(context)
            dialog.setQualities(playSources)
            dialog.show()
        }
    }
}
