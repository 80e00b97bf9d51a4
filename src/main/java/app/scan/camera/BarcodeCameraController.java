/*
 * Runs a back-camera barcode scanner: it binds a preview and an image analysis use case to the
 * activity's lifecycle, and each analysed frame comes back through onFrameAnalysed. There, when
 * auto zoom is enabled, a barcode that looks small against the screen triggers a zoom step before
 * the result goes to the listener. When the listener returns true, beep or vibration feedback
 * plays. Touches on the preview give tap-to-focus and, when zoom is enabled, pinch zoom. Call
 * applySettings before startCamera. Call release when done: it unbinds the camera, stops the light
 * sensor and shuts down the analysis thread.
 */
package app.scan.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;
import com.daltatra.barcode_scan.analyser.BarcodeAnalyser;
import com.daltatra.barcode_scan.manager.FeedbackManager;
import com.daltatra.barcode_scan.manager.LightSensorManager;
import com.daltatra.barcode_scan.manager.ScannerSettings;

import scanlistener.BarcodeResultListener;
import scanutils.CameraResolutionUtils;
import scanutils.GeometryUtils;
import barcode.BarcodeResult;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BarcodeCameraController {

    /**
     * Minimum gap in milliseconds between two automatic zoom steps, checked against
     * lastAutoZoomTime.
     */
    private static final long ZOOM_INTERVAL_MS = 100;
    /**
     * A single-finger touch that moves this many pixels or more from where it went down no longer
     * counts as a tap.
     */
    private static final int TAP_MOVE_THRESHOLD = 20;
    /**
     * A tap must be released within this many milliseconds of touch down to trigger focus.
     */
    private static final int TAP_DURATION_THRESHOLD = 150;

    private BarcodeAnalyser barcodeAnalyser;
    private PreviewView previewView;
    private Camera camera;

    private ScannerSettings settings;

    private FeedbackManager feedback;
    private LightSensorManager lightSensorManager;

    private BarcodeResultListener resultListener;
    private ListenableFuture cameraProviderFuture;
    private LifecycleOwner lifecycleOwner;
    private final Context context;

    /**
     * Display size in pixels, read once at construction; auto zoom compares barcode size with the
     * shorter side.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Position and time of the current single-finger touch down, set on ACTION_DOWN and read on
     * move and up.
     */
    private float touchDownX;
    private float touchDownY;
    private long touchDownTime;
    /**
     * True while the current touch still qualifies as a tap.
     */
    private boolean isTapPending;
    /**
     * Time of the last automatic zoom; it starts at 0, so the first eligible frame may zoom.
     */
    private long lastAutoZoomTime;
    private View torchIndicator;
    /**
     * Single thread that runs the analyser; bindCamera creates a new one after release has shut it
     * down.
     */
    private ExecutorService analysisExecutor;

    /**
     * FragmentActivity is both a Context and a LifecycleOwner, so one argument supplies both; the
     * camera itself is not opened until startCamera.
     */
    public BarcodeCameraController(FragmentActivity activity, PreviewView previewView) {
        this.context = (Context) activity;
        this.lifecycleOwner = (LifecycleOwner) activity;
        this.previewView = previewView;
        this.initComponents();
    }

    /**
     * Static bridge that lets LightSensorAdapter reach the private updateTorchIndicator.
     */
    public static void onLightSensorChanged(BarcodeCameraController controller, boolean isTorchOn, float luxValue) {
        controller.updateTorchIndicator(isTorchOn, luxValue);
    }

    private void initComponents() {
        this.feedback = new FeedbackManager(this.context);
        this.lightSensorManager = new LightSensorManager(this.context);
        // The light sensor is registered here and unregistered only in release.
        this.lightSensorManager.register();
        this.lightSensorManager.setOnLightSensorEventListener(new LightSensorAdapter(this));
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        this.setupBarcodeAnalyser();
        this.setupTouchZoom();
    }

    /**
     * Straight-line distance between two points; for example (0,0) to (3,4) gives 5.
     */
    private float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt((double) (dx * dx + dy * dy));
    }

    private final void onFrameAnalysed(Bitmap bitmap, List barcodes) {
        // Throttled by ZOOM_INTERVAL_MS: with lastAutoZoomTime at 1000, a frame at 1100 is skipped
        // and one at 1101 may zoom.
        if (this.settings.isSupportAutoZoom() && this.lastAutoZoomTime + ZOOM_INTERVAL_MS < System.currentTimeMillis()) {
            // zoomFactor starts at the shorter screen side, which can never pass the quarter test
            // in tryZoomIn, so frames without a barcode having two or more corners do not zoom.
            float zoomFactor = (float) Math.min(this.screenWidth, this.screenHeight);
            Iterator iterator = barcodes.iterator();

            // Each barcode with at least two corners overwrites zoomFactor, so the size used comes
            // from the last such barcode.
            while (iterator.hasNext()) {
                BarcodeResult barcode = (BarcodeResult) iterator.next();
                Point[] points = barcode.getCornerPoints();
                if (points != null && points.length >= 2) {

                    // Size is the longest of side 0–1, side 1–2 and the 0–2 diagonal; corners
                    // (0,0), (100,0), (100,50) give 100, 50 and about 111.8, so 111 after the int
                    // cast below.
                    float maxSideLength = GeometryUtils.distance(points[0], points[1]);
                    if (points.length >= 3) {
                        float secondSideLength = GeometryUtils.distance(points[1], points[2]);
                        float diagonalLength = GeometryUtils.distance(points[0], points[2]);
                        maxSideLength = Math.max(maxSideLength, Math.max(Math.max(maxSideLength, secondSideLength), diagonalLength));
                    }
                    zoomFactor = maxSideLength;
                }
            }
            // When tryZoomIn zooms, it has already dispatched the result, so returning here avoids
            // delivering the same frame twice.
            if (this.tryZoomIn((int) zoomFactor, bitmap, barcodes)) {
                return;
            }
        }
        this.dispatchResult(bitmap, barcodes);
    }

    // Zooms in when the detected code is small compared to the screen.
    private boolean tryZoomIn(int captureWidth, Bitmap image, List barcodes) {
        // The code counts as small when it spans under a quarter of the shorter screen side: 111 ×
        // 4 = 444 is below 1080, so zoom; 300 × 4 = 1200 is not.
        if (captureWidth * 4 < Math.min(this.screenWidth, this.screenHeight)) {
            this.lastAutoZoomTime = System.currentTimeMillis();
            // The result is still delivered after the zoom request, so a frame that triggers zoom
            // is not lost.
            this.zoomIn();
            this.dispatchResult(image, barcodes);
            return true;
        } else {
            return false;
        }
    }

    private void setupBarcodeAnalyser() {
        this.barcodeAnalyser = new BarcodeAnalyser();
        this.barcodeAnalyser.setPreviewView(this.previewView);
        // Analysis is on from the start; setAnalysisEnabled can switch it later. Each analysed
        // frame goes to onFrameAnalysed.
        this.barcodeAnalyser.setAnalyseEnabled(true);
        this.barcodeAnalyser.setOnAnalyseListener((imgPath, barcodes) -> BarcodeCameraController.this.onFrameAnalysed(imgPath, barcodes));
    }

    private void handleTouch(MotionEvent event) {
        // Only single-pointer events count, so a pinch does not trigger focus. Actions 0, 1 and 2
        // are MotionEvent's ACTION_DOWN, ACTION_UP and ACTION_MOVE.
        int pointerCount = event.getPointerCount();
        if (pointerCount == 1) {
            switch (event.getAction()) {
                case 0:
                    this.isTapPending = true;
                    this.touchDownX = event.getX();
                    this.touchDownY = event.getY();
                    this.touchDownTime = System.currentTimeMillis();
                    break;
                case 1:
                    // Focus happens only if the finger stayed within TAP_MOVE_THRESHOLD and was
                    // lifted less than TAP_DURATION_THRESHOLD ms after going down; a 200 ms press
                    // does not focus.
                    if (this.isTapPending && this.touchDownTime + TAP_DURATION_THRESHOLD > System.currentTimeMillis()) {
                        this.focusAt(event.getX(), event.getY());
                    }
                    break;
                case 2:
                    float distance = this.distance(this.touchDownX, this.touchDownY, event.getX(), event.getY());
                    // Recomputed on every move from the touch-down point, so a finger that drifts
                    // 25 px away and then back within 20 px counts as a tap again.
                    this.isTapPending = distance < (float) TAP_MOVE_THRESHOLD;
            }
        }
    }

    private void setupTouchZoom() {
        // pinchZoomListener is set by a field initializer, which runs before the constructor body,
        // so it already exists when initComponents reaches here.
        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this.context, this.pinchZoomListener);
        this.previewView.setOnTouchListener((view, event) -> BarcodeCameraController.this.onPreviewTouch(scaleDetector, view, event));
    }

    private final ScaleGestureDetector.OnScaleGestureListener pinchZoomListener =
            new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Returning true marks each event handled, so getScaleFactor is the change
                    // since the previous event and multiplying the current ratio applies it step
                    // by step; at ratio 2.0 a factor of 1.1 asks for 2.2, which setZoom then
                    // clamps.
                    float scale = detector.getScaleFactor();
                    if (camera != null) {
                        // While the camera has reported no ZoomState yet, the gesture is ignored.
                        ZoomState zoomState = camera.getCameraInfo().getZoomState().getValue();
                        if (zoomState != null) {
                            float currentZoom = zoomState.getZoomRatio();
                            setZoom(currentZoom * scale);
                        }
                    }
                    return true;
                }
            };

    private void updateTorchIndicator(boolean isTorchOn, float luxValue) {
        // Visibility and selected state change only on a transition, so repeated events with the
        // same torch state leave the view alone. A null indicator makes this do nothing. 0 is
        // View.VISIBLE.
        View indicator = this.torchIndicator;
        if (indicator != null) {
            if (isTorchOn) {
                if (indicator.getVisibility() != 0) {
                    this.torchIndicator.setVisibility(View.VISIBLE);
                    this.torchIndicator.setSelected(true);
                }
            } else if (indicator.getVisibility() == View.VISIBLE) {
                this.torchIndicator.setVisibility(View.INVISIBLE);
                this.torchIndicator.setSelected(false);
            }
        }
    }

    private boolean onPreviewTouch(ScaleGestureDetector scaleDetector, View view, MotionEvent event) {
        this.handleTouch(event);
        // handleTouch always sees the event for tap focus; pinch events reach the detector only
        // once settings are applied with zoom support.
        return this.settings != null && this.settings.isSupportZoom() ? scaleDetector.onTouchEvent(event) : false;
    }

    private void bindCamera() {
        try {
            // Runs from the future's listener, so the provider is ready and get() returns without
            // waiting.
            ProcessCameraProvider cameraProvider = (ProcessCameraProvider) this.cameraProviderFuture.get();
            Preview preview = (new Preview.Builder()).build();
            preview.setSurfaceProvider(this.previewView.getSurfaceProvider());
            CameraSelector backCamera = (new CameraSelector.Builder()).requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
            // KEEP_ONLY_LATEST drops frames while the analyser is busy, so each result comes from
            // the newest frame; frames are turned upright, as the screen shows them.
            ImageAnalysis imageAnalysis = (new ImageAnalysis.Builder()).setTargetResolution(CameraResolutionUtils.getTargetResolution(this.context))
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).setOutputImageRotationEnabled(true).build();
            // release shuts the executor down and nulls it, so binding again needs a new thread.
            if (this.analysisExecutor == null || this.analysisExecutor.isShutdown()) {
                this.analysisExecutor = Executors.newSingleThreadExecutor();
            }
            imageAnalysis.setAnalyzer(this.analysisExecutor, barcodeAnalyser);
            // Any earlier binding is removed before binding again, for example when startCamera is
            // called a second time.
            if (this.camera != null) {
                ((ProcessCameraProvider) this.cameraProviderFuture.get()).unbindAll();
            }

            // Binding ties camera open and close to the lifecycle owner. If any step throws, the
            // stack trace is printed and camera keeps its previous value.
            this.camera = cameraProvider.bindToLifecycle(this.lifecycleOwner, backCamera, imageAnalysis, preview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchResult(Bitmap imgPath, List barcodes) {
        // Feedback plays only when the listener returns true; with no listener set, the result is
        // dropped.
        if (this.resultListener != null) {
            if (this.resultListener.onResult(imgPath, barcodes) && this.feedback != null) {
                this.feedback.playFeedback();
            }
        }
    }

    private void focusAt(float x, float y) {
        if (this.camera != null) {
            // The PreviewView factory maps view coordinates to a camera metering point; before
            // binding, camera is null and taps do nothing.
            MeteringPoint pt = this.previewView.getMeteringPointFactory().createPoint(x, y);
            FocusMeteringAction action = (new FocusMeteringAction.Builder(pt)).build();
            this.camera.getCameraControl().startFocusAndMetering(action);
        }
    }

    public void release() {
        // Exceptions are swallowed, so if one step throws, the steps after it are skipped.
        try {
            this.previewView = null;
            this.lifecycleOwner = null;
            this.unbindCamera();
            this.lightSensorManager.unregister();
            if (this.analysisExecutor != null) {
                this.analysisExecutor.shutdown();
                this.analysisExecutor = null;
            }
        } catch (Exception e) {
        }
    }

    public void setAnalysisEnabled(boolean enabled) {
        this.barcodeAnalyser.setAnalyseEnabled(enabled);
    }

    public void setResultListener(BarcodeResultListener listener) {
        this.resultListener = listener;
    }

    public void applySettings(ScannerSettings settings) {
        // onFrameAnalysed reads settings without a null check, so this must run before frames
        // arrive; feedback already exists from construction.
        this.settings = settings;
        this.feedback.setBeepEnabled(this.settings.isShowBeep());
        this.feedback.setBeepSoundRaw(this.settings.getBeepSoundRaw());
        this.feedback.setVibrateEnabled(this.settings.isShowVibrate());
    }

    public void startCamera() {
        this.cameraProviderFuture = ProcessCameraProvider.getInstance(this.context);
        // Binding happens on the main thread once the provider is ready, not during this call.
        this.cameraProviderFuture.addListener(() -> this.bindCamera(), ContextCompat.getMainExecutor(this.context));
    }

    public void unbindCamera() {
        try {
            // Does nothing before startCamera; if the provider is not ready yet, get() waits for
            // it.
            if (this.cameraProviderFuture != null) {
                ((ProcessCameraProvider) this.cameraProviderFuture.get()).unbindAll();
            }
        } catch (Exception e) {
        }
    }

    public void zoomIn() {
        if (this.camera != null) {
            // Steps up by 0.5 only while the target stays within the maximum: at 1.0 it goes to
            // 1.5, but at 1.8 with maximum 2.0 the 2.3 target is skipped and the zoom stays put.
            float targetZoom = ((ZoomState) this.camera.getCameraInfo().getZoomState().getValue()).getZoomRatio() + 0.5F;
            if (targetZoom <= ((ZoomState) this.camera.getCameraInfo().getZoomState().getValue()).getMaxZoomRatio()) {

                this.camera.getCameraControl().setZoomRatio(targetZoom);
            }
        }
    }

    public void setZoom(float value) {
        if (this.camera != null) {
            ZoomState zoomState = (ZoomState) this.camera.getCameraInfo().getZoomState().getValue();

            float maxZoom = zoomState.getMaxZoomRatio();
            float minZoom = zoomState.getMinZoomRatio();

            // Clamps into [min, max]: with a range of 1 to 8, 12 becomes 8 and 0.5 becomes 1.
            float clampedValue = Math.max(Math.min(value, maxZoom), minZoom);

            this.camera.getCameraControl().setZoomRatio(clampedValue);
        }
    }
}
