/*
 * Computes the scale factors and translation that place a source of sourceW by sourceH inside a
 * view of viewW by viewH according to an ImageView ScaleType. computeFit resets every result and
 * then fills it in for the chosen type; callers read offsetX, offsetY, scaleX, scaleY and
 * scaleByWidth afterwards.
 */
package app.view.scale

import android.widget.ImageView.ScaleType
import kotlin.math.max

class ScaleCalculator
{
    /** translation on X.  */
    var offsetX = 0f
        private set
    /** translation on Y.  */
    var offsetY = 0f
        private set
    /** scale factor is aligned to width. */
    var scaleByWidth = false
        private set
    /** scale factor on X.  */
    var scaleX = 1f
        private set
    /** scale factor on Y.  */
    var scaleY = 1f
        private set
    /** scale factor.  */
    private var scale = 1f

    private fun reset()
    {
        offsetX = 0f
        offsetY = 0f
        scaleX = 1f
        scaleY = 1f
        scale = 1f
        scaleByWidth = false
    }

    fun computeFit(viewW: Float, viewH: Float, sourceW: Float, sourceH: Float, scaleType: ScaleType)
    {
        // Any zero size returns before reset, so the earlier results stay as they were, and the
        // ratios below never divide by zero.
        if (viewW == 0f || viewH == 0f || sourceW == 0f || sourceH == 0f)
            return

        reset()

        val deltaX = (viewW - sourceW) / 2
        val deltaY = (viewH - sourceH) / 2
        // scaleA fits the source height to the view and scaleB its width; sourceRatio > viewRatio
        // means the source is wider in proportion than the view.
        val sourceRatio = sourceW / sourceH
        val viewRatio = viewW / viewH
        val scaleA = viewH / sourceH
        val scaleB = viewW / sourceW

        when (scaleType)
        {
            // No scale will be applied on CENTER.
            ScaleType.CENTER ->
            {
                offsetX = deltaX
                offsetY = deltaY
            }
            ScaleType.CENTER_CROP ->
            {
                // Covers the view: a 200×100 source in a 100×100 view gives scale 1 and offsetX
                // -50, cropping 50 units on each side.
                if (sourceRatio > viewRatio)
                {
                    scale = scaleA
                    scaleX = scale
                    scaleY = scale
                    offsetX = (viewW - scaleA * sourceW) / 2
                }
                else
                {
                    scaleByWidth = true
                    scale = scaleB
                    scaleX = scale
                    scaleY = scale
                    offsetY = (viewH - scaleB * sourceH) / 2
                }
            }
            ScaleType.CENTER_INSIDE ->
            {
                // Only a source strictly smaller in both sizes stays unscaled and centered, e.g.
                // 50×50 in 100×100 gives offsets 25 and 25; an equal size takes the fit branch.
                if (sourceW < viewW && sourceH < viewH)
                {
                    offsetX = deltaX
                    offsetY = deltaY
                }
                else
                {
                    if (sourceRatio > viewRatio)
                    {
                        scaleByWidth = true
                        scale = scaleB
                        scaleX = scale
                        scaleY = scale
                        offsetY = (viewH - scaleB * sourceH) / 2
                    }
                    else
                    {
                        scale = scaleA
                        scaleX = scale
                        scaleY = scale
                        offsetX = (viewW - scaleA * sourceW) / 2
                    }
                }
            }
            ScaleType.FIT_CENTER ->
            {
                // Fits the whole source: a 200×100 source in a 100×100 view gives scale 0.5 and
                // offsetY 25, equal bands above and below.
                if (sourceRatio > viewRatio)
                {
                    scaleByWidth = true
                    scale = scaleB
                    scaleX = scale
                    scaleY = scale
                    offsetY = (viewH - scaleB * sourceH) / 2
                }
                else
                {
                    scale = scaleA
                    scaleX = scale
                    scaleY = scale
                    offsetX = (viewW - scaleA * sourceW) / 2
                }
            }
            ScaleType.FIT_START ->
            {
                // Same scales as FIT_CENTER with no offsets, so the source sits at the top left.
                if (sourceRatio > viewRatio)
                {
                    scaleByWidth = true
                    scale = scaleB
                    scaleX = scale
                    scaleY = scale
                }
                else
                {
                    scale = scaleA
                    scaleX = scale
                    scaleY = scale
                }
            }
            ScaleType.FIT_END ->
            {
                // All leftover space goes before the source, pushing it to the bottom or right;
                // the 200×100 example gives offsetY 50.
                if (sourceRatio > viewRatio)
                {
                    scaleByWidth = true
                    scale = scaleB
                    scaleX = scale
                    scaleY = scale
                    offsetY = viewH - scaleB * sourceH
                }
                else
                {
                    scale = scaleA
                    scaleX = scale
                    scaleY = scale
                    offsetX = viewW - scaleA * sourceW
                }
            }
            ScaleType.FIT_XY ->
            {
                // Width and height scale independently to fill the view; scale keeps the larger
                // factor and scaleByWidth tells which one it is.
                scaleByWidth = scaleB > scaleA
                scale = max(scaleB, scaleA)
                scaleX = scaleB
                scaleY = scaleA
            }
            else ->
            {
                // Any other type, such as MATRIX, scales by width with no offset.
                scaleByWidth = true
                scale = scaleB
                scaleX = scale
                scaleY = scale
            }
        }
    }
}
