// Stand-in for SVGAPlayer's SVGAParser (SVGAPlayer is not served): "parses" an asset by name and
// hands back an entity at once; decodeFromAssets is called under its obfuscated name n.
package com.opensource.svgaplayer;

import android.content.Context;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
    }

    public void n(String assetName, ParseCompletion callback) {
        callback.onComplete(new SVGAVideoEntity(assetName));
    }
}
