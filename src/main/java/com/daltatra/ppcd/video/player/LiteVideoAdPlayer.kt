package com.daltatra.ppcd.video.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brilerex.ifvod.R
import com.daltatra.ppcd.bean.AdvertBean
import com.daltatra.ppcd.databinding.LayoutVideoAdBinding
import com.google.android.exoplayer2.PlaybackException

/**
 * The mid-roll video advert player over the episode player: plays the advert (or, with no advert
 * URL, only counts down its placeholder time), shows the seconds left, and tells the listener when
 * it ends so the episode goes on.
 */
class LiteVideoAdPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseExoPlayerView(context, attrs) {

    interface AdListener {
        fun onAdFinished()
        fun onBuyVip()
    }

    val binding: LayoutVideoAdBinding =
        LayoutVideoAdBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_video_ad, this, false))
    var listener: AdListener? = null

    /** Length of the advert in seconds. */
    private var totalTime = 0L
    private var currentAd: AdvertBean? = null
    private var placeholderLeft = 0L
    private val placeholderTick = object : Runnable {
        override fun run() {
            placeholderLeft--
            showTimeLeft(placeholderLeft)
            if (placeholderLeft <= 0) finish() else postDelayed(this, 1000)
        }
    }

    override val surfaceContainer: ViewGroup
        get() = binding.surfaceContainer

    init {
        addView(binding.root)
        binding.buyVip.setOnClickListener { listener?.onBuyVip() }
        binding.back.setOnClickListener { finish() }
    }

    fun setTotalTime(seconds: Long) {
        totalTime = seconds
        showTimeLeft(seconds)
    }

    fun setCurrentAd(ad: AdvertBean?) {
        currentAd = ad
    }

    fun getCurrentAd(): AdvertBean? = currentAd

    /** An empty URL is the placeholder: nothing plays, the time left counts down. */
    override fun setUp(url: String, cacheWithPlay: Boolean, title: String?): Boolean {
        super.setUp(url, cacheWithPlay, title)
        visibility = View.VISIBLE
        binding.adErrorBinding.root.visibility = View.GONE
        removeCallbacks(placeholderTick)
        if (url.isEmpty()) {
            placeholderLeft = totalTime
            postDelayed(placeholderTick, 1000)
        } else {
            startPlayLogic()
        }
        return true
    }

    override fun onProgress(positionMs: Long, durationMs: Long, isBuffering: Boolean) {
        showTimeLeft(totalTime - positionMs / 1000)
    }

    override fun onAutoCompletion() {
        finish()
    }

    override fun onError(error: PlaybackException) {
        binding.adErrorBinding.root.visibility = View.VISIBLE
        finish()
    }

    override fun onStateChanged(state: Int) {
        binding.loadingBinding.root.visibility = if (state == CURRENT_STATE_PREPAREING) View.VISIBLE else View.GONE
    }

    override fun onVideoReset() {
        removeCallbacks(placeholderTick)
        super.onVideoReset()
    }

    private fun showTimeLeft(seconds: Long) {
        binding.adTime.text = context.getString(R.string.ad_time_left, seconds.coerceAtLeast(0))
    }

    private fun finish() {
        removeCallbacks(placeholderTick)
        listener?.onAdFinished()
    }
}
