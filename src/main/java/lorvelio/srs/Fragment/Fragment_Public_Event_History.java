/*
 * Shows the stored user's public events in a RecyclerView and lets the user delete one after
 * confirming. onCreateView reads the user id from the "registerUser" preferences and starts
 * Loader, which fetches the events off the main thread and then sets a new adapter or a no-data
 * label. A click on a row reaches onClickedItem through the adapter callback; it stores
 * selectedEventId and opens a YES/NO dialog, and YES runs DeletedLoader, which reloads the list
 * through Loader when the server reports success. The status field is written by background work
 * and read in each task's onPostExecute, so each check depends on the request that ran just before
 * it.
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
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import lorvelio.srs.Adapter.Adapter_Public_Event_History;
import lorvelio.srs.Entity.Entity_Public_Event_History;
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

/**
 * Implements the adapter's click callback; onCreateView passes this fragment to every adapter it
 * builds, so row clicks come back to onClickedItem.
 */
public class Fragment_Public_Event_History extends Fragment implements Adapter_Public_Event_History.OnItemClick {

    Adapter_Public_Event_History mAdapterFeeds;

    private RecyclerView mFeedRecyler;
    private Adapter_Public_Event_History.OnItemClick mCallback;
    /**
     * Filled only by setUpRecycler, from the Desc array.
     */
    private ArrayList<Entity_Public_Event_History> mListFeederInfo;
    /**
     * Rows shown after a load; Loader replaces it with a fresh list on each run, and onClickedItem
     * indexes into it by position.
     */
    private ArrayList<Entity_Public_Event_History> allItems1 = new ArrayList<Entity_Public_Event_History>();

    /**
     * Fixed descriptions that setUpRecycler turns into rows, one per entry.
     */
    String[] Desc = {"New Year Party in Bangalore to start 2018 with a bug", "New Year Party in Bangalore to start 2018 with a bug", "New Year Party in Bangalore to start 2018 with a bug"};
    /**
     * status is assigned by Loader and postJsonObject1 on background threads and read later in
     * onPostExecute; response is assigned only in postJsonObject1.
     */
    String response, image, message, status, name, mail_id, user_id;
    TextView textnodate;
    ArrayList<HashMap<String, String>> arraylist1;
    JSONParser jsonParser = new JSONParser();
    /**
     * Null until a row is clicked; DeletedLoader and makingJson1 send whatever was stored last.
     */
    String selectedEventId;

