/*
 * Shows the signed-in user's shortlisted events in a RecyclerView. onCreateView reads the user id
 * from the "registerUser" preferences and starts Loader. Loader shows a blocking dialog, then on a
 * background thread posts the body from makingJson to the shortlist endpoint through
 * postJsonObject. postJsonObject parses the reply into the status and message fields and appends
 * one Entity_Interested per data entry to allItems1. These fields, not only the returned object,
 * carry the result to onPostExecute, which on the UI thread installs a new Adapter_Interested over
 * allItems1 or over an emptied list.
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

import lorvelio.srs.Adapter.Adapter_Interested;
import lorvelio.srs.Entity.Entity_Interested;
import lorvelio.srs.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Intersted extends Fragment {

    private RecyclerView mFeedRecyler;

    Adapter_Interested mAdapterFeeds;
    private ArrayList<Entity_Interested> mListFeederInfo;
    /**
     * Filled by postJsonObject on the background thread and handed to the adapter in
     * onPostExecute.
     */
    private ArrayList<Entity_Interested> allItems1 = new ArrayList<Entity_Interested>();
    String[] Desc= {"18-12-2017","14-12-2017","16-12-2017"};

    /**
     * status and message are written by postJsonObject; onPostExecute reads status to choose which
     * list to show.
     */
    String mail_id,name,image,user_id,status,message,images;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View RootView = inflater.inflate(R.layout.fragment_interested, container, false);

        // Each key falls back to an empty string when it has never been stored.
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
        // The RecyclerView's own size does not depend on how many rows the adapter holds.
        mFeedRecyler.setHasFixedSize(true);



        new Loader().execute();
        return RootView;
    }

    /**
     * Builds one entity per Desc entry with only its description set, so three rows for the three
     * dates, and installs them in a fresh adapter.
     */
    private void setUpRecycler() {
        mListFeederInfo = new ArrayList<>();
        for(int i = 0; i < Desc.length; i++) {
            Entity_Interested entity_interested = new Entity_Interested();
            entity_interested.set_desc(Desc[i]);
            mListFeederInfo.add(entity_interested);
        }

        mAdapterFeeds = new Adapter_Interested(mListFeederInfo, getActivity());
        mFeedRecyler.setAdapter(mAdapterFeeds);
    }

    /**
     * Nests the customer id under "shortlistEvent"; for user_id "42" the body is
     * {"shortlistEvent":{"customerId":"42"}}. A JSONException is only logged, so the outer object
     * may come back without the nested one.
     */
    public JSONObject makingJson() {
        JSONObject shortlistEventJson = new JSONObject();
        JSONObject shortlistEventJsonobject = new JSONObject();
        try {
            shortlistEventJson.put("customerId", user_id);
            shortlistEventJsonobject.put("shortlistEvent", shortlistEventJson);
            Log.d("json", shortlistEventJsonobject.toString());

            Log.e("testing","json" + shortlistEventJsonobject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("testing","json object "+ shortlistEventJsonobject);
        return shortlistEventJsonobject;
    }


    /**
     * Sends params as a JSON POST body and parses the reply. It returns null only when the reply
     * text does not parse as a JSON object; otherwise it returns the object even if reading a
     * later key failed.
     */
    public JSONObject postJsonObject(String url, JSONObject params) {
        String result = "";
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost request = new HttpPost(url);
            System.out.println(url);
            String json = params.toString();
            System.out.println(json);
            StringEntity entity = new StringEntity(json);
            request.setEntity(entity);
            request.setHeader("Accept", "application/json");
            request.setHeader("Content-type", "application/json");
            HttpResponse httpResponse = httpClient.execute(request);
            InputStream inputStream = httpResponse.getEntity().getContent();

            // A missing content stream becomes a non-JSON message, which the parse below rejects,
            // so null is returned.
            if (inputStream != null) {
                result = convertInputStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }

        } catch (Exception e) {

            // Network and I/O failures are only logged; result is left as it was, so the method
            // returns null unless that text parses as a JSON object.
            Log.d("InputStream", "" + e.getLocalizedMessage());
        }

        JSONObject json = null;
        try {
            json = new JSONObject(result);
            Log.e("testing", "testing in json result=======" + result);
            Log.e("testing", "testing in json result json=======" + json);
            // getString throws when "status" is absent, which skips everything below and leaves
            // the status field at its previous value.
            Log.e("testing", "result in post status=========" + json.getString("status"));
            status = json.getString("status");
            message = json.getString("message");
            // The value is discarded, but a reply without "total_record" throws here, so none of
            // its data entries are added.
            json.getString("total_record");

            Log.e("testing", "status====" + status);

            if (status.equals("success")){

                // Missing keys in an entry become empty strings through optString, so a partial
                // entry still yields a row.
                JSONArray responcearray = json.getJSONArray("data");
                for (int i = 0; i < responcearray.length(); i++) {
                    JSONObject ordersObj = responcearray.getJSONObject(i);
                    Entity_Interested interesteditem = new Entity_Interested();
                    interesteditem.setId(ordersObj.optString("eventId"));
                    interesteditem.setPostCustomerId(ordersObj.optString("postedCustomerId"));
                    interesteditem.set_date(ordersObj.optString("startDate"));
                    interesteditem.set_desc(ordersObj.optString("description"));
                    interesteditem.set_image(ordersObj.optString("logo"));

                    allItems1.add(interesteditem);

                }


            }else {
                message = json.getString("message");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;

    }
    /**
     * readLine drops line terminators, so lines are joined with nothing between them: "{\"a\":"
     * and "1}" become "{\"a\":1}". The stream is closed only when reading finishes without an
     * exception.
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
     * One-shot task. The non-cancelable dialog blocks the screen until onPostExecute dismisses it
     * on every branch, unless the fragment is no longer added by then.
     */
    class Loader extends AsyncTask<Void, Void, JSONObject> {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The Holo light theme constant exists only from API 11, so older devices get the
            // default dialog theme.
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
        protected JSONObject doInBackground(Void... voids) {

            // A fresh list for each run keeps entries from an earlier run from being shown again.
            allItems1 = new ArrayList<>();

            String path = "https://www.app-backend.example/admin/rest/getuser_shortlistEvent";

            JSONObject json = postJsonObject(path, makingJson());

            return json;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            super.onPostExecute(json);
            // A detached fragment has no activity to build the adapter with.
            if (!isAdded()) {
                return;
            }

            if (json != null) {

                dialog.dismiss();

                Log.e("testing", "result in post execute=========" + json);

                // status is set in postJsonObject when the answer has one; an answer without it
                // counts as a failure.
                if ("success".equals(status)){


                    // The adapter is built over the same list postJsonObject filled.
                    mAdapterFeeds= new Adapter_Interested(allItems1,getActivity());
                    mFeedRecyler.setAdapter(mAdapterFeeds);

                }

                else {

                    // Clearing makes a reply whose status is not "success" show an empty list
                    // instead of any rows collected earlier.
                    allItems1.clear();
                    mAdapterFeeds= new Adapter_Interested(allItems1,getActivity());
                    mFeedRecyler.setAdapter(mAdapterFeeds);

                }

            } else {
                // json is null
                dialog.dismiss();
            }
        }

    }




}
