/*
 * Lists the reviews of the business whose id is kept in the BusinessIDdetails preferences, fetched
 * with one GET for the current user. onCreateView reads both ids, sets up the RecyclerView and
 * starts ReviewsLoader. The loader flattens the business_details reply into one Review_Model per
 * comment, each carrying that business's average rating. onPostExecute then either binds those
 * rows to a new Review_Adapter or shows the no-data text. The loader shares status and allItems1
 * with the fragment through its fields.
 */
package lorvelio.srs.Fragment;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorvelio.srs.Adapter.Review_Adapter;
import lorvelio.srs.Entity.Review_Model;
import lorvelio.srs.R;
import lorvelio.srs.Utility.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Review_Fragment extends Fragment {
    RecyclerView review_reycler;
    JSONParser jsonParser = new JSONParser();
    Review_Adapter review_adapter;
    /**
     * UserId and BusinessId come from two separate preference files and default to empty strings
     * when a key is absent.
     */
    String user_id, mail_id, name, image, response, status, message, UserId, BusinessId;
    TextView textnodate;
    private ArrayList<Review_Model> reviewModels;
    /**
     * Rebuilt by each ReviewsLoader run and handed to a new adapter on success.
     */
    private ArrayList<Review_Model> allItems1 = new ArrayList<Review_Model>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        SharedPreferences prefs = getActivity().getSharedPreferences("registerUser", getActivity().MODE_PRIVATE);
        UserId = prefs.getString("userId", "");
        SharedPreferences business_id = getActivity().getSharedPreferences("BusinessIDdetails", getActivity().MODE_PRIVATE);
        BusinessId = business_id.getString("BusinessId", "");
        View view = inflater.inflate(R.layout.fragment_review, container, false);
        review_reycler = (RecyclerView) view.findViewById(R.id.review_reycler);
        textnodate = (TextView) view.findViewById(R.id.textnodate);
        review_reycler.setHasFixedSize(true);
        LinearLayoutManager mlayoutManager1 = new LinearLayoutManager(getActivity());
        review_reycler.setLayoutManager(mlayoutManager1);
        new ReviewsLoader().execute();

        return view;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Requests business_details for the active event status and turns each comment of each
     * returned business into a list row.
     */
    class ReviewsLoader extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... params) {
            // Starting from a new list means a later run does not append to earlier rows.
            allItems1 = new ArrayList<Review_Model>();

            List<NameValuePair> mparams = new ArrayList<NameValuePair>();
            mparams.add(new BasicNameValuePair("current_user_id", UserId));
            mparams.add(new BasicNameValuePair("business_id", BusinessId));
            mparams.add(new BasicNameValuePair("event_status", "active"));
            JSONObject json = jsonParser.makeHttpRequest("https://www.api-host.example/api/business_details", "GET", mparams);
            Log.e("testing", "json result = " + json);
            Log.e("testing", "json result = " + mparams);

            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {

                    // Sets the fragment's status field, which onPostExecute decides on.
                    status = json.getString("status");
                    // getString gives the array's text, which is parsed as a JSONArray below.
                    String happeningArray = json.getString("business");
                    Log.e("testing", "adapter value=" + happeningArray);

                    JSONArray jsonArray = new JSONArray(happeningArray);
                    Log.e("testing", "responcearray value=" + jsonArray);
                    // Walking through the selected Response
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        // Reset for each business, so a business with no rating entries gives its
                        // rows a null average.
                        String average_rating = null;

                        String business_rating_data = jo.getString("business_rating_data");
                        JSONArray jsonArray1 = new JSONArray(business_rating_data);
                        Log.e("testing", "responcearray value=" + jsonArray1);
                        // Each entry overwrites the previous one, so the last wins: with averages
                        // 4.0 then 3.5 and two comments, both rows get 3.5.
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject jo1 = jsonArray1.getJSONObject(j);
                            average_rating = jo1.optString("average_rating");
                            Log.e("testing123", "average_rating" + jo1.optString("average_rating"));
                        }
                        String business_comment_data = jo.getString("business_comment_data");

                        Log.e("testing", "adapter value=" + business_comment_data);

                        // Every comment becomes a row; a business whose comment array is empty
                        // adds none.
                        JSONArray jsonArray2 = new JSONArray(business_comment_data);
                        for (int j1 = 0; j1 < jsonArray2.length(); j1++) {
                            JSONObject jo2 = jsonArray2.getJSONObject(j1);
                            Review_Model f = new Review_Model();
                            f.setAverage_rating(average_rating);
                            f.setImage(jo2.optString("image"));
                            f.setUsername(jo2.optString("name"));
                            f.setReviewDate(jo2.optString("reviewed_date"));
                            f.setRatingCount(jo2.optString("rating_count"));
                            f.setComment(jo2.optString("review"));
                            Log.e("testing", "path = " + jo2.optString("image"));
                            allItems1.add(f);
                        }
                    }

                } catch (JSONException e) {
                    // A missing business_rating_data or business_comment_data key throws, keeping
                    // only the rows built before it; status is already set, so those rows still
                    // show on success.
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // A null status, from no JSON or a failed read, takes the empty branch, and the
            // no-data text replaces the list.
            if ("success".equals(status)) {
                textnodate.setVisibility(View.GONE);
                review_reycler.setVisibility(View.VISIBLE);
                review_adapter = new Review_Adapter(getActivity(), allItems1);
                review_reycler.setAdapter(review_adapter);
            } else {
                allItems1.clear();
                review_adapter = new Review_Adapter(getActivity(), allItems1);
                review_reycler.setAdapter(review_adapter);
                textnodate.setVisibility(View.VISIBLE);
                review_reycler.setVisibility(View.GONE);
            }

        }
    }
}
