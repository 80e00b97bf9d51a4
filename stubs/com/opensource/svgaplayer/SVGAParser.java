// Stand-in for SVGAPlayer's SVGAParser (library not served): the animation engine is not here, so a
// decode completes at once on the caller's thread with an entity that only names the asset.
package com.opensource.svgaplayer;

import android.content.Context;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        if (callback != null) callback.onComplete(new SVGAVideoEntity(name));
    }
}
