/*
 * Lists the organisers the current user follows. onCreateView reads the user id from the
 * "registerUser" preferences and starts Loader. Loader's background step builds
 * {"followingUser":{"userId":...}} with makingJson and posts it as JSON to getuserFollower through
 * postJsonObject. postJsonObject also parses the reply: it sets status and message, and on
 * "success" fills allItems1 with Entity_Follower items. onPostExecute then shows either allItems1
 * or an emptied list through Adapter_Follower. status and allItems1 are written on the background
 * thread and read only after doInBackground returns.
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

import lorvelio.srs.Adapter.Adapter_Follower;
import lorvelio.srs.Entity.Entity_Follower;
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

public class Fragment_Followed extends Fragment {
    private RecyclerView mFeedRecyler;

    String status,message,mail_id,name,image,user_id;

    /**
     * Rebuilt by Loader on each run and filled inside postJsonObject.
     */
    private ArrayList<Entity_Follower> allItems1 = new ArrayList<>();


    Adapter_Follower mAdapterFeeds;
    private ArrayList<Entity_Follower> mListFeederInfo;
    String[] Desc = {"Alex Sample", "Jordan Example",
            "Casey Placeholder"};

    String images;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.fragment_followed, container, false);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        // A missing key gives an empty user_id, which is still sent in the request body.
        user_id = sharedPreferences.getString("userId", "");
        name = sharedPreferences.getString("name", "");
        mail_id = sharedPreferences.getString("mailid", "");
        image = sharedPreferences.getString("image", "");


        Log.e("testing", "testing in home user_id = "+user_id);
        Log.e("testing", "testing in home name = "+name);
        Log.e("testing", "testing in home mail_id = "+mail_id);
        Log.e("testing", "testing in home image = "+image );

       mFeedRecyler = (RecyclerView) view.findViewById(R.id.recycler_view2);
      mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeedRecyler.setHasFixedSize(true);



        Loader loader = new Loader();
        loader.execute();
        return view;

    }
    /**
     * Runs the follower request off the main thread behind a non-cancelable progress dialog.
     */
    class Loader extends AsyncTask<Void, Void, JSONObject>
    {
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(getActivity(),ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(getActivity());
            }
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }


        @Override
        protected JSONObject doInBackground(Void... params) {
            // A new list per run, so earlier results are not appended to.
            allItems1 = new ArrayList<>();

            return postJsonObject("https://api.sample-host.example/admin/rest/getuserFollower", makingJson());
        }

        @Override
        protected void onPostExecute(JSONObject result) {

            super.onPostExecute(result);
            // Stops here once the fragment is detached, since building the adapter needs the
            // activity.
            if (!isAdded()) {
                return;
            }

            // A null result means the request or the JSON parse failed. Only the dialog is
            // dismissed, and the list keeps its previous adapter.
            if (result != null ) {


                dialog.dismiss();

                Log.e("testing", "result in post execute=========" + result);


                // Written with the literal first so a null status falls into the else branch
                // instead of throwing.
                if ("success".equals(status)) {


                    mAdapterFeeds = new Adapter_Follower(allItems1, getActivity());
                    mFeedRecyler.setAdapter(mAdapterFeeds);

                } else {

                    // Clears any partial items so a non-success reply always shows an empty list.
                    allItems1.clear();
                    mAdapterFeeds = new Adapter_Follower(allItems1, getActivity());
                    mFeedRecyler.setAdapter(mAdapterFeeds);



                }

            }
            else {
                dialog.dismiss();

            }

        }




    }
    /**
     * For user_id "7" this produces {"followingUser":{"userId":"7"}}.
     */
    public JSONObject makingJson() {

        JSONObject maindJson = new JSONObject();

        JSONObject to = new JSONObject();

        try {

            to.put("userId", user_id);



            maindJson.put("followingUser", to);
            Log.d("json", maindJson.toString());
            Log.e("testing", "json" + maindJson.toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Log.e("testing", "json object " + maindJson);
        return maindJson;
    }
    /**
     * Any exception during the HTTP call is only logged and leaves result as "". new
     * JSONObject("") then throws, the exception is caught, and the method returns null.
     */
    public JSONObject postJsonObject(String Url, JSONObject json_data) {

        InputStream inputStream = null;

        String result = "";
        try {
            HttpClient httpclient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost(Url);

            String json = "";

            System.out.println(Url);
            json = json_data.toString();

            System.out.println(json);

            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");

            // Blocking call, which is safe here because the method runs from doInBackground.
            HttpResponse httpResponse = httpclient.execute(httpPost);

            inputStream = httpResponse.getEntity().getContent();

            if (inputStream != null) {
                result = convertInputStreamToString(inputStream);
            } else {
                // This text is not JSON, so the parse below fails and null is returned.
                result = "Did not work!";
            }

        } catch (Exception e) {
            Log.d("InputStream", "" + e.getLocalizedMessage());
        }
        JSONObject json_result = null;
        try {
            json_result = new JSONObject(result);
            Log.e("testing", "testing in json result=======" + result);
            Log.e("testing", "testing in json result json=======" + json_result);
            // json_result is already assigned at this point. A reply without "status" therefore
            // returns a non-null object while the status field keeps its old value.
            Log.e("testing", "result in post status=========" + json_result.getString("status"));

            status = json_result.getString("status");
            message = json_result.getString("message");
            // The value is discarded, but the key must exist. Without it a JSONException skips the
            // list parsing entirely.
            json_result.getString("total_record");
            Log.e("testing", "status====" + status);


            if (status.equals("success")) {
                //response array
                JSONArray responcearray = json_result.getJSONArray("data");
                for (int i = 0; i < responcearray.length(); i++) {
                    JSONObject responseobject = responcearray.getJSONObject(i);

                    Entity_Follower entity_follower = new Entity_Follower();
                    // optString returns "" for missing keys, so an incomplete entry still produces
                    // an Entity_Follower.
                    entity_follower.set_name(responseobject.optString("organiserName"));
                    entity_follower.setId(responseobject.optString("postedCustomerId"));
                    entity_follower.set_follower(responseobject.optString("follower_count"));
                    entity_follower.set_image(responseobject.optString("logo"));

                  allItems1.add(entity_follower);


                }


            }

            else {

                message = json_result.getString("message");


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json_result;

    }

    /**
     * readLine drops line breaks, so the lines are concatenated with no separator. For example
     * "{\n\"a\":1}" becomes "{\"a\":1}", which parses as the same JSON.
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




}
