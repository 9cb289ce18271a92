/*
 * Launches the ZXing scanner as soon as the activity is created and handles its answer in
 * onActivityResult. An empty or cancelled scan shows a toast and returns to Flowing_Drawer_Main.
 * Otherwise the text after "ed/" is Base64-decoded to UTF-8, saved as "eventid" in the
 * "productdetails" preferences, and Activity_ScanEventDetails is opened. Both paths finish this
 * activity, and onClick starts another scan.
 */
package lorvelio.srs.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import cz.msebera.android.httpclient.extras.Base64;

import lorvelio.srs.Flowing_Drawer.Flowing_Drawer_Main;
import lorvelio.srs.R;

import java.nio.charset.StandardCharsets;

public class Activity_QRCode extends AppCompatActivity implements View.OnClickListener {
    private IntentIntegrator qrScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        qrScan = new IntentIntegrator(this);
        qrScan.initiateScan();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that IntentIntegrator did not start,
        // and those results are passed on to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the user backed out of the scanner or nothing was read.
            if (result.getContents() == null) {
                Toast.makeText(Activity_QRCode.this, "Result Not Found", Toast.LENGTH_LONG).show();
                Intent i = new Intent(Activity_QRCode.this, Flowing_Drawer_Main.class);
                startActivity(i);
                finish();
            } else {
                String scantext = result.getContents();
                Log.e("testing", "scantext = " + scantext);


                // Keeps the text after the first "ed/" and decodes it with the httpclient
                // library's Base64 using DEFAULT flags, the same layout that the camera scanner
                // expects.
                String subS = scantext.substring(scantext.indexOf("ed/") + "ed/".length());
                Log.e("testing", "subS = " + subS);
                byte[] valueDecoded = Base64.decode(subS, Base64.DEFAULT);
                String text = new String(valueDecoded, StandardCharsets.UTF_8);
                Log.e("testing", "text = " + text);

                SharedPreferences sharedPreferences1 = getSharedPreferences("productdetails", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences1.edit();
                // Stored under the same preference file and key that the camera scanner uses, so
                // Activity_ScanEventDetails is opened in the same way from either scanner.
                edit.putString("eventid", text + "");
                edit.commit();

                startActivity(new Intent(Activity_QRCode.this, Activity_ScanEventDetails.class));
                finish();

            }

        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Relaunches the scanner with the IntentIntegrator that onCreate built, so that integrator
     * must already exist when a click arrives.
     */
    @Override
    public void onClick(View v) {
        qrScan.initiateScan();
    }
}
