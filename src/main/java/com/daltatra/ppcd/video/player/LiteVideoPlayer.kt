package com.daltatra.ppcd.video.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.brilerex.ifvod.R
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.AdvertBean
import com.daltatra.ppcd.databinding.LayoutVideoPlayerBinding
import com.daltatra.ppcd.video.danmaku.BarrageItemData
import com.daltatra.ppcd.video.danmaku.DanmakuClickListener
import com.daltatra.ppcd.video.danmaku.PlayerDanmakuRenderer
import com.google.android.exoplayer2.PlaybackException
import android.view.accessibility.CaptioningManager
import app.ui.track.CaptionStyle
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItem
import com.kuaishou.akdanmaku.ui.DanmakuPlayer

/**
 * The episode player: the video with its danmaku layer, top bar (title), bottom bar (play,
 * progress, danmaku input and switch, episodes, next), tips over the video, and the pre-roll
 * image advert. What the user asks for goes to the listener (the player screen).
 */
class LiteVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseExoPlayerView(context, attrs) {

    interface PlayerListener {
        fun onBack()
        fun onBulletInput()
        fun onBulletSetting()
        fun onBulletSwitch(open: Boolean)
        fun onEpisodeMenu()
        fun onMoreSetting()
        fun onTrackMenu(type: Int)
        fun onPlayNext()
        fun onPrepared()
        fun onComplete()
        fun onProgress(positionMs: Long, durationMs: Long, isBuffering: Boolean)
        fun onAdvertFinished()
        fun onDanmakuClick(danmakus: List<DanmakuItem>)
    }

