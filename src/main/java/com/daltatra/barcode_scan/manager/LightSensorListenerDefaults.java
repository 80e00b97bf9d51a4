package com.daltatra.barcode_scan.manager;

/** What a light sensor listener does by default with each reading: nothing. */
public final class LightSensorListenerDefaults {
    private LightSensorListenerDefaults() {
    }

    public static void onLightLevel(LightSensorManager.LightSensorListener listener, float luxValue) {
    }
}
