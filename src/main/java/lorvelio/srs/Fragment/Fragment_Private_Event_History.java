/*
 * Shows the signed-in user's private events in a RecyclerView and lets the user delete one.
 * onCreateView reads the user id from the "registerUser" preferences and starts Loader, which
 * fetches events on a background thread into allItems1 and then, on the UI thread, either binds a
 * new adapter or shows the empty-state text. A row click comes back through the adapter callback
 * to onClickedItem, which stores the event id in selectedEventId and asks for confirmation; YES
 * runs DeletedLoader, and its success reloads the list through Loader. InactiveEventLoader and
 * TopTrend follow the same fetch-then-rebind pattern against other endpoints, and Loader,
 * postJsonObject1 and InactiveEventLoader share the fragment's status field.
 */
package lorvelio.srs.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorvelio.srs.Adapter.Adapter_Private_Event_History;
import lorvelio.srs.Entity.Entity_Private_Event_History;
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

public class Fragment_Private_Event_History extends Fragment implements Adapter_Private_Event_History.OnItemClick {
    private RecyclerView mFeedRecyler;
    /**
     * Built only by setUpRecycler from the Desc strings; the network loaders use allItems1
     * instead.
     */
    private ArrayList<Entity_Private_Event_History> mListFeederInfo;
    Adapter_Private_Event_History mAdapterFeeds;
    /**
     * List handed to the adapter. Loader replaces it with a new list, TopTrend clears it in place,
     * and onClickedItem indexes it by row position, so the position must match the list currently
     * bound.
     */
    private ArrayList<Entity_Private_Event_History> allItems1 = new ArrayList<Entity_Private_Event_History>();
    /**
     * Filled by TopTrend with one empty map per parsed event, so its size tracks allItems1 for
     * that load.
     */
    ArrayList<HashMap<String, String>> arraylist1;

    JSONParser jsonParser = new JSONParser();
    String mail_id, image, name;
    TextView textnodate;
    String[] Desc = {"New Year Party in Bangalore to start 2018 with a bug", "New Year Party in Bangalore to start 2018 with a bug", "New Year Party in Bangalore to start 2018 with a bug"};

    /**
     * status is written by Loader's doInBackground and by postJsonObject1 and read in the matching
     * onPostExecute; DeletedLoader and TopTrend declare their own status fields that hide this
     * one. selectedEventId is set on a row click and read later by DeletedLoader and makingJson1.
     */
    String status, message, selectedEventId;

    String response;
    String user_id;

