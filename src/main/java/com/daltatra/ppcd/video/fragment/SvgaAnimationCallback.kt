/*
 * Handles the result of SVGA parsing: on success it wraps the parsed entity in a drawable, puts
 * that drawable into the given view and starts playback.
 */
package com.daltatra.ppcd.video.fragment

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaAnimationCallback internal constructor(private val view: SVGAImageView) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        view.setImageDrawable(drawable)
        view.startAnimation()
    }

    override fun onError() {
    }
}