    val binding: LayoutVideoPlayerBinding =
        LayoutVideoPlayerBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_video_player, this, false))
    var listener: PlayerListener? = null

    val danmakuConfig = DanmakuConfig()
    val danmakuPlayer = DanmakuPlayer(PlayerDanmakuRenderer(context))
    var isDanmakuOn = true
        private set

    private val handler = Handler(Looper.getMainLooper())
    private var advert: AdvertBean? = null
    private var advertLeft = 0
    private val advertTick = object : Runnable {
        override fun run() {
            advertLeft--
            if (advertLeft <= 0) closeAdvert() else {
                binding.layoutVideoAdvertisement.closeAd.text = context.getString(R.string.ad_close_countdown, advertLeft)
                handler.postDelayed(this, 1000)
            }
        }
    }

    override val surfaceContainer: ViewGroup
        get() = binding.surfaceContainer

    init {
        addView(binding.root)
        danmakuPlayer.bindView(binding.danmakuView)
        danmakuPlayer.start(danmakuConfig)
        binding.danmakuView.onDanmakuListener = object : DanmakuClickListener {
            override fun onDanmakuClick(x: Float, y: Float, danmakus: List<DanmakuItem>) {
                listener?.onDanmakuClick(danmakus)
            }
        }
        val bottom = binding.layoutVideoBottom
        bottom.start.setOnClickListener { togglePlay() }
        bottom.bulletEdit.setOnClickListener { listener?.onBulletInput() }
        bottom.bulletSetting.setOnClickListener { listener?.onBulletSetting() }
        bottom.bulletOpen.setOnClickListener { setDanmakuOn(!isDanmakuOn); listener?.onBulletSwitch(isDanmakuOn) }
        bottom.videoEpisode.setOnClickListener { listener?.onEpisodeMenu() }
        bottom.playNext.setOnClickListener { listener?.onPlayNext() }
        bottom.videoLanguage.setOnClickListener { listener?.onTrackMenu(C.TRACK_TYPE_AUDIO) }
        bottom.videoSubtitle.setOnClickListener { listener?.onTrackMenu(C.TRACK_TYPE_TEXT) }
        bottom.progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val duration = getDuration()
                if (duration > 0) seekTo(duration * seekBar.progress / seekBar.max)
            }
        })
        binding.layoutVideoTop.back.setOnClickListener { listener?.onBack() }
        binding.layoutVideoTop.screenOption.setOnClickListener { listener?.onMoreSetting() }
        binding.layoutVideoAdvertisement.closeAd.setOnClickListener { closeAdvert() }
        binding.replayContent.replay.setOnClickListener { startPlayLogic() }
        binding.errorContent.refreshText.setOnClickListener { startPlayLogic() }
        onStateChanged(currentState)
        hideTip()
        applyCaptionStyle()
    }

    /** Subtitles take the look the user chose in the system's caption settings. */
    private fun applyCaptionStyle() {
        val manager = context.getSystemService(Context.CAPTIONING_SERVICE) as? CaptioningManager ?: return
        val style = CaptionStyle.fromCaptionStyle(manager.userStyle)
        binding.subtitleView.setStyle(
            CaptionStyleCompat(style.foregroundColor, style.backgroundColor, style.windowColor, style.edgeType, style.edgeColor, style.typeface)
        )
    }

    override fun onSubtitles(cues: List<Cue>) {
        binding.subtitleView.setCues(cues)
    }

    fun setTitle(title: String?) {
        binding.layoutVideoTop.title.text = title ?: ""
    }

    override fun setUp(url: String, cacheWithPlay: Boolean, title: String?): Boolean {
        if (title != null) setTitle(title)
        danmakuPlayer.seekTo(0)
        return super.setUp(url, cacheWithPlay, title)
    }

    override fun onStateChanged(state: Int) {
        binding.loading.root.visibility =
            if (state == CURRENT_STATE_PREPAREING || state == CURRENT_STATE_PLAYING_BUFFERING_START) View.VISIBLE else View.GONE
        binding.errorContent.root.visibility = if (state == CURRENT_STATE_ERROR) View.VISIBLE else View.GONE
        binding.replayContent.root.visibility = if (state == CURRENT_STATE_AUTO_COMPLETE) View.VISIBLE else View.GONE
        binding.layoutVideoBottom.start.isSelected = isInPlayingState()
        binding.centerStart.visibility = if (state == CURRENT_STATE_PAUSE) View.VISIBLE else View.GONE
        if (isInPlayingState()) danmakuPlayer.start(danmakuConfig) else danmakuPlayer.pause()
    }

    override fun onPrepared() {
        listener?.onPrepared()
    }

    override fun onAutoCompletion() {
        listener?.onComplete()
    }

    override fun onError(error: PlaybackException) {
        binding.errorContent.refreshText.text = context.getString(R.string.video_play_error)
    }

    override fun onProgress(positionMs: Long, durationMs: Long, isBuffering: Boolean) {
        val bottom = binding.layoutVideoBottom
        bottom.current.text = stringForTime(positionMs)
        bottom.total.text = stringForTime(durationMs)
        if (durationMs > 0) bottom.progress.progress = (positionMs * bottom.progress.max / durationMs).toInt()
        danmakuPlayer.seekTo(positionMs)
        listener?.onProgress(positionMs, durationMs, isBuffering)
    }

    /** 65000 ms gives "01:05"; an hour or more adds the hours. */
    private fun stringForTime(ms: Long): String {
        val total = ms / 1000
        val h = total / 3600
        val m = total / 60 % 60
        val s = total % 60
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }

    // ---- danmaku ----

    fun setDanmakuOn(on: Boolean) {
        isDanmakuOn = on
        danmakuConfig.visible = on
        danmakuPlayer.updateConfig(danmakuConfig)
        binding.layoutVideoBottom.bulletOpen.isSelected = on
        binding.danmakuView.visibility = if (on) View.VISIBLE else View.GONE
    }

    fun setDanmakus(items: List<BarrageItemData>) {
        danmakuPlayer.updateData(items)
    }

    fun addDanmaku(item: BarrageItemData) {
        danmakuPlayer.send(item)
    }

    // ---- tips ----

    fun showTip(message: String, autoHide: Boolean) {
        showColorTip(message, autoHide, R.color.white)
    }

    fun showColorTip(message: String, autoHide: Boolean, colorRes: Int) {
        val tip = binding.videoTopTip
        tip.text = message
        tip.setTextColor(ContextCompat.getColor(context, colorRes))
        tip.visibility = View.VISIBLE
        handler.removeCallbacks(hideTipRunnable)
        if (autoHide) handler.postDelayed(hideTipRunnable, 3000)
    }

    private val hideTipRunnable = Runnable { hideTip() }

    fun hideTip() {
        binding.videoTopTip.visibility = View.GONE
    }

    // ---- pre-roll image advert ----

    /** An advert may show while no other advert does and the video has not failed. */
    fun canShowAd(): Boolean = advert == null && currentState != CURRENT_STATE_ERROR

    fun isAdShowing(): Boolean = advert != null

    fun getShowingAdvert(): AdvertBean? = advert

    /** Shows the advert over the video for its length (5 s when it gives none), the video paused. */
    fun showAdvert(ad: AdvertBean) {
        advert = ad
        onVideoPause()
        val layout = binding.layoutVideoAdvertisement
        layout.root.visibility = View.VISIBLE
        ImageLoader.loadImage(context, ad.showURL, layout.imageAdvert)
        advertLeft = if (ad.piDuration > 0) ad.piDuration else 5
        layout.closeAd.text = context.getString(R.string.ad_close_countdown, advertLeft)
        handler.removeCallbacks(advertTick)
        handler.postDelayed(advertTick, 1000)
    }

    fun closeAdvert() {
        if (advert == null) return
        advert = null
        handler.removeCallbacks(advertTick)
        binding.layoutVideoAdvertisement.root.visibility = View.GONE
        listener?.onAdvertFinished()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
}
