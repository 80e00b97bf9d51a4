/*
 * Builds a player view in code on top of BaseExoPlayerView: a full-size container first, then a
 * top row and a bottom row added after it, so the bars lie over the video. Taps on the container
 * and on the start button both go to togglePlay. setUp sets the title text before passing the
 * source to the base view. The onStateChanged override keeps the start button's selected look in
 * step with playback, then hands the state to the one callback set through setVideoAllCallBack.
 */
package com.daltatra.ppcd.upload

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brilerex.ifvod.R
import com.daltatra.ppcd.video.player.BaseExoPlayerView

/**
 * Plays a picked local video before it is posted: the video with a top bar (back, title) and a
 * bottom bar (play or pause, full screen), which a screen may hide. A tap on the video pauses or
 * plays it.
 */
class PreviewVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseExoPlayerView(context, attrs) {

    /**
     * Given to the base view as its surfaceContainer; it is added first in init so the bars added
     * later sit on top of it.
     */
    override val surfaceContainer = FrameLayout(context)

    val backButton = ImageView(context).apply {
        setImageResource(R.drawable.back_mark)
        contentDescription = context.getString(R.string.back)
    }
    val titleTextView = TextView(context)
    val startButton = ImageView(context).apply {
        setImageResource(R.drawable.player_button)
        contentDescription = context.getString(R.string.play_pause)
    }
    val fullscreenButton = ImageView(context).apply {
        setImageResource(R.drawable.player_button)
        contentDescription = context.getString(R.string.fullscreen)
    }

    /**
     * Holds one listener at a time: setting another replaces it, and null stops forwarding.
     */
    private var callBack: ((Int) -> Unit)? = null

    init {
        addView(surfaceContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // One square size for all three buttons, taken from the platform's app icon dimension.
        val size = resources.getDimensionPixelSize(android.R.dimen.app_icon_size)
        val top = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        top.addView(backButton, LinearLayout.LayoutParams(size, size))
        // Zero width with weight 1 lets the title take all the room the back button leaves.
        top.addView(titleTextView, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(top, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
        val bottom = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        bottom.addView(startButton, LinearLayout.LayoutParams(size, size))
        // A weighted empty spacer pushes the full screen button to the right edge, leaving play or
        // pause on the left.
        bottom.addView(View(context), LinearLayout.LayoutParams(0, 0, 1f))
        bottom.addView(fullscreenButton, LinearLayout.LayoutParams(size, size))
        addView(bottom, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        surfaceContainer.setOnClickListener { togglePlay() }
        startButton.setOnClickListener { togglePlay() }
    }

    override fun setUp(url: String, cacheWithPlay: Boolean, title: String?): Boolean {
        // A null title becomes empty text, so no title from an earlier setUp stays on screen.
        titleTextView.text = title ?: ""
        return super.setUp(url, cacheWithPlay, title)
    }

    /** Told each change of the playing state (BaseExoPlayerView.CURRENT_STATE_*); null: no one. */
    fun setVideoAllCallBack(callBack: ((Int) -> Unit)?) {
        this.callBack = callBack
    }

    override fun onStateChanged(state: Int) {
        // Buffering right after start counts as playing, so the button keeps its playing look
        // while the video loads.
        startButton.isSelected = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PLAYING_BUFFERING_START
        callBack?.invoke(state)
    }
}
