/*
 * Shows the organiser and creator of an opened event together with the event's comments, and
 * offers buttons to follow the organiser, post a comment, dial the contact number and open the
 * event website. onCreateView reads the logged-in user, the organiser and the event from three
 * SharedPreferences files into fields, binds the views, and finally starts TopTrend, which fetches
 * the comments on a worker thread and hands them to the RecyclerView. LoaderFollow_Entry and
 * Loader_Comment_Entry post to the backend through the shared JSONParser using those same fields.
 * A successful comment re-runs TopTrend to reload the list, and a successful follow restarts
 * Activity_Event_Details.
 */
package lorvelio.srs.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.joooonho.SelectableRoundedImageView;

import lorvelio.srs.Activity.Activity_Event_Details;
import lorvelio.srs.Adapter.Adapter_Event_Inside_Comment_List;
import lorvelio.srs.Entity.Entity_Event_Inside_Comment_List;
import lorvelio.srs.R;
import lorvelio.srs.Utility.JSONParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Event_Details_Inside_Organiser extends Fragment {
    TextView follow;
    TextView EventComment;
    /**
     * status and message are not set in onCreateView; the follow and comment tasks fill them from
     * the server reply in doInBackground and read them back in onPostExecute.
     */
    String image, name, mail_id, status;
    /**
     * user_id is sent as the user_id parameter by all three background tasks.
     */
    String message, user_id;
    String eventuserName;
    String followerId;
    /**
     * postCustomerId comes from the "productdetails" file and postCustomerId1 from the
     * organiserCreatedBy key of "organiserName"; only postCustomerId1 is sent, as follow_user_id.
     */
    String postCustomerId, postCustomerId1;
    String eventid, comment_eventId;
    /**
     * A single parser instance is shared by every request this fragment makes.
     */
    JSONParser jsonParser = new JSONParser();
    private RecyclerView mFeedRecyler;
    /**
     * Recreated each time the comment dialog opens; the list actually shown is allItems1.
     */
    private ArrayList<Entity_Event_Inside_Comment_List> mListFeederInfo;
    Adapter_Event_Inside_Comment_List mAdapterFeeds;
    TextView submit;
    String eventType;
    EditText commentdesc;
    ImageView cancel;
    /**
     * Built once in onCreateView and reused: every tap on writecomment replaces its content view,
     * and a successful comment dismisses it.
     */
    Dialog logindialog;
    TextView writecomment;
    /**
     * Trimmed comment text, set just before Loader_Comment_Entry starts and read by it on the
     * worker thread.
     */
    String _commentdesc;
    String eventname, venueaddress, strtdate, enddate, strtime, endtime, Description;
    String contactNumber;
    TextView textcall;
    TextView textwebsite;
    TextView texteventname;
    String websiteLink;
    String organiserName;
    String eventComment;
    String organiserImage;
    SelectableRoundedImageView imgorganiserImage, createdbyimage;
    /**
     * Filled by TopTrend.doInBackground, cleared at the start of every run, and passed as the same
     * instance to each new adapter.
     */
    private ArrayList<Entity_Event_Inside_Comment_List> allItems1 = new ArrayList<Entity_Event_Inside_Comment_List>();
    TextView testorganisername, createdbyname;
    /**
     * Read from prefs as "true" or "false" to pick the button label; the follow click then
     * overwrites it with "Like" or "Dislike".
     */
    String followingStatus;
    InterstitialAd mInterstitialAd;
    String postedCustomerName, postedCustomerImage;


    /**
     * Steps run in order: read the three prefs files, bind views and ads, fill the header, attach
     * the click listeners, then start TopTrend. Its onPostExecute runs on the main thread after
     * this method returns, so mFeedRecyler is already bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_details_inside_organiser, container, false);
        // Missing keys default to "", so without a stored login user_id is sent as an empty
        // string.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("userId", "");
        name = sharedPreferences.getString("name", "");
        mail_id = sharedPreferences.getString("mailid", "");
        image = sharedPreferences.getString("image", "");

        Log.e("testing", "testing in home user_id = " + user_id);
        Log.e("testing", "testing in home name = " + name);
        Log.e("testing", "testing in home mail_id = " + mail_id);
        Log.e("testing", "testing in home image = " + image);


        // Holds the organiser's name and image, the event type, the organiserCreatedBy id and the
        // poster's image.
        SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("organiserName", Context.MODE_PRIVATE);
        organiserName = sharedPreferences1.getString("organiserName", "");
        organiserImage = sharedPreferences1.getString("organiserImage", "");
        eventType = sharedPreferences1.getString("eventType", "");
        postCustomerId1 = sharedPreferences1.getString("organiserCreatedBy", "");
        postedCustomerImage = sharedPreferences1.getString("postedCustomerImage", "");
        Log.e("testing", "postedCustomerImage=================" + postedCustomerImage);
        Log.e("testing", "organiserCreatedBy1:" + postCustomerId1);


        // Dialog without a title bar; its content is supplied later by the writecomment listener.
        logindialog = new Dialog(getActivity());
        logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Log.e("testing", "organiserName=================" + organiserName);
        Log.e("testing", "organiserImage=================" + organiserImage);

        textcall = (TextView) view.findViewById(R.id.textcall);
        textwebsite = (TextView) view.findViewById(R.id.textwebsite);
        testorganisername = (TextView) view.findViewById(R.id.testorganisername);
        imgorganiserImage = (SelectableRoundedImageView) view.findViewById(R.id.imgorganiserImage);
        createdbyimage = (SelectableRoundedImageView) view.findViewById(R.id.createdbyimage);
        mInterstitialAd = new InterstitialAd(getActivity());
        ///interstialkey
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial is loaded with the same AdRequest object as the banner.
        mInterstitialAd.loadAd(adRequest);

        // Vertical list for comments; setHasFixedSize tells the RecyclerView that adapter changes
        // do not resize the view itself.
        mFeedRecyler = (RecyclerView) view.findViewById(R.id.recycler_view2);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeedRecyler.setHasFixedSize(true);


        // An image counts as missing when it is null, "", "0" or the literal text "null"; the
        // default drawable is shown instead, and Glide's error() falls back to the same drawable
        // if the load fails.
        if (organiserImage != null && !organiserImage.equals("0") && !organiserImage.equals("") && !organiserImage.equals("null")) {
            imgorganiserImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgorganiserImage.setOval(true);
            Glide.with(getActivity()).load(Uri.parse(organiserImage)).error(R.drawable.defaultimage).into(imgorganiserImage);

        } else {
            imgorganiserImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgorganiserImage.setOval(true);
            imgorganiserImage.setImageResource(R.drawable.defaultimage);
        }
        follow = (TextView) view.findViewById(R.id.follow);
        if (organiserName != null && organiserName.length() != 0) {
            testorganisername.setText(organiserName);
        } else {
            testorganisername.setText("");
        }

        // The follow button is hidden only when eventType is exactly "private"; "public", any
        // other value or an empty string all show it.
        if (eventType != null && eventType.length() != 0) {
            if (eventType.equals("public")) {
                follow.setVisibility(View.VISIBLE);
            } else if (eventType.equals("private")) {
                follow.setVisibility(View.GONE);
            } else {
                follow.setVisibility(View.VISIBLE);
            }

        } else {
            follow.setVisibility(View.VISIBLE);
        }

        // Event fields from the "productdetails" file; missing keys become "".
        SharedPreferences shared_inside = getActivity().getSharedPreferences("productdetails", Context.MODE_PRIVATE);
        eventname = shared_inside.getString("eventname", "");
        venueaddress = shared_inside.getString("venueaddress", "");
        strtdate = shared_inside.getString("strtdate", "");
        enddate = shared_inside.getString("enddate", "");
        strtime = shared_inside.getString("strtime", "");
        endtime = shared_inside.getString("endtime", "");
        contactNumber = shared_inside.getString("contactNumber", "");
        Description = shared_inside.getString("Description", "");
        eventid = shared_inside.getString("eventid", "");
        postCustomerId = shared_inside.getString("postCustomerId", "");
        followingStatus = shared_inside.getString("followingStatus", "");
        websiteLink = shared_inside.getString("websiteLink", "");
        postedCustomerName = shared_inside.getString("postedCustomerName", "");
        Log.e("testing", "postedCustomerImage=================" + postedCustomerImage);
        Log.e("testing", "followingStatus=================" + followingStatus);
        writecomment = (TextView) view.findViewById(R.id.comment);
        createdbyname = (TextView) view.findViewById(R.id.createdbyname);
        // The creator name is shown unless it is null, empty or the text "null".
        if (postedCustomerName != null && postedCustomerName.length() != 0 && !postedCustomerName.equals("null")) {
            createdbyname.setText(postedCustomerName);
        } else {
            createdbyname.setText("");
        }

        if (postedCustomerImage != null && !postedCustomerImage.equals("0") && !postedCustomerImage.equals("") && !postedCustomerImage.equals("null")) {
            createdbyimage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            createdbyimage.setOval(true);
            Glide.with(getActivity()).load(Uri.parse(postedCustomerImage)).error(R.drawable.defaultimage).into(createdbyimage);

        } else {
            createdbyimage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            createdbyimage.setOval(true);
            createdbyimage.setImageResource(R.drawable.defaultimage);
        }

        // Sets the label only; any stored value other than "true" or "false", including "", leaves
        // the layout's own text and colours, and both labelled branches use identical colours.
        if (followingStatus.equals("true")) {
            follow.setTextColor(Color.parseColor("#ffffff"));
            follow.setBackgroundColor(Color.parseColor("#1C07E0"));
            follow.setText("UN FOLLOW");
        } else if (followingStatus.equals("false")) {
            follow.setTextColor(Color.parseColor("#ffffff"));
            follow.setBackgroundColor(Color.parseColor("#1C07E0"));
            follow.setText("FOLLOW");
        }

        // Each tap flips followingStatus between "Like" and "Dislike" and sends a follow request;
        // a stored value such as "true" falls into the else branch and becomes "Like". Example:
        // stored "true", first tap gives "Like", second gives "Dislike". The request sends only
        // the two user ids, not this value.
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (followingStatus.equals("Like")) {
                    followingStatus = "Dislike";
                    Log.e("testing", "followingStatus===dislike===" + followingStatus);
                    new LoaderFollow_Entry().execute();
                } else if (followingStatus.equals("Dislike")) {
                    followingStatus = "Like";

                    new LoaderFollow_Entry().execute();
                    Log.e("testing", "followingStatus===dislike===" + followingStatus);
                } else {
                    followingStatus = "Like";
                    new LoaderFollow_Entry().execute();
                    Log.e("testing", "followingStatus===else ====Like===" + followingStatus);
                }
            }
        });

        // Each tap inflates a fresh comment layout into the shared dialog, sized to the full
        // screen width with wrapped height and centred.
        writecomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListFeederInfo = new ArrayList<Entity_Event_Inside_Comment_List>();
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View textEntryView = inflater.inflate(R.layout.writecomment, null);
                logindialog.setContentView(textEntryView);
                logindialog.setCanceledOnTouchOutside(true);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(logindialog.getWindow().getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                logindialog.getWindow().setAttributes(params);

                commentdesc = (EditText) textEntryView.findViewById(R.id.commentdesc);
                cancel = (ImageView) textEntryView.findViewById(R.id.cancel);
                // The Button is stored in a TextView field, which works because Button extends
                // TextView.
                submit = (Button) textEntryView.findViewById(R.id.butsubmit);
                submit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Text is trimmed, then must be non-empty and not the literal "null".
                        // Example: "  nice  " is sent as "nice", while "   " shows the toast.
                        _commentdesc = commentdesc.getText().toString().trim();
                        if (_commentdesc != null && _commentdesc.length() != 0 && !_commentdesc.equals("null")) {

                            new Loader_Comment_Entry().execute();
                        } else {
                            Toast.makeText(getActivity(), "Please enter Comment", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        logindialog.dismiss();
                    }
                });
                logindialog.show();
            }
        });


        textcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call; an empty contactNumber opens it with no number.
                Uri number = Uri.parse("tel:" + contactNumber);
                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                startActivity(callIntent);
            }
        });

        // The website button is shown only for a link that is not null, empty or the text "null".
        if (websiteLink != null && websiteLink.length() != 0 && !websiteLink.equals("") && !websiteLink.equals("null")) {
            textwebsite.setVisibility(View.VISIBLE);
        } else {
            textwebsite.setVisibility(View.GONE);
        }
        textwebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (websiteLink != null && websiteLink.length() != 0 && !websiteLink.equals("")) {
                    String strbook = "";
                    if (websiteLink.contains("www.")) {
                        strbook = websiteLink.replaceAll("www.", "");
                    } else {
                        strbook = websiteLink;
                    }
                    Log.e("testing", "strbook" + strbook);
                    if (strbook.contains("http://") || strbook.contains("https://")) {

                        Intent browse = new Intent(Intent.ACTION_VIEW);
                        browse.setData(Uri.parse(strbook));
                        startActivity(browse);

                    } else {
                        Intent browse = new Intent(Intent.ACTION_VIEW);
                        browse.setData(Uri.parse("http://" + strbook));
                        startActivity(browse);
                        Log.e("testing", "url not contains http");
                    }


                }
            }
        });


        mFeedRecyler = (RecyclerView) view.findViewById(R.id.recycler_view2);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeedRecyler.setHasFixedSize(true);

        // First load of the comment list; Loader_Comment_Entry starts another after a successful
        // post.
        new TopTrend().execute();


        return view;
    }

    /**
     * Reads the stream line by line and joins the lines without separators, so "a\nb" becomes
     * "ab", then closes the stream.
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

    /**
     * Works the same way as convertInputStreamToString.
     */
    private String convertInputStreamToString1(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;
        inputStream.close();
        return result;
    }

    /**
     * Fetches the event details and flattens every nested comment into allItems1 for the list
     * adapter.
     */
    class TopTrend extends AsyncTask<String, String, String> {

        String responce;

        /**
         * These fields belong to the task and shadow the fragment's status and message.
         */
        String message, status;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Blocks input with a non-cancelable dialog, which onPostExecute dismisses only if the
            // fragment is still attached.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading Details");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        /**
         * GET with event_id and user_id. The reply holds an "events" array, each item has a
         * "comment_data" array, and each of those has an "event_comment" array of name/comment
         * objects. Example: one event whose two comment_data entries hold 3 and 1 comments yields
         * 4 list items.
         */
        @Override
        public String doInBackground(String... args1) {
            List<NameValuePair> params2 = new ArrayList<NameValuePair>();
            Log.e("testing", "even id frgamnetdetails......=" + " " + eventid);
            params2.add(new BasicNameValuePair("event_id", eventid));
            params2.add(new BasicNameValuePair("user_id", user_id));
            JSONObject json2 = jsonParser.makeHttpRequest("https://www.backend.example/api/user_event_details", "GET", params2);
            Log.e("testing", "json result = " + json2);
            Log.e("testing", "jon2222222222222");
            // Clearing before the null check means a failed request shows an empty list rather
            // than the previous comments.
            allItems1.clear();
            if (json2 == null) {
                return responce;
            }
            try {
                // getString throws when status or events is missing; the catch below keeps
                // whatever items were already added. Nested arrays are read as text and parsed
                // again with new JSONArray.
                status = json2.getString("status");
                String adapter = json2.getString("events");
                Log.e("testing", "adapter value=" + adapter);

                JSONArray responcearray = new JSONArray(adapter);
                Log.e("testing", "responcearray===frgamnetdetails......===" + responcearray);
                for (int i = 0; i < responcearray.length(); i++) {

                    String event_comment = responcearray.getJSONObject(i).getString("comment_data");
                    JSONArray event_commentjson = new JSONArray(event_comment);

                    for (int i1 = 0; i1 < event_commentjson.length(); i1++) {

                        String comment = event_commentjson.getJSONObject(i1).getString("event_comment");
                        JSONArray comment1 = new JSONArray(comment);


                        for (int i2 = 0; i2 < comment1.length(); i2++) {
                            JSONObject explrObject = comment1.getJSONObject(i2);

                            Entity_Event_Inside_Comment_List objItem = new Entity_Event_Inside_Comment_List();

                            // optString gives "" for a missing key, so a comment without a name is
                            // still listed.
                            objItem.setName(explrObject.optString("name"));
                            objItem.setComment(explrObject.optString("comment"));


                            allItems1.add(objItem);
                        }

                    }


                }

            } catch (JSONException e) {

                e.printStackTrace();
            }


            // onPostExecute does not read this return value; the result reaches the UI through
            // allItems1.
            return responce;


        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);
            // The user left the screen while the comments loaded: its window is gone.
            if (!isAdded()) {
                return;
            }
            pDialog.dismiss();
            // A new adapter is built on every load over the shared allItems1 list.
            mAdapterFeeds = new Adapter_Event_Inside_Comment_List(allItems1, getActivity());
            mFeedRecyler.setAdapter(mAdapterFeeds);
            Log.e("testing", "allItems1" + String.valueOf(allItems1));

        }
    }


    /**
     * Posts a follow request for the organiser and, on success, reopens the event details screen.
     */
    class LoaderFollow_Entry extends AsyncTask<Void, Void, String> {

        String response;
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The Holo light dialog theme exists from API 11 (Honeycomb), so older devices use the
            // default style.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(getActivity());
            }

            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            userpramas.add(new BasicNameValuePair("user_id", user_id));
            // The target is the organiserCreatedBy id from the "organiserName" prefs, not
            // postCustomerId.
            userpramas.add(new BasicNameValuePair("follow_user_id", postCustomerId1));
            Log.e("testing", "userpramas result = " + userpramas);
            JSONObject json = jsonParser.makeHttpRequest("https://www.backend.example/api/follow_user", "POST", userpramas);
            Log.e("testing", "json result = " + json);
            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    // status and message here are the fragment's fields, because this task
                    // declares neither. The keys are read in order, so a missing key stops the
                    // reads that follow it, and message then keeps its earlier value.
                    status = json.getString("status");
                    response = json.getString("response");
                    // action_type must be present, although its value is discarded; if it is
                    // missing, message is not read.
                    json.getString("action_type");
                    message = json.getString("message");


                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The user left the screen while the request ran: there is no activity to go on with.
            if (!isAdded()) {
                return;
            }
            // A null result means there was no reply or no "response" key, and a generic toast is
            // shown; the dialog is dismissed on both branches.
            if (result != null) {
                dialog.dismiss();

                Log.e("testing", "result in post execute=========" + result);
                // On success the details activity is started again and the current one finished,
                // so the page reloads with the new following state. Any other status only
                // dismisses the dialog.
                if (status.equals("success")) {


                    Intent in = new Intent(getActivity(), Activity_Event_Details.class);
                    startActivity(in);
                    getActivity().finish();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();


                }
            } else {
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }

        }
    }

    /**
     * Posts the typed comment for this event and refreshes the comment list on success.
     */
    class Loader_Comment_Entry extends AsyncTask<String, String, String> {

        String response;
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(getActivity());
            }

            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            userpramas.add(new BasicNameValuePair("user_id", user_id));
            userpramas.add(new BasicNameValuePair("event_id", eventid));
            userpramas.add(new BasicNameValuePair("comment", _commentdesc));
            // rating_from is always sent as "Application".
            userpramas.add(new BasicNameValuePair("rating_from", "Application"));
            Log.e("testing", "userpramas result = " + userpramas);
            JSONObject json = jsonParser.makeHttpRequest("https://www.backend.example/api/manage_event_comment", "POST", userpramas);
            Log.e("testing", "json result = " + json);
            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");
                    response = json.getString("response");
                    json.getString("action_type");
                    message = json.getString("message");

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The user left the screen while the request ran: there is no activity to go on with.
            if (!isAdded()) {
                return;
            }
            if (result != null) {
                dialog.dismiss();

                Log.e("testing", "result in post execute=========" + result);
                // Success closes the comment dialog and re-runs TopTrend to show the new comment.
                // "failure" keeps the dialog open with the server's message so the text can be
                // edited, and any other status shows nothing.
                if (status.equals("success")) {

                    logindialog.dismiss();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    new TopTrend().execute();
                } else if (status.equals("failure")) {

                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }

        }
    }
}
