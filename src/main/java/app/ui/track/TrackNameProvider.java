/*
 * Supplies the display name for a track described by a Format.
 */
package app.ui.track;

import com.google.android.exoplayer2.Format;

public interface TrackNameProvider {
    String getTrackName(Format format);
}
