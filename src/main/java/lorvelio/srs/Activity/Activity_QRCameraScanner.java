/*
 * Takes results from an embedded BarcodeReader fragment and turns a single scanned event link into
 * an event id. onScanned beeps, then on the UI thread takes the text after "ed/", Base64-decodes
 * it as UTF-8, stores it as "eventid" in the "productdetails" preferences and opens
 * Activity_ScanEventDetails. A code without that marker or without valid Base64 shows a toast and
 * closes the scanner. Several codes at once are only listed in a toast, and a denied camera
 * permission closes the activity.
 */
package lorvelio.srs.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import lorvelio.srs.QRScanner.BarcodeReader;
import lorvelio.srs.R;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class Activity_QRCameraScanner extends AppCompatActivity implements BarcodeReader.BarcodeReaderListener {
    private static final String TAG = Activity_QRCameraScanner.class.getSimpleName();
    private BarcodeReader barcodeReader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__qrcamera_scanner);
        // The layout must contain a BarcodeReader fragment with this id, because onScanned calls
        // playBeep on it without a null check.
        barcodeReader = (BarcodeReader) getSupportFragmentManager().findFragmentById(R.id.barcode_fragment);
    }

    @Override
    public void onScanned(final com.google.android.gms.vision.barcode.Barcode barcode) {
        Log.e(TAG, "onScanned: " + barcode.displayValue);

        barcodeReader.playBeep();
        // runOnUiThread posts the block to the main thread when called from another thread and
        // runs it at once otherwise, so the toasts, the preference write and startActivity all
        // happen on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("testing", "Barcode scanner1 = " + barcode.displayValue);
                String scantext = barcode.displayValue;

                // A code without "ed/", or without Base64 after it, is not an event's link: the
                // scanner says so and closes, opening nothing.
                byte[] valueDecoded = null;
                if (scantext.contains("ed/")) {
                    // Keeps everything after the first "ed/", so "abc/ed/XYZ" gives "XYZ" as the
                    // text to decode.
                    String subS = scantext.substring(scantext.indexOf("ed/") + "ed/".length());
                    Log.e("testing", "subS = " + subS);
                    try {
                        // Android's Base64.decode throws IllegalArgumentException on bad input,
                        // which is caught here so that valueDecoded stays null and the not-found
                        // path runs.
                        valueDecoded = Base64.decode(subS, Base64.DEFAULT);
                    } catch (IllegalArgumentException e) {
                        Log.e("testing", "not Base64: " + subS);
                    }
                }
                if (valueDecoded == null) {
                    Toast.makeText(getApplicationContext(), "Result Not Found", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                String text = new String(valueDecoded, StandardCharsets.UTF_8);
                Log.e("testing", "text = " + text);

                SharedPreferences sharedPreferences1 = getSharedPreferences("productdetails", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences1.edit();
                // commit() writes synchronously, so the id is stored before the details activity
                // is started.
                edit.putString("eventid", text + "");
                edit.commit();

                startActivity(new Intent(Activity_QRCameraScanner.this, Activity_ScanEventDetails.class));
                finish();

            }
        });

    }

    @Override
    public void onScannedMultiple(List<com.google.android.gms.vision.barcode.Barcode> barcodes) {
        Log.e(TAG, "onScannedMultiple: " + barcodes.size());

        // Joins every display value followed by ", ", so the codes "A" and "B" give "A, B, ".
        String codes = "";
        for (com.google.android.gms.vision.barcode.Barcode barcode : barcodes) {
            codes += barcode.displayValue + ", ";
        }

       final String finalCodes = codes;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "Barcodes: " + finalCodes, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Bitmap scans and scan errors are ignored and show nothing to the user.
     */
    @Override
    public void onBitmapScanned(SparseArray<com.google.android.gms.vision.barcode.Barcode> sparseArray) {

    }

    @Override
    public void onScanError(String s) {

    }

    @Override
    public void onCameraPermissionDenied() {
        Toast.makeText(getApplicationContext(), "Camera permission denied!", Toast.LENGTH_LONG).show();
        finish();
    }
}