    public Fragment_Public_Event_History() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_public_event_history, container, false);
        // Missing keys fall back to an empty string, so with no stored user Loader sends an empty
        // user_id.
        SharedPreferences preferences1 = getActivity().getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        user_id=preferences1.getString("userId","");
        name=preferences1.getString("name","");
        mail_id=preferences1.getString("mailid","");
        image=preferences1.getString("image","");

        mFeedRecyler = (RecyclerView) view.findViewById(R.id.recycler_view2);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring.
        mFeedRecyler.setHasFixedSize(true);
        // Must be set before any Loader finishes, because onPostExecute hands mCallback to each
        // new adapter.
        mCallback = this;

        textnodate = (TextView) view.findViewById(R.id.textnodate);

        // Runs after the views above are found, since onPostExecute uses mFeedRecyler and
        // textnodate.
        new Loader().execute();

        return view;
    }

    /**
     * Builds one row per Desc entry with only the name set and installs it as the adapter.
     */
    private void setUpRecycler() {
        mListFeederInfo = new ArrayList<Entity_Public_Event_History>();

        for (int j = 0; j < Desc.length; j++) {
            Entity_Public_Event_History mDataClass = new Entity_Public_Event_History();
            mDataClass.set_name(Desc[j]);

            mListFeederInfo.add(mDataClass);
        }

       mAdapterFeeds = new Adapter_Public_Event_History(mListFeederInfo, getActivity(), mCallback);
        mFeedRecyler.setAdapter(mAdapterFeeds);
    }

    @Override
    public void onClickedItem(int position, int eventId, int action) {
        Log.e("DMen", "Pos:" + position + "Qty:" + eventId);
        Log.e("testing","status  = "+action);
        // Uses the adapter position as an index into allItems1, which throws if the position is
        // outside that list.
        Log.e("testing","title inm  = "+allItems1.get(position).getId());
        // The int id is turned into text so it can be sent as a form field or a JSON value.
        selectedEventId = String.valueOf(eventId);
        showDeleteAlert("Sure you want to delete this Event ? ");

    }


    /**
     * The message is passed in by the caller; YES starts the delete request and NO just closes the
     * dialog.
     */
    private void showDeleteAlert(String s)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Deleting Event");
        // set dialog message

        alertDialogBuilder.setMessage(s);
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {

                new DeletedLoader().execute();
            }
        });
        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Joins lines without separators, so a body of "a\nb" becomes "ab"; the stream is closed once
     * it has been read.
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException
    {
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }

    /**
     * Builds {"eventId": selectedEventId} and returns that inner object; the outer object that
     * wraps it under "qty" is only logged. With a null id the key is left out, because org.json
     * removes a key that is put with a null value.
     */
    public JSONObject makingJson1() {

        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject2 = new JSONObject();



        try {

            jsonObject2.put("eventId",selectedEventId);
            jsonObject.put("qty", jsonObject2);



        } catch (JSONException e) {

            e.printStackTrace();
        }
        Log.e("testing", "json object " + jsonObject);

        return jsonObject2;
    }

    /**
     * Posts the object as a JSON body and reads the reply as text. On success it also sets status,
     * message and response. If the request throws, result stays empty and parsing fails, so the
     * method returns null.
     */
    public JSONObject postJsonObject1(String url, JSONObject jsonObjSend) {
        String result="";
        try {

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httppost= new HttpPost(url);

            System.out.println(url);

            // 4. convert JSONObject to JSON to String
            String json = jsonObjSend.toString();
            System.out.println(json);

            // 5. set json to StringEntity
            StringEntity se = new StringEntity(json);

            // 6. set httpPost Entity
            httppost.setEntity(se);

            // 7. Set some headers to inform server about the type of the content
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json");

            // 8. Execute POST request to the given URL
            HttpResponse httpResponse = httpClient.execute(httppost);

            // 9. receive response as inputStream
            InputStream inputStream = httpResponse.getEntity().getContent();

            // 10. convert inputstream to string
            if(inputStream != null)
            {
                result=convertInputStreamToString(inputStream);
            }
            else
            {
                // This text is not JSON, so the parse below fails and the method returns null.
                result="Did not work!";
            }
        }
        catch(Exception e)
        {
            Log.d("InputStream", e.getLocalizedMessage());
        }

        JSONObject jsonObjReceived=null;
        try {

            jsonObjReceived = new JSONObject(result);
            Log.e("testing","testing in json result======="+result);
            Log.e("testing","testing in json result json======="+jsonObjReceived);
            Log.e("testing","result in post status========="+jsonObjReceived.getString("status"));
            // status is stored before the later keys are read, so a reply that lacks "message" or
            // "event" still sets status and returns the parsed object.
            status = jsonObjReceived.getString("status");

            message= jsonObjReceived.getString("message");
            response= jsonObjReceived.getString("response");
            String adapterresult= jsonObjReceived.getString("event");
            Log.e("testing","adapter value="+adapterresult);
            // The "event" array is parsed only so it can be logged; nothing from it is kept.
            JSONArray responceArray = new JSONArray(adapterresult);
            Log.e("testing","responcearray value="+responceArray);




        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObjReceived;
    }

    /**
     * Same behaviour as convertInputStreamToString.
     */
    private String convertInputStreamToString1(InputStream inputStream) throws IOException
    {
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }


    /**
     * Posts the selected event id through postJsonObject1 and reloads the list when the reply's
     * status is "success".
     */
    class InactiveEventLoader extends AsyncTask<Void, Void, JSONObject>

    {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // API 11 and later get the Holo light dialog theme; older versions use the default
            // one.
            if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB )
            {
                dialog = new ProgressDialog(getActivity(),
                        AlertDialog.THEME_HOLO_LIGHT);
            }
            else
                dialog = new ProgressDialog(getActivity());

            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            // The dialog cannot be cancelled, so only onPostExecute can close it.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected JSONObject doInBackground(Void... arg0)
        {
            return postJsonObject1( "https://www.app-backend.example/admin/rest/InactiveEvent",makingJson1());

        }

        @Override
        protected void onPostExecute(JSONObject result)
        {
            super.onPostExecute(result);

            // The dialog is dismissed and status checked only when postJsonObject1 returned a
            // parsed reply.
            if (result != null)
            {
                dialog.dismiss();
                if (status.equals("success")) {
                    new Loader().execute();
                }
            }

        }

    }








    /**
     * Its own response, status and message fields hide the fragment's fields of the same names, so
     * a delete never changes the fragment's status.
     */
    class DeletedLoader extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;
        String response, status, message;
        String textRent, textDeposit, textname, img;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);

        }

        /**
         * Asks the server to delete the selected event
         */

        @Override
        public String doInBackground(String... args)
        {
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();

            // The server receives the id as the form field "event_id".
            userpramas.add(new BasicNameValuePair("event_id", selectedEventId));
            Log.e("testing","userpramas result = "+userpramas);

            // makeHttpRequest returns a JSONObject, and a null value is handled below as "no
            // reply".
            JSONObject json = jsonParser.makeHttpRequest("https://www.app-backend.example/api/delete_user_event","POST",userpramas);
            Log.e("testing","json result = "+json);

            if (json != null)
            {
                Log.e("testing","jon2222222222222");
                try
                {
                    // getString throws when a key is missing, and the keys after it are then never
                    // read; for example, a reply without "action_type" leaves message null.
                    status = json.getString("status");
                    response = json.getString("response");
                    json.getString("action_type");
                    message = json.getString("message");



                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }




            // onPostExecute decides by status, not by this returned value.
            return response;
        }

        /**
         * After completing background task Dismiss the progress dialog ***
         */

        @Override
        protected void onPostExecute(String file_url)

        {
            super.onPostExecute(file_url);
            pDialog.dismiss();
            // The comparison is null-safe: a failed request leaves status null, so the list is not
            // reloaded.
            if ("success".equals(status))
            {
                new Loader().execute();
            }
        }
    }




















    /**
     * Loads the user's public events and either shows them or shows the no-data label.
     */
    public class Loader extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(getActivity(),
                        AlertDialog.THEME_HOLO_LIGHT);
            } else
                dialog = new ProgressDialog(getActivity());

            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Starting from a new list stops repeated loads from adding the same events twice.
            allItems1 = new ArrayList<>();


            List<NameValuePair> userpramas1 = new ArrayList<NameValuePair>();
            // Sends user_id together with event_type "public" as the request parameters.
            userpramas1.add(new BasicNameValuePair("user_id", user_id));
            userpramas1.add(new BasicNameValuePair("event_type","public"));
            JSONObject json1 = jsonParser.makeHttpRequest("https://www.app-backend.example/api/user_event","GET", userpramas1);
            Log.e("testing123", "json userpramas = " + userpramas1);
            Log.e("testing123", "json result = " + json1);
            if (json1 != null)
            {
                Log.e("testing", "jon2222222222222");
                try {
                    // Writes the fragment's status field, which onPostExecute reads on the UI
                    // thread.
                    status = json1.getString("status");


                    // The value is read as text and then parsed back into an array. getString
                    // throws if "events" is missing, and then no rows are added.
                    String adapterresult = json1.getString("events");

                    Log.e("testing","adapter value="+adapterresult);
                    JSONArray responceArray = new JSONArray(adapterresult);
                    Log.e("testing","responcearray value="+responceArray);

                    // optString returns "" for a missing key, so an incomplete element still
                    // becomes a row. For example, {"event_id":7,"title":"X"} gives id "7", title
                    // "X" and every other field "".
                    for (int i = 0; i < responceArray.length(); i++)
                    {
                        JSONObject jsonobject = responceArray.getJSONObject(i);

                        HashMap<String, String> map = new HashMap<String, String>();

                        Entity_Public_Event_History eventItem =new Entity_Public_Event_History();

                        eventItem.setId(jsonobject.optString("event_id"));
                        eventItem.set_title(jsonobject.optString("title"));
                        eventItem.set_date(jsonobject.optString("start_date"));
                        eventItem.set_desc(jsonobject.optString("description"));
                        eventItem.set_image(jsonobject.optString("logo_path"));
                        eventItem.set_attendingcount(jsonobject.optString("attending_count"));
                        eventItem.set_interestingcount(jsonobject.optString("interested_count"));
                        eventItem.set_eventStatus(jsonobject.optString("status"));

                        Log.e("testing","responcearray status="+jsonobject.optString("status"));

                        allItems1.add(eventItem);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Returns the fragment's response field, which this task never sets; onPostExecute
            // ignores the value.
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // A "success" reply with an empty events array still shows the list, with no rows,
            // rather than the no-data label.
            if ("success".equals(status))
            {
                textnodate.setVisibility(View.GONE);
                mFeedRecyler.setVisibility(View.VISIBLE);
                // A new adapter is built on every load instead of updating the old one, so it
                // always holds the list this run filled.
                mAdapterFeeds = new Adapter_Public_Event_History(allItems1, getActivity(), mCallback);
                mFeedRecyler.setAdapter(mAdapterFeeds);
            } else {
                // The list is cleared and the adapter reset so no rows from an earlier load remain
                // behind the no-data label.
                allItems1.clear();
                mAdapterFeeds = new Adapter_Public_Event_History(allItems1, getActivity(), mCallback);
                mFeedRecyler.setAdapter(mAdapterFeeds);
                textnodate.setVisibility(View.VISIBLE);
                mFeedRecyler.setVisibility(View.GONE);
            }





        }

    }

}
