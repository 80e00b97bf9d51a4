// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.support.model;

public class PositionInfo {
    private final String trackDuration;
    private final String relTime;
    private final String trackURI;

    public PositionInfo(String trackDuration, String relTime, String trackURI) {
        this.trackDuration = trackDuration;
        this.relTime = relTime;
        this.trackURI = trackURI;
    }

    public String getTrackDuration() {
        return trackDuration;
    }

    public String getRelTime() {
        return relTime;
    }

    public String getTrackURI() {
        return trackURI;
    }

    public long getTrackDurationSeconds() {
        return seconds(trackDuration);
    }

    public long getTrackElapsedSeconds() {
        return seconds(relTime);
    }

    public int getElapsedPercent() {
        long total = getTrackDurationSeconds();
        return total <= 0 ? 0 : (int) (getTrackElapsedSeconds() * 100 / total);
    }

    /** "H:MM:SS" to seconds. */
    public static long seconds(String time) {
        if (time == null || time.isEmpty()) return 0;
        long s = 0;
        // A fraction like "0:03:25.500" throws here, where Cling drops it, and "3:25" reads as
        // 205, where Cling needs three parts.
        for (String part : time.split(":")) s = s * 60 + Long.parseLong(part.trim());
        return s;
    }
}
