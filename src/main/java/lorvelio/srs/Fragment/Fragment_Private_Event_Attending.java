/*
 * Lists the private events the signed-in user is attending, or a no-data text when there are none.
 * onCreateView reads the user id from the "registerUser" preferences, binds the RecyclerView and
 * textnodate, and starts Loader. Its background step requests user_id with event_type "private"
 * through JSONParser using method "GET". It stores the reply's status field and fills allItems1
 * with one Entity_Public_Event_Attending per "events" entry. onPostExecute then reads status, not
 * its String argument, to choose between showing the list and showing textnodate.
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

public class Fragment_Private_Event_Attending extends Fragment {

    private RecyclerView mFeedRecyler;

    Adapter_Public_Event_Attending mAdapterFeeds;
    private ArrayList<Entity_Public_Event_Attending> mListFeederInfo;
    private ArrayList<Entity_Public_Event_Attending> allItems1 = new ArrayList<Entity_Public_Event_Attending>();
    String[] Desc= {"18-12-2017","14-12-2017","16-12-2017"};

    String mail_id,name,image,user_id,status,message,images;
    TextView textnodate;

    JSONParser jsonParser=new JSONParser();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View RootView = inflater.inflate(R.layout.fragment_public_event_attending, container, false);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("userId", "");
        name = sharedPreferences.getString("name", "");
        mail_id = sharedPreferences.getString("mailid", "");
        image = sharedPreferences.getString("image", "");


        Log.e("testing","testing in home user_id = "+user_id);
        Log.e("testing","testing in home name = "+name);
        Log.e("testing","testing in home mail_id = "+mail_id);
        Log.e("testing","testing in home image = "+image);

        mFeedRecyler = (RecyclerView)RootView.findViewById(R.id.recycler_view2);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeedRecyler.setHasFixedSize(true);

        // Shown in place of the list whenever the load does not end with status "success".
        textnodate = (TextView)RootView.findViewById(R.id.textnodate);

        new Loader().execute();
        return RootView;
    }

    /**
     * Like the loader of the interested-events screen, it blocks the screen with a non-cancelable
     * dialog that onPostExecute dismisses.
     */
    class Loader extends AsyncTask<Void, Void, String> {

        ProgressDialog dialog;
        String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(getActivity());
            }
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected String doInBackground(Void... voids) {

            // A fresh list for each run keeps an earlier run's events from being repeated.
            allItems1 = new ArrayList<>();

            List<NameValuePair> userparams = new ArrayList<NameValuePair>();
            userparams.add(new BasicNameValuePair("user_id",user_id));
            userparams.add(new BasicNameValuePair("event_type","private"));

            JSONObject json = jsonParser.makeHttpRequest("https://www.app-backend.example/api/user_attending_events", "GET", userparams);
            Log.e("testing123", "json userpramas = " + userparams);
            Log.e("testing123","json result = "+json);

            if (json != null) {
                Log.e("testing","jon2222222222222");
                try {

                    // Status is read before the events, so a reply that has a status but no
                    // "events" key still sets it. If that status is "success", the screen then
                    // shows an empty list rather than textnodate.
                    status = json.getString("status");

                    // The events value is read as text and reparsed into a JSONArray below.
                    String data = json.getString("events");
                    Log.e("testing", "adapter value=" + data);

                    JSONArray responcearray = new JSONArray(data);
                    Log.e("testing","responcearray value="+responcearray);
                    for (int i = 0; i < responcearray.length(); i++) {
                        JSONObject ordersObj = responcearray.getJSONObject(i);
                        HashMap<String, String> events = new HashMap<String, String>();
                        Entity_Public_Event_Attending privateitem = new Entity_Public_Event_Attending();
                        // optString turns a missing key into an empty string, so an incomplete
                        // event still produces a row.
                        privateitem.setId(ordersObj.optString("event_id"));
                        privateitem.set_date(ordersObj.optString("start_date"));
                        privateitem.set_desc(ordersObj.optString("title"));
                        privateitem.set_image(ordersObj.optString("logo_path"));

                        allItems1.add(privateitem);

                    }

                    JSONObject jsonfilter = new JSONObject("filters");
                    String eventType = jsonfilter.getString("event_type");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }


        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            // The dialog is dismissed first, so it closes on both branches below.
            dialog.dismiss();

            Log.e("testing","result in post execute========="+file_url);

            // status stays null when the request failed
            if ("success".equals(status)){
              // Both visibilities are set on each branch, so the list and the no-data text are
              // never shown together.
              textnodate.setVisibility(View.GONE);
              mFeedRecyler.setVisibility(View.VISIBLE);

                mAdapterFeeds= new Adapter_Public_Event_Attending(allItems1,getActivity());
                mFeedRecyler.setAdapter(mAdapterFeeds);

            }

            else {

                // A status other than "success" can still arrive with events. For example,
                // "failed" with two events adds two entities in the background, and they are
                // dropped here before textnodate is shown.
                allItems1.clear();
                textnodate.setVisibility(View.VISIBLE);
                mFeedRecyler.setVisibility(View.GONE);

                mAdapterFeeds= new Adapter_Public_Event_Attending(allItems1,getActivity());
                mFeedRecyler.setAdapter(mAdapterFeeds);

            }
        }
    }


    /**
     * Joins the lines without separators, because readLine strips line terminators, then closes
     * the stream.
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
}
