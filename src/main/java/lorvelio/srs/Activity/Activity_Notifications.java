/*
 * Runs the notifications screen: a fragment container, four tabs and a logo that change what the
 * container holds, and a popup of followed users loaded from the network. onCreate reads the user
 * from the registerUser preferences, puts a Notification_Fragment in the container and sets the
 * click handlers. Tapping the followed tab builds a Dialog and points the recyclerView, textnodate
 * and linearmainfollowing fields at its views. It then starts FollowingDetailsLoader, which
 * fetches the following list for user_id off the main thread into the static follow_items2 and
 * binds it to that popup's list on the UI thread.
 */
package lorvelio.srs.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import lorvelio.srs.Adapter.FollowedAdapter;
import lorvelio.srs.Fragment.Fragment_Event_List;
import lorvelio.srs.Fragment.Fragment_Private_Event_History;
import lorvelio.srs.Fragment.Fragment_Public_Event_History;
import lorvelio.srs.Fragment.Notification_Fragment;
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

public class Activity_Notifications extends AppCompatActivity implements Notification_Fragment.OnFragmentInteractionListener {
    LinearLayout public_events, private_events, my_services, followed_events;
    RecyclerView recyclerView;
    LinearLayout linearmainfollowing;

    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    String user_id, name, mail_id, image;
    /**
     * Written by FollowingDetailsLoader on its background thread and read in onPostExecute; the
     * values persist between popup openings, so status stays as the last parsed response set it.
     */
    String status, response, message, followedMobileNumber, availablestatus;
    FollowedAdapter.OnItemClick mCallback;
    /**
     * Static, so one list is shared by every instance of this activity and outlives it; each load
     * swaps in a new list.
     */
    public static ArrayList<FollowModel> follow_items2 = new ArrayList<>();
    public static ArrayList<FollowedModel> followed_items2 = new ArrayList<>();
    ArrayList<FollowModel> followList;
    FollowAdapter followAdapter;
    JSONParser jsonParser = new JSONParser();
    TextView textnodate;
    String[] Name = {"Alex Doe", "Alex Doe", "Alex Doe", "Alex Doe",};
    String[] ViewDate = {"sun 25 jun 2018", "sun 25 jun 2018", "sun 25 jun 2018", "sun 25 jun 2018",};
    String[] ViewDescription = {"Alex Doe has given review for your profile", "Alex Doe has given review for your profile", "Alex Doe has given review for your profile", "Alex Doe has given review for your profile"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__notifications);

        // Missing keys read as empty strings; user_id is the value the following-list request
        // sends.
        SharedPreferences sp = getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        user_id = sp.getString("userId", "");
        name = sp.getString("name", "");
        mail_id = sp.getString("mailid", "");
        image = sp.getString("image", "");

        Log.e("testing", "image========" + name);

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ImageView img = (ImageView) findViewById(R.id.imglogo);
        TextView t = (TextView) findViewById(R.id.textview_title1);
        t.setText("Notifications");

        public_events = (LinearLayout) findViewById(R.id.public_events);
        private_events = (LinearLayout) findViewById(R.id.private_events);
        followed_events = (LinearLayout) findViewById(R.id.followed_events);
        my_services = (LinearLayout) findViewById(R.id.my_services);

