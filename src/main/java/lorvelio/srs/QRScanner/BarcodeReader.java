// Own replacement for the barcode-reader fragment on Google Mobile Vision (not served here): shows the camera
// preview (old android.hardware.Camera API) and decodes QR codes in its NV21 frames with zxing.
package lorvelio.srs.QRScanner;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Camera QR scanner. The host activity receives the results if it implements {@link BarcodeReaderListener};
 * without one the fragment still runs but reports nothing.
 */
public class BarcodeReader extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Results arrive through these callbacks: scanFrame calls onScanned for exactly one distinct
     * text and onScannedMultiple for two or more, reportError calls onScanError, and a refused
     * permission request calls onCameraPermissionDenied.
     */
    public interface BarcodeReaderListener {
        void onScanned(Barcode barcode);

        void onScannedMultiple(List<Barcode> barcodes);

        void onBitmapScanned(SparseArray<Barcode> sparseArray);

        void onScanError(String errorMessage);

        void onCameraPermissionDenied();
    }

    private static final String TAG = BarcodeReader.class.getSimpleName();
    /**
     * Tags the camera request made in onResume so that onRequestPermissionsResult can tell its own
     * answer from other requests.
     */
    private static final int RC_CAMERA_PERMISSION = 2;

    /**
     * Set in onAttach only when the host activity implements the interface, and cleared in
     * onDetach; every report checks it for null first.
     */
    private BarcodeReaderListener listener;
    private SurfaceView surfaceView;
    /**
     * Tracks whether the SurfaceView's surface exists. The preview needs both this and an open
     * camera, so whichever of startCamera and surfaceCreated comes second calls startPreview.
     */
    private boolean surfaceReady;
    /**
     * Keeps onResume from asking again each time it runs while the answer is pending; it is reset
     * on a grant, so a later revocation is asked about again.
     */
    private boolean permissionRequested;
    /**
     * Non-null only between startCamera and stopCamera, which lets startCamera return early
     * instead of opening the camera twice.
     */
    private Camera camera;
    /**
     * Created lazily by playBeep and released in onDestroy.
     */
    private ToneGenerator toneGenerator;

    /**
     * A public no-argument constructor lets the framework re-create the fragment.
     */
    public BarcodeReader() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BarcodeReaderListener) {
            listener = (BarcodeReaderListener) context;
        } else {
            listener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is built in code. Registering this fragment as the holder callback is what
        // makes surfaceCreated and surfaceDestroyed drive surfaceReady.
        FrameLayout frame = new FrameLayout(inflater.getContext());
        surfaceView = new SurfaceView(inflater.getContext());
        surfaceView.getHolder().addCallback(this);
        frame.addView(surfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is opened on every resume and released in onPause, so it is held only while
        // the fragment is in the foreground.
        if (hasCameraPermission()) {
            startCamera();
        } else if (!permissionRequested) {
            // Asked once; the answer comes back in onRequestPermissionsResult.
            permissionRequested = true;
            requestPermissions(new String[]{Manifest.permission.CAMERA}, RC_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onPause() {
        // The camera is released before the superclass pause runs.
        stopCamera();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request codes that are not ours are passed on to the superclass.
        if (requestCode != RC_CAMERA_PERMISSION) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // An empty grantResults, as when the request is cancelled, counts as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionRequested = false;
            // If the answer arrives while the fragment is not resumed, the next onResume opens the
            // camera instead.
            if (isResumed()) {
                startCamera();
            }
        } else if (listener != null) {
            listener.onCameraPermissionDenied();
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none. A null result and a thrown exception both end in reportError.
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.e(TAG, "Camera.open failed", e);
            camera = null;
        }
        if (camera == null) {
            reportError("Camera is not available");
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is used only where the device lists it; otherwise the camera keeps
            // its default mode.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setDisplayOrientation(displayOrientation());
        } catch (RuntimeException e) {
            // The defaults still give NV21 frames; only focus or rotation is off.
            Log.e(TAG, "camera setup failed", e);
        }
        // The callback is set before the preview starts, so the first frame already reaches
        // onPreviewFrame.
        camera.setPreviewCallback(this);
        // If the surface is not ready yet, surfaceCreated starts the preview later.
        if (surfaceReady) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startPreview failed", e);
            reportError("Camera preview could not be started");
        }
    }

    private void stopCamera() {
        if (camera == null) {
            return;
        }
        // The callback is cleared first so that no frame is delivered to a released camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /** Degrees to turn the preview so it stands upright in the current screen rotation (back camera). */
    private int displayOrientation() {
        // This is the fallback when no back-facing camera is found.
        int cameraOrientation = 90;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraOrientation = info.orientation;
                break;
            }
        }
        int degrees = 0;
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // Adding 360 keeps the result non-negative. For example, with a sensor at 90 and a display
        // at 270 the result is (90 - 270 + 360) % 360 = 180; with a display at 0 it is 90.
        return (cameraOrientation - degrees + 360) % 360;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops; the camera stays open, and surfaceCreated restarts the preview
        // on the new surface.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera previewCamera) {
        // The preview size is read from the camera's parameters for each frame.
        Camera.Size size = previewCamera.getParameters().getPreviewSize();
        scanFrame(data, size.width, size.height);
    }

    /**
     * Decodes one NV21 preview frame (only its Y plane is read) and reports what it holds: several QR codes →
     * onScannedMultiple, one → onScanned, none → nothing.
     */
    public void scanFrame(byte[] data, int width, int height) {
        // The Y plane of an NV21 frame is its first width*height bytes. A 640x480 frame therefore
        // needs at least 307200 bytes, even though the whole frame holds 1.5 times that.
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            reportError("Bad camera frame");
            return;
        }
        // The whole frame is used, with no crop and no horizontal mirroring.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)));

        // The same text found twice counts once.
        Set<String> texts = new LinkedHashSet<>();
        try {
            // decodeMultiple throws NotFoundException when it finds no code at all.
            for (Result result : new QRCodeMultiReader().decodeMultiple(bitmap)) {
                texts.add(result.getText());
            }
        } catch (NotFoundException e) {
            // no code found by the multi reader; the single reader below tries once more
        }
        if (texts.isEmpty()) {
            try {
                // Any ReaderException here (no code, or a bad checksum or format) ends the frame
                // silently. Frames without a code take this path, and no error is reported.
                texts.add(new QRCodeReader().decode(bitmap).getText());
            } catch (ReaderException e) {
                return;
            }
        }

        // Without a listener, decoded texts are dropped.
        if (listener == null) {
            return;
        }
        List<Barcode> barcodes = new ArrayList<>();
        for (String text : texts) {
            barcodes.add(new Barcode(text, text));
        }
        // The texts set is never empty at this point, because the empty case returned above, so
        // the else branch gets two or more barcodes.
        if (barcodes.size() == 1) {
            listener.onScanned(barcodes.get(0));
        } else {
            listener.onScannedMultiple(barcodes);
        }
    }

    /** A short beep, e.g. to confirm a scan. */
    public void playBeep() {
        try {
            if (toneGenerator == null) {
                // The generator is created on the first beep and reused. A failure in creating it
                // or in playing the 150 ms tone is only logged.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        } catch (RuntimeException e) {
            Log.e(TAG, "beep failed", e);
        }
    }

    private void reportError(String message) {
        if (listener != null) {
            listener.onScanError(message);
        }
    }
}
