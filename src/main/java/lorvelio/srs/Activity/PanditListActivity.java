/*
 * Fetches the businesses offered for the stored service near the stored location and shows each
 * one twice: as a PanditModel page in the ViewPager and as a VerifiedModel row in a one-column
 * RecyclerView. onCreate reads the service id and name, latitude, longitude, radius and user id
 * from four SharedPreferences files, wires the back and notification icons, then starts
 * VerifiedPanditDetailsLoader. The loader's background step fills verifiedList and the static
 * verified_items3 from the JSON reply and records status. Its UI-thread finish either installs
 * both adapters or clears the lists and shows the empty-state text. Row clicks come back through
 * onClickedItem.
 */
package lorvelio.srs.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorvelio.srs.Adapter.PanditPagerAdapter;
import lorvelio.srs.Adapter.VerifiedListAdapter;
import lorvelio.srs.R;
import lorvelio.srs.Utility.JSONParser;
import lorvelio.srs.model.PanditModel;
import lorvelio.srs.model.VerifiedModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity passes itself as both adapter callbacks, through mCallback and mCallback2, so
 * list-row clicks and pager-page clicks arrive in onClickedItem and onClickedItem2.
 */
public class PanditListActivity extends AppCompatActivity implements VerifiedListAdapter.OnItemClick, PanditPagerAdapter.OnItemClick2 {
    String[] VerifiedPanditname = {"Pandit", "Pandit Devan", "Devan"};
    Integer[] VerifiedPanditImages = {R.drawable.ic_pandit_profile_image, R.drawable.ic_pandit_profile_image, R.drawable.ic_pandit_profile_image2};
    float[] VerifiedRating = {3.4f, 5.0f, 5.0f};
    String[] Verifiedtname = {"Pandit", "Pandit Devan", "Devan"};
    String[] VerifiedPlace = {"Marathahalli", "BTM", "Whitefield"};
    RecyclerView mVerifiedListRecyclerView;
    private ArrayList<VerifiedModel> verifiedList;

    ViewPager viewPager;
    /**
     * Static, so this list is shared by every instance of the activity and outlives any one of
     * them.
     */
    public static ArrayList<VerifiedModel> verified_items2 = new ArrayList<>();
    VerifiedListAdapter mVerifiedAdapter;
    JSONParser jsonParser = new JSONParser();
    private TextView mTitle;

    /**
     * setUpReccyler builds one row per entry here, so seven names give seven rows.
     */
    String[] Panditname = {"Pandit", "Pandit Devan", "pandit", "pandit", "pandit", "pandit", "pandit"};
    float[] Rating = {3.4f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f};
    Integer[] PanditImages = {R.drawable.ic_pandit_image, R.drawable.ic_pandit_profile_image, R.drawable.ic_pandit_profile_image2, R.drawable.ic_pandit_profile_image2, R.drawable.ic_pandit_profile_image, R.drawable.ic_pandit_profile_image, R.drawable.ic_pandit_profile_image2};
    String status;
    String message;
    String response;
    /**
     * Static and replaced with a new list at the start of each background run; the pager adapter
     * receives whichever list exists when onPostExecute runs.
     */
    public static ArrayList<PanditModel> verified_items3 = new ArrayList<>();
    private List<PanditModel> mListFeederInfo;

    VerifiedListAdapter.OnItemClick mCallback;
    PanditPagerAdapter.OnItemClick2 mCallback2;

    TextView textnodate;
    String Business_id;
    String UserId,ServiceID,ServiceName;
    GridLayoutManager lLayout;


