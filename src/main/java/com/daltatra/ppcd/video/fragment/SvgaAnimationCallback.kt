package com.daltatra.ppcd.video.fragment

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.d_2
import com.opensource.svgaplayer.f
import com.opensource.svgaplayer.h_2

class SvgaAnimationCallback internal constructor(private val view: SVGAImageView) : f.d_2 {
    override fun b(videoItem: h_2) {
        // Each result gets a fresh drawable that replaces whatever the view showed before.
        val drawable = d_2(videoItem)
        view.setImageDrawable(drawable)
        view.s()
    }

    override fun a() {
    }
}
