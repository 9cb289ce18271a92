/*
 * Shows the events of one followed customer. onCreate reads the user's values from "registerUser"
 * and the customer id, event type and name from "followerdetails", puts the name in the title bar,
 * prepares the RecyclerView and starts FollowedDetailsLoader. That task shows a blocking progress
 * dialog, requests user_event with a GET through JSONParser on a worker thread and maps each event
 * to an Entity_Followed_Details in allItems1. On the UI thread it then binds that list to a new
 * Adapter_Followed_Details or shows the empty-state text. Loader is a POST alternative that sends
 * the makingJson body through postJsonObject and fills the same list and status.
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

import lorvelio.srs.Adapter.Adapter_Followed_Details;
import lorvelio.srs.Entity.Entity_Followed_Details;
import lorvelio.srs.R;
import lorvelio.srs.Utility.JSONParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Followed_Details extends AppCompatActivity {
    ImageView back;

    private RecyclerView mFeedRecyler;
    Adapter_Followed_Details mAdapterFeeds;
    private ArrayList<Entity_Followed_Details> mListFeederInfo;
    /**
     * Rows for the adapter; each loader replaces it with a new list before fetching, so results
     * from an earlier run are not kept, and a non-success status clears it.
     */
    private ArrayList<Entity_Followed_Details> allItems1 = new ArrayList<Entity_Followed_Details>();
    /**
     * Fixed strings that setUpRecycler turns into rows.
     */
    String[] Desc  = { "18-12-2017", "14-12-2017", "16-12-2017"};

    TextView textview_title1;
    /**
     * eventType, postedCustomerId and postedCustomername come from "followerdetails" and select
     * whose events are fetched; user_id, name, mail_id and image come from "registerUser".
     */
    String eventType,postedCustomerId,postedCustomername,user_id,name,mail_id,image;
    TextView textnodate;
    /**
     * Written on the worker thread by whichever loader runs and read in onPostExecute to choose
     * between the list and the empty text.
     */
    String status;
    String message;
    String response;

    JSONParser jsonParser = new JSONParser();
    JSONParser jsonParser1 = new JSONParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followed_details);

        // Missing keys give "", so none of these strings is null.
        final SharedPreferences prefs = getSharedPreferences("registerUser", MODE_PRIVATE);
        user_id = prefs.getString("userId", "");
        name = prefs.getString("name", "");
        mail_id = prefs.getString("mailid", "");
        image = prefs.getString("image", "");

        Log.e("testing", "testing in home user_id = " + user_id);
        Log.e("testing", "testing in home name = " + name);
        Log.e("testing", "testing in home mail_id = " + mail_id);
        Log.e("testing", "testing in home image = " + image);


        TextView textView = (TextView)findViewById(R.id.textview_title1);
        // Overwritten below: textView2 looks up the same view, so the customer name from
        // "followerdetails" ends up as the title.
        textView.setText("Upcoming Event");


        back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView textView2 = (TextView)findViewById(R.id.textview_title1);

        // followid, eventType and postedCustomername default to "" when absent, in which case the
        // request parameters are empty strings.
        final SharedPreferences prefs1 = getSharedPreferences("followerdetails", MODE_PRIVATE);
        postedCustomerId = prefs1.getString("followid", "");
        eventType = prefs1.getString("eventType", "");
        postedCustomername = prefs1.getString("postedCustomername", "");
        textView2.setText(postedCustomername);

        mFeedRecyler = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(this);
        mFeedRecyler.setLayoutManager(mLayoutManager);
        mFeedRecyler.setHasFixedSize(true);
        textnodate = (TextView)findViewById(R.id.textnodate);
        // Started after mFeedRecyler and textnodate are assigned because onPostExecute uses both.
        new FollowedDetailsLoader().execute();

    }


    /**
     * Builds one row per Desc string, setting only its description, and attaches a fresh adapter
     * over mListFeederInfo rather than allItems1; the three strings give three rows.
     */
    private void setUpRecycler() {
        mListFeederInfo = new ArrayList<>();


        for (int i =0;  i < Desc.length; i++) {
            Entity_Followed_Details ee = new Entity_Followed_Details();
            ee.set_desc(Desc[i]);
            mListFeederInfo.add(ee);
        }
        mAdapterFeeds = new Adapter_Followed_Details(mListFeederInfo, Activity_Followed_Details.this);
        mFeedRecyler.setAdapter(mAdapterFeeds);
    }

