/*
 * Shows the app's home screen of nearby public events and lets the user filter, scan or create
 * them. onCreateView reads saved location, user and filter values from SharedPreferences. When
 * online, it starts Loadersponsored, which puts a sponsored section into the RecyclerView and sets
 * sponserstatus, and Search_Filter, which fills array with Data cards that setdate binds to the
 * swipe stack through MyAppAdapter. The floating menu opens a QR dialog, a filter dialog whose
 * choices are saved before the fragment replaces itself, or the create-event screen. Tasks and UI
 * callbacks share state only through the fragment's fields.
 */
package lorvelio.srs.Fragment;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.infteh.comboseekbar.ComboSeekBar;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import cz.msebera.android.httpclient.extras.Base64;

import lorvelio.srs.Activity.Activity_AdminEvents;
import lorvelio.srs.Activity.Activity_Event_Details;
import lorvelio.srs.Activity.Activity_QRCameraScanner;
import lorvelio.srs.Activity.Activity_ScanEventDetails;
import lorvelio.srs.Activity.Create_Event;
import lorvelio.srs.Adapter.Adapter_Home;
import lorvelio.srs.Adapter.RecyclerViewDataAdapter;
import lorvelio.srs.Adapter.spinnerAdapter;
import lorvelio.srs.Entity.Data;
import lorvelio.srs.Entity.Entity_Home;
import lorvelio.srs.Entity.SectionDataModel;
import lorvelio.srs.Entity.SingleItemModel;
import lorvelio.srs.Entity.Spinner_model;
import lorvelio.srs.QRcode;
import lorvelio.srs.R;
import lorvelio.srs.Utility.ConnectionDetector;
import lorvelio.srs.Utility.JSONParser;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each background task writes fields in doInBackground and reads them back in onPostExecute, which
 * runs on the main thread after doInBackground returns, so that hand-off needs no lock.
 */
public class fragment_home extends Fragment {

    /**
     * Gets one empty map per event parsed by the search tasks, TopTrend and postJsonObject, so its
     * size follows the number of events parsed; the maps themselves hold no keys.
     */
    ArrayList<HashMap<String, String>> arraylist1;
    String[] arrayString;
    String swipeposition;
    /**
     * Holds the last "status" value read by Search_Filter, Search_Filter1 or postJsonObject, and
     * is null until one of them reads it. Loadersponsored, Select_catagory and TopTrend declare
     * their own status field, which hides this one, so their replies never change it. Only
     * postJsonObject sets message.
     */
    String status, message;
    /**
     * Entity_Home list that postJsonObject and TopTrend fill; the search tasks only replace it
     * with a new empty list and clear it on a "fail" reply.
     */
    private ArrayList<Entity_Home> allItems1 = new ArrayList<Entity_Home>();
    /**
     * Saved latitude and longitude from the "placeslocation" preferences, sent as current_latitude
     * and current_longitude; both are "" when nothing was stored.
     */
    String strlanti, strlong;
    /**
     * Text of the barcode found in the last gallery image; scantext() reads it.
     */
    String scantext;
    JSONParser jsonParser = new JSONParser();
    String image;
    String startdate;
    /**
     * distance, strcatagory, strfromdate and strtodate start from the "distance" preferences that
     * callfragmenthome writes. The radius bar also changes distance live, and the category spinner
     * changes strcatagory. date1 and date2 feed only Search_Filter1, while date11 and date22 hold
     * the two dates each picker compares.
     */
    String distance, strcatagory, user_id, name, mail_id, strfromdate, strtodate, date1, date2, date11, date22;
    private ArrayList<Entity_Home> mListFeederInfo;
    SwipeRefreshLayout swipeLayout;
    /**
     * Views of the filter dialog, looked up again each time it opens; the text of Fromdate and
     * Todate is what callfragmenthome saves as the range and what each date picker compares
     * against.
     */
    TextView Fromdate, Todate, radiusfilter, textloadevents, textnodate;
    ImageView cancel, imgFromsate, imgTodate;

    /**
     * Result of the sponsored request: "" from onCreateView until Loadersponsored finishes, then
     * "success" or "nodata". The search tasks use it to decide whether the empty-list message
     * shows, and MyAppAdapter uses it to pick card padding.
     */
    String sponserstatus;

    /**
     * Menu that holds the three buttons; onButtonClick closes it after any of them is clicked.
     */
    private FloatingActionMenu fam;

    private FloatingActionButton fabScan, fabFilter, fabcreate;
    Button filtercontinue;
    CardView cardviewdstartdate, cardviewdenddate;
    LinearLayout lineargif;
    /**
     * Image picked from the gallery, decoded in onActivityResult and handed to QRcode for barcode
     * reading.
     */
    Bitmap bitmap;

    private SwipeFlingAdapterView flingContainer;
    /**
     * setdate replaces it on each load; being static, it is shared by every instance of this
     * fragment.
     */
    public static MyAppAdapter myAppAdapter;
    /**
     * Static and reassigned in getView for every card, so it refers to whichever card was bound
     * last; the card click listeners use position and parkingList rather than this holder.
     */
    public static ViewHolder viewHolder;
    /**
     * Cards for the swipe stack. The search tasks replace it with a new list before parsing, and
     * MyAppAdapter keeps a reference to this same list, so the fling listener's array.remove(0)
     * also removes the card from the adapter.
     */
    private ArrayList<Data> array;
    public static int sCorner = 15;
    public static int sMargin = 15;

    /**
     * Scratch values that MyAppAdapter.getView writes for the card being bound; DateText reads
     * day, monthString and year right after they are set. date keeps its value between cards, so a
     * card whose start date fails to parse reuses the date of an earlier card, if any.
     */
    String day, month, monthString, monthNumber, year, dayOfTheWeek;
    int d, m, y, mon;
    Date date;
    String[] Desc = {"18-12-2017", "14-12-2017", "16-12-2017"};

    /**
     * SELECT_FILE is the request code onActivityResult matches for the gallery picker.
     */
    int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * String form of the picked image's Uri; it is only checked for being non-empty before
     * decoding.
     */
    private String filepath = null;

    /**
     * Holds the sponsored sections. onCreateView gives it a horizontal, reversed layout manager,
     * which the sponsored tasks swap for a vertical one when they attach their adapter.
     */
    private RecyclerView mFeedRecyler2;
    Adapter_Home mAdapterFeeds;

    /**
     * Parallel lists built by Select_catagory: index i in spinner_json and spinner_array describes
     * the same category, which the spinner listener relies on. spinnerid_1 is the chosen
     * category's id and stays "" until one is picked.
     */
    ArrayList<Spinner_model> spinner_json;
    ArrayList<String> spinner_array;
    Spinner Spincategory;
    String spinnerid_1 = "";
    /**
     * Today's date parts, read when a date picker opens to set its starting day.
     */
    Integer mYear, mMonth, mDay, mWeek;
    /**
     * Request code that onRequestPermissionsResult checks before opening the image picker.
     */
    private static final int REQUEST_WRITE_PERMISSION = 786;

    /**
     * Sections for RecyclerViewDataAdapter. Tasks append to it and never clear it, so each new
     * fragment instance starts from the fresh empty list created in onCreateView.
     */
    ArrayList<SectionDataModel> allSampleData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Location stored elsewhere in the app under "placeslocation"; it is read once per view
        // creation, so a change shows only after the fragment is recreated.
        SharedPreferences pref2 = getActivity().getSharedPreferences("placeslocation", Context.MODE_PRIVATE);
        strlanti = pref2.getString("Latitudevalue", "");
        strlong = pref2.getString("Longitudevalue", "");
        Log.e("testing", "strlanti====fghome" + strlanti);
        Log.e("testing", "strlong====fghome" + strlong);
        // Values of the signed-in user; here they are only logged, and makingJson later puts
        // user_id into its request body.
        SharedPreferences pref3 = getActivity().getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        user_id = pref3.getString("userId", "");
        name = pref3.getString("name", "");
        mail_id = pref3.getString("mailid", "");
        image = pref3.getString("image", "");
        Log.e("testing", "testing in home user_id = " + user_id);
        Log.e("testing", "testing in home name = " + name);
        Log.e("testing", "testing in home mail_id = " + mail_id);
        Log.e("testing", "testing in home image = " + image);
        // Filter values written by callfragmenthome. The search requests send them as they are,
        // except that a blank or "null" date goes out as an empty value.
        SharedPreferences sf12 = getActivity().getSharedPreferences("distance", Context.MODE_PRIVATE);
        distance = sf12.getString("distance", "");
        strcatagory = sf12.getString("strcatagory", "");
        strfromdate = sf12.getString("fromdate", "");
        strtodate = sf12.getString("todate", "");
        Log.e("testing", "distance====fghome" + distance);
        // Cleared so that the search tasks and the card padding see no earlier result until
        // Loadersponsored sets it again.
        sponserstatus = "";
        textloadevents = (TextView) view.findViewById(R.id.textloadevents);
        lineargif = (LinearLayout) view.findViewById(R.id.lineargif);
        fabScan = (FloatingActionButton) view.findViewById(R.id.fabScan);
        fabFilter = (FloatingActionButton) view.findViewById(R.id.fabFilter);
        fabcreate = (FloatingActionButton) view.findViewById(R.id.fabcreate);
        fam = (FloatingActionMenu) view.findViewById(R.id.fab_menu);
        // One listener serves all three buttons; onButtonClick tells them apart by comparing the
        // clicked view with each field, so these fields must be assigned before any click.
        fabFilter.setOnClickListener(onButtonClick());
        fabcreate.setOnClickListener(onButtonClick());
        fabScan.setOnClickListener(onButtonClick());
        // A fixed string is split on "/" into "htpp:" and the JSON text after it. That text is
        // parsed so that status "success" and eventid "25" are logged. A parse failure is only
        // printed and does not stop the view from being built.
        String str = "htpp:/{\"status\":\"success\",\"eventid\":25}";

