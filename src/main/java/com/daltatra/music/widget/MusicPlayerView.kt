/*
 * Shows a floating mini-player bar that mirrors PlayerManager: cover, title, artist or scrolling
 * lyrics, a play/pause icon, and next and playlist buttons. State arrives as PlayerEvent values
 * observed on playListLiveData between attach and detach. onWindowVisibilityChanged also re-reads
 * PlayerManager each time the window becomes visible. The view's own tag holds the track on screen
 * and the lyrics view's tag holds the loaded lyrics file path; setMusicInfo, loadLyrics,
 * applyLrcLayout and the visibility handler compare these tags to skip repeated work and choose a
 * layout. Taps on the buttons or on the bar go to onClick, which drives PlayerManager or opens the
 * playlist and detail screens.
 */
package com.daltatra.music.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.TintContextWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.library.utils.ImageLoader
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutPlayerViewBinding
import com.daltatra.music.player.PlayerEvent
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.ui.detail.MusicPlayDetailActivity
import com.daltatra.music.ui.detail.PlayListActivity
import app.ui.ext.getLifecycleOwner
import app.lyrics.LyricsFileReader
import app.music.MusicTrack
import java.io.File

class MusicPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), View.OnClickListener {

    /**
     * The two-argument inflate places the layout's views directly inside this ConstraintLayout
     * rather than in a wrapper.
     */
    var binding: LayoutPlayerViewBinding

    init {
        binding = LayoutPlayerViewBinding.inflate(LayoutInflater.from(context), this)
        // Lyrics are display-only here: touch is off, and both the highlight and normal color
        // arrays hold white_80, so the current line is not set apart by color.
        binding.musicLrc.apply {
            setTouchAble(false)
            setGravity(Gravity.START)
            setLineSpacing(0f, false)
            val textSize = SizeUtils.dp2px(14f)
            setFontSize(textSize, textSize, false)
            val normalColor = ColorUtils.getColor(R.color.white_80)
            setPaintHLColor(intArrayOf(normalColor, normalColor))
            setPaintColor(intArrayOf(normalColor, normalColor))
        }
        setBackgroundResource(R.drawable.player_float_background)
        // The bar itself is in the list, so a tap anywhere outside the three buttons reaches
        // onClick's else branch; single debouncing drops rapid repeat taps across these views.
        val click = arrayOf<View>(binding.musicPlay, binding.musicNext, binding.musicPlayList, this)
        ClickUtils.applySingleDebouncing(click, this)
    }

    /**
     * Unwraps ContextWrapper layers through baseContext until an Activity turns up; returns null
     * for null or for a chain that ends in a non-Activity context.
     */
    private fun findActivity(context: Context?): Activity? {
        if (context == null) return null
        if (context is Activity) return context
        if (context is TintContextWrapper) return findActivity(context.baseContext)
        if (context is ContextWrapper) return findActivity(context.baseContext)
        return null
    }

    /**
     * Empty state with no track: disabled icons, default cover, and the tip text in place of the
     * artist. Clearing tag makes the next setMusicInfo treat any track as new. loadLyrics(null,
     * false) clears the lyrics and their tag.
     */
    private fun resetViews() {
        binding.musicPlayList.setImageResource(R.mipmap.icon_float_play_list_disable)
        binding.musicPlay.setImageResource(R.mipmap.icon_play_disable)
        binding.musicCover.setImageResource(R.mipmap.image_default_music_cover)
        binding.musicName.text = ""
        binding.artistName.setText(R.string.player_normal_tip)
        binding.artistName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        binding.musicName.visibility = View.GONE
        binding.musicLrc.visibility = View.GONE
        binding.musicNext.visibility = View.GONE
        this.tag = null
        loadLyrics(null, false)
    }

    /**
     * Always clears the previous lyrics and tag first, so a bad or missing path leaves no stale
     * lyrics behind.
     */
    private fun loadLyrics(path: String?, isPlaying: Boolean) {
        binding.musicLrc.resetLyrics()
        binding.musicLrc.tag = null
        // A path counts only when it is non-empty and the file exists; only then is the tag set,
        // which applyLrcLayout and onWindowVisibilityChanged later test.
        path?.takeIf { it.isNotEmpty() && File(it).exists() }?.also {
            binding.musicLrc.tag = it
            binding.musicLrc.setLyricsReader(LyricsFileReader().apply {
                load(File(it))
            })
            setLrcState(isPlaying)
        }
        // Without lyrics a playing bar leaves the lyrics layout for the title and artist.
        if (binding.musicLrc.tag == null && isPlaying) applyLrcLayout()
    }

