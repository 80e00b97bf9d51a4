/*
 * Makes ClickableSpan links in a TextView reachable by touch and by directional keys, on top of
 * ScrollingMovementMethod's scrolling. Arrow keys ask navigateSpans to move the selection to the
 * previous or next link among the currently visible lines, and fall back to plain scrolling when
 * it finds none. Center or enter clicks the link the selection covers. Touch down selects the link
 * under the finger and touch up clicks it. A shared marker span, set when focus arrives backward,
 * makes navigation start from the end of the text.
 */
package linkmovement

import android.text.Layout
import android.text.NoCopySpan
import android.text.Selection
import android.text.Spannable
import android.text.method.MovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.daltatra.ppcd.views.widget.DynamicExpandTextView

class ClickMovementMethod : ScrollingMovementMethod() {

    /**
     * Action codes for navigateSpans, only ever compared for equality.
     */
    private val clickAction = 1
    private val previousAction = 2
    private val nextAction = 3

    private val scrollLimit = 200

    /**
     * Only links that overlap the lines visible in the scrolled viewport are considered. Returns
     * true only when the previous or next branch moved the selection.
     */
    private fun navigateSpans(action: Int, widget: TextView, buffer: Spannable): Boolean {
        val layout = widget.layout
        // The viewport runs in content coordinates from scrollY down by the view height minus
        // vertical padding.
        val padding = widget.totalPaddingTop + widget.totalPaddingBottom
        val areaTop = widget.scrollY
        val areaBot = areaTop + widget.height - padding
        val lineTop = layout.getLineForVertical(areaTop)
        val lineBot = layout.getLineForVertical(areaBot)
        val top = layout.getLineStart(lineTop)
        val bot = layout.getLineEnd(lineBot)
        val candidates = buffer.getSpans(top, bot, ClickableSpan::class.java)
        val a = Selection.getSelectionStart(buffer)
        val b = Selection.getSelectionEnd(buffer)
        var selStart = Math.min(a, b)
        var selEnd = Math.max(a, b)
        // With no selection but the backward-focus marker present, the caret is treated as sitting
        // at the end of the text, so previous picks the last visible link.
        if (selStart < 0 && buffer.getSpanStart(Companion.selectionMarker) >= 0) {
            selEnd = buffer.length
            selStart = selEnd
        }
        // A selection outside the visible range collapses to a caret past either end, and with a
        // collapsed selection every candidate qualifies below.
        if (selStart > bot) {
            selStart = Integer.MAX_VALUE
            selEnd = selStart
        }
        if (selEnd < top) {
            selEnd = -1
            selStart = selEnd
        }
        if (action == clickAction) {
            // An empty selection means no link is selected, so there is nothing to click.
            if (selStart == selEnd) {
                return false
            }
            val link = buffer.getSpans(selStart, selEnd, ClickableSpan::class.java)
            // The selected range must hold exactly one clickable span.
            if (link.size != 1) {
                return false
            }
            link.get(0).onClick(widget)
        } else if (action == previousAction) {
            // Keeps the candidate with the greatest end before selEnd. Example: links at 5..10 and
            // 20..25 with 20..25 selected, only end 10 qualifies, so the selection becomes 10..5.
            var best = -1
            var bestStart = -1
            for (i in candidates.indices) {
                val end = buffer.getSpanEnd(candidates[i])
                if (end < selEnd || selStart == selEnd) {
                    if (end > bestStart) {
                        best = buffer.getSpanStart(candidates[i])
                        bestStart = end
                    }
                }
            }
            if (best >= 0) {
                // The anchor goes at the span end and the cursor at its start.
                Selection.setSelection(buffer, bestStart, best)
                return true
            }
        } else if (action == nextAction) {
            var best = Integer.MAX_VALUE
            var bestStart = Integer.MAX_VALUE
            // Keeps the candidate with the smallest start after selStart. With a collapsed
            // selection, links at 5..10 and 20..25 give 5..10.
            for (i in candidates.indices) {
                val start = buffer.getSpanStart(candidates[i])
                if (start > selStart || selStart == selEnd) {
                    if (start < bestStart) {
                        best = buffer.getSpanEnd(candidates[i])
                        bestStart = start
                    }
                }
            }
            if (best < Integer.MAX_VALUE) {
                Selection.setSelection(buffer, bestStart, best)
                return true
            }
        }

        return false
    }