        String[] result = str.split("/");
        String str1 = result[0];
        String str2 = result[1];

        Log.e("testing2","str1 = "+str1);
        Log.e("testing2","str2 = "+str2);

        try {
            JSONObject obj=new JSONObject(str2);
            Log.e("testing2","obj = "+obj);
            Log.e("testing2","status = "+obj.getString("status"));
            Log.e("testing2","eventid = "+obj.getString("eventid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        mFeedRecyler2 = (RecyclerView) view.findViewById(R.id.recycler_view2);
        // Starting layout manager, horizontal and reversed; Loadersponsored's success path
        // replaces it with a vertical one.
        mFeedRecyler2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
        mFeedRecyler2.setHasFixedSize(true);
        allSampleData = new ArrayList<SectionDataModel>();
        // Swipe stack that setdate binds to MyAppAdapter once a search reply reports "success".
        flingContainer = (SwipeFlingAdapterView) view.findViewById(R.id.frame);
        textnodate = (TextView) view.findViewById(R.id.textnodate);
        // Both loads start only when a connection is detected; offline, a toast shows and the
        // screen gets no data until it is recreated. Loadersponsored starts first, and its
        // onPostExecute sets the sponserstatus that Search_Filter's onPostExecute reads.
        if (new ConnectionDetector(getActivity()).isConnectingToInternet()) {
            new Loadersponsored().execute();
            new Search_Filter().execute();
        } else {
            Toast.makeText(getActivity(),
                    "Internet Connection Not Available Enable Internet And Try Again",
                    Toast.LENGTH_LONG).show();
        }
        textloadevents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload: a new instance replaces this one in fragment_container, so onCreateView
                // runs again with the saved filter values and fresh fields.
                fragment_home homeFragment = new fragment_home();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                        .beginTransaction();
                transaction.replace(R.id.fragment_container, homeFragment);
                transaction.commit();
            }
        });
        return view;
    }

    /**
     * Binds the current array to the swipe stack through a new MyAppAdapter; it is called only
     * from a search task's "success" branch. The adapter holds the same list object, so removals
     * made here show up in getCount at once.
     */
    private void setdate() {
        Log.e("testing", "data = ");
        myAppAdapter = new MyAppAdapter(array, getActivity());
        flingContainer.setAdapter(myAppAdapter);
        myAppAdapter.notifyDataSetChanged();
        // Left and right swipes are handled alike: the first element of array is dropped and the
        // adapter is told to redraw, so the following event moves into its place.
        flingContainer.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void onLeftCardExit(Object dataObject) {
                array.remove(0);
                myAppAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRightCardExit(Object dataObject) {
                array.remove(0);
                myAppAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
            }

            // While a card is dragged, the selected card's background overlay is kept fully
            // transparent.
            @Override
            public void onScroll(float scrollProgressPercent) {
                View view = flingContainer.getSelectedView();
                view.findViewById(R.id.background).setAlpha(0);
            }


            @Override
            public void removeFirstObjectInAdapter() {

            }
        });
        // A tap only resets that overlay and redraws; opening an event is done by the listeners
        // that getView sets on the arrow and the card body.
        flingContainer.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(int itemPosition, Object dataObject) {
                View view = flingContainer.getSelectedView();
                view.findViewById(R.id.background).setAlpha(0);
                myAppAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Whole days from d1 until now, positive when d1 lies in the past. TimeUnit.convert truncates
     * toward zero, so a date three days and ten hours back gives 3, while a date less than a day
     * away in either direction gives 0.
     */
    public long getDifferenceDays(Date d1) {
        long diff = Calendar.getInstance().getTimeInMillis() - d1.getTime();
        long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        return days;
    }

    /**
     * Same event search as Search_Filter, but sent as a POST with start_date and end_date taken
     * from date1 and date2. It sends no status or completed values and shows no progress dialog.
     * It writes the same shared fields, and its onPostExecute handles them the same way.
     */
    class Search_Filter1 extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {

            // Fresh lists are made before the request, so a failed or empty reply leaves empty
            // lists instead of the previous load's cards.
            array = new ArrayList<Data>();
            allItems1 = new ArrayList<Entity_Home>();
            arraylist1 = new ArrayList<HashMap<String, String>>();
            List<NameValuePair> userparams = new ArrayList<>();
            userparams.add(new BasicNameValuePair("radius", distance));
            userparams.add(new BasicNameValuePair("current_latitude", strlanti));
            userparams.add(new BasicNameValuePair("current_longitude", strlong));
            userparams.add(new BasicNameValuePair("category_id", strcatagory));
            userparams.add(new BasicNameValuePair("start_date", date1));
            userparams.add(new BasicNameValuePair("end_date", date2));
            userparams.add(new BasicNameValuePair("event_type", "public"));
            // Only a non-null reply is parsed; on null, status keeps whatever value it had before.
            JSONObject json = jsonParser.makeHttpRequest("https://www.events.example/api/user_event", "POST", userparams);

            Log.e("testing123", "json userpramas = " + userparams);
            Log.e("testing123", "json result = " + json);
            if (json != null) {

                Log.e("testing", "jon2222222222222");
                try {

                    // status is read before "events", so a reply that lacks "events" still sets
                    // status while array stays empty.
                    status = json.getString("status");

                    String adapter = json.getString("events");
                    Log.e("testing", "adapter value=" + adapter);
                    JSONArray responcearray = new JSONArray(adapter);
                    Log.e("testing", "responcearray value=" + responcearray);
                    // Each event becomes one Data. optString yields "" for any missing key, so
                    // incomplete events are kept with empty fields rather than skipped.
                    for (int i = 0; i < responcearray.length(); i++) {
                        JSONObject post = (JSONObject) responcearray.get(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        array.add(new Data(post.optString("logo_path"), post.optString("title"), post.optString("event_id"), post.optString("event_type"), post.optString("start_date"), post.optString("created_by"), post.optString("admin_created"), post.optString("website_link"), post.optString("admin_created_event_type"), post.optString("category_name"), post.optString("encoded_event_id")));
                        arraylist1.add(map);
                    }

                    // "filters" is read after the loop only to be logged; if it is absent, the
                    // JSONException is caught and the cards already added stay.
                    String str = json.getString("filters");
                    Log.e("testing", "arrrrdfwq====" + str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return null;

        }

        @Override
        protected void onPostExecute(String res) {

            super.onPostExecute(res);

            Log.e("testing", "result in post execute=========" + res);
            // "success" shows the card area and binds the cards. On "fail", the empty-list message
            // depends on the sponsored result: it is hidden when sponsored events loaded, and
            // otherwise it is shown with the card area hidden. Any other status value changes
            // nothing on screen.
            if (status.equals("success")) {
                lineargif.setVisibility(View.VISIBLE);
                textnodate.setVisibility(View.GONE);
                mFeedRecyler2.setVisibility(View.VISIBLE);
                setdate();


            } else if (status.equals("fail")) {
                allItems1.clear();
                if (sponserstatus.equals("success")) {
                    textnodate.setVisibility(View.GONE);
                } else if (sponserstatus.equals("nodata")) {
                    textnodate.setVisibility(View.VISIBLE);
                    lineargif.setVisibility(View.GONE);


                } else {
                    textnodate.setVisibility(View.VISIBLE);
                    lineargif.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Loads the category list for the filter dialog's spinner. Its own status field hides the
     * fragment's, so the search status is untouched. Spincategory must already be set when it
     * finishes, and the filter dialog sets it before starting this task.
     */
    public class Select_catagory extends AsyncTask<Void, Void, String> {
        String responce, status;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        public String doInBackground(Void... params) {

            // New lists on each run, so reopening the dialog does not list the categories twice.
            spinner_json = new ArrayList<Spinner_model>();
            spinner_array = new ArrayList<String>();
            List<NameValuePair> userparams = new ArrayList<>();
            Log.e("testing", "userparams");
            JSONObject json = jsonParser.makeHttpRequest("https://www.events.example/api/category", "GET", userparams);

            Log.e("testing", "json result = " + json);

            if (json == null) {
                Log.e("testing", "jon11111111111111111");

            } else {
                Log.e("testing", "jon2222222222222");
                try {

                    status = json.getString("status");

                    String adapter = json.getString("category");
                    Log.e("testing", "adapter value=" + adapter);
                    JSONArray responcearray = new JSONArray(adapter);
                    Log.e("testing", "responcearray value=" + responcearray);
                    if (adapter == null) {
                        Log.e("testing", "jon11111111111111111");

                    } else {
                        for (int i = 0; i < responcearray.length(); i++) {
                            JSONObject post = (JSONObject) responcearray.get(i);
                            HashMap<String, String> map = new HashMap<String, String>();
                            // Each category's id and name go at the same index of spinner_json and
                            // spinner_array; optString gives "" for a missing key.
                            Spinner_model category = new Spinner_model();
                            category.setId(post.optString("category_id"));
                            category.setName(post.optString("name"));
                            spinner_json.add(category);
                            spinner_array.add(post.optString("name"));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // responce is not assigned anywhere in this class, so onPostExecute receives null and
            // decides by status alone.
            return responce;
        }

        @Override
        protected void onPostExecute(String res) {

            super.onPostExecute(res);
            Log.e("testing", "result is = " + res);
            // Names are added first and the "Select Category" hint last, so each name's adapter
            // position equals its index in spinner_json. The selection is then moved to the index
            // that Adapter.getCount() reports, and the listener below skips the hint text.
            if ("success".equals(status)) {
                final spinnerAdapter Adapter = new spinnerAdapter(getActivity(), R.layout.spinner_item);
                Adapter.addAll(spinner_array);
                Adapter.add("Select Category");
                Spincategory.setAdapter(Adapter);
                Spincategory.setSelection(Adapter.getCount());
                Spincategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // Choosing the hint does nothing. Otherwise spinnerid_1 takes the category
                        // id, which is the value callfragmenthome saves, and strcatagory takes the
                        // name, which callfragmenthome does not save.
                        if (!Spincategory.getSelectedItem().equals("Select Category")) {
                            spinnerid_1 = spinner_json.get(position).getId();
                            strcatagory = spinner_json.get(position).getName();
                            Log.e("testing", "spinnerid2========" + strcatagory);


                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        }
    }

    /**
     * Main event search: a GET for active, public, not-completed events, filtered by the saved
     * radius, location, category and date range. The reply is parsed into Data cards for the swipe
     * stack. A progress dialog that cannot be cancelled covers the screen until onPostExecute
     * dismisses it.
     */
    class Search_Filter extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The Holo light dialog theme is used where the platform offers it; older versions get
            // the default dialog.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(getActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT);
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

            array = new ArrayList<Data>();
            allItems1 = new ArrayList<Entity_Home>();
            arraylist1 = new ArrayList<HashMap<String, String>>();
            List<NameValuePair> userparams = new ArrayList<>();

            // A date is sent only when its text is non-blank and not the word "null"; otherwise
            // the value is empty, so a blank saved fromdate gives start_date="".
            if (strfromdate != null && strfromdate.trim().length() != 0 && !strfromdate.equals("null")) {
                userparams.add(new BasicNameValuePair("start_date", strfromdate));
            } else {
                userparams.add(new BasicNameValuePair("start_date", ""));
            }
            if (strtodate != null && strtodate.trim().length() != 0 && !strtodate.equals("null")) {
                userparams.add(new BasicNameValuePair("end_date", strtodate));
            } else {
                userparams.add(new BasicNameValuePair("end_date", ""));

            }

            // Radius, location and category are sent as stored, including "" when nothing was ever
            // saved.
            userparams.add(new BasicNameValuePair("radius", distance));
            userparams.add(new BasicNameValuePair("current_latitude", strlanti));
            userparams.add(new BasicNameValuePair("current_longitude", strlong));
            userparams.add(new BasicNameValuePair("category_id", strcatagory));
            userparams.add(new BasicNameValuePair("status", "active"));
            userparams.add(new BasicNameValuePair("event_type", "public"));
            userparams.add(new BasicNameValuePair("completed", "false"));
            JSONObject json = jsonParser.makeHttpRequest("https://www.events.example/api/user_event", "GET", userparams);

            Log.e("testing123", "json userpramas = " + userparams);
            Log.e("testing123", "json result = " + json);
            if (json != null) {

                Log.e("testing", "jon2222222222222");
                try {
                    // This writes the fragment-level status, so onPostExecute sees this reply's
                    // value.
                    status = json.getString("status");
                    String adapter = json.getString("events");
                    Log.e("testing", "adapter value=" + adapter);
                    JSONArray responcearray = new JSONArray(adapter);
                    Log.e("testing", "responcearray value=" + responcearray);
                    for (int i = 0; i < responcearray.length(); i++) {
                        JSONObject post = (JSONObject) responcearray.get(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        // Eleven fields per event are copied with optString, in the order Data's
                        // constructor takes them; missing keys become "".
                        array.add(new Data(post.optString("logo_path"), post.optString("title"), post.optString("event_id"), post.optString("event_type"), post.optString("start_date"), post.optString("created_by"), post.optString("admin_created"), post.optString("website_link"), post.optString("admin_created_event_type"), post.optString("category_name"), post.optString("encoded_event_id")));
                        arraylist1.add(map);
                    }
                    String str = json.getString("filters");
                    Log.e("testing", "arrrrdfwq====" + str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return null;

        }

        @Override
        protected void onPostExecute(String res) {

            super.onPostExecute(res);
            dialog.dismiss();

            Log.e("testing", "result in post execute=========" + res);
            // "success".equals tolerates a null status left by a missing reply, in which case
            // neither branch runs and only the dialog is dismissed.
            if ("success".equals(status)) {
                lineargif.setVisibility(View.VISIBLE);
                textnodate.setVisibility(View.GONE);
                mFeedRecyler2.setVisibility(View.VISIBLE);
                setdate();


            } else if ("fail".equals(status)) {
                // On "fail", sponserstatus decides the message: "success" hides it, while "nodata"
                // or a still-empty value shows it and hides the card area.
                allItems1.clear();
                if (sponserstatus.equals("success")) {
                    textnodate.setVisibility(View.GONE);
                } else if (sponserstatus.equals("nodata")) {
                    textnodate.setVisibility(View.VISIBLE);
                    lineargif.setVisibility(View.GONE);


                } else {
                    textnodate.setVisibility(View.VISIBLE);
                    lineargif.setVisibility(View.GONE);
                }
            }
            dialog.dismiss();
        }
    }

    /**
     * Fetches sponsored events (sponsored_status=active, pagination=false) with the same filters
     * and turns them into one RecyclerView section titled "New Brands". Its result sets
     * sponserstatus, and its own status field hides the fragment's.
     */
    class Loadersponsored extends AsyncTask<Void, Void, String> {
        String responce, status;
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(getActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT);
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

            // Same date rule as Search_Filter: blank or "null" dates are sent as "".
            List<NameValuePair> userparams = new ArrayList<>();

            if (strfromdate != null && strfromdate.trim().length() != 0 && !strfromdate.equals("null")) {
                userparams.add(new BasicNameValuePair("start_date", strfromdate));
            } else {
                userparams.add(new BasicNameValuePair("start_date", ""));
            }
            if (strtodate != null && strtodate.trim().length() != 0 && !strtodate.equals("null")) {
                userparams.add(new BasicNameValuePair("end_date", strtodate));
            } else {
                userparams.add(new BasicNameValuePair("end_date", ""));

            }

            userparams.add(new BasicNameValuePair("radius", distance));
            userparams.add(new BasicNameValuePair("current_latitude", strlanti));
            userparams.add(new BasicNameValuePair("current_longitude", strlong));
            userparams.add(new BasicNameValuePair("category_id", strcatagory));
            userparams.add(new BasicNameValuePair("event_type", "public"));
            userparams.add(new BasicNameValuePair("sponsored_status", "active"));
            userparams.add(new BasicNameValuePair("pagination", "false"));
            userparams.add(new BasicNameValuePair("completed", "false"));
            JSONObject json = jsonParser.makeHttpRequest("https://www.events.example/api/user_event", "GET", userparams);
            Log.e("testing1234", "json result = " + json);
            if (json != null) {
                Log.e("testing1234", "json result = " + json);
                Log.e("testing", "jon2222222222222");
                try {
                    // status is stored before the events are parsed, so if an event later fails to
                    // parse, onPostExecute still treats the reply as a success.
                    status = json.getString("status");
                    String adapter = json.getString("events");
                    Log.e("testing", "adapter value=" + adapter);
                    JSONArray responcearray = new JSONArray(adapter);
                    Log.e("testing", "responcearray value=" + responcearray);
                    SectionDataModel dm = new SectionDataModel();
                    dm.setHeaderTitle("New Brands");
                    ArrayList<SingleItemModel> singleItem = new ArrayList<SingleItemModel>();
                    // getString throws for any missing key, so one incomplete event ends the loop
                    // and the section below is never added; the RecyclerView then shows only what
                    // allSampleData already held.
                    for (int i = 0; i < responcearray.length(); i++) {
                        JSONObject post = (JSONObject) responcearray.get(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        Log.e("testing", "post3====" + post);
                        Log.e("testing", "post3.getString(\"event_id\")====" + post.getString("event_id"));
                        Log.e("testing", "post3.getString(\"title\")====" + post.getString("title"));
                        Log.e("testing", "post3.getString(\"start_date\")====" + post.getString("start_date"));
                        Log.e("testing", "post3.getString(\"logo_path\")====" + post.getString("logo_path"));
                        singleItem.add(new SingleItemModel(post.getString("event_id"), post.getString("title"), post.getString("start_date"), post.getString("logo_path"), post.getString("website_link"), post.getString("admin_created"), post.getString("admin_created_event_type"), post.getString("category_name")));

                    }
                    // The section is attached and added only after every event has parsed, so this
                    // task never adds a half-built section.
                    dm.setAllItemsInSection(singleItem);
                    allSampleData.add(dm);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return responce;

        }

        @Override
        protected void onPostExecute(String res) {

            super.onPostExecute(res);
            dialog.dismiss();
            // On success the flag is set, the message is hidden, and a vertical layout manager
            // replaces the horizontal one before the adapter is attached. Any other outcome, a
            // missing reply included, sets "nodata" and only changes the message text; the search
            // task decides its visibility.
            if ("success".equals(status)) {
                sponserstatus = "success";
                textnodate.setVisibility(View.GONE);
                mFeedRecyler2.setVisibility(View.VISIBLE);
                RecyclerViewDataAdapter adapter = new RecyclerViewDataAdapter(getActivity(), allSampleData);
                Log.e("testing", "allSampleData===adapter" + allSampleData);
                mFeedRecyler2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

                mFeedRecyler2.setAdapter(adapter);
            } else {
                sponserstatus = "nodata";
                textnodate.setText("Currently No Events Available");
            }
        }
    }

    /**
     * Builds the single listener shared by the three floating buttons. It picks the action by
     * comparing the clicked view with fabScan, fabFilter and fabcreate, then closes the menu.
     */
    private View.OnClickListener onButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v == fabScan) {
                    // Full-width, centered dialog without a title that offers gallery or camera as
                    // the barcode source; tapping outside it closes it.
                    final Dialog logindialog = new Dialog(getActivity());
                    logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater dialog_inflater = (LayoutInflater) getActivity()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View dialog_Layout = dialog_inflater.inflate(
                            R.layout.scandialog, null);

                    logindialog.setContentView(dialog_Layout);
                    logindialog.setCanceledOnTouchOutside(true);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(logindialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER;
                    logindialog.getWindow().setAttributes(lp);


                    TextView gallery = (TextView) logindialog.findViewById(R.id.textgallery);
                    TextView camera = (TextView) logindialog.findViewById(R.id.textcamera);

                    // Gallery asks for storage access where needed and closes the dialog; the
                    // picked image arrives later in onActivityResult.
                    gallery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestPermission();
                            logindialog.dismiss();

                        }
                    });
                    // Camera starts the scanner screen and leaves this dialog open behind it.
                    camera.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent sendData = new Intent(getActivity(), Activity_QRCameraScanner.class);
                            startActivity(sendData);
                        }
                    });
                    logindialog.show();
                } else if (v == fabFilter) {
                    // Labels for the radius bar; their order must match the switch below, which
                    // turns each position into a kilometre value.
                    final List<String> points = new ArrayList<String>();

                    final Dialog logindialog = new Dialog(getActivity());
                    logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater dialog_inflater = (LayoutInflater) getActivity()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View dialog_Layout = dialog_inflater.inflate(
                            R.layout.filter, null);

                    logindialog.setContentView(dialog_Layout);
                    logindialog.setCanceledOnTouchOutside(true);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(logindialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER;
                    logindialog.getWindow().setAttributes(lp);
                    // Spincategory is assigned before Select_catagory starts, because that task's
                    // onPostExecute attaches its adapter to this spinner.
                    Spincategory = (Spinner) dialog_Layout
                            .findViewById(R.id.spincategory);

                    if (new ConnectionDetector(getActivity()).isConnectingToInternet()) {
                        new Select_catagory().execute();
                    } else {
                        Toast.makeText(getActivity(),
                                "Internet Connection Not Available Enable Internet And Try Again",
                                Toast.LENGTH_LONG).show();
                    }

                    ComboSeekBar cs = (ComboSeekBar) dialog_Layout.findViewById(R.id.comboseekbar);

                    points.add("5km");
                    points.add("25km");
                    points.add("50km");
                    points.add("75km");
                    points.add("100km");

                    cardviewdstartdate = (CardView) dialog_Layout.findViewById(R.id.cardviewdstartdate);
                    cardviewdenddate = (CardView) dialog_Layout.findViewById(R.id.cardviewdenddate);

                    cancel = (ImageView) dialog_Layout.findViewById(R.id.cancel);
                    imgFromsate = (ImageView) dialog_Layout.findViewById(R.id.imgfromdate);
                    imgTodate = (ImageView) dialog_Layout.findViewById(R.id.imgtodate);
                    Fromdate = (TextView) dialog_Layout.findViewById(R.id.fromdate);
                    Todate = (TextView) dialog_Layout.findViewById(R.id.todate);
                    filtercontinue = (Button) dialog_Layout.findViewById(R.id.butcontinue);
                    radiusfilter = (TextView) dialog_Layout.findViewById(R.id.textView1);
                    // Cancel closes the dialog without saving; a radius already chosen stays only
                    // in this instance's distance field.
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            logindialog.dismiss();
                        }
                    });
                    cardviewdstartdate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startdatepicker();
                        }
                    });
                    cardviewdenddate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enddatepicker();
                        }
                    });
                    // Continue closes the dialog, then callfragmenthome saves the choices and
                    // reloads the screen with them.
                    filtercontinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            logindialog.dismiss();
                            callfragmenthome();
                        }
                    });

                    cs.setAdapter(points);
                    cs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            Log.e("testing", "position = " + position);
                            Log.e("testing", "points = " + String.valueOf(points));
                            Log.e("testing", "distance = " + distance);
                            // Each position sets the radius sent to the server as a bare number of
                            // kilometres, e.g. tapping "50km" at position 2 sets distance to "50".
                            // Any other position leaves it unchanged.
                            switch (position) {
                                case 0:
                                    Log.e("testing", "casee = 0");
                                    distance = "5";
                                    break;
                                case 1:
                                    Log.e("testing", "casee = 1");
                                    distance = "25";
                                    break;
                                case 2:
                                    Log.e("testing", "casee = 2");
                                    distance = "50";
                                    break;
                                case 3:
                                    Log.e("testing", "casee = 3");
                                    distance = "75";
                                    break;
                                case 4:
                                    Log.e("testing", "casee = 4");
                                    distance = "100";
                                    break;
                            }
                        }
                    });
                    logindialog.show();
                } else if (v == fabcreate) {

                    // Opens the create-event screen; no result is awaited.
                    Intent sendData = new Intent(getActivity(), Create_Event.class);
                    startActivity(sendData);
                }
                // Runs after each of the branches above, so the menu folds away whichever button
                // was used.
                fam.close(true);
            }
        };
    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Saves the filter dialog's current values under "distance" and replaces this fragment with a
     * new instance that reads them in onCreateView. The saved dates are whatever text Fromdate and
     * Todate show. The saved category is spinnerid_1, which is "" when none was chosen.
     */
    private void callfragmenthome() {

        SharedPreferences pref = getActivity().getSharedPreferences("distance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("distance", "" + distance);
        editor.putString("fromdate", "" + Fromdate.getText().toString());
        editor.putString("todate", "" + Todate.getText().toString());
        editor.putString("strcatagory", "" + spinnerid_1);
        // commit writes synchronously, so the values are stored before the new instance reads
        // them.
        editor.commit();

        fragment_home homeFragment = new fragment_home();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.fragment_container, homeFragment);
        transaction.commit();

    }


    /**
     * Opens a date picker for the end of the range, starting at today with earlier days disabled.
     * The picked date goes into Todate unless it falls before the start date shown in Fromdate.
     */
    private void enddatepicker() {
// calender class's instance and get current date , month and year from calender

        final Calendar c = Calendar.getInstance();

        mYear = c.get(Calendar.YEAR); // current year

        mMonth = c.get(Calendar.MONTH); // current month

        mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        mWeek = c.get(Calendar.WEEK_OF_MONTH);
// date picker dialog


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),

                new DatePickerDialog.OnDateSetListener() {


                    @Override

                    public void onDateSet(DatePicker view, int year,

                                          int monthOfYear, int dayOfMonth) {

                        // DatePicker counts months from 0, hence the +1. Month and day are not
                        // zero-padded, so month index 2 and day 7 give "<year>-3-7", which
                        // SimpleDateFormat still parses with "yyyy-MM-dd".
                        int month = monthOfYear + 1;
                        // This local strtodate hides the field of the same name; the choice lives
                        // only in Todate's text until callfragmenthome saves it.
                        String strtodate = year + "-" + (month) + "-"

                                +  dayOfMonth ;

                        Log.e("testing", "strtodate = " + strtodate);

                        date11=Fromdate.getText().toString().trim();
                        date22=strtodate;




                        Date startDate;

                        Date endDate;

                        String newFormat = "yyyy-MM-dd";

                        SimpleDateFormat formatter = new SimpleDateFormat(newFormat);

                        Calendar c = Calendar.getInstance();

                        // A text that does not parse, such as Fromdate before any start was
                        // picked, leaves that date null; the else branch below then accepts the
                        // choice without comparing.
                        try {
                            endDate = formatter.parse(date22);

                        } catch (ParseException e) {
                            e.printStackTrace();
                            endDate = null;
                        }

                        try {
                            startDate = formatter.parse(date11);

                        } catch (ParseException e) {
                            e.printStackTrace();
                            startDate = null;
                        }

                        if (endDate != null && startDate != null) {
                            // Difference in whole days by integer division, truncated toward zero.
                            // Only a negative result, an end before the start, is refused with a
                            // toast; an end on the same day as the start gives 0 and is accepted.
                            int time = (int) ((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
                            System.out.println(time);


                            Log.e("testing", "date difference  = " + time);


                            if (time < 0){
                                Toast.makeText(getActivity(), "Please select correct date", Toast.LENGTH_SHORT).show();

                            }else {
                                Todate.setText(year + "-" + (month) + "-"

                                        +  dayOfMonth);
                                Todate.setTextColor(getResources().getColor(R.color.black));

                                Log.e("testing","event_date"+dayOfMonth+"-"+month+"-"+year);

                                // The day of the week is computed only for the log.
                                Calendar c1 = Calendar.getInstance();

                                c1.set(year,monthOfYear,dayOfMonth);

                                int day = c1.get(Calendar.DAY_OF_WEEK);

                                Log.e("testing","week of day = "+day);


                            }
                        }else {
                            Todate.setText(year + "-" + (month) + "-"

                                    +  dayOfMonth);
                            Todate.setTextColor(getResources().getColor(R.color.black));
                            Log.e("testing","event_date"+dayOfMonth+"-"+month+"-"+year);

                            Calendar c1 = Calendar.getInstance();

                            c1.set(year,monthOfYear,dayOfMonth);

                            int day = c1.get(Calendar.DAY_OF_WEEK);

                            Log.e("testing","week of day = "+day);
                        }


                    }

                }, mYear, mMonth, mDay);

        // The minimum is one second before now, so today stays selectable while earlier days are
        // disabled.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Mirror of enddatepicker for the start of the range: the picked date goes into Fromdate only
     * when Todate is unset, unparsable or not before it.
     */
    private void startdatepicker() {
// calender class's instance and get current date , month and year from calender

        final Calendar c = Calendar.getInstance();

        mYear = c.get(Calendar.YEAR); // current year

        mMonth = c.get(Calendar.MONTH); // current month

        mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        mWeek = c.get(Calendar.WEEK_OF_MONTH);
// date picker dialog


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),

                new DatePickerDialog.OnDateSetListener() {


                    @Override

                    public void onDateSet(DatePicker view, int year,

                                          int monthOfYear, int dayOfMonth) {

                        int month = monthOfYear + 1;
                        String strfromdate = year + "-" + (month) + "-"

                                +  dayOfMonth ;

                        Log.e("testing", "strfromdate = " + strfromdate);

                        // date11 is the new start and date22 the current Todate text, so the same
                        // end-minus-start test as in enddatepicker applies.
                        date11=strfromdate;
                        date22=Todate.getText().toString().trim();




                        Date startDate;

                        Date endDate;

                        String newFormat = "yyyy-MM-dd";

                        SimpleDateFormat formatter = new SimpleDateFormat(newFormat);

                        Calendar c = Calendar.getInstance();

                        try {
                            endDate = formatter.parse(date22);

                        } catch (ParseException e) {
                            e.printStackTrace();
                            endDate = null;
                        }

                        try {
                            startDate = formatter.parse(date11);

                        } catch (ParseException e) {
                            e.printStackTrace();
                            startDate = null;
                        }

                        if (endDate != null && startDate != null) {
                            // A start on day 12 checked against an end on day 10 of the same month
                            // gives -2, so the toast shows and Fromdate keeps its old text.
                            int time = (int) ((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
                            System.out.println(time);


                            Log.e("testing", "date difference  = " + time);


                            if (time < 0){
                                Toast.makeText(getActivity(), "Please select correct date", Toast.LENGTH_SHORT).show();

                            }else {
                                Fromdate.setText(year + "-" + (month) + "-"

                                        +  dayOfMonth);
                                Fromdate.setTextColor(getResources().getColor(R.color.black));

                                Log.e("testing","event_date"+dayOfMonth+"-"+month+"-"+year);

                                Calendar c1 = Calendar.getInstance();

                                c1.set(year,monthOfYear,dayOfMonth);

                                int day = c1.get(Calendar.DAY_OF_WEEK);

                                Log.e("testing","week of day = "+day);


                            }
                        }else {
                            Fromdate.setText(year + "-" + (month) + "-"

                                    +  dayOfMonth);
                            Fromdate.setTextColor(getResources().getColor(R.color.black));
                            Log.e("testing","event_date"+dayOfMonth+"-"+month+"-"+year);

                            Calendar c1 = Calendar.getInstance();

                            c1.set(year,monthOfYear,dayOfMonth);

                            int day = c1.get(Calendar.DAY_OF_WEEK);

                            Log.e("testing","week of day = "+day);
                        }


                    }

                }, mYear, mMonth, mDay);

        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Builds the body for postJsonObject as
     * {"getEvents":{"radius":"25","userId":…,"currentlat":…,"currentlng":…}}. The radius is fixed
     * at "25" here instead of coming from distance. A JSONException is only printed, and the
     * object built so far is returned.
     */
    public JSONObject makingJson() {


        JSONObject jsonObj = new JSONObject();

        JSONObject parent2 = new JSONObject();
        try {
            parent2.put("radius", "25");
            parent2.put("userId", user_id);
            parent2.put("currentlat", strlanti);
            parent2.put("currentlng", strlong);
            jsonObj.put("getEvents", parent2);


            Log.d("json", jsonObj.toString());


            Log.e("testing", "json" + jsonObj.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("testing2", "json object " + jsonObj);
        return jsonObj;

    }


    /**
     * POSTs jsonObject as an application/json body to URL through a new DefaultHttpClient, then
     * parses the reply. It returns the parsed object, or null when nothing parsable came back, and
     * it also fills status, message, allItems1 and arraylist1. The call blocks, so it must run off
     * the main thread, as Loader runs it.
     */
    public JSONObject postJsonObject(String URL, JSONObject jsonObject) {

        InputStream inputStream = null;
        String resuleinnt= "";

        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(URL);
            System.out.println(URL);

            String json = jsonObject.toString();
            System.out.println(json);
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            inputStream = httpEntity.getContent();
            // A response without a body yields "Did not work!", which is not JSON, so the parse
            // below fails and null is returned.
            if (inputStream != null)
                resuleinnt = convertInputStreamToString(inputStream);
            else
                resuleinnt = "Did not work!";

        } catch (Exception e) {
            // Any failure in the request is only logged; resuleinnt stays "", so the parse below
            // throws and null is returned.
            Log.d("InputStream", e.getLocalizedMessage());
        }
        JSONObject jObject = null;

        try {
            Log.e("testing", "resulte=" + resuleinnt);
            // jObject is assigned before the keys are read, so a reply that lacks "message",
            // "total_record" or "data" still returns the object while allItems1 may be empty or
            // partly filled.
            jObject = new JSONObject(resuleinnt);
            status = jObject.getString("status");
            message = jObject.getString("message");
            String total_record = jObject.getString("total_record");
            String adapter = jObject.getString("data");
            Log.e("testing", "adapter value=" + adapter);
            JSONArray responcearray = new JSONArray(adapter);
            Log.e("testing", "responcearray value=" + responcearray);


            // Each element of "data" becomes an Entity_Home read with camelCase keys; missing keys
            // become "".
            for (int i = 0; i < responcearray.length(); i++) {



                JSONObject post = (JSONObject) responcearray.get(i);
                HashMap<String, String> map = new HashMap<String, String>();
                Entity_Home eventItem = new Entity_Home();
                eventItem.setId(post.optString("eventId"));
                eventItem.setEventType(post.optString("eventType"));
                eventItem.setPostCustomerId(post.optString("postedCustomerId"));
                eventItem.set_desc(post.optString("title"));
                eventItem.set_date(post.optString("startDate"));
                eventItem.set_image(post.optString("logo"));
                allItems1.add(eventItem);
                arraylist1.add(map);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jObject;
    }

    /**
     * Reads the stream line by line with the default charset and joins the lines with no
     * separator, so line breaks are dropped. The stream is closed only when reading ends without
     * an exception. The two methods below do the same.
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
     * Same reading as convertInputStreamToString1; postJsonObject uses this one.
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

    private String convertInputStreamToString2(InputStream inputStream) throws IOException {


        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }

    /**
     * Runs makingJson and postJsonObject off the main thread behind a progress dialog. Fresh lists
     * are made first because postJsonObject appends to them. A null result shows the "no events"
     * text; a non-null one is only logged.
     */
    class Loader extends AsyncTask<Void, Void, JSONObject> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(getActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT);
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
            allItems1 = new ArrayList<Entity_Home>();
            arraylist1 = new ArrayList<HashMap<String, String>>();
            return postJsonObject("https://www.events.example/admin/rest/getEvents", makingJson());

        }

        @Override
        protected void onPostExecute(JSONObject res) {

            super.onPostExecute(res);
            if (res != null) {
                dialog.dismiss();
                Log.e("testing", "result in post execute=========" + res);

            } else {
                dialog.dismiss();
                textnodate.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * GETs user_event with no filters and turns the events into Entity_Home items behind a
     * "Loading Services" dialog. Its own status and message fields hide the fragment's, and its
     * results go only to allItems1, which onPostExecute logs.
     */
    class TopTrend extends AsyncTask<Void, Void, String> {
        String img, message, responce, status, textDeposit, textRent, textname;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading Services");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(Void... params) {
            // arraylist1 is replaced and then cleared, while allItems1 is cleared in place, so any
            // other holder of the current allItems1 list also sees it emptied.
            arraylist1 = new ArrayList<HashMap<String, String>>();
            allItems1.clear();
            arraylist1.clear();
            List<NameValuePair> userparams = new ArrayList<>();
            JSONObject json = jsonParser.makeHttpRequest("https://www.events.example/api/user_event", "GET", userparams);
            Log.e("testing1234", "json result = " + json);
            if (json != null) {
                Log.e("testing1234", "json result = " + json);
                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");
                    String adapter = json.getString("events");
                    Log.e("testing", "adapter value=" + adapter);
                    JSONArray responcearray = new JSONArray(adapter);
                    Log.e("testing", "responcearray value=" + responcearray);
                    for (int i = 0; i < responcearray.length(); i++) {
                        JSONObject post = responcearray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        Entity_Home eventItem = new Entity_Home();
                        eventItem.setId(post.optString("event_id"));
                        eventItem.setPostCustomerId(post.optString("created_by"));
                        eventItem.set_desc(post.optString("description"));
                        eventItem.set_date(post.optString("start_date"));
                        eventItem.set_image(post.optString("logo_path"));
                        // logo_path is set first and each image_data path then overwrites it, so
                        // the last image wins. A missing image_data key throws and ends the loop,
                        // which keeps only the events added before it.
                        String imagedata = post.getString("image_data");
                        JSONArray imagearray = new JSONArray(imagedata);
                        for (int k = 0; k < imagearray.length(); k++) {
                            eventItem.set_image(imagearray.getJSONObject(k).optString("path"));
                        }
                        allItems1.add(eventItem);
                        arraylist1.add(map);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            // The dialog is dismissed 700 ms after the task ends rather than at once; the ticks do
            // nothing.
            new CountDownTimer(700, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    try {
                        pDialog.dismiss();
                        pDialog = null;
                    } catch (Exception e) {
                        // the dialog may already be gone
                    }
                }
            }.start();
            Log.e("testing", "result is = " + String.valueOf(allItems1));
        }
    }

    private void requestPermission() {
        // from Android 13 on the storage permission is always refused; the picked image needs none
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // From Android 6 through 12 the picker opens only after the grant arrives in
            // onRequestPermissionsResult; older versions skip the request and go straight to
            // selectImage.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_PERMISSION);
        } else
            selectImage();
    }

    /**
     * Only a grant for this request code opens the picker; a denial does nothing and leaves the
     * user on the home screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_WRITE_PERMISSION && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            selectImage();
    }

    /**
     * Opens a chooser over the media store's external images; the choice returns to
     * onActivityResult under SELECT_FILE.
     */
    private void selectImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * Handles only the gallery pick: it decodes the chosen image, searches it for a barcode with
     * ZXing and passes the text to scantext(). Cancelled picks and other request codes are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_FILE) {
            if (resultCode == getActivity().RESULT_OK) {


                filepath = data.getData().toString();

                Log.e("filepath", "filepath = " + filepath);
                if (filepath != null && filepath.length() != 0) {

                    try {
                        // read through the Uri: a picker's content Uri has no file path the app may read
                        bitmap = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(data.getData()));
                        Log.i("images path", Environment.getExternalStorageDirectory().getAbsolutePath());
                        // QRcode wraps the bitmap as the luminance source that HybridBinarizer
                        // takes, which turns it into black and white. MultiFormatReader then tries
                        // the formats it supports, not only QR.
                        QRcode qr = new QRcode(bitmap);
                        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(qr));
                        Result r = new MultiFormatReader().decode(binaryBitmap);
                        Log.e("testing","result = "+r);
                        scantext = r.getText();
                        scantext();

                    } catch (NotFoundException e) {
                        // Finding no code, a bad checksum or an unreadable format is each only
                        // printed, so the user sees nothing happen.
                        e.printStackTrace();
                    } catch (ChecksumException e) {
                        e.printStackTrace();
                    } catch (FormatException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }




    // The event id follows "ed/" in the scanned text, Base64-encoded; a text without it, or whose id is not
    // Base64, is no event's code and opens nothing, as a picture without a code does.
    private void scantext() throws JSONException {
        Log.e("testing","text = "+scantext);
        String finalString = scantext;
        String part1 = "ed/";
        if (scantext.indexOf(part1) < 0) {
            return;
        }
        // Everything from just after the first "ed/" to the end of the text is taken as the Base64
        // id, so any trailing part is decoded with it.
        int idStart = scantext.indexOf(part1) + part1.length();

        String subS = scantext.substring(idStart);
        Log.e("testing","subS = "+subS);
        byte[] result;
        try {
            result = Base64.decode(subS, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return;
        }
        // The decoded bytes are read as UTF-8 text to form the id.
        String eventId = new String( result,  StandardCharsets.UTF_8);

        Log.e("testing","text = "+eventId);

            // The id is committed under "productdetails" before the details screen starts, using
            // the same key that the card listeners write.
            SharedPreferences pref5 = getActivity().getSharedPreferences("productdetails", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor5 = pref5.edit();
            editor5.putString("eventid", "" + eventId);
            editor5.commit();
            Intent sendcommuinty1 = new Intent(getActivity(), Activity_ScanEventDetails.class);
            startActivity(sendcommuinty1);


    }



    /**
     * Looks up the file-path column for a content Uri through managedQuery and reads it from the
     * first row; it returns null only when the query gives no cursor.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else
            return null;
    }

    /**
     * POSTs the uname and upassword parameters to a separate recent-post service. Each "Details"
     * category in the reply becomes a RecyclerView section of its productList items. onPostExecute
     * rebuilds the adapter from allSampleData whether or not the request worked.
     */
    public class userdata extends AsyncTask<String, String, String> {


        private ProgressDialog pDialog;
        String responce, childs, headers, message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        @Override
        protected String doInBackground(String... params) {
            Integer defaultValue3 = 0;
            List<NameValuePair> userparams = new ArrayList<NameValuePair>();

            Log.e("testing", "jsonParser startedkljhk");
            userparams.add(new BasicNameValuePair("uname", "YOUR_USERNAME"));
            userparams.add(new BasicNameValuePair("upassword", "YOUR_PASSWORD"));
            JSONObject json = jsonParser.makeHttpRequest("https://b2b.vendor.example/b2b/app/recent_post.php", "POST", userparams);
            Log.e("testing", "jsonParserURL11111111111111111" + json);
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
            } else {
                Log.e("testing", "jon2222222222222");
                try {

                    JSONObject jObjects = new JSONObject(json.toString());


                    Log.e("testing", "jsonParser2222" + json);
                    Object statuses = json.getString("status");
                    JSONArray builder = jObjects.optJSONArray("Details");

                    Log.e("testing", "jsonParser3333" + builder);
                    if (builder == null) {
                        Log.e("testing", "jon11111111111111111");
                        Toast.makeText(getContext(), "No data found", Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("testing", "jon122222211");
                        Log.e("testing", "jsonParser4444" + builder);
                        for (int k = 0; k < builder.length(); k++) {
                            Log.e("testing", "" + builder);
                            Log.e("testing", "" + k);
                            JSONObject c = builder.optJSONObject(k);
                            Log.e("testng", "" + c);

                            headers = c.getString("categoryname");
                            Log.e("testing", "name is 11= " + c.getString("categoryname"));
                            headers = c.getString("categoryname");
                            SectionDataModel dm = new SectionDataModel();
                            dm.setHeaderTitle(c.getString("categoryname"));
                            JSONArray post = c.optJSONArray("productList");
                            ArrayList<SingleItemModel> singleItem = new ArrayList<SingleItemModel>();
                            for (int i = 0; i < post.length(); i++) {
                                JSONObject postname = post.optJSONObject(i);
                                String title = postname.getString("title");
                                String PostId = postname.getString("PostId");
                                String subcatName = postname.getString("subcatName");
                                String location = postname.getString("location");
                                JSONArray imagepost = postname.optJSONArray("multipleImages");
                                String finalimg = null;
                                // Only the last entry of multipleImages is kept as the item's
                                // image; finalimg stays null when that list is empty.
                                for (int p = 0; p < imagepost.length(); p++) {
                                    JSONObject postimage = imagepost.optJSONObject(p);
                                    finalimg = postimage.getString("images");
                                    Log.e("testing", "finalimg==inside loop" + finalimg);
                                }


                                // The third argument, which Loadersponsored fills with the start
                                // date, is a fixed "20.02" here.
                                singleItem.add(new SingleItemModel(postname.getString("PostId"), postname.getString("title"), "20.02", finalimg, postname.getString("websiteLink"), postname.getString("AdminCreatedEvent"), postname.getString("AdminCreatedEventType"), postname.getString("category")));
                                Log.e("testing", "finalimg==outside loop" + finalimg);
                            }
                            dm.setAllItemsInSection(singleItem);
                            // Each category adds its own section, in the order the reply lists
                            // them.
                            allSampleData.add(dm);


                        }


                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return responce;
        }

        @Override
        protected void onPostExecute(String res) {

            super.onPostExecute(res);
            RecyclerViewDataAdapter adapter = new RecyclerViewDataAdapter(getActivity(), allSampleData);
            mFeedRecyler2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

            mFeedRecyler2.setAdapter(adapter);

        }


    }

    /**
     * Loads sponsored events from the admin REST endpoint into one "New Brands" section, using
     * camelCase keys. As in Loadersponsored, a missing key in any event skips the whole section.
     * onPostExecute attaches the adapter regardless.
     */
    public class SponsoredEvents extends AsyncTask<String, String, String> {


        private ProgressDialog pDialog;
        String responce, childs, headers, message, status, strmessage, strresponse;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        @Override
        protected String doInBackground(String... params) {
            Integer defaultValue3 = 0;
            List<NameValuePair> userparams = new ArrayList<NameValuePair>();

            Log.e("testing", "jsonParser startedkljhk");
            JSONObject json = jsonParser.makeHttpRequest("https://www.events.example/admin/rest/getSponsoredEvents", "GET", userparams);
            Log.e("testing", "jsonParserURL11111111111111111" + json);
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
            } else {
                Log.e("testing", "jon2222222222222");
                try {

                    JSONObject jObjects = new JSONObject(json.toString());

                    Log.e("testing", "jsonParser2222" + json);
                    status = json.getString("status");
                    message = json.getString("message");
                    // total_record must be present: if it is missing, getString throws before any
                    // event is read.
                    String total_record = json.getString("total_record");
                    JSONArray posts2 = jObjects.optJSONArray("data");
                    SectionDataModel dm = new SectionDataModel();
                    dm.setHeaderTitle("New Brands");
                    Log.e("testing", "posts2 arreay====" + posts2);
                    ArrayList<SingleItemModel> singleItem = new ArrayList<SingleItemModel>();
                    for (int i = 0; i < posts2.length(); i++) {
                        JSONObject post = posts2.optJSONObject(i);
                        Log.e("testing", "post3====" + post);
                        Log.e("testing", "post3.getString(\"apartment_id\")====" + post.getString("eventId"));
                        Log.e("testing", "post3.getString(\"apartment_id\")====" + post.getString("title"));
                        Log.e("testing", "post3.getString(\"apartment_id\")====" + post.getString("startDate"));
                        Log.e("testing", "post3.getString(\"apartment_id\")====" + post.getString("logo"));
                        singleItem.add(new SingleItemModel(post.getString("eventId"), post.getString("title"), post.getString("startDate"), post.getString("logo"), post.getString("websiteLink"), post.getString("AdminCreatedEvent"), post.getString("AdminCreatedEventType"), post.getString("category")));
                    }
                    dm.setAllItemsInSection(singleItem);
                    allSampleData.add(dm);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return responce;
        }

        @Override
        protected void onPostExecute(String res) {

            super.onPostExecute(res);
            RecyclerViewDataAdapter adapter = new RecyclerViewDataAdapter(getActivity(), allSampleData);
            Log.e("testing", "allSampleData===adapter" + allSampleData);
            mFeedRecyler2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

            mFeedRecyler2.setAdapter(adapter);

        }


    }

    /**
     * Feeds the swipe stack from a List<Data>, one card per element. The list is the fragment's
     * array itself, so removals there change getCount at once.
     */
    public class MyAppAdapter extends BaseAdapter {
        public List<Data> parkingList;
        public Context context;

        private MyAppAdapter(List<Data> apps, Context context) {
            this.parkingList = apps;
            this.context = context;
        }

        @Override
        public int getCount() {
            return parkingList.size();
        }

        /**
         * Returns the position as the item, so callbacks that receive dataObject get an Integer
         * rather than the Data; the fragment's listeners use indexes or the selected view instead.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A view is inflated only when none is recycled, and padding is set only then, so a
            // reused card keeps the padding chosen when it was first built: 30,10,30,10 pixels
            // after sponsored events loaded, 20,100,20,200 otherwise.
            if (convertView == null) {

                LayoutInflater inflater = getLayoutInflater();
                convertView = inflater.inflate(R.layout.item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.textcategory = (TextView) convertView.findViewById(R.id.textcategory);
                viewHolder.DataText = (TextView) convertView.findViewById(R.id.bookText);
                viewHolder.DateText = (TextView) convertView.findViewById(R.id.textdate);
                viewHolder.background = (FrameLayout) convertView.findViewById(R.id.background);
                viewHolder.cardImage = (ImageView) convertView.findViewById(R.id.cardImage);
                viewHolder.imgnext = (ImageView) convertView.findViewById(R.id.imgnext);
                viewHolder.relative1 = (RelativeLayout) convertView.findViewById(R.id.relative1);
                viewHolder.relativecategory = (RelativeLayout) convertView.findViewById(R.id.relativecategory);
                viewHolder.linearframeimage = (LinearLayout) convertView.findViewById(R.id.linearframeimage);
                if (sponserstatus !=null && sponserstatus.length()!=0 ){
                    if (sponserstatus.equals("success")){
                        viewHolder.linearframeimage.setPadding(30,10,30,10);
                    }else if (sponserstatus.equals("nodata")){
                        viewHolder.linearframeimage.setPadding(20,100,20,200);
                    }else {
                        viewHolder.linearframeimage.setPadding(20,100,20,200);
                    }


                }else {
                    viewHolder.linearframeimage.setPadding(20,100,20,200);
                }


                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Log.e("testing2", "position = " + position);

            // The start date is parsed with "yyyy-M-dd", which accepts one- or two-digit months.
            // daysago is positive only for a start at least a full day in the past (see
            // getDifferenceDays). A parse failure leaves daysago at 0 and keeps the earlier value
            // of date.
            startdate = parkingList.get(position).getEventdate();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-dd");
            int daysago = 0;
            try {
                date = simpleDateFormat.parse(startdate);
                daysago = (int) getDifferenceDays(date);
                System.out.println(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            System.out.println("Current time => " + calendar.getTime());

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd");
            String formattedDate = dateFormat.format(calendar.getTime());

            Log.e("testing","daysago = "+daysago);
            // For a past event, y, m and d come from today's date. Otherwise they come from the
            // start date split on runs of non-digits, using only the first three numbers, so a
            // trailing time is ignored. mon is the month counted from 0.
            if (daysago >0) {
                Log.e("testing","int is less than 0");
                String eventdate = formattedDate ;
                String[] separated1 = eventdate.split("-");
                Log.e("testing","_eventdate = "+eventdate);
                String _year=separated1[0];
                String _month=separated1[1];
                String _day=separated1[2];
                y = Integer.parseInt(_year);
                m = Integer.parseInt(_month);

                d= Integer.parseInt(_day);
                Log.e("testing","y = "+y);
                Log.e("testing","m = "+m);
                Log.e("testing","d = "+d);
                mon = m - 1;
                Log.e("testing","sub = "+mon);
            }  else if (startdate != null && startdate.length() != 0 && !startdate.equals("null")) {
                Log.e("testing","int is grater than 0=============");
                String eventdate = startdate ;
                String[] separated1 = eventdate.split("\\D+");
                Log.e("testing","_eventdate = "+eventdate);
                String _year=separated1[0];
                String _month=separated1[1];
                String _day=separated1[2];
                y = Integer.parseInt(_year);
                m = Integer.parseInt(_month);

                d= Integer.parseInt(_day);
                Log.e("testing","y = "+y);
                Log.e("testing","m = "+m);
                Log.e("testing","d = "+d);
                mon = m - 1;
                Log.e("testing","sub = "+mon);
                year = String.valueOf(y);
                month = String.valueOf(m);
                day = String.valueOf(d);
            }
            // Whichever branch ran, the shown day, month and year are derived again from date,
            // giving a two-digit day, the locale's short month name and a four-digit year, so a
            // past event still shows its own start date.
            if (date != null && date.toString().length() != 0 && !date.equals("null")) {

                dayOfTheWeek = (String) DateFormat.format("E", date);
                day = (String) DateFormat.format("dd", date);
                monthString = (String) DateFormat.format("MMM", date);
                monthNumber = (String) DateFormat.format("MM", date);
                year = (String) DateFormat.format("yyyy", date);
                Log.e("testing", "dayoftheWeek" + dayOfTheWeek);
                Log.e("testing", "dayoftheWeek" + day);
                Log.e("testing", "dayoftheWeek" + monthString);
                Log.e("testing", "dayoftheWeek" + monthNumber);
                Log.e("testing", "dayoftheWeek" + year);
            }

            // The category row shows only for a non-blank category.
            if (parkingList.get(position).getCategory() != null && parkingList.get(position).getCategory().trim().length() != 0) {
                viewHolder.relativecategory.setVisibility(View.VISIBLE);
            }  else {
                viewHolder.relativecategory.setVisibility(View.GONE);
            }

            // The text depends on who created the event. Admin "global_event" shows title and
            // category without a date, other admin types show only the title, and non-admin events
            // show title, category and "day month year". An empty AdminCreatedEvent sets none of
            // these, so a recycled card keeps its previous texts and typeface.
            if (parkingList.get(position).getAdminCreatedEvent() != null && parkingList.get(position).getAdminCreatedEvent().length() != 0) {

                if (parkingList.get(position).getAdminCreatedEvent().equals("yes")) {
                    if (parkingList.get(position).getAdminCreatedEventType() != null && parkingList.get(position).getAdminCreatedEventType().length() != 0) {

                        if (parkingList.get(position).getAdminCreatedEventType().equals("global_event")) {
                            viewHolder.DataText.setText(Html.fromHtml("" + parkingList.get(position).getDescription()));
                            viewHolder.textcategory.setText(parkingList.get(position).getCategory());
                            viewHolder.DataText.setTypeface(viewHolder.DataText.getTypeface(), Typeface.BOLD);
                            viewHolder.textcategory.setTypeface(viewHolder.textcategory.getTypeface(), Typeface.BOLD);
                            viewHolder.DateText.setText("");

                        } else {
                            viewHolder.DataText.setText(Html.fromHtml("" + parkingList.get(position).getDescription()));
                            viewHolder.textcategory.setText("");
                            viewHolder.DataText.setTypeface(viewHolder.DataText.getTypeface(), Typeface.BOLD);
                            viewHolder.textcategory.setTypeface(viewHolder.textcategory.getTypeface(), Typeface.BOLD);
                            viewHolder.DateText.setText("");

                        }
                    } else {
                        viewHolder.DataText.setText(Html.fromHtml("" + parkingList.get(position).getDescription()));
                        viewHolder.textcategory.setText("");
                        viewHolder.DataText.setTypeface(viewHolder.DataText.getTypeface(), Typeface.BOLD);
                        viewHolder.textcategory.setTypeface(viewHolder.textcategory.getTypeface(), Typeface.BOLD);
                        viewHolder.DateText.setText("");
                    }
                } else {
                    viewHolder.DataText.setText(Html.fromHtml("" + parkingList.get(position).getDescription()));
                    viewHolder.textcategory.setText(parkingList.get(position).getCategory());

                    viewHolder.DateText.setText(day + " " + monthString + " " + year);


                }
            }

            // The arrow routes by the same fields: admin "global_event" saves the ids, including
            // the encoded one, and opens Activity_AdminEvents. Other admin types open the website
            // link. Non-admin events save the ids and open Activity_Event_Details. An admin event
            // with an empty type does nothing.
            viewHolder.imgnext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parkingList.get(position).getAdminCreatedEvent() != null && parkingList.get(position).getAdminCreatedEvent().length() != 0) {

                        if (parkingList.get(position).getAdminCreatedEvent().equals("yes")) {
                            if (parkingList.get(position).getAdminCreatedEventType() != null && parkingList.get(position).getAdminCreatedEventType().length() != 0) {

                                if (parkingList.get(position).getAdminCreatedEventType().equals("global_event")) {
                                    final String eventid = parkingList.get(position).getEventid();
                                    String postcustomerid = parkingList.get(position).getPostcustomerid();
                                    String eventtype = parkingList.get(position).getEventtype();
                                    String encoded_event_id = parkingList.get(position).getEncoded_event_id();
                                    SharedPreferences pref = getActivity().getSharedPreferences("productdetails", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = pref.edit();
                                    editor.putString("eventid", "" + eventid);
                                    editor.putString("EventType", "" + eventtype);
                                    editor.putString("postCustomerId", "" + postcustomerid);
                                    editor.putString("encodedeventid", "" + encoded_event_id);
                                    editor.commit();
                                    Intent sendcommuinty = new Intent(getActivity(), Activity_AdminEvents.class);
                                    startActivity(sendcommuinty);

                                } else {
                                    String strbook = parkingList.get(position).getWebsiteLink();
                                    if (strbook != null && strbook.length() != 0 && !strbook.equals("")) {

                                        if (strbook.contains("www.")){
                                            strbook=strbook.replaceAll("www.","");

                                        }
                                        Log.e("testing", "strbook" + strbook);

                                        if (strbook.contains("http://") || strbook.contains("https://")) {

                                            final Intent intent2 = new Intent(Intent.ACTION_VIEW);
                                            intent2.setData(Uri.parse(strbook));
                                            startActivity(intent2);
                                        } else {
                                            Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                            intent1.setData(Uri.parse("http://" + strbook));
                                            startActivity(intent1);
                                            Log.e("testing", "url not contains http");
                                        }
                                    } else {

                                        Toast.makeText(getActivity(), "Sorry! Information is not Available ", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        } else {

                            final String eventid = parkingList.get(position).getEventid();
                            String postcustomerid = parkingList.get(position).getPostcustomerid();
                            String eventtype = parkingList.get(position).getEventtype();
                            SharedPreferences pref = getActivity().getSharedPreferences("productdetails", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("eventid", "" + eventid);
                            editor.putString("EventType", "" + eventtype);
                            editor.putString("postCustomerId", "" + postcustomerid);
                            editor.commit();
                            Intent sendcommuinty = new Intent(getActivity(), Activity_Event_Details.class);
                            startActivity(sendcommuinty);
                        }
                    }

                }
            });

            // Same routing as the arrow, so tapping the card body and tapping the arrow behave
            // alike.
            viewHolder.relative1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parkingList.get(position).getAdminCreatedEvent() != null && parkingList.get(position).getAdminCreatedEvent().length() != 0) {

                        if (parkingList.get(position).getAdminCreatedEvent().equals("yes")) {
                            if (parkingList.get(position).getAdminCreatedEventType() != null && parkingList.get(position).getAdminCreatedEventType().length() != 0) {

                                if (parkingList.get(position).getAdminCreatedEventType().equals("global_event")) {
                                    final String eventid = parkingList.get(position).getEventid();
                                    String postcustomerid = parkingList.get(position).getPostcustomerid();
                                    String eventtype = parkingList.get(position).getEventtype();
                                    String encoded_event_id = parkingList.get(position).getEncoded_event_id();
                                    SharedPreferences pref = getActivity().getSharedPreferences("productdetails", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = pref.edit();
                                    editor.putString("eventid", "" + eventid);
                                    editor.putString("EventType", "" + eventtype);
                                    editor.putString("postCustomerId", "" + postcustomerid);
                                    editor.putString("encodedeventid", "" + encoded_event_id);
                                    editor.commit();
                                    Intent sendcommuinty = new Intent(getActivity(), Activity_AdminEvents.class);
                                    startActivity(sendcommuinty);

                                } else {
                                    String strbook = parkingList.get(position).getWebsiteLink();
                                    if (strbook != null && strbook.length() != 0 && !strbook.equals("")) {
                                        if (strbook.contains("www.")){
                                            strbook=strbook.replaceAll("www.","");

                                        }
                                        Log.e("testing", "strbook" + strbook);

                                        if (strbook.contains("http://") || strbook.contains("https://")) {

                                            final Intent intent2 = new Intent(Intent.ACTION_VIEW);
                                            intent2.setData(Uri.parse(strbook));
                                            startActivity(intent2);
                                        } else {
                                            Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                            intent1.setData(Uri.parse("http://" + strbook));
                                            startActivity(intent1);
                                            Log.e("testing", "url not contains http");
                                        }
                                    } else {

                                        Toast.makeText(getActivity(), "Sorry! Information is not Available ", Toast.LENGTH_LONG).show();

                                    }
                                }
                            }
                        } else {
                            final String eventid = parkingList.get(position).getEventid();

                            String postcustomerid = parkingList.get(position).getPostcustomerid();
                            String eventtype = parkingList.get(position).getEventtype();
                            SharedPreferences pref = getActivity().getSharedPreferences("productdetails", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("eventid", "" + eventid);
                            editor.putString("EventType", "" + eventtype);
                            editor.putString("postCustomerId", "" + postcustomerid);
                            editor.commit();
                            Intent sendcommuinty = new Intent(getActivity(), Activity_Event_Details.class);
                            startActivity(sendcommuinty);
                        }
                    }

                }
            });


            // Glide loads the event image, showing the car drawable while loading and when the
            // load fails.
            Glide.with(getActivity()).load(Uri.parse(parkingList.get(position).getImagePath()))
                    .error(R.drawable.car).placeholder(R.drawable.car)
                    .into(viewHolder.cardImage);

            return convertView;
        }
    }

    /**
     * Caches a card's views in the view's tag. background is static, so every holder shares the
     * one that getView assigned last, when it inflated the most recent card.
     */
    public static class ViewHolder {
        public static FrameLayout background;
        public TextView DataText, DateText, textcategory;
        public ImageView cardImage, imgnext;
        public RelativeLayout relative1, relativecategory;
        public LinearLayout linearframeimage;
    }

}