    /**
     * Paused layout: title and artist shown at 14sp in white_80, lyrics hidden.
     */
    private fun showNormalInfo() {
        binding.artistName.visibility = View.VISIBLE
        binding.musicName.visibility = View.VISIBLE
        binding.musicLrc.visibility = View.GONE
        binding.musicName.setTextColor(ColorUtils.getColor(R.color.white_80))
        binding.musicName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    /**
     * Reads the live state from PlayerManager instead of an event flag, so the icon follows
     * whatever the manager reports at call time.
     */
    private fun updatePlayIcon() {
        if (PlayerManager.instance.isPlaying()) {
            binding.musicPlay.setImageResource(R.mipmap.icon_float_play_pause)
        } else {
            binding.musicPlay.setImageResource(R.mipmap.icon_float_play)
        }
    }

    /**
     * Rebuilds the bar from PlayerManager.currentMusic, falling back to the empty state when no
     * track is set. The setSelected calls mark both text views as selected.
     */
    private fun restoreMusicInfo() {
        binding.musicName.setSelected(true)
        binding.artistName.setSelected(true)
        val musicInfo = PlayerManager.instance.currentMusic
        if (musicInfo != null) {
            setMusicInfo(musicInfo)
        } else {
            resetViews()
        }
    }

    /**
     * Playing starts the lyrics at the manager's current position and picks the lyrics layout;
     * paused freezes the lyrics and returns to title plus artist.
     */
    private fun setLrcState(isPlaying: Boolean) {
        if (isPlaying) {
            binding.musicLrc.play(PlayerManager.instance.position)
            applyLrcLayout()
        } else {
            binding.musicLrc.pause()
            showNormalInfo()
        }
    }

    /**
     * The lyrics layout needs both a loaded path in the tag and lyrics the view actually parsed;
     * an existing file with no parsed lines falls to the title-and-artist branch.
     */
    private fun applyLrcLayout() {
        if (binding.musicLrc.tag != null && binding.musicLrc.hasLyrics()) {
            // 有歌词：歌名在上，歌词在下，隐藏歌手名
            binding.musicName.visibility = View.VISIBLE
            binding.musicLrc.visibility = View.VISIBLE
            binding.artistName.visibility = View.GONE
            binding.musicName.setTextColor(ColorUtils.getColor(R.color.white_60))
            binding.musicName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        } else {
            // 无歌词：显示歌名和歌手名
            binding.musicName.visibility = View.VISIBLE
            binding.musicLrc.visibility = View.GONE
            binding.artistName.visibility = View.VISIBLE
            binding.musicName.setTextColor(ColorUtils.getColor(R.color.white_80))
            binding.musicName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
    }

    /**
     * The play icon refreshes on every call, but the rest only runs when the track differs from
     * the tag. A repeated event 1 or 8 for the same track therefore only updates the icon and
     * keeps the cover and lyrics loaded.
     */
    private fun setMusicInfo(musicInfo: MusicTrack) {
        updatePlayIcon()
        if (this.tag != musicInfo) {
            this.tag = musicInfo
            // The cover is requested as a square of viewHeight, 56dp, which matches the bar height
            // set in createAndAttach.
            ImageLoader.load(
                context,
                musicInfo.singerImage,
                binding.musicCover,
                scaleType = ImageView.ScaleType.CENTER_CROP,
                placeholder = R.mipmap.image_music_default,
                width = viewHeight,
                height = viewHeight
            )
            binding.musicName.text = musicInfo.musicName
            binding.artistName.text = musicInfo.singerName
            binding.musicName.visibility = View.VISIBLE
            binding.musicNext.visibility = View.VISIBLE
            binding.musicPlayList.setImageResource(R.mipmap.icon_float_play_list)
            // The lyrics of an earlier track go with it; this track's come with event 5.
            loadLyrics(musicInfo.localLrcPath, PlayerManager.instance.isPlaying())
        }
    }

    /** The observer added at attach; it is removed at detach, so a view attached again observes once. */
    private var playerObserver: Observer<PlayerEvent>? = null

    /**
     * With no lifecycle owner nothing is observed and playerObserver stays null, so
     * onDetachedFromWindow has nothing to remove.
     */
    private fun observePlayerEvents() {
        if (this.getLifecycleOwner() == null) return
        playerObserver = Observer<PlayerEvent> { event ->
            // 1、8 更新歌曲信息；2 更新播放状态；5 加载歌词；6 同步歌词进度；7、9、10 重置视图
            when (event.eventId) {
                // Events 1 and 8 without a musicModel are ignored.
                1 -> event.musicModel?.let { setMusicInfo(it) }
                2 -> {
                    // A state change with no track means playback has nothing to show, so the bar
                    // drops to the empty state.
                    if (event.musicModel != null) {
                        updatePlayIcon()
                        setLrcState(event.isPlaying)
                    } else {
                        resetViews()
                    }
                }
                5 -> {
                    loadLyrics(event.musicModel?.localLrcPath, event.isPlaying)
                }
                6 -> {
                    // Seeks to the position carried in the event's track, not
                    // PlayerManager.position.
                    event.musicModel?.let { binding.musicLrc.seekTo(it.playerPosition) }
                }
                7, 9, 10 -> resetViews()
                8 -> event.musicModel?.let { setMusicInfo(it) }
            }
        }.also { PlayerManager.instance.playListLiveData.observe(this.getLifecycleOwner()!!, it) }
    }

    /**
     * Observing here pairs with the removal in onDetachedFromWindow, so each attach has one live
     * observer.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observePlayerEvents()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.music_play -> {
                val mgr = PlayerManager.instance
                // Ignores the tap when the playlist is null or empty; the icon then updates from
                // the manager's new state.
                if (mgr.playList.isNullOrEmpty()) return
                mgr.togglePlayPause()
                updatePlayIcon()
            }
            R.id.music_next -> {
                // Unlike the other buttons, next has no empty-playlist check here.
                PlayerManager.instance.playNext()
            }
            R.id.music_play_list -> {
                val mgr = PlayerManager.instance
                if (mgr.playList.isNullOrEmpty()) return
                context.startActivity(Intent(context, PlayListActivity::class.java))
                // The slide transition is applied only when the view's context is itself an
                // Activity; a wrapped context opens the screen without it.
                if (context is Activity) (context as Activity).overridePendingTransition(
                    R.anim.bottom_in,
                    R.anim.bottom_out
                )
            }
            else -> {
                // Reached by a tap on the bar itself. The return inside this inline block exits
                // onClick when the playlist is empty, and nothing opens when no Activity is found.
                findActivity(v?.context)?.also { activity ->
                    val mgr = PlayerManager.instance
                    if (mgr.playList.isNullOrEmpty()) return
                    activity.startActivity(
                        Intent(
                            activity,
                            MusicPlayDetailActivity::class.java
                        )
                    )
                    activity.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Lyrics resources are released before the observer is removed, and both happen before the
        // superclass detaches.
        binding.musicLrc.release()
        playerObserver?.let { PlayerManager.instance.playListLiveData.removeObserver(it) }
        super.onDetachedFromWindow()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // Example: the window reopens on the same track with its lyrics loaded. restoreMusicInfo
        // finds the tag equal to the track and skips reloading, the path check below then matches,
        // and the lyrics only seek to the manager's position. A different track reloads
        // everything.
        if (visibility == View.VISIBLE) {
            restoreMusicInfo()
            val mgr = PlayerManager.instance
            val isPlaying = mgr.isPlaying()
            val currentMusic = mgr.currentMusic

            // A non-null tag equal to the current track's path means those lyrics are already
            // loaded, so they are reused instead of reading the file again.
            if (binding.musicLrc.tag != null && binding.musicLrc.tag == currentMusic?.localLrcPath) {
                binding.musicLrc.seekTo(mgr.position)
                setLrcState(isPlaying)
            } else {
                loadLyrics(currentMusic?.localLrcPath, isPlaying)
            }
        } else {
            // A hidden window pauses the lyrics and shows title and artist, whatever the player is
            // doing.
            setLrcState(false)
        }
    }

    fun animatePlayList() {
        // Wiggles the playlist icon: rotation goes 0, 10, -10, 0 degrees in 500ms, and repeatCount
        // 1 runs it twice, about one second in all.
        val animator = ObjectAnimator.ofFloat(getPlayListView(), "rotation", 0f, 10f, -10f, 0f)
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = 1
        animator.duration = 500L
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    fun getPlayListView(): View {
        return binding.musicPlayList
    }

    companion object {
        /**
         * Bar height 56dp; with the 10dp default margin, bottomSpace is 66dp.
         */
        private val viewHeight = SizeUtils.dp2px(56f)
        private val defaultBottomMargin = SizeUtils.dp2px(10f)
        private val bottomSpace = viewHeight + defaultBottomMargin

        /**
         * Adds a new bar at the bottom of the given parent, 56dp high, full width minus 12dp on
         * each side. A null bottomMargin falls back to 10dp.
         */
        fun createAndAttach(
            viewGroup: ViewGroup,
            bottomMargin: Int? = null
        ): MusicPlayerView {
            val context = viewGroup.context
            val playerView = MusicPlayerView(context)

            // Only ConstraintLayout and FrameLayout parents get addView; for any other ViewGroup
            // the bar is returned without being added.
            when (viewGroup) {
                is ConstraintLayout -> {
                    val layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        viewHeight
                    ).apply {
                        // Pinned to the parent's start, end and bottom; constrainedWidth keeps the
                        // side margins applied within the parent's width.
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        constrainedWidth = true
                        this.bottomMargin = bottomMargin ?: defaultBottomMargin
                        marginStart = SizeUtils.dp2px(12f)
                        marginEnd = SizeUtils.dp2px(12f)
                    }

                    viewGroup.addView(playerView, layoutParams)
                }

                is FrameLayout -> {
                    val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        viewHeight
                    ).apply {
                        // FrameLayout has no constraints, so gravity places the bar at the bottom
                        // center with the same margins.
                        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                        this.bottomMargin = bottomMargin ?: defaultBottomMargin
                        marginStart = SizeUtils.dp2px(12f)
                        marginEnd = SizeUtils.dp2px(12f)
                    }

                    viewGroup.addView(playerView, layoutParams)
                }
            }

            return playerView
        }
    }
}
