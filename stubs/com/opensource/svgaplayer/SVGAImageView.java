// Stand-in for SVGAPlayer's SVGAImageView (SVGAPlayer is not served): an ImageView that records
// whether its animation runs; s() is startAnimation, v() stopAnimation under their obfuscated names.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    private boolean animating;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void s() {
        animating = true;
    }

    public void v() {
        animating = false;
    }

    public boolean k() {
        return animating;
    }
}
