/*
 * Lists the attendees of one event, whose id is read from the productdetails preferences under
 * eventid. onCreate wires the back, notifications and private-invitation icons, then starts
 * Loader. Loader shows a non-cancelable progress dialog and fetches attendee records on a
 * background thread. It maps each record's name, email and attending count into allItems1 and sets
 * the status field. onPostExecute dismisses the dialog and shows either the list or the textnodate
 * message. The dialog belongs to the task, so nothing outside it can dismiss it.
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

import lorvelio.srs.Adapter.Adapter_Attending_Details;
import lorvelio.srs.Entity.Entity_Attending_Details;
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
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_NewEventDetails extends AppCompatActivity {
    ImageView Back;

    TextView textnodate;
    private RecyclerView mFeedRecyler;
    private ArrayList<Entity_Attending_Details> mListFeederInfo;
    /**
     * Replaced at the start of each background run; the adapter built in onPostExecute takes this
     * list object as it stands.
     */
    private ArrayList<Entity_Attending_Details> allItems1 = new ArrayList<>();
    Adapter_Attending_Details mAdapterFeeds;

    /**
     * status is written on the background thread and read on the UI thread; it persists between
     * runs and is null until a response is parsed.
     */
    String message, status, response, user_id, eventid;
    JSONParser jsonParser = new JSONParser();
    MultipartEntity entity;

    ArrayList<HashMap<String, String>> arraylist1;
    String facility_id, facility_name, postCustomerId, strcartid, actionType, event_type, eventType, event_id,attending_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__new_event_details);

        SharedPreferences spData = getSharedPreferences("productdetails", Context.MODE_PRIVATE);
        // An empty string when no event id was stored; the request is still sent, with event_id
        // set to "".
        eventid = spData.getString("eventid", "");

        TextView t1 = (TextView) findViewById(R.id.textview_title1);
        t1.setText("Attendees Details");

        ImageView message_image = (ImageView) findViewById(R.id.meassage_image);
        ImageView notification_image = (ImageView) findViewById(R.id.notification_image);
        notification_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Activity_NewEventDetails.this, Activity_Notifications.class);
                startActivity(i);
            }
        });

        message_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Activity_NewEventDetails.this, Activity_PrivateInvitation.class);
                startActivity(i);
            }
        });

        Back = (ImageView) findViewById(R.id.back);
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mFeedRecyler = findViewById(R.id.recycler_view2);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(Activity_NewEventDetails.this));
        mFeedRecyler.setHasFixedSize(true);
        textnodate = (TextView) findViewById(R.id.textnodate);

        // Started after mFeedRecyler and textnodate are assigned, because onPostExecute uses both.
        new Loader().execute();
    }

    /**
     * Concatenates the lines with their breaks removed and then closes the stream; an IOException
     * from readLine skips the close and propagates.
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

    class Loader extends AsyncTask<Void, Void, String> {
        /**
         * Owned by this task; onPreExecute creates it and both branches of onPostExecute dismiss
         * it.
         */
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(Activity_NewEventDetails.this, ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(Activity_NewEventDetails.this);
            }
            dialog.setMessage(Html.fromHtml("<b>" + "Loading..." + "</b>"));
            dialog.setIndeterminate(true);
            // The user cannot cancel it, so the screen stays blocked until onPostExecute runs.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {

            // A new list for each run, so attendees from an earlier run are not kept.
            allItems1 = new ArrayList<>();

            List<NameValuePair> userParam = new ArrayList<>();
            userParam.add(new BasicNameValuePair("event_id", eventid));

            JSONObject jsonResult = jsonParser.makeHttpRequest("https://www.eventsapp.example/api/event_attending_details_by_facility", "GET", userParam);
            Log.e("testing123", "json userpramas = " + userParam);
            Log.e("testing123", "json result = " + jsonResult);

            // With a null result nothing is parsed and status keeps its previous value.
            if (jsonResult != null) {
                try {
                    // Read before the array, so a missing or non-array attending_events throws
                    // after status is set. With status "success", the screen then shows the
                    // attendees parsed so far, possibly none.
                    status = jsonResult.getString("status");
                    // The value is taken as a string and parsed again, which accepts either an
                    // embedded array or a string holding array text.
                    JSONArray jArray = new JSONArray(jsonResult.getString("attending_events"));
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject c = jArray.getJSONObject(i);
                        Entity_Attending_Details lg = new Entity_Attending_Details();
                        // optString gives "" for a missing field, so a partial record still
                        // becomes a row.
                        lg.setName(c.optString("name"));
                        lg.setEmail(c.optString("email"));
                        lg.setCount(c.optString("attending_count"));
                        allItems1.add(lg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // onPostExecute only logs this value; its branch uses status.
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("testing", "result in post execute=========" + result);
            // The constant comes first, so a null status falls to the else branch.
            if ("success".equals(status)) {
                dialog.dismiss();
                textnodate.setVisibility(View.GONE);
                mFeedRecyler.setVisibility(View.VISIBLE);
                mAdapterFeeds = new Adapter_Attending_Details(allItems1, Activity_NewEventDetails.this);
                mFeedRecyler.setAdapter(mAdapterFeeds);
            } else {
                dialog.dismiss();
                // Clearing before binding leaves an empty adapter in place while the list is
                // hidden behind the textnodate message.
                allItems1.clear();
                textnodate.setVisibility(View.VISIBLE);
                mFeedRecyler.setVisibility(View.GONE);
                mAdapterFeeds = new Adapter_Attending_Details(allItems1, Activity_NewEventDetails.this);
                mFeedRecyler.setAdapter(mAdapterFeeds);
            }
        }
    }

}
