/*
 * Receives light-sensor callbacks for a BarcodeCameraController: torch state changes go to its
 * torch indicator through the static bridge, and lux readings go to the library's default handler.
 */
package app.scan.camera;

import com.daltatra.barcode_scan.manager.LightSensorManager;

public final class LightSensorAdapter implements LightSensorManager.LightSensorListener {
    public final BarcodeCameraController controller;

    public LightSensorAdapter(BarcodeCameraController controller) {
        this.controller = controller;
    }

    @Override
    public final void onLightSensorChanged(boolean isTorchOn, float luxValue) {
        BarcodeCameraController.onLightSensorChanged(this.controller, isTorchOn, luxValue);
    }

    @Override
    public void onLightLevel(float luxValue) {
        com.daltatra.barcode_scan.manager.LightSensorListenerDefaults.onLightLevel(this, luxValue);
    }
}
