package com.daltatra.barcode_scan.manager;

/** What the scanner does: zoom (pinch, and automatic on small codes), beep and vibration on a hit, several codes, the whole frame. */
public class ScannerSettings {
    private boolean supportZoom = true;
    private boolean supportAutoZoom = true;
    private boolean showBeep = true;
    private int beepSoundRaw;
    private boolean showVibrate = true;
    private boolean multiCodeEnabled;
    private boolean fullAreaScanEnabled;

    public boolean isSupportZoom() { return supportZoom; }

    public boolean isSupportAutoZoom() { return supportAutoZoom; }

    public boolean isShowBeep() { return showBeep; }

    /** A raw sound resource for the beep; 0 for the system's tone. */
    public int getBeepSoundRaw() { return beepSoundRaw; }

    public boolean isShowVibrate() { return showVibrate; }

    public boolean isMultiCodeEnabled() { return multiCodeEnabled; }

    public boolean isFullAreaScanEnabled() { return fullAreaScanEnabled; }

    public static class Builder {
        private final ScannerSettings settings = new ScannerSettings();

        public Builder setMultiCodeEnabled(boolean enabled) {
            settings.multiCodeEnabled = enabled;
            return this;
        }

        public Builder setFullAreaScanEnabled(boolean enabled) {
            settings.fullAreaScanEnabled = enabled;
            return this;
        }

        public ScannerSettings build() {
            return settings;
        }
    }
}
