/*
 * Hosts the review screens in fragment_container: it opens with Review_Fragment, and three tab
 * layouts swap in public event history, private event history or the event list. The fourth tab
 * opens a dialog of followed accounts fetched from the server. onCreate reads the user id and
 * business id from SharedPreferences. The followed tab re-points recyclerView, linearmainfollowing
 * and textnodate at views inside a new dialog, then starts FollowingDetailsLoader. That loader
 * fills the static follow_items2 and, back on the UI thread, shows either the accounts or an
 * empty-state message in that dialog.
 */
package lorvelio.srs.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lorvelio.srs.Adapter.FollowAdapter;
import lorvelio.srs.Entity.Review_Model;
import lorvelio.srs.Fragment.Fragment_Event_List;
import lorvelio.srs.Fragment.Fragment_Private_Event_History;
import lorvelio.srs.Fragment.Fragment_Public_Event_History;
import lorvelio.srs.Fragment.Review_Fragment;
import lorvelio.srs.R;
import lorvelio.srs.Utility.JSONParser;
import lorvelio.srs.model.FollowModel;
import lorvelio.srs.model.FollowedModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the listener lets Review_Fragment call onFragmentInteraction, whose body does
 * nothing.
 */
public class Review_Activity extends AppCompatActivity implements Review_Fragment.OnFragmentInteractionListener {
    LinearLayout public_events;
    LinearLayout private_events;
    LinearLayout followed_events;
    LinearLayout my_services;
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    private ArrayList<Review_Model> allItems1 = new ArrayList<>();
    String UserId,BusinessId;

    FollowAdapter
            followAdapter;
    RecyclerView recyclerView;
    ArrayList<FollowModel> followList;
    TextView textnodate;

    JSONParser jsonParser = new JSONParser();

    String user_id,name,mail_id,image;

    LinearLayout linearmainfollowing;


    /**
     * Static, so this list is shared across instances and replaced by each loader run.
     */
    public static ArrayList<FollowModel> follow_items2 = new ArrayList<>();
    public static ArrayList<FollowedModel> followed_items2 = new ArrayList<>();

    /**
     * The loader writes all three values; onPostExecute decides only from status.
     */
    String status, message, response;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_);
        //Initialize SharedPreferences
        SharedPreferences getPrefs = getSharedPreferences("registerUser", Context.MODE_PRIVATE);

        UserId = getPrefs.getString("userId", "");

        SharedPreferences mSharedPreferences1 = getSharedPreferences("BusinessIDdetails", Context.MODE_PRIVATE);

        // Gives an empty string when nothing is stored under this key.
        BusinessId = mSharedPreferences1.getString("BusinessId", "");



        public_events = (LinearLayout) findViewById(R.id.public_events);
        private_events = (LinearLayout) findViewById(R.id.private_events);
        followed_events = (LinearLayout) findViewById(R.id.followed_events);
        my_services = (LinearLayout) findViewById(R.id.my_services);

        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        Review_Fragment mFragment1 = new Review_Fragment();
        // Using replace rather than add means a recreated activity ends up with one
        // Review_Fragment instead of stacking a new one over the restored fragment.
        mFragmentTransaction.replace(R.id.fragment_container, mFragment1).commit();

        ImageView imgBack = (ImageView) findViewById(R.id.back);
        ImageView img_logo = (ImageView) findViewById(R.id.imglogo);
        TextView textview_title1 = (TextView) findViewById(R.id.textview_title1);
        textview_title1.setText("Review & Ratings");

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // This first points at the activity's own view. The followed tab later re-binds it to the
        // dialog's view.
        textnodate = (TextView) findViewById(R.id.textnodate);


