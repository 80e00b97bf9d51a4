package com.daltatra.ppcd.video.player

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.brilerex.ifvod.R

/**
 * A video post's player: the video over the whole view, its cover until it plays, a play button
 * in the middle while it doesn't, and the post's own bottom view (author, text, labels) added by
 * the screen. A tap on the video pauses or plays it.
 */
class DynamicVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseExoPlayerView(context, attrs) {

    override val surfaceContainer = FrameLayout(context)

    /** The post's cover, shown until the video plays. */
    val coverImage = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    val startButton = ImageView(context).apply {
        setImageResource(R.drawable.player_button)
        contentDescription = context.getString(R.string.play_pause)
    }

    private val bottomContainer = FrameLayout(context)

    /** Told each change of the playing state (BaseExoPlayerView.CURRENT_STATE_*). */
    var stateListener: ((Int) -> Unit)? = null

    init {
        addView(surfaceContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(coverImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        val size = resources.getDimensionPixelSize(android.R.dimen.app_icon_size)
        addView(startButton, LayoutParams(size, size, Gravity.CENTER))
        addView(bottomContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        surfaceContainer.setOnClickListener { togglePlay() }
        startButton.setOnClickListener { togglePlay() }
    }

    /** The screen's view of the post, laid over the bottom of the video. */
    fun addBottomView(view: View) {
        bottomContainer.removeAllViews()
        bottomContainer.addView(view, ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onStateChanged(state: Int) {
        val playing = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PLAYING_BUFFERING_START
        startButton.visibility = if (playing) View.GONE else View.VISIBLE
        if (playing) coverImage.visibility = View.GONE
        if (state == CURRENT_STATE_NORMAL) coverImage.visibility = View.VISIBLE
        stateListener?.invoke(state)
    }
}
