/*
 * Lines come from the reader's lines map in its iteration order. currentIndex picks the last line
 * whose start time plus the reader's totalOffset is at or before position, which play and seekTo
 * set. onDraw puts that line's baseline at mid-height in highlightPaint and stacks the others
 * above and below it by row height. A vertical drag reports through onLrcSeek the start time of
 * the line that many rows from the current one, and lifting or cancelling calls onLrcRelease; the
 * drag itself never changes position.
 */
package com.daltatra.music.lrc.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import app.lyrics.LyricsFileReader

/**
 * The lyrics of the playing song, one line under another, the line at the play position
 * highlighted and centred; with touch enabled, a drag seeks and release snaps back.
 */
class ManyLyricsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnLrcClickListener {
        fun onLrcSeek(newPosition: Long)

        fun onLrcRelease()
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var reader: LyricsFileReader? = null
    private var listener: OnLrcClickListener? = null
    private var touchAble = true
    /**
     * Only Gravity.START is checked; any other value centres each line.
     */
    private var gravity = Gravity.CENTER_HORIZONTAL
    private var lineSpacing = 0f
    private var position = 0L
    private var playing = false
    private var downY = 0f

    /** The lyric lines as they are shown. */
    val lyricLines: List<String>
        get() = reader?.lines?.values?.map { it.text.orEmpty() } ?: emptyList()

    /** The line at the current play position, or null without lyrics. */
    val currentLine: String?
        get() = reader?.lines?.values?.lastOrNull { it.startTime + (reader?.totalOffset ?: 0) <= position }?.text
            ?: lyricLines.firstOrNull()

    private fun currentIndex(): Int =
        reader?.lines?.values?.indexOfLast { it.startTime + (reader?.totalOffset ?: 0) <= position }?.coerceAtLeast(0) ?: 0

    fun setLyricsReader(lyricsReader: LyricsFileReader?) {
        reader = lyricsReader
        invalidate()
    }

    fun hasLyrics(): Boolean = !reader?.lines.isNullOrEmpty()

    fun isLyricsPlaying(): Boolean = playing

    fun play(playProgress: Long) {
        position = playProgress
        playing = true
        invalidate()
    }

    fun pause() {
        playing = false
    }

    fun seekTo(playProgress: Long) {
        position = playProgress
        invalidate()
    }

    fun resetLyrics() {
        reader = null
        position = 0
        playing = false
        invalidate()
    }

    fun release() {
        resetLyrics()
        listener = null
    }

    fun setOnLrcClickListener(l: OnLrcClickListener?) {
        listener = l
    }

    fun setTouchAble(enabled: Boolean) {
        touchAble = enabled
    }

    fun setGravity(value: Int) {
        gravity = value
    }

    /**
     * invalidate false lets a caller set several values before one redraw.
     */
    fun setLineSpacing(spacing: Float, invalidate: Boolean) {
        lineSpacing = spacing
        if (invalidate) invalidate()
    }

    fun setFontSize(size: Int, highlightSize: Int, invalidate: Boolean) = setTextSizes(size, highlightSize, invalidate)

    fun setTextSizes(size: Int, highlightSize: Int, invalidate: Boolean) {
        paint.textSize = size.toFloat()
        highlightPaint.textSize = highlightSize.toFloat()
        if (invalidate) invalidate()
    }

    /**
     * Only the first colour is used; an empty array keeps the current colour.
     */
    fun setPaintColor(colors: IntArray) {
        paint.color = colors.firstOrNull() ?: paint.color
    }

    fun setPaintHLColor(colors: IntArray) {
        highlightPaint.color = colors.firstOrNull() ?: highlightPaint.color
    }

    fun setHighlightColors(colors: IntArray, invalidate: Boolean) {
        setPaintHLColor(colors)
        if (invalidate) invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val lines = reader?.lines?.values?.toList() ?: return
        // Row height follows the normal paint, even for the highlighted line.
        val lineHeight = paint.textSize + lineSpacing
        val index = currentIndex()
        lines.forEachIndexed { i, line ->
            val p = if (i == index) highlightPaint else paint
            val text = line.text.orEmpty()
            val x = if (gravity == Gravity.START) 0f else (width - p.measureText(text)) / 2
            canvas.drawText(text, x, height / 2f + (i - index) * lineHeight, p)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With touch disabled or no lyrics, View's own handling applies.
        if (!touchAble || !hasLyrics()) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> downY = event.y
            MotionEvent.ACTION_MOVE -> {
                val lines = reader?.lines?.values?.toList() ?: return true
                // Dragging up gives a positive step toward later lines; with row height 60 an
                // upward drag of 130px gives step 2, since toInt truncates. coerceAtLeast(1f)
                // keeps a zero text size and spacing from dividing by zero.
                val step = ((downY - event.y) / (paint.textSize + lineSpacing).coerceAtLeast(1f)).toInt()
                // The step counts from downY and is added to currentIndex() at the time of each
                // MOVE.
                val index = (currentIndex() + step).coerceIn(0, lines.size - 1)
                listener?.onLrcSeek(lines[index].startTime)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onLrcRelease()
        }
        // Consumed so the rest of the gesture arrives here.
        return true
    }
}