//        Onclick of image button.
        img_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent act = new Intent(Review_Activity.this, Activity_Notifications.class);
                startActivity(act);
            }
        });

        public_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment_Public_Event_History fragment = new Fragment_Public_Event_History();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // replace swaps the tab's fragment for whatever the container holds. Without
                // addToBackStack, Back leaves the activity.
                fragmentTransaction.replace(R.id.fragment_container, fragment);
                fragmentTransaction.commit();
            }
        });
        private_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment_Private_Event_History fragment = new Fragment_Private_Event_History();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Swaps the same way as the public events tab.
                fragmentTransaction.replace(R.id.fragment_container, fragment);
                fragmentTransaction.commit();
            }
        });

        my_services.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment_Event_List fragment = new Fragment_Event_List();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Swaps the same way as the public events tab.
                fragmentTransaction.replace(R.id.fragment_container, fragment);
                fragmentTransaction.commit();
            }
        });

        // Each tap builds a new dialog and starts a new loader, so repeated taps run repeated
        // requests.
        followed_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(Review_Activity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.following_custom_layout_dialog);
                // A transparent window background lets the dialog layout's own shape show without
                // the default frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                String[] followingname = new String[] {"Asha Demo","Kiran Demo","Ravi Demo","Meena Demo"};

                int[] followingimages = new int[]{R.drawable.ic_mega_image, R.drawable.ic_prachi_image,R.drawable.ic_prachi_image,R.drawable.ic_prachi_image};

                String[] followedlocation = new String[]{ "White Field, Bangalore", "Kormangala, Bangalore","Kormangala, Bangalore","Kormangala, Bangalore" };

                linearmainfollowing = (LinearLayout) dialog.findViewById(R.id.linearmainfollowing);

                recyclerView = (RecyclerView) dialog.findViewById(R.id.followingRecyclerView);

                // Re-binding the shared fields before execute() means onPostExecute updates this
                // dialog's views. After this, the activity's own textnodate is no longer reached.
                textnodate = (TextView) dialog.findViewById(R.id.textnodate);

                LinearLayoutManager layoutManager1
                        = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(layoutManager1);


                followList = new ArrayList<FollowModel>();

                // execute() calls onPreExecute at once on this thread, so the progress dialog is
                // shown before dialog.show() runs.
                new FollowingDetailsLoader().execute();

                dialog.show();

            }
        });
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
    /**
     * Runs the following-list request on a worker thread; only onPreExecute and onPostExecute
     * touch views.
     */
    class FollowingDetailsLoader extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;

        public FollowingDetailsLoader() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(Review_Activity.this, ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(Review_Activity.this);
            }
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // A fresh list on each run keeps repeated taps from duplicating entries; adapters from
            // earlier dialogs keep their old list.
            follow_items2 = new ArrayList<>();
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            // Only the user id is sent; the stored business id is not part of this request.
            userpramas.add(new BasicNameValuePair("user_id", UserId));

            JSONObject jsonresult = jsonParser.makeHttpRequest("https://www.eventsapp.example/api/following_list", "GET", userpramas);
            Log.e("testing", "json result = " + jsonresult);

            if (jsonresult != null) {
                Log.e("testing", "jon2222222222222");
                try {

                    // status, response and message are all required. If "response" is missing
                    // after status is read as "success", following_data is never parsed and the
                    // dialog shows an empty list.
                    status = jsonresult.getString("status");
                    response = jsonresult.getString("response");
                    message = jsonresult.getString("message");

                    String responcearray = jsonresult.getString("following_data");
                    Log.e("testing", "adapter value=" + responcearray);
                    JSONArray productArray = new JSONArray(responcearray);
                    Log.e("testing", "responcearray value=" + productArray);

                    for (int i = 0; i < productArray.length(); i++) {

                        JSONObject adapterobj = productArray.getJSONObject(i);
                        HashMap<String, Object> adapter = new HashMap<>();

                        // One FollowModel per entry: city goes to the location and locality to the
                        // state, and a missing field becomes an empty string.
                        FollowModel actor = new FollowModel();

                        actor.setName(adapterobj.optString("name"));

                        actor.setFollowingimages(adapterobj.optString("profile_image"));

                        actor.setLocation(adapterobj.optString("city"));

                        actor.setState(adapterobj.optString("locality"));

                        Log.e("testing", "responcearray status=" + adapterobj.optString("status"));


                        follow_items2.add(actor);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            dialog.dismiss();
            // Null-safe comparison: no reply leaves status null and selects the empty-state
            // branch.
            if ("success".equals(status)) {
                textnodate.setVisibility(View.GONE);
                linearmainfollowing.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);

                followAdapter = new FollowAdapter(Review_Activity.this, follow_items2);
                recyclerView.setAdapter(followAdapter);
            } else {
                // The container is made visible in both branches. On failure, an adapter over the
                // cleared list replaces any earlier one and the message takes the list's place.
                linearmainfollowing.setVisibility(View.VISIBLE);
                follow_items2.clear();
                followAdapter = new FollowAdapter(Review_Activity.this, follow_items2);
                recyclerView.setAdapter(followAdapter);
                textnodate.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        }
    }
}
