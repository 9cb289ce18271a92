/*
 * Shows the signed-in user's saved private events in a list and lets the user remove one of them.
 * onCreate reads the user id from the "registerUser" preferences, sets up the RecyclerView and
 * starts Loader, which fetches the saved events in the background and swaps in a fresh adapter on
 * the UI thread. Tapping an item calls back into onClickedItem, which stores that event's id in
 * streventid and asks for confirmation. YES runs DeletedLoader, and a "success" status from it
 * starts Loader again so the list is rebuilt from the server. The fields user_id, streventid,
 * status and allItems1 are shared between the activity and these tasks, and tapped positions index
 * into allItems1 as Loader last built it.
 */
package lorvelio.srs.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import lorvelio.srs.Adapter.Adapter_Invitation;
import lorvelio.srs.Entity.Entity_Invitation;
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
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's OnItemClick so that the activity itself is the callback handed to every
 * Adapter_Invitation it creates, through mCallback.
 */
public class Activity_PrivateInvitation extends AppCompatActivity implements Adapter_Invitation.OnItemClick {
    private RecyclerView mFeedRecyler;
    private ArrayList<Entity_Invitation> mListFeederInfo;
    Adapter_Invitation mAdapterFeeds;
    LinearLayoutManager mlayout;
    private Adapter_Invitation.OnItemClick mCallback;
    /**
     * Holds the events from the most recent Loader run; Loader replaces it with a new list at the
     * start of each background run, and onPostExecute then wraps that new list in a new adapter.
     */
    private ArrayList<Entity_Invitation> allItems1 = new ArrayList<Entity_Invitation>();
    String[] Desc = {"18-12-2017", "14-12-2017", "16-12-2017"};
    TextView tV_title, textnodate;
    /**
     * Loader writes and reads the status field declared here, while DeletedLoader declares its own
     * status, response and message, which shadow these inside that task.
     */
    String status, message, user_id, name, mail_id, image, streventid, response, images;

