/*
 * Offers actions for one track: a seek bar tied to the music stream volume, plus debounced buttons
 * to pick a playback quality, open the singer's page, or share. onCreate sizes the seek bar from
 * the stream's max and current level. Each later progress change writes straight back to the
 * stream and refreshes the percent label held in volumeText. Every button click closes this dialog
 * first, then opens the next dialog or screen.
 */
package com.daltatra.music.widget.dialog

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.music.MusicTrack
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.VolumeUtils
import com.daltatra.library.utils.UserSession
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutDialogPlayMoreBinding
import com.daltatra.music.ui.singer.SingerDetailActivity
import app.message.AppBaseDialog
import app.message.TipDialog

@SuppressLint("SetTextI18n")
class PlayMoreDialog(
    context: Context,
    private val songModel: MusicTrack
) : AppBaseDialog(context), SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Kept so onProgressChanged can refresh the percent label; stays null until onCreate runs.
     */
    private var volumeText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutDialogPlayMoreBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Max is set before progress because SeekBar clamps progress to the current max, which by
        // default is 100.
        binding.playProgress.max = VolumeUtils.getMaxVolume(AudioManager.STREAM_MUSIC)
        binding.playProgress.progress = VolumeUtils.getVolume(AudioManager.STREAM_MUSIC)
        // The listener is attached after the starting progress is set, so setup does not push a
        // volume write back to the stream.
        binding.playProgress.setOnSeekBarChangeListener(this)
        volumeText = binding.volume
        updateVolumeText(volumeText!!, binding.playProgress)

        // Repeated quick taps on these three views fire onClick only once.
        ClickUtils.applySingleDebouncing(arrayOf(binding.selectQuality, binding.artistDetail, binding.musicShare), this)
    }

    override fun onClick(v: View?) {
        dismiss()
        when (v?.id) {
            R.id.select_quality -> {
                val sources = songModel.playList
                // With no source list the click only closes this dialog; QualitySelectDialog.show
                // also returns at once on an empty list.
                if (sources != null) {
                    QualitySelectDialog.show(context, sources)
                }
            }

            R.id.artist_detail -> {
                SingerDetailActivity.start(context, songModel.singerKey)
            }

            R.id.music_share -> {
                showShareDialog()
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // fromUser is not checked, so any progress change sets the stream volume, with the flag
        // asking for no feedback sound or vibration.
        VolumeUtils.setVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
        volumeText?.let { updateVolumeText(it, seekBar) }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    private fun updateVolumeText(textView: TextView, seekBar: SeekBar) {
        // Multiplies before dividing so the integer result is not cut to 0, e.g. progress 7 of max
        // 15 gives 700 / 15 = 46%.
        textView.text = "${seekBar.progress * 100 / seekBar.max}%"
    }

    private fun showShareDialog() {
        val tipDialog = TipDialog(context)
        tipDialog.setDialogTitle(R.string.share_music)
        // The same text is shown in the dialog and copied; it uses an empty string when
        // UserSession has no invite link.
        val tips = StringUtils.getString(R.string.music_share_tips, songModel.musicName, UserSession.inviteUrl().orEmpty())
        tipDialog.setMessage(tips)
        // The positive button, labelled cancel, only closes; the copy step is on the negative
        // button, labelled ensure.
        tipDialog.setPositiveButton(R.string.cancel) { tipDialog.dismiss() }
        tipDialog.setNegativeButton(R.string.ensure) {
            tipDialog.dismiss()
            val cm = Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip's label is the app's package name and its text is the share message.
            cm.setPrimaryClip(ClipData.newPlainText(Utils.getApp().packageName, tips))
            ToastUtils.showShort(R.string.share_copy_success_tip)
        }
        tipDialog.show()
    }

    companion object {
        fun show(context: Context, music: MusicTrack) {
            PlayMoreDialog(context, music).show()
        }
    }
}
