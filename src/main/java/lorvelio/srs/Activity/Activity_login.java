package lorvelio.srs.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import lorvelio.srs.End_Url_New;
import lorvelio.srs.Flowing_Drawer.Flowing_Drawer_Main;
import lorvelio.srs.R;
import lorvelio.srs.Utility.JSONParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Signs in by name and e-mail against login_reg and keeps the user in the "registerUser"
 * preferences that the other screens read.
 */
public class Activity_login extends AppCompatActivity {
    EditText edtName, edtEmail;
    String strName, strEmail, status, message, user_id, name, email, image;
    JSONParser jsonParser = new JSONParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edtName = (EditText) findViewById(R.id.login_name);
        edtEmail = (EditText) findViewById(R.id.login_email);
        Button login = (Button) findViewById(R.id.login_button);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strName = edtName.getText().toString().trim();
                strEmail = edtEmail.getText().toString().trim();
                if (strName.isEmpty()) {
                    Toast.makeText(Activity_login.this, "Please enter your name", Toast.LENGTH_SHORT).show();
                } else if (strEmail.isEmpty()) {
                    Toast.makeText(Activity_login.this, "Please enter your email", Toast.LENGTH_SHORT).show();
                } else {
                    new Loader().execute();
                }
            }
        });
    }

    class Loader extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Activity_login.this, ProgressDialog.THEME_HOLO_LIGHT);
            dialog.setMessage(Html.fromHtml("<b>" + "Loading..." + "</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            status = null;
            message = null;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair(End_Url_New.Login_Name, strName));
            params.add(new BasicNameValuePair(End_Url_New.Login_Email, strEmail));
            params.add(new BasicNameValuePair(End_Url_New.Login_Image, ""));
            params.add(new BasicNameValuePair(End_Url_New.Login_Token, ""));
            params.add(new BasicNameValuePair(End_Url_New.Login_registerFrom, "android"));
            JSONObject json = jsonParser.makeHttpRequest(End_Url_New.Login_URL, "POST", params);
            if (json != null) {
                status = json.optString("status");
                message = json.optString("message");
                user_id = json.optString("user_id");
                name = json.optString(End_Url_New.Login_Name);
                email = json.optString(End_Url_New.Login_Email);
                image = json.optString(End_Url_New.Login_Image);
            }
            return status;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if ("success".equals(status)) {
                SharedPreferences.Editor editor = getSharedPreferences("registerUser", MODE_PRIVATE).edit();
                editor.putString("userId", user_id);
                editor.putString("name", name);
                editor.putString("mailid", email);
                editor.putString("image", image);
                editor.commit();
                Intent intent = new Intent(Activity_login.this, Flowing_Drawer_Main.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else if (message != null && !message.isEmpty()) {
                Toast.makeText(Activity_login.this, message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Activity_login.this, "Unable to sign in, please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
