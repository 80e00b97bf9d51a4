/*
 * Shows lyrics for the current track in a ManyLyricsView and keeps them in step with
 * PlayerManager. restoreItemState registers the player observer, styles the lyrics view and gives
 * the controller view this fragment's SongViewModel. Player events drive play and pause, loading,
 * seeking and resetting. The view's tag holds the MusicTrack whose lyrics were last loaded, and
 * onVisibleExtra compares it with the current track to decide between a reload and a resync.
 * Dragging the lyrics seeks the player, and releasing them moves the lyrics back to the player's
 * position.
 */
package com.daltatra.music.ui.detail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.music.R
import com.daltatra.music.base.fragment.SimpleFragment
import com.daltatra.music.databinding.LayoutDetailLrcBinding
import com.daltatra.music.lrc.widget.ManyLyricsView
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.viewmodel.SongViewModel
import app.lyrics.LyricsFileReader
import app.music.MusicTrack
import java.io.File

class PlayLrcFragment : SimpleFragment<LayoutDetailLrcBinding>() {

    /**
     * viewModels() scopes this SongViewModel to the fragment, so it is not the host activity's
     * instance.
     */
    private val songViewModel by viewModels<SongViewModel>()

    override fun restoreItemState(contentView: View, savedInstanceState: Bundle?) {
        observePlayerEvents()
        setupLrcView()
        binding.controllerView.mSongViewModel = songViewModel
    }

    private fun setupLrcView() {
        val listeners = object : ManyLyricsView.OnLrcClickListener {
            // Moves playback to the time the user dragged the lyrics to.
            override fun onLrcSeek(newPosition: Long) {
                val instance = PlayerManager.instance
                instance.seekTo(newPosition)
            }

            // On release the lyrics return to wherever the player actually is.
            override fun onLrcRelease() {
                binding.lyricsView.seekTo(PlayerManager.instance.position)
            }
        }
        binding.lyricsView.setOnLrcClickListener(listeners)
        // 14dp is converted to pixels and used for both font sizes.
        val lrcTextSize = SizeUtils.dp2px(14f)
        val grey = ColorUtils.getColor(R.color.grey)
        // Both entries are grey, so unhighlighted lines are one flat colour.
        val lockLrcColors = intArrayOf(
            grey,
            grey
        )
        binding.lyricsView.setFontSize(lrcTextSize, lrcTextSize, false)
        binding.lyricsView.setPaintColor(lockLrcColors)
        val highlightColors = intArrayOf(
            ColorUtils.getColor(R.color.blue),
            Color.WHITE
        )
        binding.lyricsView.setHighlightColors(highlightColors, true)
    }

    private fun observePlayerEvents() {
        // Bound to viewLifecycleOwner so the observer stops when the fragment's view is destroyed;
        // ids not listed are ignored.
        PlayerManager.instance.playListLiveData.observe(
            viewLifecycleOwner,
            Observer { event ->
                when (event.eventId) {
                    2 -> setLrcPlayState(event.isPlaying)

                    5 -> loadLyrics(event.musicModel)

                    6 -> {
                        val musicModel = event.musicModel
                        if (musicModel != null) {
                            // Event 6 is skipped when it carries no track.
                            binding.lyricsView.seekTo(musicModel.playerPosition)
                        }
                    }
                    7, 8, 10 -> {
                        binding.lyricsView.resetLyrics()
                    }
                }
            })
    }

    private fun loadLyrics(musicModel: MusicTrack?) {
        // Reset first so the previous song's lyrics are cleared even if no new file loads.
        binding.lyricsView.resetLyrics()
        val path = musicModel?.localLrcPath
        // Needs a non-empty path to an existing file; otherwise the tag stays unchanged, so the
        // next onVisibleExtra tries the load again.
        if (!path.isNullOrEmpty() && File(musicModel?.localLrcPath!!).exists()) {
            // .krc lyrics get a coloured highlight, others plain white
            if (musicModel.defaultLrcUrl?.contains(".krc") == true) {
                val karaokeColors = intArrayOf(
                    ColorUtils.getColor(R.color.blue),
                    Color.WHITE
                )
                binding.lyricsView.setPaintHLColor(karaokeColors)
            } else {
                val normalColors = intArrayOf(Color.WHITE, Color.WHITE)
                binding.lyricsView.setPaintHLColor(normalColors)
            }
            // Recorded so onVisibleExtra can tell whether these lyrics match the playing track.
            binding.lyricsView.tag = musicModel
            val reader = LyricsFileReader()
            reader.load(File(musicModel.localLrcPath!!))
            binding.lyricsView.setLyricsReader(reader)
            // Seek before setting the play state so playback starts from the player's current
            // position.
            binding.lyricsView.seekTo(PlayerManager.instance.position)
            setLrcPlayState(PlayerManager.instance.isPlaying())
        }
    }

    private fun setLrcPlayState(isPlaying: Boolean) {
        if (isPlaying) {
            binding.lyricsView.play(PlayerManager.instance.position)
        } else {
            binding.lyricsView.pause()
        }
    }

    override fun onVisibleExtra() {
        super.onVisibleExtra()
        val playerManager = PlayerManager.instance
        val isPlaying = playerManager.isPlaying()
        val playing = playerManager.currentMusic
        // Reload only when the shown lyrics belong to another song
        if (playing != binding.lyricsView.tag) {
            loadLyrics(playing)
        } else {
            setLrcPlayState(isPlaying)
        }
    }

    override fun onDestroy() {
        // Releases the lyrics view before the fragment's own teardown.
        binding.lyricsView.release()
        super.onDestroy()
    }
}
