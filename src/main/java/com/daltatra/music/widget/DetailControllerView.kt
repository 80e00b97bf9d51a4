/*
 * Shows the bottom playback controller of the music detail screen and keeps it in step with
 * PlayerManager. At construction it reads the player's current track, play mode and playing flag
 * once to fill the view, and routes debounced clicks to onClick. Once attached to a window it
 * subscribes to playListLiveData, and each event, picked by eventId, calls the same setter methods
 * again. currentSong holds the last non-null track given to setPlayInfo, and the collect, download
 * and more actions work on it. The seek bar uses the same units as totalTime and playerPosition,
 * and a drag seeks only when the touch ends.
 */
package com.daltatra.music.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.music.MusicTrack
import app.music.MusicLibrary
import app.state.QueueHolder
import app.ui.ext.getLifecycleOwner
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutMusicDetailBottomBinding
import com.daltatra.music.player.PlayMode
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.ui.detail.PlayListActivity
import com.daltatra.music.ui.vip.MusicVipActivity
import com.daltatra.music.viewmodel.SongViewModel
import com.daltatra.music.widget.dialog.PlayMoreDialog
import time.formatDuration

class DetailControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

    /**
     * Set from outside the view; while it is null, the collect click and the download click with
     * queue items do nothing, because both calls go through ?.
     */
    var mSongViewModel: SongViewModel? = null

    /**
     * The lifecycle owner whose lifecycle the player events are already observed with.
     */
    private var observedOwner: Any? = null

    /**
     * The binding inflates with this view as the parent, so the layout's children sit directly in
     * this ConstraintLayout.
     */
    private val binding = LayoutMusicDetailBottomBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A null track passed to setPlayInfo leaves this unchanged, so the click actions keep working
     * on the previous track.
     */
    private var currentSong: MusicTrack? = null

    /**
     * 分割进度条：VIP 歌曲试听区间
     *
     * - VIP 歌曲：时长超过 1 分钟时分割点为 60000，否则为时长的 30%
     * - 非 VIP 歌曲 splitProgress 为 0
     */
    private fun updateSplitProgress(song: MusicTrack) {
        // Example: a VIP track with an empty QueueHolder and totalTime 200000 gets a split at
        // 60000; with totalTime 50000 it gets 50000 × 0.3 = 15000.
        val splitProgress = if (song.isVipSong && !QueueHolder.hasItems()) {
            // VIP 歌曲：超过 1 分钟(60000) 取 60000，否则取 30%(0.3)
            val totalDuration = song.totalTime.toFloat()
            if (totalDuration > 60_000f) 60_000f else totalDuration * 0.3f
        } else {
            // 非 VIP 或会员歌曲：不需要分割
            0f
        }
        // setPlayInfo calls this for every non-null track, so the split follows each track change.
        binding.playProgress.setSplitProgress(splitProgress)
    }

    init {
        setPadding(0, 0, 0, SizeUtils.dp2px(40f))
        // Events arrive only after attachment, so initState fills the view from PlayerManager's
        // current values; bindClickListeners then wires the buttons.
        initState()
        bindClickListeners()
    }

    private fun initState() {
        val musicManager = PlayerManager.instance
        val currentSong = musicManager.currentMusic
        val repeatMode = musicManager.playMode
        val isPlaying = musicManager.isPlaying()

        // 初始化主控区域状态
        setCollect(currentSong)
        // For a non-null track this also sets the collect state and the split again; for null it
        // only resets the max and the time labels.
        setPlayInfo(currentSong)
        setRepeatMode(repeatMode)
        setPlayingState(isPlaying)

        // 进度条设置
        binding.playProgress.progress = 0
        // onProgressChanged is empty, so the progress updates from event 6 never trigger a seek; a
        // seek happens once per user drag, when the touch ends.
        binding.playProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    val progress = it.progress
                    // The bar's max is set to totalTime in setPlayInfo, so progress can be passed
                    // to seekTo as a position without conversion.
                    PlayerManager.instance.seekTo(progress.toLong())
                }
            }
        })

    }

    /**
     * 观察播放器事件，根据 eventId 分发更新控制栏。
     */
    private fun observePlayerEvents() {
        // getLifecycleOwner can return null, and then nothing is observed; the owner is stored so
        // that a new attach under the same owner adds no second observer, which would run every
        // event handler twice.
        if(getLifecycleOwner() == null) return
        if (getLifecycleOwner() === observedOwner) return
        observedOwner = getLifecycleOwner()
        // LiveData ties the observer to this owner's lifecycle and stops delivering to it once the
        // owner is destroyed.
        PlayerManager.instance.playListLiveData.observe(getLifecycleOwner()!!
        ) { event ->
            when (event.eventId) {
                // 刷新歌曲信息
                1,
                7,
                8,
                10 -> {
                    setPlayInfo(event.musicModel)
                }

                // 播放状态变化
                2 -> {
                    setPlayingState(event.isPlaying)
                }

                // 循环模式变化
                3 -> {
                    // An event with a null repeatMode changes neither the icon nor the toast.
                    event.repeatMode?.let { mode ->
                        setRepeatMode(mode)
                        // 显示模式切换提示
                        showRepeatModeToast(mode)
                    }
                }

                // 收藏状态变化
                4 -> {
                    setCollect(event.musicModel)
                }

                // 播放进度变化
                6 -> {
                    // Events without a musicModel are skipped; only the position text and progress
                    // change here, while the max and the total label keep what setPlayInfo set.
                    event.musicModel?.let { it ->
                        val position = it.playerPosition
                        /**
                         * 更新当前进度条
                         */
                        binding.progressTime.text = formatDuration(position);
                        binding.playProgress.progress = position.toInt()
                    }
                }
            }
        }
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // All ten controls go to onClick, which tells them apart by view id, and the global
        // debouncing drops rapid repeat taps across them.
        ClickUtils.applyGlobalDebouncing(
            arrayOf<View>(
                binding.collectState,
                binding.musicVoice,
                binding.download,
                binding.more,
                binding.repeatMode,
                binding.previous,
                binding.play,
                binding.next,
                binding.playList,
                binding.openVip,
            ),
            this
        )
    }


    /**
     * 显示更多操作对话框
     */
    private fun showDownloadDialog() {
        // Does nothing until setPlayInfo has stored a track.
        val song = currentSong ?: return
        PlayMoreDialog.show(context,song)
    }

    private fun showRepeatModeToast(mode: PlayMode) {
        val toastText = StringUtils.getString(R.string.repeat_mode_change)
        val modes = StringUtils.getStringArray(R.array.repeat_modes)
        when (mode) {
            // Indices into repeat_modes are fixed: 0 for the default case, 1 for RANDOM, 2 for
            // SINGLE_CYCLE, so the array's order must match.
            PlayMode.SINGLE_CYCLE -> ToastUtils.showShort(toastText + "${modes[2]}")
            PlayMode.RANDOM -> ToastUtils.showShort(toastText + "${modes[1]}")
            else -> ToastUtils.showShort(toastText + "${modes[0]}")
        }
    }

    // ==================== UI 更新方法（由 PlayerManager 事件驱动）====================

    /**
     * 更新歌曲信息（进度、时长、收藏、VIP 标识、下载状态）
     *
     * @param currentSong 当前播放的歌曲数据
     */
    private fun setPlayInfo(currentSong: MusicTrack?) {
        if (currentSong != null) {
            this.currentSong = currentSong
            // Uses the same condition as updateSplitProgress, so the VIP tip and the split appear
            // together.
            binding.vipTip.visibility = if (currentSong.isVipSong && !QueueHolder.hasItems()) {
                VISIBLE
            } else {
                GONE
            }
            //总时长
            binding.playProgress.max = currentSong.totalTime.toInt()
            binding.progressTime.text = formatDuration(currentSong.playerPosition)
            binding.totalTime.text = formatDuration(currentSong.totalTime)
            // Progress is set after max, so SeekBar does not clamp the new position against the
            // previous track's max.
            binding.playProgress.progress = currentSong.playerPosition.toInt()
            // A finished entry in MusicLibrary for this mediaKey switches the icon to the
            // downloaded one.
            val downloadedSong = MusicLibrary.findFinishedSong(currentSong.mediaKey)
            if (downloadedSong != null) {
                binding.download.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.mipmap.icon_music_downloaded,
                    0,
                    0
                )
            } else {
                binding.download.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.mipmap.icon_music_not_download,
                    0,
                    0
                )
            }
            setCollect(currentSong)
            updateSplitProgress(currentSong)
        } else {
            // 没有正在播放的音乐,清空进度
            binding.playProgress.max = 0
            binding.progressTime.text = formatDuration(0)
            binding.totalTime.text = formatDuration(0)
        }

    }

    /**
     * 更新播放/暂停按钮图标
     *
     * @param isPlaying true=正在播放；false=已暂停
     */
    private fun setPlayingState(isPlaying: Boolean) {
        binding.play.setImageResource(
            if (isPlaying) R.mipmap.icon_music_pause_large else R.mipmap.icon_music_play_large
        )
    }

    /**
     * 设置循环模式图标
     *
     * @param repeatMode [PlayMode.SINGLE_CYCLE] / [PlayMode.RANDOM] / 其他为列表循环
     */
    private fun setRepeatMode(repeatMode: PlayMode) {
        // Any PlayMode other than SINGLE_CYCLE and RANDOM shows the list-cycle icon.
        when (repeatMode) {
            PlayMode.SINGLE_CYCLE -> {
                binding.repeatMode.setImageResource(R.mipmap.icon_single_cycle)
            }

            PlayMode.RANDOM -> {
                binding.repeatMode.setImageResource(R.mipmap.icon_random)
            }

            else -> {
                binding.repeatMode.setImageResource(R.mipmap.icon_list_cycle)
            }
        }


    }

    /**
     * Each attach reads the owner again, so a view moved under a different owner adds an observer
     * there while the first one stays until its owner is destroyed.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // An observer is registered once per lifecycle owner.
        observePlayerEvents()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.collect_state -> {
                // With no current track, a null key is passed to loadMediaExtra.
                mSongViewModel?.loadMediaExtra(currentSong?.mediaKey)
            }
            R.id.music_voice -> {}
            R.id.download -> {
                // With queue items, the download button asks the view model for a play URL;
                // otherwise it opens the VIP screen.
                if (QueueHolder.hasItems()) {
                    mSongViewModel?.loadPlayUrl(currentSong?.mediaKey)
                } else {
                    context.startActivity(Intent(context, MusicVipActivity::class.java))
                }
            }
            R.id.more -> showDownloadDialog()
            R.id.repeat_mode -> PlayerManager.instance.nextRepeatMode
            R.id.previous -> PlayerManager.instance.playPrevious()
            R.id.play -> PlayerManager.instance.togglePlayPause()
            R.id.next -> PlayerManager.instance.playNext()
            R.id.play_list -> {
                context.startActivity(Intent(context, PlayListActivity::class.java))
                // 底部进入/退出动画
                (context as? Activity)?.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out)
            }
            R.id.open_vip -> {
                context.startActivity(Intent(context, MusicVipActivity::class.java))
            }
        }
    }

    /**
     * Public, so outside code can set the collect state directly; a null track shows the
     * uncollected state.
     */
    fun setCollect(currentSong: MusicTrack?) {
        //收藏按钮状态同步
        if (currentSong != null && currentSong.isCollected) {
            // 已收藏
            binding.collectState.setText(R.string.collected)
            binding.collectState.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.mipmap.icon_notify_collect_selected,
                0,
                0
            )
        } else {
            // 未收藏
            binding.collectState.setText(R.string.collect)
            binding.collectState.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.mipmap.icon_notify_collect_normal,
                0,
                0
            );
        }
    }
}
