/*
 * Reads the user id, name and mail from the "registerUser" prefs and shows the name and mail. A
 * tap on update checks the typed mobile in four steps: not empty, exactly ten digits, the
 * AccountKit check, then connectivity. Only when all four pass does UpdateProfileLoader post
 * user_id, name, email and mobile to Profile_Update_URL. A "success" status opens Create_Event and
 * closes this screen; any other outcome shows a toast and stays here so the user can retry.
 */
package lorvelio.srs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.accountkit.AccountKit;

import lorvelio.srs.Activity.Create_Event;
import lorvelio.srs.Utility.ConnectionDetector;
import lorvelio.srs.Utility.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Mandatory profile update before creating an event: the user's mobile number is verified through
 * AccountKit and saved with update_user_details, so that is_mobile_updated answers success; then
 * Create_Event opens.
 */
public class Activity_FacebookOTP extends AppCompatActivity {

    EditText edit_mobile;
    Button button_update;
    /**
     * mobile is set by the click handler on the UI thread before the task starts, and
     * doInBackground reads it from there.
     */
    String user_id, name, mail_id, mobile;
    /**
     * One parser is shared by every update request made from this screen.
     */
    JSONParser jsonParser = new JSONParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_otp);

        // Missing keys read as "", and those empty strings are sent unchanged in the request.
        SharedPreferences prefs = getSharedPreferences("registerUser", MODE_PRIVATE);
        user_id = prefs.getString("userId", "");
        name = prefs.getString("name", "");
        mail_id = prefs.getString("mailid", "");

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView text_name = (TextView) findViewById(R.id.text_name);
        TextView text_email = (TextView) findViewById(R.id.text_email);
        text_name.setText(name);
        text_email.setText(mail_id);

        edit_mobile = (EditText) findViewById(R.id.edit_mobile);
        button_update = (Button) findViewById(R.id.button_update);
        button_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming comes before the checks, so " 9876543210 " is accepted as "9876543210".
                mobile = edit_mobile.getText().toString().trim();

                // The first failing check shows its toast and stops. For example, "98765 4321"
                // fails the ten-digit pattern because of the inner space, and "+919876543210"
                // fails it because of the "+".
                if (mobile.length() == 0) {
                    Toast.makeText(Activity_FacebookOTP.this, "Please enter your mobile number", Toast.LENGTH_SHORT).show();
                } else if (!mobile.matches("[0-9]{10}")) {
                    Toast.makeText(Activity_FacebookOTP.this, "Please enter a valid 10 digit mobile number", Toast.LENGTH_SHORT).show();
                } else if (!AccountKit.verifyPhoneNumber(mobile)) {
                    Toast.makeText(Activity_FacebookOTP.this, "Mobile number could not be verified", Toast.LENGTH_SHORT).show();
                } else if (!new ConnectionDetector(Activity_FacebookOTP.this).isConnectingToInternet()) {
                    Toast.makeText(Activity_FacebookOTP.this, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                } else {
                    new UpdateProfileLoader().execute();
                }
            }
        });
    }

    /**
     * Runs the request off the UI thread. status and message stay null when no JSON comes back,
     * and onPostExecute reads these fields on the UI thread.
     */
    class UpdateProfileLoader extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgress;
        String status, message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(Activity_FacebookOTP.this);
            mProgress.setMessage("Updating profile...");
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            mProgress.setCancelable(false);
            mProgress.show();
        }

        @Override
        protected String doInBackground(Void... args) {
            List<NameValuePair> userparams = new ArrayList<NameValuePair>();
            userparams.add(new BasicNameValuePair("user_id", user_id));
            userparams.add(new BasicNameValuePair("name", name));
            userparams.add(new BasicNameValuePair("email", mail_id));
            userparams.add(new BasicNameValuePair("mobile", mobile));
            Log.e("testing", "userparams = " + userparams);

            JSONObject json = jsonParser.makeHttpRequest(End_Url_New.Profile_Update_URL, "POST", userparams);
            Log.e("testing", "json result = " + json);

            if (json != null) {
                // optString gives "" for an absent key, so a reply without "status" counts as
                // failure below.
                status = json.optString("status");
                message = json.optString("message");
            }
            // This returns the same value as the status field, and onPostExecute reads the field
            // rather than its argument.
            return status;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgress.dismiss();

            // Writing the constant first makes a null status simply not match. Only the exact
            // lowercase "success" counts.
            if ("success".equals(status)) {
                Toast.makeText(Activity_FacebookOTP.this,
                        message != null && message.length() != 0 ? message : "Profile updated", Toast.LENGTH_LONG).show();
                // the update was asked for on the way to creating an event: go on to it
                startActivity(new Intent(Activity_FacebookOTP.this, Create_Event.class));
                finish();
            } else if (message != null && message.length() != 0) {
                Toast.makeText(Activity_FacebookOTP.this, message, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Activity_FacebookOTP.this, "Profile could not be updated, please try again", Toast.LENGTH_LONG).show();
            }
        }
    }
}
