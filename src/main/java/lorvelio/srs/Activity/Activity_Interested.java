/*
 * Shows the signed-in user's interested public events in a RecyclerView. onCreate reads the user
 * from the registerUser preferences, wires the header icons to the back, notifications and
 * private-invitation screens, and then starts Loader. Loader shows a blocking progress dialog and
 * fetches events for that user_id, with event_type public, on a background thread. It fills
 * allItems1 and the status field, then on the UI thread either binds that list or shows the
 * textnodate message. The dialog is an activity field so that onDestroy can also dismiss it.
 */
package lorvelio.srs.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorvelio.srs.Adapter.Adapter_Interested;
import lorvelio.srs.Entity.Entity_Interested;
import lorvelio.srs.R;
import lorvelio.srs.Utility.JSONParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Interested extends AppCompatActivity {
    TextView textnodate;
    /**
     * Only setUpRecycler reads these values; the rows loaded from the network do not use them.
     */
    String[] Desc = {"18-12-2017", "14-12-2017", "16-12-2017"};
    private RecyclerView mFeedRecyler;
    private ArrayList<Entity_Interested> mListFeederInfo;
    /**
     * Replaced with a new list at the start of each background run, so the adapter built in
     * onPostExecute holds exactly that run's items.
     */
    private ArrayList<Entity_Interested> allItems1 = new ArrayList<>();
    Adapter_Interested mAdapterFeeds;
    JSONParser jsonParser = new JSONParser();
    /**
     * status is written by the background task and read in onPostExecute; it keeps its last value
     * across runs and stays null until a response has been parsed.
     */
    String user_id, name, mail_id, image, images, message, status, response;
    /**
     * Kept as a field rather than inside Loader so onDestroy can close a dialog that is still
     * showing when the activity goes away mid-load.
     */
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__interested);

        TextView t1 = (TextView) findViewById(R.id.textview_title1);
        t1.setText("Interested");

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ImageView message_image = (ImageView) findViewById(R.id.meassage_image);
        ImageView notification_image = (ImageView) findViewById(R.id.notification_image);
        notification_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Activity_Interested.this, Activity_Notifications.class);
                startActivity(i);
            }
        });

        message_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Activity_Interested.this, Activity_PrivateInvitation.class);
                startActivity(i);
            }
        });

        // Missing keys read as empty strings, so the request is still sent, with an empty user_id.
        SharedPreferences sp = getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        user_id = sp.getString("userId", "");
        name = sp.getString("name", "");
        mail_id = sp.getString("mailid", "");
        image = sp.getString("image", "");

        Log.e("testing", "testing in home user_id = " + user_id);
        Log.e("testing", "testing in home name = " + name);
        Log.e("testing", "testing in home mail_id = " + mail_id);
        Log.e("testing", "testing in home image = " + image);

        mFeedRecyler = (RecyclerView) findViewById(R.id.recycler_view2);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(this));
        mFeedRecyler.setHasFixedSize(true);
        textnodate = (TextView) findViewById(R.id.textnodate);

        // Started only after user_id is read and mFeedRecyler and textnodate are looked up,
        // because the task reads all three.
        new Loader().execute();
    }

    @Override
    protected void onDestroy() {
        // Null only if no Loader has reached onPreExecute; dismissing here closes a dialog left
        // open by a load that has not finished.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Builds one row per Desc entry with only the description set, then installs a new adapter,
     * replacing whatever the list showed.
     */
    private void setUpRecycler() {
        mListFeederInfo = new ArrayList<>();
        for (int i = 0; i < Desc.length; i++) {
            Entity_Interested info = new Entity_Interested();
            info.set_desc(Desc[i]);
            mListFeederInfo.add(info);
        }
        mAdapterFeeds = new Adapter_Interested(mListFeederInfo, Activity_Interested.this);
        mFeedRecyler.setAdapter(mAdapterFeeds);
    }

    /**
     * Appends lines with their line breaks dropped, so "a\nb" becomes "ab"; the stream is closed
     * after the last line, but an IOException from readLine propagates before the close.
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;
        inputStream.close();
        return result;
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, which runs off
     * it.
     */
    class Loader extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses a themed dialog on API 11 and later, and the default dialog below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(Activity_Interested.this, ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(Activity_Interested.this);
            }
            dialog.setMessage(Html.fromHtml("<b>" + "Loading..." + "</b>"));
            dialog.setIndeterminate(true);
            // The user cannot dismiss it; only onPostExecute or onDestroy closes it.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {

            // A fresh list for each run, so items from an earlier run are not appended to.
            allItems1 = new ArrayList<>();

            List<NameValuePair> userParam = new ArrayList<>();
            userParam.add(new BasicNameValuePair("user_id", user_id));
            userParam.add(new BasicNameValuePair("event_type", "public"));

            JSONObject jsonResult = jsonParser.makeHttpRequest("https://www.api-host.example/api/user_interested_events", "GET", userParam);

            Log.e("testing123", "json userpramas = " + userParam);
            Log.e("testing123", "json result = " + jsonResult);

            // With a null result nothing is parsed and status keeps its previous value, so the
            // else branch runs unless an earlier run had set it to success.
            if (jsonResult != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    // status is set before "events" is read, so a missing or non-array events
                    // value throws after it. For example, status "success" with no events key
                    // leaves an empty list and shows it instead of the textnodate message.
                    status = jsonResult.getString("status");
                    String adapterValue = jsonResult.getString("events");
                    Log.e("testing", "adapter value=" + adapterValue);

                    // The events value is fetched as a string and re-parsed, which works whether
                    // the server sends an embedded array or a string holding array text.
                    JSONArray jsonArrayForGeneral = new JSONArray(adapterValue);
                    Log.e("testing", "responcearray value=" + jsonArrayForGeneral);
                    for (int i = 0; i < jsonArrayForGeneral.length(); i++) {
                        JSONObject adapter = jsonArrayForGeneral.getJSONObject(i);
                        HashMap<String, String> taskAdapter = new HashMap<>();

                        Entity_Interested interested = new Entity_Interested();
                        // optString yields "" for a missing key, so an incomplete event still
                        // becomes a row instead of ending the loop.
                        interested.setId(adapter.optString("event_id"));
                        interested.set_date(adapter.optString("start_date"));
                        interested.set_desc(adapter.optString("title"));
                        interested.set_image(adapter.optString("logo_path"));

                        allItems1.add(interested);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The caller only logs this value; the branch in onPostExecute depends on status
            // alone.
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            Log.e("testing", "result in post execute=========" + result);
            // The constant comes first, so a null status takes the else branch rather than
            // throwing.
            if ("success".equals(status)) {
                textnodate.setVisibility(View.GONE);
                mFeedRecyler.setVisibility(View.VISIBLE);
                mAdapterFeeds = new Adapter_Interested(allItems1, Activity_Interested.this);
                mFeedRecyler.setAdapter(mAdapterFeeds);
            } else {
                // Clearing and binding an empty adapter removes rows from any earlier successful
                // load before the list is hidden.
                allItems1.clear();
                mAdapterFeeds = new Adapter_Interested(allItems1, Activity_Interested.this);
                mFeedRecyler.setAdapter(mAdapterFeeds);
                textnodate.setVisibility(View.VISIBLE);
                mFeedRecyler.setVisibility(View.GONE);
            }
        }
    }

}
