// Stand-in for SVGAPlayer's SVGADrawable (library not served): a drawable for an animation, drawn empty.
package com.opensource.svgaplayer;

import android.graphics.drawable.ColorDrawable;

public class SVGADrawable extends ColorDrawable {
    public final SVGAVideoEntity videoItem;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        super(0);
        this.videoItem = videoItem;
    }
}
