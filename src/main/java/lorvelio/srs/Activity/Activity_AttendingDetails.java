/*
 * Shows the people attending one event at one facility: onCreate reads the event id, facility id
 * and facility name from the "attending" preferences, sets the title and starts a Loader. The
 * Loader blocks the screen with a progress dialog. On a worker thread it sends a GET with event_id
 * and facility_id through JSONParser, turns each "attending_events" entry into an
 * Entity_Attending_Details in allItems1, and records the reply's status. Back on the UI thread it
 * binds allItems1 to the RecyclerView when status is "success", or shows the no-data text
 * otherwise. makingJson and postJsonObject form a separate POST path that fills the same
 * allItems1, status and message fields from a differently shaped reply.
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

public class Activity_AttendingDetails extends AppCompatActivity {
    String facility_name, facility_id;
    String eventType;
    String message, postCustomerId,eventid,fecilityName,facilityId1;
    Adapter_Attending_Details mAdapterFeeds;
    ArrayList<HashMap<String, String>> arraylist1;
    JSONParser jsonParser = new JSONParser();
    TextView textnodate;
    ImageView Back;
    String strcartid;
    //for recyclerview
    private RecyclerView mFeedRecyler;
    private ArrayList<Entity_Attending_Details> mListFeederInfo;
    /**
     * Shared by the Loader and postJsonObject; doInBackground replaces it with a new list before
     * each load, and this same list object is handed to the adapter.
     */
    private ArrayList<Entity_Attending_Details> allItems1 = new ArrayList<Entity_Attending_Details>();
    /**
     * Last status string read from a reply; it stays null if no reply was parsed, and
     * onPostExecute treats null as a failure.
     */
    String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attending_details);

        // Missing keys default to an empty string, so the request then goes out with empty ids and
        // the title is blank.
        SharedPreferences pref = getSharedPreferences("attending", MODE_PRIVATE);
        fecilityName = pref.getString("fecilityName", "");
        eventid = pref.getString("eventid", "");
        facilityId1 = pref.getString("facilityID","");
        Log.e("testing","facilityId1111 ===="+facilityId1);
        TextView title;
        title = (TextView) findViewById(R.id.textview_title1);
        title.setText(fecilityName);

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
        // Tells the RecyclerView that item changes never resize it, so it can skip a full relayout
        // for them.
        mFeedRecyler.setHasFixedSize(true);

        textnodate = (TextView) findViewById(R.id.textnodate);
        // Started last, since onPostExecute uses textnodate and mFeedRecyler, which must already
        // be looked up.
        new Loader().execute();

    }

    /**
     * Builds the body for postJsonObject with keys eventId and fecilityName, taken from the
     * preference values read in onCreate.
     */
    public JSONObject makingJson(){
        JSONObject js = new JSONObject();
        try {

            js.put("eventId",eventid);
            js.put("fecilityName",fecilityName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("testing","json object "+js);
        return js;

    }

    /**
     * Posts js as a JSON body to addr and parses the reply on the calling thread, so it must not
     * run on the main thread. Any network failure leaves result empty; the JSONObject constructor
     * then throws, and null is returned. The reply must carry status, message and total_record, or
     * parsing stops before the "data" array is read.
     */
    public JSONObject postJsonObject(String addr,JSONObject js) {


        InputStream inputStream = null;
        String result = "";
        try {

            // 1. create HttpClient
            HttpClient httpclient = new DefaultHttpClient();

            // 2. make POST request to the given URL
            HttpPost httpPost = new HttpPost(addr);
            System.out.println(addr);
            String json = "";

            // 4. convert JSONObject to JSON to String
            json = js.toString();
            System.out.println(json);

            // 5. set json to StringEntity
            StringEntity se = new StringEntity(json);

            // 6. set httpPost Entity
            httpPost.setEntity(se);

            // 7. Set some headers to inform server about the type of the content
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");

            // 8. Execute POST request to the given URL
            HttpResponse httpResponse = httpclient.execute(httpPost);

            // 9. receive response as inputStream
            inputStream = httpResponse.getEntity().getContent();

            // 10. convert inputstream to string
            if (inputStream != null){
                result = convertInputStreamToString(inputStream);


            }else
                result = "Did not work!";

        } catch (Exception e) {
            Log.d("InputStream", e.getLocalizedMessage());
        }

        JSONObject res = null;
        try {
            res = new JSONObject(result);
            Log.e("testing", "testing in json result=======" + result);

            Log.e("testing", "testing in json result json=======" + res);
            Log.e("testing", "result in post status=========" + res.getString("status"));
            status = res.getString("status");

            message = res.getString("message");

            String total_record = res.getString("total_record");
            Log.e("testing", "status====" + status);
            // On success each "data" entry's firstName, emailId and attendingPersonCount is
            // appended to allItems1, after any items already in it.
            if (status.equals("success")) {

                JSONArray jArray = res.getJSONArray("data");
                for (int i = 0; i < jArray.length(); i++) {

                    JSONObject c = jArray.getJSONObject(i);
                    Entity_Attending_Details lg = new Entity_Attending_Details();
                    lg.setName(c.optString("firstName"));
                    lg.setEmail(c.optString("emailId"));
                    lg.setCount(c.optString("attendingPersonCount"));
                    allItems1.add(lg);
                }

            } else {

                message = res.getString("message");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Joins all lines with their line breaks dropped, reading with the platform default charset;
     * JSON parsing is unaffected by the missing breaks.
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String result = "";
        String line = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }


    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread
     * between them, so allItems1 and status set in the background are visible when the screen is
     * updated.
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
                dialog = new ProgressDialog(Activity_AttendingDetails.this, ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(Activity_AttendingDetails.this);
            }

            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            // Not cancelable, so the screen stays blocked until onPostExecute dismisses the
            // dialog.
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {
            // A fresh list for each load, so a repeated run does not append to earlier results.
            allItems1 = new ArrayList<>();
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("event_id", eventid));
            params1.add(new BasicNameValuePair("facility_id", facilityId1));

            JSONObject json = jsonParser.makeHttpRequest("https://www.eventsapp.example/api/event_attending_details_by_facility", "GET", params1);
            Log.e("testing123", "json userpramas = " + params1);
            Log.e("testing123", "json result = " + json);
            // A null result counts as a failed load: status keeps whatever value it already had.
            if (json != null) {
                Log.e("testing", "jon2222222222222");

                try {

                    status = json.getString("status");


                    // The array is read as a string and reparsed. If the key is missing, a
                    // JSONException ends parsing while status may already read "success", leaving
                    // allItems1 with only the entries added so far.
                    String responcearray3 = json.getString("attending_events");

                    Log.e("testing", "adapter value=" + responcearray3);
                    JSONArray jArray = new JSONArray(responcearray3);
                    Log.e("testing", "responcearray value=" + jArray);
                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject c = jArray.getJSONObject(i);
                        // Storing each json item in variable

                        HashMap<String, String> map = new HashMap<String, String>();

                        Entity_Attending_Details lg = new Entity_Attending_Details();
                        // optString gives an empty string for any missing key, so such an entry
                        // still appears with blank fields.
                        lg.setName(c.optString("name"));
                        lg.setEmail(c.optString("email"));

                        lg.setCount(c.optString("attending_count"));


                        // getString throws if attending_count is missing, which ends the loop
                        // before this entry is added.
                        Log.e("testing","image"+ c.getString("attending_count"));

                        allItems1.add(lg);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // This value is passed to onPostExecute, but the screen state there is chosen from
            // status, not from it.
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            dialog.dismiss();
            Log.e("testing", "result in post execute=========" + result);

            // With the constant first, a null status takes the failure branch. For example, a
            // reply with status "success" and two entries shows two rows and hides textnodate.
            if ("success".equals(status)) {
                Log.e("testing", "result in post execute=========" + result);
                dialog.dismiss();

                textnodate.setVisibility(View.GONE);
                mFeedRecyler.setVisibility(View.VISIBLE);

                mAdapterFeeds = new Adapter_Attending_Details(allItems1, Activity_AttendingDetails.this);
                mFeedRecyler.setAdapter(mAdapterFeeds);
                Log.e("testing", "result in post execute=======success==" + String.valueOf(allItems1));
                dialog.dismiss();

            }else {

                // An adapter over the emptied list is still set, so rows from any previous adapter
                // are removed.
                allItems1.clear();
                textnodate.setVisibility(View.VISIBLE);
                mFeedRecyler.setVisibility(View.GONE);

                mAdapterFeeds = new Adapter_Attending_Details(allItems1, Activity_AttendingDetails.this);
                mFeedRecyler.setAdapter(mAdapterFeeds);

                Log.e("testing", "result in post execute===fail======" + String.valueOf(allItems1));
                dialog.dismiss();
            }

        }
    }
}