///////////////// Json Call Start
public JSONObject makingJson()
{
    // Nests the three values under "pastUpcomingEvents": for user "5", type "upcoming" and
    // customer "9" the body holds {"userId":"5","eventType":"upcoming","postedCustomerId":"9"}, in
    // any key order. A JSONException is only logged.
    JSONObject json = new JSONObject();
    JSONObject mem = new JSONObject();

    try {
        mem.put("userId", user_id);
        mem.put("eventType", eventType);
        mem.put("postedCustomerId",postedCustomerId);
        json.put("pastUpcomingEvents", mem);

        Log.d("json", json.toString());
        Log.e("testing", "json" + json.toString());


    } catch (JSONException e) {
        e.printStackTrace();
    }
    Log.e("testing", "json object " + json);
    return json;

}
    /**
     * POSTs json to url with JSON headers and parses the reply. When status is "success" it
     * appends one Entity_Followed_Details per element of "data", with eventId, startDate, title
     * and logo_path as id, date, description and image. It does blocking network I/O, so it is
     * called from Loader.doInBackground. It returns null when the request fails or the reply is
     * not a JSON object, and a non-null object even if a later key was missing.
     */
    public JSONObject postJsonObject(String url, JSONObject json) {
        InputStream is = null;
        String result = "";
        JSONObject jArray = null;
        // HTTP
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);
            System.out.println(url);
            String json_string = json.toString();
            System.out.println(json_string);
            // json in Entity wandeln und an HTTPPost anhängen
            httppost.setEntity(new StringEntity(json_string));
            // Setze den POST Header als JSON

            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json");
            // Führe den HTTPPost aus
            HttpResponse response = httpclient.execute(httppost);
            // Erwarte Antwort als InputStream
            HttpEntity entity = response.getEntity();
            is = entity.getContent();

            if (is != null) {
                result = convertInputStreamToString(is);
            } else {
                // Not JSON, so the parse below fails and null is returned.
                result = "Did not work!";
            }
        } catch (Exception e) {
            Log.d("InputStream", e.getLocalizedMessage());
        }
        try {
            jArray = new JSONObject(result);
            Log.e("testing", "testing in json result=======" + result);
            Log.e("testing", "testing in json result json=======" + jArray);
            Log.e("testing", "result in post status=========" + jArray.getString("status"));

            status = jArray.getString("status");
            message = jArray.getString("message");
            // total_record is not used further, but it must exist: a missing key throws and skips
            // the data loop.
            String totalrecords = jArray.getString("total_record");
            Log.e("testing", "status====" + status);
            if (status.equals("success")) {
                JSONArray situations = jArray.getJSONArray("data");
                for (int i = 0; i < situations.length(); i++) {
                    JSONObject situation = situations.getJSONObject(i);
                    Entity_Followed_Details entitytype = new Entity_Followed_Details();
                    entitytype.setId(situation.optString("eventId"));
                    entitytype.set_date(situation.optString("startDate"));
                    entitytype.set_desc(situation.optString("title"));
                    entitytype.set_image(situation.optString("logo_path"));
                    allItems1.add(entitytype);

                }

            } else {
                message = jArray.getString("message");

            }
        } catch (
                JSONException e
                )

        {
            e.printStackTrace();
        }
        return jArray;
    }

    /**
     * Lines are joined with their terminators dropped, so "[1," and "2]" become "[1,2]"; the
     * stream is closed after the last line.
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null) {
            result += line;
        }
        inputStream.close();
        return result;

    }

    /**
     * Fetches the followed customer's events with a GET request; onPostExecute branches on the
     * status field rather than on its argument.
     */
    class FollowedDetailsLoader extends AsyncTask<Void, Void, String> {
        /**
         * Held by the task itself and dismissed in its onPostExecute.
         */
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(Activity_Followed_Details.this, ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(Activity_Followed_Details.this);
            }

            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // A new list per run, so results do not pile up across runs.
            allItems1 = new ArrayList<Entity_Followed_Details>();

            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            // The user_id parameter carries postedCustomerId, the followed customer, not this
            // activity's user_id; date_type carries eventType, and status is fixed to "active".
            params1.add(new BasicNameValuePair("user_id",postedCustomerId));
            params1.add(new BasicNameValuePair("date_type",eventType));
            params1.add(new BasicNameValuePair("status","active"));
            Log.e("testing", "userpramas result = " + params1);

            // A null result skips parsing and leaves status as it was.
            JSONObject json_result = jsonParser.makeHttpRequest("https://www.events-app.example/api/user_event", "GET", params1);
            Log.e("testing", "json result = " + json_result);

            if (json_result != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    // status is stored before "events" is read, so a missing or malformed events
                    // value raises JSONException with status already set and allItems1 empty or
                    // partly filled.
                    status = json_result.getString("status");

                    String data = json_result.getString("events");
                    Log.e("testing", "adapter value=" + data);
                    JSONArray responcearray = new JSONArray(data);
                    Log.e("testing", "responcearray value=" + responcearray);

                    // Each event object supplies event_id, start_date, title and logo_path;
                    // optString gives "" for absent fields, so {"title":"Meetup"} becomes a row
                    // with only its description set.
                    for (int i = 0; i < responcearray.length(); i++) {
                        JSONObject object = responcearray.getJSONObject(i);
                        Map<String, String> map = new HashMap<String, String>();
                        Entity_Followed_Details entitytype = new Entity_Followed_Details();
                        entitytype.setId(object.optString("event_id"));
                        entitytype.set_date(object.optString("start_date"));
                        entitytype.set_desc(object.optString("title"));
                        entitytype.set_image(object.optString("logo_path"));
                        allItems1.add(entitytype);
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dialog.dismiss();

            Log.e("testing", "result in post execute=========" + s);
            // Called on the literal so that a status still null after a failed request goes to the
            // empty branch.
            if ("success".equals(status)) {
                textnodate.setVisibility(View.GONE);
                mFeedRecyler.setVisibility(View.VISIBLE);
                mAdapterFeeds = new Adapter_Followed_Details(allItems1, Activity_Followed_Details.this);
                mFeedRecyler.setAdapter(mAdapterFeeds);

            } else {
                // Cleared so the adapter is bound to an empty list while textnodate is shown
                // instead of the list.
                allItems1.clear();
                mAdapterFeeds = new Adapter_Followed_Details(allItems1, Activity_Followed_Details.this);
                mFeedRecyler.setAdapter(mAdapterFeeds);
                textnodate.setVisibility(View.VISIBLE);
                mFeedRecyler.setVisibility(View.GONE);
            }
        }
    }


    /**
     * POST variant using makingJson and postJsonObject; its dialog is dismissed in each branch of
     * onPostExecute.
     */
    class Loader extends AsyncTask<Void, Void, JSONObject> {
            ProgressDialog dialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    dialog = new ProgressDialog(Activity_Followed_Details.this, ProgressDialog.THEME_HOLO_LIGHT);
                } else {
                    dialog = new ProgressDialog(Activity_Followed_Details.this);
                }

                dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            protected JSONObject doInBackground(Void... voids) {
                // Reset before the call because postJsonObject appends to allItems1.
                allItems1 = new ArrayList<Entity_Followed_Details>();
                JSONObject json = postJsonObject("https://www.events-app.example/admin/rest/get_past_upcoming_EventsDetails", makingJson());
                return json;
            }

            @Override
            protected void onPostExecute(JSONObject s) {
                super.onPostExecute(s);
                // Null means the request or the parse failed; status is then not checked.
                if (s != null) {
                    dialog.dismiss();
                    Log.e("testing", "result in post execute=========" + s);
                    // status here is the value postJsonObject read from this reply when the reply
                    // contained it.
                    if (status.equals("success")) {
                        textnodate.setVisibility(View.GONE);
                        mFeedRecyler.setVisibility(View.VISIBLE);
                        mAdapterFeeds = new Adapter_Followed_Details(allItems1, Activity_Followed_Details.this);
                        mFeedRecyler.setAdapter(mAdapterFeeds);

                    } else {
                        allItems1.clear();
                        mAdapterFeeds = new Adapter_Followed_Details(allItems1, Activity_Followed_Details.this);
                        mFeedRecyler.setAdapter(mAdapterFeeds);
                        textnodate.setVisibility(View.VISIBLE);
                        mFeedRecyler.setVisibility(View.GONE);
                    }

                } else {
                    textnodate.setVisibility(View.VISIBLE);
                    mFeedRecyler.setVisibility(View.GONE);
                    dialog.dismiss();
                }
            }

        }

    /////////// Json Call End
}
