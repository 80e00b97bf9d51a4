/*
 * Holds caption colors, edge type and typeface, built from the system CaptioningManager style.
 * DEFAULT is opaque white text on opaque black with a transparent window, no edge and no typeface;
 * for SDK 21 and up it fills any value the user has not set.
 */
package app.ui.track;

import android.graphics.Typeface;
import android.view.accessibility.CaptioningManager;

import com.google.android.exoplayer2.util.Util;

public final class CaptionStyle {
    /**
     * -1 and -16777216 are the ARGB ints for opaque white and opaque black; edge type 0 means no
     * edge.
     */
    public static final CaptionStyle DEFAULT = new CaptionStyle(-1, -16777216, 0, 0, -1, null);

    public final int foregroundColor;
    public final int backgroundColor;
    public final int windowColor;
    public final int edgeType;
    public final int edgeColor;
    public final Typeface typeface;

    public CaptionStyle(
            int foregroundColor, int backgroundColor, int windowColor, int edgeType, int edgeColor, Typeface typeface) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.windowColor = windowColor;
        this.edgeType = edgeType;
        this.edgeColor = edgeColor;
        this.typeface = typeface;
    }

    public static CaptionStyle fromCaptionStyle(CaptioningManager.CaptionStyle style) {
        // The branch for Util.SDK_INT of 21 or more checks each has* flag; the other copies the system
        // values as they are.
        return Util.SDK_INT >= 21 ? getCaptionStyleV21(style) : getCaptionStyleV19(style);
    }

    private static CaptionStyle getCaptionStyleV19(CaptioningManager.CaptionStyle style) {
        // The window color is always 0 here, a transparent window.
        return new CaptionStyle(style.foregroundColor, style.backgroundColor, 0, style.edgeType, style.edgeColor, style.getTypeface());
    }

    // Values the system style does not set fall back to the defaults.
    private static CaptionStyle getCaptionStyleV21(CaptioningManager.CaptionStyle style) {
        // A style that sets only a yellow foreground yields yellow text on black with a
        // transparent window and no edge; the typeface is copied as given in both branches.
        CaptionStyle captionStyle = new CaptionStyle(style.hasForegroundColor() ? style.foregroundColor : DEFAULT.foregroundColor, style.hasBackgroundColor() ? style.backgroundColor : DEFAULT.backgroundColor, style.hasWindowColor() ? style.windowColor : DEFAULT.windowColor, style.hasEdgeType() ? style.edgeType : DEFAULT.edgeType, style.hasEdgeColor() ? style.edgeColor : DEFAULT.edgeColor, style.getTypeface());
        return captionStyle;
    }
}
