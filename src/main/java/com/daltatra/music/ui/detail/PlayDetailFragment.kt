/*
 * Now-playing page: spinning cover art, song info, a quality badge and lyrics kept in step with
 * PlayerManager. Events from playListLiveData drive it: 2 toggles spin and lyric playback, 5 loads
 * lyrics, 7, 8 and 10 clear lyrics and rebind info, 6 seeks. The lyricsView tag holds the last
 * bound track, which onVisibleExtra compares to choose between a reload and a sync.
 */
package com.daltatra.music.ui.detail

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.library.utils.ImageLoader
import com.daltatra.music.R
import com.daltatra.music.base.fragment.BaseFragment
import com.daltatra.music.databinding.LayoutPlayDetailBinding
import com.daltatra.music.player.PlayerEvent
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.viewmodel.SongViewModel
import app.select.AbstractSelectHandler
import app.lyrics.LyricsFileReader
import app.music.MusicTrack as MusicItem
import app.music.MusicTrack
import java.io.File

class PlayDetailFragment : BaseFragment<SongViewModel, LayoutPlayDetailBinding>() {
    /**
     * Stays null until playback is first seen as active; after that it is only paused or resumed,
     * and it is not rebuilt until onDestroy clears it.
     */
    private var rotationAnimator: ObjectAnimator? = null

    private fun setupLyricView() {
        binding.lyricsView.setTouchAble(false)
        binding.lyricsView.setLineSpacing(50f, false)
        val normalHight = SizeUtils.dp2px(14f)
        binding.lyricsView.setTextSizes(normalHight, normalHight, false)
    }

    /**
     * If an animator exists and the lyrics view's playing state already equals isPlaying, the only
     * action is pausing a running animator. The first play builds a linear 0 to 360 degree turn of
     * 20000 ms that repeats forever, which is 18 degrees per second. Later calls resume or pause
     * it, and with no animator and isPlaying false nothing happens.
     */
    private fun updateRotationAnimation(isPlaying: Boolean) {
        val animated = binding.lyricsView.isLyricsPlaying()
        if (rotationAnimator != null && animated == isPlaying) {
            if (!isPlaying) {
                if (rotationAnimator!!.isRunning) {
                    rotationAnimator!!.pause()
                }
            }
            return
        }
        if (rotationAnimator == null && isPlaying) {
            rotationAnimator =
                ObjectAnimator.ofFloat(binding.coverImage, "rotation", 0f, 360f)
            rotationAnimator!!.duration = 20000
            rotationAnimator!!.interpolator = LinearInterpolator()
            rotationAnimator!!.repeatMode = ObjectAnimator.RESTART
            rotationAnimator!!.repeatCount = ObjectAnimator.INFINITE
            rotationAnimator!!.start()
        } else {
            if (isPlaying) {
                rotationAnimator?.resume()
            } else {
                rotationAnimator?.pause()
            }
        }
    }

    private fun loadLyrics(music: MusicTrack?, isPlaying: Boolean) {
        // Clears old lyrics first, so a track with no local file shows none rather than the
        // previous song's lyrics.
        binding.lyricsView.resetLyrics()
        if (!music?.localLrcPath.isNullOrEmpty() && File(music!!.localLrcPath!!).exists()) {
            val noHLColor: Int = Color.WHITE
            val color = ColorUtils.getColor(R.color.grey)
            // .krc files get a white highlight; for any other file the highlight and normal text
            // are both grey.
            if(music?.defaultLrcUrl?.endsWith(".krc") == true){
                binding.lyricsView.setPaintHLColor(
                    intArrayOf(
                        noHLColor, noHLColor,
                    ))
            }else{
                binding.lyricsView.setPaintHLColor(
                    intArrayOf(
                        color, color,
                    ))
            }
            binding.lyricsView.setPaintColor(
                intArrayOf(
                    color, color,
                )
            )
            val lyricsFileReader = LyricsFileReader()
            lyricsFileReader.load(File(music.localLrcPath!!))
            binding.lyricsView.setLyricsReader(lyricsFileReader)
            // Runs after the reader is set, so playback starts from PlayerManager.instance.position.
            syncLyricPlayback(isPlaying)
        }
    }

    private fun syncLyricPlayback(isPlaying: Boolean) {
        if (isPlaying) {
            binding.lyricsView.play(PlayerManager.instance.position)
        } else {
            binding.lyricsView.pause()
        }
    }