    JSONParser jsonParser = new JSONParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_invitation);
        tV_title = (TextView) findViewById(R.id.textview_title1);
        tV_title.setText("Saved Events");

        ImageView imgv_back = (ImageView) findViewById(R.id.back);
        imgv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Missing preferences come back as empty strings, and that empty user id is then sent to
        // the server unchanged.
        SharedPreferences prefs = getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        user_id = prefs.getString("userId", "");
        name = prefs.getString("name", "");
        mail_id = prefs.getString("mailid", "");
        image = prefs.getString("image", "");
        Log.e("testing", "testing in home user_id = " + user_id);
        Log.e("testing", "testing in home name = " + name);
        Log.e("testing", "testing in home mail_id = " + mail_id);
        Log.e("testing", "testing in home image = " + image);

        mFeedRecyler = findViewById(R.id.recycler_view2);
        mFeedRecyler.setHasFixedSize(true);
        mlayout = new LinearLayoutManager(Activity_PrivateInvitation.this);
        mFeedRecyler.setLayoutManager(mlayout);
        // The callback is assigned before Loader is started, so every adapter that Loader's
        // onPostExecute builds receives this activity rather than null.
        mCallback = this;
        textnodate = (TextView) findViewById(R.id.textnodate);
        // Started last, after textnodate and the RecyclerView have been looked up, because
        // Loader's onPostExecute changes the visibility of both.
        new Loader().execute();
    }

    /**
     * Builds one card per entry of Desc with only its description set, so the three entries give
     * three cards, and installs them in a new adapter.
     */
    private void setUpRecycler() {
        mListFeederInfo = new ArrayList<>();
        for (int i = 0; i < Desc.length; i++) {
            Entity_Invitation cardInfo = new Entity_Invitation();
            cardInfo.set_desc(Desc[i]);
            mListFeederInfo.add(cardInfo);
        }
        mAdapterFeeds = new Adapter_Invitation(mListFeederInfo, Activity_PrivateInvitation.this, mCallback);
        mFeedRecyler.setAdapter(mAdapterFeeds);
    }

    @Override
    public void onClickedItem(int pos, int eventId, int savedStatus) {
        Log.e("DMen", "Pos:" + pos + "Qty:" + eventId);
        Log.e("testing", "status  = " + savedStatus);
        Log.e("testing", "title inm  = " + allItems1.get(pos).getId());
        streventid = allItems1.get(pos).getId();
        showDeleteEventAlert("Sure you want to delete this Event ? ");

    }

    /**
     * Only YES starts DeletedLoader; NO cancels the dialog, and streventid keeps the tapped id
     * until the next tap.
     */
    private void showDeleteEventAlert(String str) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                Activity_PrivateInvitation.this);
        builder.setTitle("Deleting Event");
        builder.setMessage(str);
        builder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        new DeletedLoader().execute();

                    }
                });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });


        builder.show();
    }

    /**
     * Reads the stream line by line and joins the lines with no separator, so "{\"a\":" followed
     * by "1}" becomes "{\"a\":1}", then closes the stream.
     */
    private String convertInputStreamToString(InputStream inputStream)
            throws IOException {
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }

    /**
     * Builds {"userId": user_id, "eventId": streventid} from the current fields, so onClickedItem
     * must have set streventid first; a JSONException is printed and the partly filled object is
     * still returned.
     */
    public JSONObject makingJson1() {

        JSONObject request = new JSONObject();
        JSONObject mainobj = null;
        try {
            mainobj = new JSONObject();
            request.put("userId", user_id);
            request.put("eventId", streventid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("testing", "json object " + request);
        return request;
    }

    /**
     * Posts json as an application/json body, reads the reply into a string and parses it, setting
     * the outer status and message as a side effect. If the request fails, result stays "" and the
     * parse throws, so the method returns null. If the reply parses but lacks "status", the object
     * is still returned and status keeps its old value.
     */
    public JSONObject postJsonObject1(String url, JSONObject json) {

        InputStream inputStream = null;
        String result = "";
        JSONObject jsonobject = null;
        try {

            HttpClient httpclient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost(url);
            System.out.println(url);

            // convert JSONObject to JSON to String
            String jsonObj = json.toString();
            System.out.println(jsonObj);

            StringEntity se = new StringEntity(jsonObj);
            httpPost.setEntity(se);

            /* Set up the header types needed to properly transfer JSON */
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");

            HttpResponse httpResponse = httpclient.execute(httpPost);

            inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            Log.d("InputStream", e.getLocalizedMessage());
        }

        try {
            // jsonobject is assigned before the keys are read, so a missing "status" or "message"
            // key still leaves the parsed object to return.
            jsonobject = new JSONObject(result);

            Log.e("testing", "testing in json result=======" + result);
            Log.e("testing", "testing in json result json=======" + jsonobject);
            Log.e("testing", "result in post status=========" + jsonobject.getString("status"));
            status = jsonobject.getString("status");
            message = jsonobject.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonobject;

    }

    private String convertInputStreamToString1(InputStream inputStream)
            throws IOException {
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }

    /**
     * Sends the deletion as JSON through postJsonObject1 and reloads the list when the outer
     * status, set by that call in the background, is "success".
     */
    class Deleteevent extends AsyncTask<Void, Void, JSONObject> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The two-argument ProgressDialog constructor with a theme exists only from API 11
            // (Honeycomb) on, so older devices use the plain constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(Activity_PrivateInvitation.this, ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(Activity_PrivateInvitation.this);
            }
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject json = postJsonObject1("https://www.app-backend.example/admin/rest/deleteSavedEvents", makingJson1());
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (result != null) {
                dialog.dismiss();
                if (status.equals("success")) {
                    new Loader().execute();
                }
            }

        }
    }


    /**
     * Sends event_id and user_id as form pairs to the manage endpoint through jsonParser and keeps
     * the reply's fields in its own shadowing fields.
     */
    class DeletedLoader extends AsyncTask<String, String, String> {
        String status, response, message, textname, textRent, textDeposit, img;

        private ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Activity_PrivateInvitation.this);
            pDialog.setMessage("Please Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }

        @Override
        public String doInBackground(String... arg0) {
            List<BasicNameValuePair> pair1 = new ArrayList<BasicNameValuePair>();
            pair1.add(new BasicNameValuePair("event_id", streventid));
            pair1.add(new BasicNameValuePair("user_id", user_id));

            Log.e("testing", "userpramas result = " + pair1);
            JSONObject json2 = jsonParser.makeHttpRequest("https://www.app-backend.example/api/manage_event_saved", "POST", pair1);
            Log.e("testing", "json result = " + json2);
            // A null reply leaves this task's status null, and onPostExecute compares with
            // "success".equals(status), so a null status skips the reload instead of throwing.
            if (json2 != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    // Keys are read in order and the first missing one throws, so status is set
                    // whenever the reply carries it, even if a later key is absent.
                    status = json2.getString("status");
                    response = json2.getString("response");
                    String action_type = json2.getString("action_type");
                    message = json2.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            return response;
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            pDialog.dismiss();
            // A successful delete starts a new Loader, so the list shown reflects the server's
            // state rather than a local removal.
            if ("success".equals(status)) {
                new Loader().execute();
            }

        }
    }

    /**
     * Fetches the user's saved events of type "private" by GET, turns each into an
     * Entity_Invitation, and on the UI thread shows either the list or the no-data text.
     */
    class Loader extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(Activity_PrivateInvitation.this, ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(Activity_PrivateInvitation.this);
            }
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // A new list on every run means that reloads after deletes never append to the
            // previous results.
            allItems1 = new ArrayList<Entity_Invitation>();
            List<BasicNameValuePair> pair1 = new ArrayList<BasicNameValuePair>();
            pair1.add(new BasicNameValuePair("user_id", user_id));
            pair1.add(new BasicNameValuePair("event_type", "private"));
            JSONObject json2 = jsonParser.makeHttpRequest("https://www.app-backend.example/api/user_saved_events", "GET", pair1);
            Log.e("testing123", "json userpramas = " + pair1);
            Log.e("testing123", "json result = " + json2);
            if (json2 != null) {
                try {
                    status = json2.getString("status");
                    // The events array is read as text and parsed again as a JSONArray; org.json's
                    // getString returns an array value as its JSON text.
                    String resresult = json2.getString("events");
                    Log.e("testing", "adapter value=" + resresult);
                    JSONArray responcearray = new JSONArray(resresult);
                    Log.e("testing", "responcearray value=" + responcearray);

                    // For each element, event_id becomes the id, title the description, start_date
                    // the date and logo_path the image; optString gives "" for a missing key, so
                    // {"event_id":"7","title":"Gala"} yields id "7", description "Gala" and an
                    // empty date. The per-event status is only logged.
                    for (int i = 0; i < responcearray.length(); i++) {
                        JSONObject c = responcearray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        Entity_Invitation cardInfo = new Entity_Invitation();
                        String id = c.optString("event_id");
                        cardInfo.setId(id);
                        String date = c.optString("start_date");
                        String name = c.optString("title");
                        cardInfo.set_date(date);
                        cardInfo.set_desc(name);
                        String image = c.optString("logo_path");
                        cardInfo.set_image(image);
                        String stats = c.optString("status");
                        Log.e("testing", "responcearray status=" + stats);
                        allItems1.add(cardInfo);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            dialog.dismiss();
            Log.e("testing", "result in post execute=========" + file_url);
            // The null-tolerant comparison means a failed request, which leaves status unset or
            // unchanged, falls to the empty branch unless an earlier run left "success".
            if ("success".equals(status)) {
                textnodate.setVisibility(View.GONE);
                mFeedRecyler.setVisibility(View.VISIBLE);
                mAdapterFeeds = new Adapter_Invitation(allItems1, Activity_PrivateInvitation.this, mCallback);
                mFeedRecyler.setAdapter(mAdapterFeeds);

            } else {
                // Clearing the list and installing an adapter over it leaves allItems1 empty, so
                // no earlier position can be looked up after a failed load.
                allItems1.clear();
                mAdapterFeeds = new Adapter_Invitation(allItems1, Activity_PrivateInvitation.this, mCallback);
                mFeedRecyler.setAdapter(mAdapterFeeds);
                textnodate.setVisibility(View.VISIBLE);
                mFeedRecyler.setVisibility(View.GONE);
            }

        }
    }
}