    override fun canSelectArbitrarily(): Boolean {
        return true
    }

    /**
     * Down and right move to the next link, and up and left to the previous one; each scrolls only
     * if no link was reached.
     */
    override fun down(widget: TextView, buffer: Spannable): Boolean {
        if (navigateSpans(nextAction, widget, buffer)) {
            return true;
        }
        return super.down(widget, buffer)
    }

    override fun handleMovementKey(widget: TextView, buffer: Spannable, keyCode: Int, movementMetaState: Int, event: KeyEvent): Boolean {
        when(keyCode) {
            // Only an unmodified key is handled, and only on its first down event, so auto-repeat
            // never clicks again.
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                if (KeyEvent.metaStateHasNoModifiers(movementMetaState)) {
                    if (event.action == KeyEvent.ACTION_DOWN &&
                            event.repeatCount == 0 && navigateSpans(clickAction, widget, buffer)) {
                        return true
                    }
                }
            }
        }
        return super.handleMovementKey(widget, buffer, keyCode, movementMetaState, event)
    }

    /**
     * Clears the selection and the marker so navigation starts fresh when text is attached.
     */
    override fun initialize(widget: TextView?, text: Spannable) {
        Selection.removeSelection(text)
        text.removeSpan(Companion.selectionMarker)
    }

    override fun left(widget: TextView, buffer: Spannable): Boolean {
        if (navigateSpans(previousAction, widget, buffer)) {
            return true;
        }
        return super.left(widget, buffer)
    }

    override fun onTakeFocus(view: TextView?, text: Spannable, dir: Int) {
        Selection.removeSelection(text)
        // Focus arriving backward places the marker, which navigateSpans reads as "start from the
        // end".
        if ((dir and View.FOCUS_BACKWARD) != 0) {
            text.setSpan(Companion.selectionMarker, 0, 0, Spannable.SPAN_POINT_POINT)
        } else {
            text.removeSpan(Companion.selectionMarker)
        }
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val eventAction = event.action
        if (eventAction == MotionEvent.ACTION_DOWN || eventAction == MotionEvent.ACTION_UP) {
            // Touch coordinates lose the padding and gain the scroll offset before being mapped to
            // a character offset.
            var offset = (event.x.toInt() - widget.totalPaddingLeft) + widget.scrollX
            val line = widget.layout.getLineForVertical((event.y.toInt() - widget.totalPaddingTop) + widget.scrollY)
            offset = widget.layout.getOffsetForHorizontal(line, offset.toFloat())
            // When several spans touch the offset, the first one returned wins.
            val links = buffer.getSpans(offset, offset, ClickableSpan::class.java)
            if (links.size != 0) {
                val link = links[0]
                if (eventAction == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link), buffer.getSpanEnd(link))
                } else {
                    link.onClick(widget)
                }
                // The flag is set on both down and up events that hit a link.
                if(widget is DynamicExpandTextView){
                    widget.setMLinkHitFlag(true)
                }
                return true
            } else {
                // A touch off any link clears the selection and still reaches the superclass for
                // scrolling.
                Selection.removeSelection(buffer)
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    override fun right(widget: TextView, buffer: Spannable): Boolean{
        if (navigateSpans(nextAction, widget, buffer)) {
            return true;
        }
        return super.right(widget, buffer)
    }

    override fun up(widget: TextView, buffer: Spannable): Boolean {
        if (navigateSpans(previousAction, widget, buffer)) {
            return true;
        }
        return super.up(widget, buffer)
    }

    companion object {

        /**
         * Built on first access and reused after that.
         */
        val instance: MovementMethod
            get() {
                if (Companion.sharedInstance == null) {
                    Companion.sharedInstance = ClickMovementMethod()
                }
                return Companion.sharedInstance as ClickMovementMethod
            }

        /**
         * Being a NoCopySpan, the marker is not carried into copies of the text.
         */
        private val selectionMarker: Any = NoCopySpan.Concrete()
        private var sharedInstance: ClickMovementMethod? = null
    }

}