    /**
     * The two viewModel observers use the fragment as owner, while player events use
     * viewLifecycleOwner.
     */
    private fun observeViewModel2() {
        viewModel.mediaUrls.observe(this, PlayDetailObserver {
            val play = it as List<MusicItem>
            AbstractSelectHandler.SelectHelper.dispatch(
                requireContext(), play
            )
        })
        viewModel.downloadState.observe(this, PlayDetailObserver {
            // The pair is a media key and a collected flag; only the first playlist track with
            // that key is updated, and setCollect still runs with null when no track matches.
            val pair = it as Pair<String, Boolean>
            var music: MusicTrack? = null
            for (item in PlayerManager.instance.playList) {
                if (item.mediaKey == pair.first) {
                    music = item
                    break
                }
            }
            if (music != null) {
                music.isCollected = pair.second
            }
            binding.controllerView.setCollect(music)
        })
        PlayerManager.instance.playListLiveData.observe(
            viewLifecycleOwner, PlayDetailObserver(function = {
            val event = it as PlayerEvent
            val eventId = event.eventId
            when (eventId) {
                2 -> {
                    updateRotationAnimation(event.isPlaying)
                    syncLyricPlayback(event.isPlaying)
                }

                5 -> {
                    loadLyrics(event.musicModel, event.isPlaying)
                }

                // bindSongInfo makes the tag equal the new track, so onVisibleExtra then only
                // syncs playback and lyrics return only when event 5 loads them.
                10, 7, 8 -> {
                    binding.lyricsView.resetLyrics()
                    bindSongInfo(event.musicModel)
                }

                6 -> {
                    val music = event.musicModel
                    if (music != null) {
                        // Seeks the lyrics to the position stored on the event's track; nothing
                        // happens when the event carries no track.
                        val currentPosition = music.playerPosition
                        binding.lyricsView.seekTo(currentPosition)
                    }
                }

                else -> {}
            }
        }))
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        observeViewModel2()
        setupLyricView()
        binding.controllerView.mSongViewModel = viewModel
    }

    private fun bindSongInfo(music: MusicTrack?) {
        binding.lyricsView.tag = music
        binding.artistText.text = music?.musicName
        binding.titleText.text = music?.singerName
        binding.vipTag.visibility = if (music?.isVipSong == true) View.VISIBLE else View.GONE
        // The badge follows the first play entry marked default: songType 1 shows the HQ icon, 2
        // shows the SQ icon, and any other value shows the normal one. The badge is hidden when no
        // entry is default.
        val mp = music?.playList?.firstOrNull { it.isDefault }
        if (mp != null) {
            binding.musicQuality.visibility = View.VISIBLE
            when (mp.songType) {
                1 -> binding.musicQuality.setImageResource(R.mipmap.icon_quality_hq)
                2 -> binding.musicQuality.setImageResource(R.mipmap.icon_qualit_sq)
                else -> binding.musicQuality.setImageResource(R.mipmap.icon_quality_normal)
            }
        } else {
            binding.musicQuality.visibility = View.GONE
        }
        // A null singerImage is passed through as is; the image is requested at 150 by 150 with
        // the default circle placeholder.
        ImageLoader.displayImage(
            requireContext(),
            music?.singerImage,
            binding.coverImage!!,
            scaleType = ImageView.ScaleType.CENTER_CROP,
            placeholder = R.mipmap.image_default_circle,
            width = 150,
            height = 150
        )
    }

    override fun onVisibleExtra() {
        super.onVisibleExtra()
        binding.artistText.isSelected = true
        val music = PlayerManager.instance
        val isPlaying = music.isPlaying()
        val dataSource = music.currentMusic
        // A different track from the one last bound reloads the lyrics and sets the spin; the same
        // track only resyncs lyric playback to the player position.
        if (dataSource != binding.lyricsView.tag) {
            loadLyrics(dataSource, isPlaying)
            updateRotationAnimation(isPlaying)
        } else {
            syncLyricPlayback(isPlaying)
        }
        bindSongInfo(dataSource)
    }

    override fun onDestroy() {
        binding.coverImage.clearAnimation()
        binding.lyricsView.release()
        rotationAnimator = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        rotationAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the spin only while the player is actually playing, which balances the pause
        // done in onPause.
        if (PlayerManager.instance.isPlaying()) {
            rotationAnimator?.resume()
        }
    }
}
