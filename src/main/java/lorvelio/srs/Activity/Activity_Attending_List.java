/*
 * Lists, for one event, each facility with its attendee count: onCreate reads the event id from
 * the "productdetails" preferences and starts a Loader. The Loader blocks the screen with a
 * progress dialog and, on a worker thread, fetches the event's attendance by GET with event_id
 * through JSONParser. It turns each "attending_events" entry into an Entity_Attending_List
 * carrying the count, facility name, facility id and event id. On the UI thread it stores a
 * facility id in the "FeacilityDetails" preferences, then shows the list when status is "success"
 * or the no-data text otherwise.
 */
package lorvelio.srs.Activity;

import android.app.ProgressDialog;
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

import lorvelio.srs.Adapter.Adapter_Attending_List;
import lorvelio.srs.Entity.Entity_Attending_List;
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

public class Activity_Attending_List extends AppCompatActivity{
    String facility_name,facility_id;
    String eventType;
    String message,postCustomerId,eventid;
    Adapter_Attending_List mAdapterFeeds;
    ArrayList<HashMap<String, String>> arraylist1;
    JSONParser jsonParser=new JSONParser();
    TextView textnodate;
    ImageView Back;
    String strcartid;
    //for recyclerview
    private RecyclerView mFeedRecyler;
    private ArrayList<Entity_Attending_List> mListFeederInfo;
    private ArrayList<Entity_Attending_List> allItems1 = new  ArrayList<Entity_Attending_List>();
    String status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__attending__list);

        // Missing keys default to an empty string, which is then sent as the event_id.
        SharedPreferences pref = getSharedPreferences("productdetails", MODE_PRIVATE);
        eventid = pref.getString("eventid", "");
        eventType = pref.getString("eventType", "");
        postCustomerId = pref.getString("postCustomerId","");
        TextView title;
        title = (TextView) findViewById(R.id.textview_title1);
        title.setText("Attendees Details");

        Back = (ImageView) findViewById(R.id.back);

         Back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        // For recycler view layout definition
        mFeedRecyler = (RecyclerView) findViewById(R.id.recycler_view2);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(this));
        mFeedRecyler.setHasFixedSize(true);

        textnodate=(TextView)findViewById(R.id.textnodate);
        // Started after the views are looked up, because onPostExecute shows or hides textnodate
        // and mFeedRecyler.
        new Loader().execute();

    }

    /**
     * Joins lines with their line breaks dropped, reading with the platform default charset.
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
        String result = "";
        String line = "";
        while((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }

    /**
     * onPreExecute, doInBackground and onPostExecute run in that order, the middle one on a worker
     * thread; fields set there are visible in onPostExecute.
     */
    class Loader extends AsyncTask<Void, Void, String> {
        String response;
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The Holo light theme constant exists only from API 11; older devices get the default
            // dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(Activity_Attending_List.this, ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(Activity_Attending_List.this);
            }

            dialog.setMessage(Html
                    .fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            // Not cancelable, so the screen stays blocked until onPostExecute dismisses it.
            dialog.setCancelable(false);
            dialog.show();

        }


        @Override
        protected String doInBackground(Void... params) {
            // A fresh list for each load, so a repeated run does not append to earlier results.
            allItems1 = new ArrayList<>();
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("event_id", eventid));

            JSONObject json = jsonParser.makeHttpRequest("https://www.eventsapp.example/api/event_attending_details", "GET", params1);
            Log.e("testing123", "json userpramas = " + params1);
            Log.e("testing123", "json result = " + json);
            // A null result leaves status unchanged, so a first failed load shows the no-data
            // text.
            if (json != null) {
                Log.e("testing", "jon2222222222222");

                try {

                    status = json.getString("status");


                    // If the key is missing, a JSONException ends parsing, possibly after status
                    // has been set to "success".
                    String responcearray3 = json.getString("attending_events");

                    Log.e("testing", "adapter value=" + responcearray3);
                    JSONArray jArray = new JSONArray(responcearray3);
                    Log.e("testing", "responcearray value=" + jArray);
                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject c = jArray.getJSONObject(i);
                        // Storing each json item in variable

                        HashMap<String, String> map = new HashMap<String, String>();
                        // getString throws if facility_id is missing, which ends the loop;
                        // otherwise this field ends up holding the id of the last entry parsed.
                        facility_id = c.getString("facility_id");

                        Entity_Attending_List lg = new Entity_Attending_List();
                          lg.setCount(c.optString("attending_count"));
                        lg.setName(c.optString("facility_name"));
                        // Each entry takes the requested event id rather than the entry's own
                        // event_id.
                        lg.setEventid(eventid);
                        lg.setFacility_id(c.optString("facility_id"));

                        Log.e("testing","facility_id"+c.optString("facility_id"));

                        Log.e("testing","event_id"+c.optString("event_id"));
                        // getString throws if attending_count is missing, so this entry is never
                        // added and the loop stops.
                        Log.e("testing","attending_count"+c.getString("attending_count"));


                        allItems1.add(lg);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            return response;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            dialog.dismiss();
            // Remember the last loaded facility id
            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("FeacilityDetails", MODE_PRIVATE).edit();
            // Concatenating with "" turns a null facility_id, as after a failed or empty load,
            // into the text "null". For example, entries with facility ids 3 then 7 store "7".
            editor.putString("facilityID", ""+facility_id);
            Log.e("Testing","facility_id======"+facility_id);
            // commit writes synchronously on the UI thread and returns whether the write
            // succeeded.
            editor.commit();
            Log.e("testing", "result in post execute====!nulll=====" + result);

            // With the constant first, a null status takes the failure branch.
            if ("success".equals(status)) {
                Log.e("testing", "result in post execute=========" + result);
                dialog.dismiss();

                textnodate.setVisibility(View.GONE);
                mFeedRecyler.setVisibility(View.VISIBLE);

                mAdapterFeeds = new Adapter_Attending_List(allItems1, Activity_Attending_List.this);
                mFeedRecyler.setAdapter(mAdapterFeeds);
                Log.e("testing", "result in post execute=======success==" + String.valueOf(allItems1));

            }else {

                // An adapter over the emptied list is still set, so rows from any previous adapter
                // are removed.
                allItems1.clear();
                textnodate.setVisibility(View.VISIBLE);
                mFeedRecyler.setVisibility(View.GONE);

                mAdapterFeeds = new Adapter_Attending_List(allItems1, Activity_Attending_List.this);
                mFeedRecyler.setAdapter(mAdapterFeeds);

                Log.e("testing", "result in post execute===fail======" + String.valueOf(allItems1));

            }


        }
    }
}