        // replace removes any fragment already in the container before adding the initial
        // Notification_Fragment.
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.fragment_container, new Notification_Fragment()).commit();

        // The logo resets the container: replace drops every fragment the tabs stacked up and
        // shows a fresh Notification_Fragment.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragmentManager = getSupportFragmentManager();
                mFragmentTransaction = mFragmentManager.beginTransaction();
                mFragmentTransaction.replace(R.id.fragment_container, new Notification_Fragment()).commit();
            }
        });
        // add places the new fragment over whatever the container already holds instead of
        // replacing it, so repeated taps pile up fragments until the logo resets them. None go on
        // the back stack, so back does not step through them.
        public_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Fragment_Public_Event_History fragment_public_event_history = new Fragment_Public_Event_History();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fragment_container, fragment_public_event_history);
                transaction.commit();

            }
        });

        // Same add pattern as the public tab, so the private history fragment stacks over the
        // current content.
        private_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment_Private_Event_History fragment_private_event_history = new Fragment_Private_Event_History();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fragment_container, fragment_private_event_history);
                transaction.commit();
            }
        });
        // Also stacks rather than replaces, so the event list fragment covers earlier fragments
        // without removing them.
        my_services.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment_Event_List fragment_event_list = new Fragment_Event_List();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fragment_container, fragment_event_list);
                transaction.commit();
            }
        });
        followed_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Dialog is built on each tap, and its views become the targets the loader
                // writes to.
                final Dialog dialog = new Dialog(Activity_Notifications.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.following_custom_layout_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                String[] LIST_NAME = {"Sam Carter", "Jordan Lee", "Taylor Reed", "Morgan Hale"};
                int[] IMAGES = {R.drawable.ic_mega_image, R.drawable.ic_prachi_image, R.drawable.ic_prachi_image, R.drawable.ic_prachi_image};
                String[] date = {"White Field, Bangalore", "Kormangala, Bangalore", "Kormangala, Bangalore", "Kormangala, Bangalore",};

                // These fields must point at this dialog's views before execute(), because
                // onPostExecute writes to whatever they hold when it finishes. Opening a second
                // popup before the first load ends sends the first result to the second popup.
                linearmainfollowing = (LinearLayout) dialog.findViewById(R.id.linearmainfollowing);
                recyclerView = (RecyclerView) dialog.findViewById(R.id.followingRecyclerView);
                textnodate = (TextView) dialog.findViewById(R.id.textnodate);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(layoutManager);
                followList = new ArrayList<>();
                // execute runs onPreExecute at once on this thread, so the progress dialog is
                // created before the popup is shown below.
                new FollowingDetailsLoader().execute();
                dialog.show();
            }
        });

    }
    /**
     * Callback required by Notification_Fragment's listener interface; interactions reported
     * through it are accepted and ignored.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Its progress dialog is a task field, shown in onPreExecute and dismissed in onPostExecute.
     */
    class FollowingDetailsLoader extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(Activity_Notifications.this, ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(Activity_Notifications.this);
            }
            dialog.setMessage(Html.fromHtml("<b>" + "Loading..." + "</b>"));
            dialog.setIndeterminate(true);
            // Not cancelable, so the screen waits for onPostExecute to close it.
            dialog.setCancelable(false);
            dialog.show();
        }
        @Override
        protected String doInBackground(Void... voids) {

            // The static list is replaced on the background thread, so adapters from earlier
            // popups keep their older list.
            follow_items2 =new ArrayList<>();
            List<NameValuePair> userParam = new ArrayList<>();
            userParam.add(new BasicNameValuePair("user_id", user_id));
            JSONObject jsonResult = jsonParser.makeHttpRequest("https://www.api-host.example/api/following_list", "GET", userParam);

            Log.e("testing", "json result = " + jsonResult);
            // A null result skips parsing, and status keeps its value from the last parsed
            // response.
            if (jsonResult != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    // status, response and message are read in that order with getString, which
                    // throws for a missing key. For example, a reply with status "success" but no
                    // message leaves status set and skips the array, so onPostExecute shows an
                    // empty list instead of the textnodate message.
                    status = jsonResult.getString("status");
                    response = jsonResult.getString("response");
                    message = jsonResult.getString("message");
                    String adapterValue = jsonResult.getString("following_data");
                    Log.e("testing", "adapter value=" + adapterValue);

                    // following_data is read as a string and re-parsed as an array; a non-array
                    // value throws into the catch below, keeping whatever items were already
                    // added.
                    JSONArray jsonArrayForGeneral = new JSONArray(adapterValue);
                    Log.e("testing", "responcearray value=" + jsonArrayForGeneral);
                    for (int i = 0; i < jsonArrayForGeneral.length(); i++) {
                        JSONObject adapter = jsonArrayForGeneral.getJSONObject(i);
                        HashMap<String, String> taskAdapter = new HashMap<>();

                        FollowModel followModel = new FollowModel();
                        // optString returns "" for missing fields, so incomplete entries still
                        // become rows; city is stored as the location and locality as the state.
                        followModel.setName(adapter.optString("name"));
                        followModel.setFollowingimages(adapter.optString("profile_image"));
                        followModel.setLocation(adapter.optString("city"));
                        followModel.setState(adapter.optString("locality"));
                        Log.e("testing", "responcearray status=" + adapter.optString("status"));
                        follow_items2.add(followModel);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Holds the server's response text, or an earlier value if parsing stopped before it;
            // onPostExecute does not use it to pick a branch.
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // The constant comes first, so a null status, meaning no response parsed yet, takes
            // the else branch.
            if ("success".equals(status)) {
                textnodate.setVisibility(View.GONE);
                // The popup container is shown in both branches; only the list and the textnodate
                // message swap visibility.
                linearmainfollowing.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                followAdapter = new FollowAdapter(Activity_Notifications.this,follow_items2);
                recyclerView.setAdapter(followAdapter);
            } else {
                linearmainfollowing.setVisibility(View.VISIBLE);
                // Empties the static list this run created, so the adapter bound next has no rows.
                follow_items2.clear();
                followAdapter = new FollowAdapter(Activity_Notifications.this, follow_items2);
                recyclerView.setAdapter(followAdapter);
                textnodate.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