    /**
     * Holds this fragment and is passed to every adapter built here, so row clicks are routed to
     * onClickedItem.
     */
    private Adapter_Private_Event_History.OnItemClick mCallback;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_private_event_history, container, false);

        SharedPreferences preferences = getActivity().getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        // A missing preference yields "", and that empty string is what the loaders then send as
        // the user id.
        user_id = preferences.getString("userId", "");
        name = preferences.getString("name", "");
        mail_id = preferences.getString("mailid", "");
        image = preferences.getString("image", "");

        mFeedRecyler = (RecyclerView) rootView.findViewById(R.id.recycler_view2);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeedRecyler.setHasFixedSize(true);

        // Assigned before Loader starts, so the adapter created in Loader's onPostExecute receives
        // a non-null callback.
        mCallback = this;

        textnodate = (TextView) rootView.findViewById(R.id.textnodate);

        // Runs on every view creation; the list stays empty until onPostExecute binds an adapter.
        new Loader().execute();

        return rootView;
    }

    /**
     * Creates one entity per Desc entry with only the name set and binds it, giving a fixed list
     * of three rows without any network call.
     */
    private void setUpRecycler() {
        mListFeederInfo = new ArrayList<>();
        for (int i = 0; i < Desc.length; i++) {
            Entity_Private_Event_History objRecyclerItem = new Entity_Private_Event_History();
            objRecyclerItem.set_name(Desc[i]);
            mListFeederInfo.add(objRecyclerItem);
        }
        mAdapterFeeds = new Adapter_Private_Event_History(mListFeederInfo, getActivity(), mCallback);
        mFeedRecyler.setAdapter(mAdapterFeeds);
    }


    @Override
    public void onClickedItem(int position, int eventId, int action) {
        // position indexes allItems1, eventId comes from the adapter, and action is only logged.
        Log.e("DMen", "Pos:" + position + "Qty:" + eventId);
        Log.e("testing", "status  = " + action);
        Log.e("testing", "title inm  = " + allItems1.get(position).getId());
        // Stored in a field rather than passed on, because DeletedLoader reads it only when YES is
        // pressed; a later click before that would change the target.
        selectedEventId = String.valueOf(eventId);

        showDeleteAlert("Sure you want to delete this Event ? ");
    }

    private void showDeleteAlert(String check) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Deleting Event");
        alertDialogBuilder.setMessage(check);
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The delete request runs off the UI thread; the list is reloaded only if the
                // server reports success.
                new DeletedLoader().execute();
            }
        });

        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // NO only closes the dialog; nothing is sent and selectedEventId keeps its value.
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.show();
    }

    /**
     * Sends event_id as a POST form parameter to the delete endpoint and, on status "success",
     * starts a new Loader to refresh the list. Its own status and response fields hide the
     * fragment's fields of the same name.
     */
    class DeletedLoader extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;

        String status;
        String message, response;
        String textname, textDeposit, textRent;
        String img;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);

        }

        @Override
        public String doInBackground(String... params) {

            List<NameValuePair> userpramas = new ArrayList<>();
            userpramas.add(new BasicNameValuePair("event_id", selectedEventId));

            Log.e("testing", "userpramas result = " + userpramas);

            // A null result means no parsed JSON came back; status then stays null and no reload
            // happens.
            JSONObject json = jsonParser.makeHttpRequest("https://www.backend.example/api/delete_user_event", "POST", userpramas);
            Log.e("testing", "json result = " + json);

            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    // getString throws on a missing key, but assignments made before the throw
                    // remain. For example, a body with "status":"success" but no "response" key
                    // still triggers the reload.
                    status = json.getString("status");
                    response = json.getString("response");
                    String action_type = json.getString("action_type");
                    message = json.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            pDialog.dismiss();

            // Calling equals on the literal tolerates a null status when the request failed.
            if ("success".equals(status)) {
                new Loader().execute();

            }


        }
    }

    /**
     * Fetches the user's private events and rebinds the RecyclerView, switching between the list
     * and the empty-state TextView.
     */
    class Loader extends AsyncTask<Void, Void, String> {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The themed ProgressDialog constructor is used only from Honeycomb on; older devices
            // get the default style.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                dialog = new ProgressDialog(getActivity(),
                        ProgressDialog.THEME_HOLO_DARK);
            else
                dialog = new ProgressDialog(getActivity());
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            dialog.setCancelable(false);
            dialog.show();


        }

        @Override
        protected String doInBackground(Void... params) {

            // A new list instead of clear(): the adapter currently shown keeps the old list until
            // onPostExecute swaps in a new adapter, so the background thread does not change rows
            // on screen.
            allItems1 = new ArrayList<Entity_Private_Event_History>();
            List<NameValuePair> userpramas = new ArrayList<>();
            userpramas.add(new BasicNameValuePair("user_id", user_id));
            userpramas.add(new BasicNameValuePair("event_type", "private"));

            // user_id and event_type "private" go out as GET parameters through JSONParser.
            JSONObject json = jsonParser.makeHttpRequest("https://www.backend.example/api/user_event", "GET", userpramas);
            Log.e("testing", "json result = " + json);

            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    // status is set before "events" is read. If parsing fails later, status and
                    // the items added so far remain; for example, "success" with two valid entries
                    // followed by a non-object at index 2 shows a list of two.
                    status = json.getString("status");
                    String adapter = json.getString("events");
                    Log.e("testing", "adapter value=" + adapter);


                    JSONArray responcearray = new JSONArray(adapter);
                    Log.e("testing", "responcearray value=" + responcearray);

                    for (int i = 0; i < responcearray.length(); i++) {
                        JSONObject jsonObject3 = responcearray.getJSONObject(i);

                        HashMap<String, String> map1 = new HashMap<String, String>();
                        Entity_Private_Event_History objItemData = new Entity_Private_Event_History();
                        // optString returns "" for an absent key, so a missing field gives an
                        // empty value instead of dropping the entry.
                        objItemData.setId(jsonObject3.optString("event_id"));
                        objItemData.set_name(jsonObject3.optString("title"));
                        objItemData.set_date(jsonObject3.optString("start_date"));
                        objItemData.set_desc(jsonObject3.optString("description"));
                        objItemData.set_image(jsonObject3.optString("logo_path"));
                        objItemData.set_attending(jsonObject3.optString("attending_count"));
                        objItemData.set_specificationstatus(jsonObject3.optString("facility_data"));
                        Log.e("testing", "responcearray status=" + jsonObject3.optString("status"));
                        allItems1.add(objItemData);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The returned value is the fragment's response field, which this task does not
            // assign; onPostExecute decides by status alone.
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // Exactly "success" shows the list, even with zero entries; any other value, including
            // null after a failed request, clears the list and shows textnodate.
            if ("success".equals(status)) {
                textnodate.setVisibility(View.GONE);
                mFeedRecyler.setVisibility(View.VISIBLE);
                mAdapterFeeds = new Adapter_Private_Event_History(allItems1, getActivity(), mCallback);
                mFeedRecyler.setAdapter(mAdapterFeeds);

            } else {

                // Clearing before binding makes the replacement adapter empty, so no stale rows
                // remain behind the hidden RecyclerView.
                allItems1.clear();
                mAdapterFeeds = new Adapter_Private_Event_History(allItems1, getActivity(), mCallback);
                mFeedRecyler.setAdapter(mAdapterFeeds);
                textnodate.setVisibility(View.VISIBLE);
                mFeedRecyler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts a JSON body built by makingJson1 to the InactiveEvent endpoint and reloads through
     * Loader when the reply parses and reports success.
     */
    class InactiveEventLoader extends AsyncTask<Void, Void, JSONObject> {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                dialog = new ProgressDialog(getActivity(),
                        ProgressDialog.THEME_HOLO_DARK);
            else
                dialog = new ProgressDialog(getActivity());
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();


        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            // postJsonObject1 also writes the fragment's status field as a side effect, and
            // onPostExecute depends on that.
            JSONObject jsonObject1 = postJsonObject1("https://www.backend.example/admin/rest/InactiveEvent", makingJson1());
            return jsonObject1;

        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);

            if (jsonObject != null) {
                dialog.dismiss();

                // Reads the fragment-level status set inside postJsonObject1, not a value taken
                // from jsonObject.
                if (status.equals("success")) {
                    new Loader().execute();
                }
            }
        }
    }

    /**
     * Reads the stream line by line and joins the lines with no separator, because readLine drops
     * line endings; the stream is closed before returning.
     */
    private String convertInputStreamToString1(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }

    /**
     * Sends jsonObject as an application/json POST body, reads the whole reply as a string, parses
     * it and copies "status" and "message" into the fragment fields. It returns the parsed object,
     * or null when nothing parseable came back.
     */
    public JSONObject postJsonObject1(String url, JSONObject jsonObject) {

        InputStream inputStream = null;
        String result = "";
        try {

            // 1. create HttpClient
            HttpClient httpclient = new DefaultHttpClient();

            // 2. make POST request to the given URL
            HttpPost httpPost = new HttpPost(url);
            System.out.println(url);

            String json = "";



            // 5. set json to StringEntity
            json = jsonObject.toString();

            System.out.println(json);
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
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            // Any exception during the request leaves result as "", and new JSONObject("") then
            // throws, so the caller receives null.
            Log.d("InputStream", e.getLocalizedMessage());
        }

        JSONObject object = null;
        try {
            // object is assigned before the getString calls, so a reply that parses but lacks
            // "status", "message" or "data" still comes back non-null.
            object = new JSONObject(result);
            Log.e("testing", "testing in json result=======" + result);
            Log.e("testing", "testing in json result json=======" + object);
            Log.e("testing", "result in post status=========" + object.getString("status"));
            status = object.getString("status");
            message = object.getString("message");

            String adapter = object.getString("data");
            Log.e("testing", "adapter value=" + adapter);

            // The "data" array is parsed only to be logged; nothing from it is kept.
            JSONArray responcearray = new JSONArray(adapter);
            Log.e("testing", "responcearray value=" + responcearray);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return object;
    }

    private String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        // Lines are joined with no separator, which keeps JSON text valid because readLine strips
        // only line terminators.
        while((line = bufferedReader.readLine()) != null)
            result += line;

        // Closes the stream it was given, so the caller must not read from it afterwards.
        inputStream.close();
        return result;

    }

    // Only the inner object is sent; the "qty" wrapper is just logged.
    public JSONObject makingJson1()
    {
        // jsonObject5 carries {"eventId": selectedEventId}; jsonObject wraps it under "qty".
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject5 = new JSONObject();

        try {
            jsonObject5.put("eventId", selectedEventId);

            jsonObject.put("qty", jsonObject5);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("testing", "json object " + jsonObject);

        return jsonObject5;
    }



    /**
     * Posts userId to the event-history endpoint, fills allItems1 from "data" entries using
     * eventId, title, description, startDate and logo, and binds a new adapter whatever the status
     * is.
     */
    class TopTrend extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;

        String status;
        String message, responce;
        String textname, textDeposit, textRent;
        String img;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading Services");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            arraylist1 = new ArrayList<HashMap<String, String>>();
            // Clears the shared list in place on the background thread, unlike Loader, which
            // replaces it with a new list.
            allItems1.clear();
            arraylist1.clear();



            List<NameValuePair> userpramas = new ArrayList<>();
            userpramas.add(new BasicNameValuePair("userId", user_id));

            JSONObject json = jsonParser.makeHttpRequest("https://www.backend.example/admin/rest/getUserEventHistory", "POST", userpramas);
            Log.e("testing", "json result = " + json);

            if (json != null) {
                Log.e("testing", "json result = " + json);

                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");
                    message = json.getString("message");
                    // getString throws if "total_record" or "data" is absent, which skips the loop
                    // and leaves allItems1 empty.
                    String total_record=json.getString("total_record");
                    String adapter=json.getString("data");
                    Log.e("testing","adapter value="+adapter);

                    JSONArray responcearray=new JSONArray(adapter);
                    Log.e("testing","responcearray value="+responcearray);

                    for (int i = 0; i < responcearray.length(); i++) {
                        JSONObject jsonObject3 = responcearray.getJSONObject(i);

                        HashMap<String, String> map1 = new HashMap<String, String>();
                        Entity_Private_Event_History objItemData = new Entity_Private_Event_History();

                        objItemData.setId(jsonObject3.optString("eventId"));
                        objItemData.set_name(jsonObject3.optString("title"));
                        objItemData.set_desc(jsonObject3.optString("description"));
                        objItemData.set_date(jsonObject3.optString("startDate"));
                        objItemData.set_image(jsonObject3.optString("logo"));
                        allItems1.add(objItemData);
                        arraylist1.add(map1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String responce) {
            super.onPostExecute(responce);

            // Keeps the progress dialog up for 700 ms after the load finishes; onTick does nothing
            // and the 100 ms interval has no effect.
            new CountDownTimer(700, 100) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    try {
                        // The try/catch ignores any exception raised while dismissing the dialog.
                        pDialog.dismiss();
                        pDialog = null;
                    } catch (Exception e) {

                    }
                }
            }.start();
            Log.e("testing", "result is = " + String.valueOf(allItems1));
            // Bound without checking status, so a failed load shows an empty list while textnodate
            // keeps its current visibility.
            mAdapterFeeds = new Adapter_Private_Event_History(allItems1, getActivity(), mCallback);
            mFeedRecyler.setAdapter(mAdapterFeeds);

        }
    }
}