    String strlatitude,strlongitude,strdistance;
    ImageView notificationImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pandit_list);

        SharedPreferences mSharedPreferences = getSharedPreferences("ServiceDetails", Context.MODE_PRIVATE);

        // Missing keys give empty strings, and those empty strings are sent unchanged as request
        // parameters.
        ServiceID = mSharedPreferences.getString("ServiceId", "");
        ServiceName = mSharedPreferences.getString("serviceName", "");

        Log.e("testing12345 ", "ServiceID" + ServiceID);


        SharedPreferences mSharedPreferences1 = getSharedPreferences("placeslocation", Context.MODE_PRIVATE);

        strlatitude = mSharedPreferences1.getString("Latitudevalue", "");
        strlongitude = mSharedPreferences1.getString("Longitudevalue", "");

        Log.e("testing", "strlatitude" + strlatitude);
        Log.e("testing", "strlongitude" + strlongitude);

        SharedPreferences mSharedPreferencesdistance = getSharedPreferences("distancekm", Context.MODE_PRIVATE);
        strdistance = mSharedPreferencesdistance.getString("distancekm", "");

        Log.e("testing", "strdistance" + strdistance);


        // Both callbacks must be assigned before the loader starts, because onPostExecute hands
        // them to the adapters.
        mCallback = this;
        mCallback2 = this;
        SharedPreferences mSharedPreferences3 = getSharedPreferences("registerUser", Context.MODE_PRIVATE);

        UserId = mSharedPreferences3.getString("userId", "");

        ImageView mBackImageView = (ImageView) findViewById(R.id.back);
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.pager_pandit);

        textnodate = (TextView) findViewById(R.id.textnodate);

        notificationImageView = (ImageView) findViewById(R.id.imglogo);
        notificationImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent act = new Intent(PanditListActivity.this, Activity_Notifications.class);
                startActivity(act);

            }
        });
        mVerifiedListRecyclerView = (RecyclerView) findViewById(R.id.verified_list_recycler_view);

        mTitle = (TextView) findViewById(R.id.textview_title1);
        mTitle.setText(ServiceName);
        mVerifiedListRecyclerView.setHasFixedSize(true);
        // A span count of 1 puts the grid in a single column, so rows stack like a plain vertical
        // list.
        lLayout = new GridLayoutManager(this, 1);
        mVerifiedListRecyclerView.setLayoutManager(lLayout);
        verifiedList = new ArrayList<VerifiedModel>();
        // The RecyclerView and pager have no adapter until onPostExecute sets one.
        new VerifiedPanditDetailsLoader().execute();


    }

    /**
     * Replaces verifiedList with name-only models taken from Panditname, then swaps in a new
     * adapter that uses mCallback for clicks.
     */
    private void setUpReccyler() {
        verifiedList = new ArrayList<>();

        for (int i = 0; i < Panditname.length; i++) {
            VerifiedModel item = new VerifiedModel();
            item.setVerfiedName(Panditname[i]);
            verifiedList.add(item);
        }
        mVerifiedAdapter = new VerifiedListAdapter(this, verifiedList, mCallback);
        mVerifiedListRecyclerView.setAdapter(mVerifiedAdapter);
    }

    /**
     * The second argument is kept as the business id. Each click overwrites the
     * previous value.
     */
    @Override
    public void onClickedItem(int adapterPosition, String businessId, int action) {
        Business_id = businessId;
        Log.e("testing", "qty = " + businessId);


    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker
     * thread, so views are touched only in the first and last of these.
     */
    class VerifiedPanditDetailsLoader extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;

        public VerifiedPanditDetailsLoader() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The constructor that takes a theme needs API 11 (Honeycomb); older devices fall back
            // to the default dialog style.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(PanditListActivity.this, ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(PanditListActivity.this);
            }
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            // With cancel disabled, Back cannot close the spinner while the request is running;
            // only onPostExecute dismisses it.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // New lists on each run keep results from stacking onto an earlier run's items.
            verifiedList = new ArrayList<VerifiedModel>();
          verified_items3 = new ArrayList<>();

            // Seven parameters are sent: the location and radius as the stored strings, plus fixed
            // filters for approved and active businesses.
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            userpramas.add(new BasicNameValuePair("current_user_id", UserId));
            userpramas.add(new BasicNameValuePair("service_id", ServiceID));
            userpramas.add(new BasicNameValuePair("current_latitude", strlatitude));
            userpramas.add(new BasicNameValuePair("current_longitude", strlongitude));
            userpramas.add(new BasicNameValuePair("radius", strdistance));
            userpramas.add(new BasicNameValuePair("approve_status", "approved"));
            userpramas.add(new BasicNameValuePair("status", "active"));

            JSONObject jsonresult = jsonParser.makeHttpRequest("https://www.eventsapp.example/api/business", "GET", userpramas);
            Log.e("testing", "json userpramas = " + userpramas);
            Log.e("testing", "json resultverified = " + jsonresult);

            // If there is no reply, parsing is skipped and status keeps its earlier value, which
            // is null on the first run, so onPostExecute takes the empty branch.
            if (jsonresult != null) {
                Log.e("testing", "jon2222222222222");
                try {

                    // getString throws when a key is absent and jumps to the catch. If "status" is
                    // present but "business" is missing, status can be "success" while both lists
                    // stay empty.
                    status = jsonresult.getString("status");
                    String responcearray = jsonresult.getString("business");
                    Log.e("testing", "adapter value=" + responcearray);
                    // getString returns the array's JSON text, so the text is parsed again here
                    // into a JSONArray.
                    JSONArray productArray = new JSONArray(responcearray);
                    Log.e("testing", "responcearray value=" + productArray);

                    for (int i = 0; i < productArray.length(); i++) {

                        JSONObject adapterobj = productArray.getJSONObject(i);
                        HashMap<String, Object> adapter = new HashMap<>();

                        // Each business yields a VerifiedModel for the list and a PanditModel for
                        // the pager, both built from the same object.
                        VerifiedModel actor = new VerifiedModel();
                        // optString returns an empty string for an absent key, so missing fields
                        // show as blank text and do not stop parsing.
                        actor.setId(adapterobj.optString("business_id"));

                        actor.setVerfiedName(adapterobj.optString("name"));

                        actor.setVerifiedstatus(adapterobj.optString("verified_status"));

                        actor.setContact_person_name(adapterobj.optString("contact_person"));

                        actor.setVerifiedAddress(adapterobj.optString("address"));

                        Log.e("testing123", "test" + adapterobj.optString("name"));

                        Log.e("testing123", "path" + adapterobj.optString("path"));

                        PanditModel panditmodel = new PanditModel();
                        panditmodel.setPanditName(adapterobj.optString("name"));
                        panditmodel.setPandit(adapterobj.optString("name"));
                        panditmodel.setPanditPlace(adapterobj.optString("address"));
                        panditmodel.setProfileImage(adapterobj.optString("path"));


                        Log.e("testing123", "test" + adapterobj.optString("contact_person"));


                        // Each rating entry overwrites the previous one, so the last entry wins.
                        // For example, averages 4.0 then 3.5 leave 3.5. An empty array leaves the
                        // rating unset.
                        String responcearray5 = adapterobj.getString("business_rating_data");

                        JSONArray productArray5 = new JSONArray(responcearray5);
                        Log.e("testing", "responcearray value=" + productArray5);

                        for (int k = 0; k < productArray5.length(); k++) {

                            JSONObject adapterobj5 = productArray5.getJSONObject(k);

                            actor.setVerifiedRating(adapterobj5.optString("average_rating"));

                            Log.e("testing123", "average_rating" + adapterobj5.optString("average_rating"));

                            panditmodel.setPanditRating(adapterobj5.optString("average_rating"));


                        }


                        // getString throws if this key is absent, which stops parsing of this
                        // business and all later ones.
                        String responcearray6 = adapterobj.getString("business_rating_data");

                        JSONArray productArray6 = new JSONArray(responcearray6);
                        Log.e("testing", "responcearray value=" + productArray6);

                        for (int j = 0; j < productArray6.length(); j++) {

                            JSONObject adapterobj6 = productArray6.getJSONObject(j);


                        }


                        // event_list is required in the same way: if it is absent, the whole parse
                        // stops at this business.
                        String responcearray1 = adapterobj.getString("event_list");

                        JSONArray productArray1 = new JSONArray(responcearray1);
                        Log.e("testing", "responcearray value=" + productArray1);

                        for (int j = 0; j < productArray1.length(); j++) {

                            JSONObject adapterobj1 = productArray1.getJSONObject(j);


                        }


                        String responcearray2 = adapterobj.getString("images_data");

                        JSONArray productArray2 = new JSONArray(responcearray2);
                        Log.e("testing", "responcearray value=" + productArray2);

                        // As with ratings, the last image path in images_data becomes the list
                        // row's image.
                        for (int k = 0; k < productArray2.length(); k++) {

                            JSONObject adapterobj2 = productArray2.getJSONObject(k);

                            actor.setVerifiedImage(adapterobj2.optString("path"));

                        }


                        // location_data must be present too, or parsing stops here.
                        String responcearray3 = adapterobj.getString("location_data");
                        Log.e("testing", "adapter value=" + responcearray3);
                        JSONArray productArray3 = new JSONArray(responcearray3);

                        for (int k = 0; k < productArray3.length(); k++) {

                            JSONObject adapterobj3 = productArray3.getJSONObject(k);
                            String locality = adapterobj3.optString("locality");
                            String city = adapterobj3.optString("city");

                            // The blank check keeps substring(0, 1) from throwing on an empty
                            // locality. For example, "btm" becomes "Btm".
                            if ((locality != null) && !(locality.trim().length() == 0)) {
                                locality = locality.substring(0, 1).toUpperCase() + locality.substring(1);
                            }

                        }

                        // Both adds happen only after every nested key has parsed, so a failing
                        // business goes into neither list and the two lists keep the same length
                        // and order.
                        verifiedList.add(actor);

                        verified_items3.add(panditmodel);

                    }
                } catch (JSONException e) {
                    // Businesses added before the failing one stay in both lists.
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            // The spinner is dismissed before branching, so it closes on both outcomes.
            dialog.dismiss();
            // Comparing from the literal is null-safe: a null status, from no reply or no "status"
            // key, selects the empty branch.
            if ("success".equals(status)) {
                textnodate.setVisibility(View.GONE);
                mVerifiedListRecyclerView.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                // Both adapters are built from lists filled in the same loop, so page i and row i
                // describe the same business.
                viewPager.setAdapter(new PanditPagerAdapter(PanditListActivity.this, verified_items3, mCallback2));
                mVerifiedAdapter = new VerifiedListAdapter(PanditListActivity.this, verifiedList, mCallback);
                mVerifiedListRecyclerView.setAdapter(mVerifiedAdapter);



            } else {
                // The lists are cleared and an adapter over the empty list is set, so rows from an
                // earlier load disappear. The empty-state text replaces the list and pager.
                verifiedList.clear();
                verified_items3.clear();
                mVerifiedAdapter = new VerifiedListAdapter(PanditListActivity.this, verifiedList, mCallback);
                mVerifiedListRecyclerView.setAdapter(mVerifiedAdapter);
                textnodate.setVisibility(View.VISIBLE);
                mVerifiedListRecyclerView.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public void onClickedItem2(int adapterPosition, String Business_id, int position) {
    }
}
