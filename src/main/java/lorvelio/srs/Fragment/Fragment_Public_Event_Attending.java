/*
 * Shows the public events the signed-in user is attending in a RecyclerView. onCreateView reads
 * the user id from the "registerUser" preferences and starts Loader, which requests the attending
 * events on a background thread and builds a fresh allItems1 list. On the UI thread, onPostExecute
 * checks the shared status field and either binds a new adapter or hides the list and shows the
 * empty-state TextView.
 */
package lorvelio.srs.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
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

import lorvelio.srs.Adapter.Adapter_Public_Event_Attending;
import lorvelio.srs.Entity.Entity_Public_Event_Attending;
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

public class Fragment_Public_Event_Attending extends Fragment {
    private RecyclerView mFeedRecyler;
    /**
     * Built only by setUpRecycler from the Desc strings; the network load uses allItems1.
     */
    private ArrayList<Entity_Public_Event_Attending> mListFeederInfo;
    Adapter_Public_Event_Attending mAdapterFeeds;
    /**
     * Replaced with a new list by each Loader run and bound to a new adapter in onPostExecute.
     */
    private ArrayList<Entity_Public_Event_Attending> allItems1 = new ArrayList<Entity_Public_Event_Attending>();

    JSONParser jsonParser = new JSONParser();
    String mail_id, image, name;
    String images;
    TextView textnodate;
    String[] Desc = {"18-12-2017", "14-12-2017", "16-12-2017"};

    /**
     * status is written by Loader's doInBackground and read by its onPostExecute; it keeps the
     * last run's value until overwritten.
     */
    String status, message;

    String user_id;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_public_event_attending, container, false);

        SharedPreferences preferences = getActivity().getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        // A missing preference yields "", which is then sent as user_id.
        user_id = preferences.getString("userId", "");
        name = preferences.getString("name", "");
        mail_id = preferences.getString("mailid", "");
        image = preferences.getString("image", "");

        Log.e("testing", "testing in home user_id = " + user_id);
        Log.e("testing", "testing in home name = " + name);
        Log.e("testing", "testing in home mail_id = " + mail_id);
        Log.e("testing", "testing in home image = " + image);

        mFeedRecyler = (RecyclerView) rootView.findViewById(R.id.recycler_view2);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeedRecyler.setHasFixedSize(true);

        textnodate = (TextView) rootView.findViewById(R.id.textnodate);

        // Loading starts on every view creation; the RecyclerView has no adapter until
        // onPostExecute runs.
        new Loader().execute();


        return rootView;
    }

    /**
     * Creates one entity per Desc entry with only the description set and binds it, giving three
     * fixed rows without any network call.
     */
    private void setUpRecycler() {
        mListFeederInfo = new ArrayList<>();

        for (int i = 0; i < Desc.length; i++) {
            Entity_Public_Event_Attending objRecyclerItem = new Entity_Public_Event_Attending();
            objRecyclerItem.set_desc(Desc[i]);
            mListFeederInfo.add(objRecyclerItem);
        }
        mAdapterFeeds = new Adapter_Public_Event_Attending(mListFeederInfo, getActivity());
        mFeedRecyler.setAdapter(mAdapterFeeds);
    }




    class Loader extends AsyncTask<Void, Void, String> {

        ProgressDialog dialog;
        /**
         * Not assigned anywhere in this task, so the value returned and logged in onPostExecute
         * carries no server data.
         */
        String response;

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
        protected String doInBackground(Void... params) {

            // A new list rather than clear(), so the adapter on screen keeps its own list until
            // onPostExecute swaps adapters.
            allItems1 = new ArrayList<Entity_Public_Event_Attending>();
            List<NameValuePair> userpramas = new ArrayList<>();
            userpramas.add(new BasicNameValuePair("user_id", user_id));
            // user_id and event_type "public" go out as GET parameters.
            userpramas.add(new BasicNameValuePair("event_type","public"));

            JSONObject json = jsonParser.makeHttpRequest("https://www.backend.example/api/user_attending_events", "GET", userpramas);
            Log.e("testing123", "json userpramas = " + userpramas);
            Log.e("testing123", "json result = " + json);

            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    // status is set before "events" is parsed. For example, "success" with no
                    // "events" key throws here, so an empty list is bound and textnodate stays
                    // hidden.
                    status = json.getString("status");
                    String adapter = json.getString("events");
                    Log.e("testing", "adapter value=" + adapter);


                    JSONArray responcearray = new JSONArray(adapter);
                    Log.e("testing", "responcearray value=" + responcearray);

                    for (int i = 0; i < responcearray.length(); i++) {
                        JSONObject jsonObject3 = responcearray.getJSONObject(i);

                        HashMap<String, String> map1 = new HashMap<String, String>();
                        Entity_Public_Event_Attending objItemData = new Entity_Public_Event_Attending();
                        // The title is stored through set_desc and start_date through set_date;
                        // optString gives "" for any absent key.
                        objItemData.setId(jsonObject3.optString("event_id"));
                        objItemData.set_date(jsonObject3.optString("start_date"));
                        objItemData.set_desc(jsonObject3.optString("title"));
                        objItemData.set_image(jsonObject3.optString("logo_path"));

                        allItems1.add(objItemData);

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
            // Once the fragment is detached, getActivity would return null, so the method returns
            // before touching the dialog, the adapter or the views.
            if (!isAdded()) {
                return;
            }
            dialog.dismiss();
            Log.e("testing", "result in post execute=========" + result);

            // Calling equals on the literal handles a null status when the request returned
            // nothing.
            if ("success".equals(status)) {
                textnodate.setVisibility(View.GONE);
                mFeedRecyler.setVisibility(View.VISIBLE);
                mAdapterFeeds = new Adapter_Public_Event_Attending(allItems1, getActivity());
                mFeedRecyler.setAdapter(mAdapterFeeds);

            } else {

                // The list is cleared and an empty adapter bound before switching visibility, so
                // no stale rows remain.
                allItems1.clear();
                mAdapterFeeds = new Adapter_Public_Event_Attending(allItems1, getActivity());
                mFeedRecyler.setAdapter(mAdapterFeeds);
                textnodate.setVisibility(View.VISIBLE);
                mFeedRecyler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the stream line by line and joins the lines with no separator, then closes the stream
     * before returning the text.
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }
}
