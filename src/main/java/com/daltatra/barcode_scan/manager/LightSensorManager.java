/*
 * Turns light-sensor readings into torch hints for one listener. Every reading is passed on raw
 * through onLightLevel. Readings at or below 45 lux report torch-on, and readings at or above 100
 * lux report torch-off. Readings between the two thresholds send no hint, so the last hint stands
 * until the light crosses the other threshold. register and unregister attach this object to and
 * detach it from the default light sensor, and do nothing when there is no SensorManager or no
 * light sensor.
 */
package com.daltatra.barcode_scan.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Watches the light sensor: below DARK lux the torch is worth offering, above BRIGHT it isn't. */
public class LightSensorManager implements SensorEventListener {
    public interface LightSensorListener {
        void onLightSensorChanged(boolean isTorchOn, float luxValue);

        void onLightLevel(float luxValue);
    }

    private static final float DARK = 45f;
    private static final float BRIGHT = 100f;

    private final SensorManager sensorManager;
    private LightSensorListener listener;

    public LightSensorManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void register() {
        Sensor light = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (light != null) sensorManager.registerListener(this, light, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unregister() {
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }

    public void setOnLightSensorEventListener(LightSensorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // With no listener set, readings are dropped before the value is read.
        if (listener == null) return;
        // For TYPE_LIGHT, values[0] is the ambient light in lux; for example, 60 lux calls
        // onLightLevel(60) but not onLightSensorChanged.
        float lux = event.values[0];
        listener.onLightLevel(lux);
        if (lux <= DARK) listener.onLightSensorChanged(true, lux);
        else if (lux >= BRIGHT) listener.onLightSensorChanged(false, lux);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
