/*
 * Shows the details of one event and lets the user mark attendance and interest, browse and share
 * its images, and save the event on leaving. onCreate reads the event id, the user and the current
 * location from shared preferences, wires every click handler and starts TopTrend. TopTrend
 * fetches the event, copies the answer into fields and views, and stores it in the productdetails
 * preferences. The status TopTrend receives is kept in savedstatus; together with save_status it
 * decides whether leaving goes straight to Flowing_Drawer_Main or first offers to save through
 * SaveEventLoader. Toggle clicks flip string flags, swap icons and open the shared pDialog, which
 * the background task they start dismisses. The activity is also the image loader for the gallery
 * library, using Picasso and a background colour taken from Palette.
 */
package lorvelio.srs.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.etiennelawlor.imagegallery.library.ImageGalleryFragment;
import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.activities.ImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;
import com.etiennelawlor.imagegallery.library.adapters.ImageGalleryAdapter;
import com.etiennelawlor.imagegallery.library.enums.PaletteColorType;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import lorvelio.srs.Adapter.MultiSelectionSpinner;
import lorvelio.srs.Entity.Entity_Attending_List;
import lorvelio.srs.Entity.multispinnerpojo;
import lorvelio.srs.Flowing_Drawer.Flowing_Drawer_Main;
import lorvelio.srs.Fragment.Fragment_Event_Details_Inside_Highlight;
import lorvelio.srs.Fragment.Fragment_Event_Details_Inside_Organiser;
import lorvelio.srs.Fragment.Fragment_Event_Inside_Details;
import lorvelio.srs.R;
import lorvelio.srs.Utility.ConnectionDetector;
import lorvelio.srs.Utility.JSONParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
 * Implements the spinner listener and both gallery loader interfaces, so the spinner and the
 * gallery screens call back into this activity once onCreate has registered it.
 */
public class Activity_ScanEventDetails extends AppCompatActivity implements MultiSelectionSpinner.OnMultipleItemsSelectedListener,ImageGalleryAdapter.ImageThumbnailLoader, FullScreenImageGalleryAdapter.FullScreenImageLoader {

    /**
     * One parser instance is used by TopTrend, SaveEventLoader, Loader_Interested and
     * Attending_posts, each calling makeHttpRequest from its own background thread.
     */
    JSONParser jsonParser = new JSONParser();
    TextView Eventname,Details,Organiser,Highlight,textnodata;
    LinearLayout linearattending, linearinterested,linearlayoutmain;
    ImageView Interested,Back,Attending,details_image,imgshare;
    /**
     * Used by the attending and interested click handlers. Each click builds a new non-cancelable
     * dialog here, and Attending_posts or Loader_Interested dismisses it when its request ends.
     * TopTrend and Expertise2 declare their own pDialog, which hides this field inside those
     * classes.
     */
    private ProgressDialog pDialog;
    /**
     * Read from the productdetails preferences in onCreate and sent as event_id or eventId with
     * every request. It is an empty string when the preference is missing.
     */
    String eventid;

    /**
     * Dialog shown by DownloadImage.onPreExecute. It is kept as a field so onPostExecute can
     * dismiss the same instance.
     */
    private ProgressDialog mProgressDialog;

    /**
     * status is written by SaveEventLoader, postJsonObject1 and postJsonObject3, and read by
     * SaveEventLoader, Loader_Attending and Loader_Interested. TopTrend keeps its own status field
     * instead. Result is written by Attending_posts and Loader_Interested.
     */
    String status,Result;
    String eventname;
    String _eventId;
    String category_id;
    String strtdate;
    String strtime;
    String enddate;
    String endtime;
    String venueaddress;
    String Description;
    String contactNumber;
    String organiserName;
    String organiserImage;
    String postedCustomerName;
    String postedCustomerImage;
    String eventComment;
    String eventuserName;
    String   websiteLink;
    String  heighlight;
    String eventType;
    String qrCodeimage;
    /**
     * multipleimages ends up holding the path of the last image_data entry, which the share icon
     * downloads. It stays null until TopTrend finds at least one image.
     */
    String multipleimages,multipleimagespath;
    String posted_from;
    String admin_created;
    String admin_created_event_type;
    String approved_by;
    String created_on;
    String created_by;
    String creator_email;
    String updated_on;
    String updated_by;
    String logo_path;
    String image;
    String profile_pic;
    String distance;
    String event_url;
    String facilitiesid;
    /**
     * Server value set by TopTrend. The back handlers treat "true" as already saved, and treat
     * null, empty or any other value as a reason to offer saving.
     */
    String save_status;
    /**
     * attending and interested hold the server states "true" or "false", or "" before TopTrend
     * finishes. The click handlers flip them and TopTrend.onPostExecute picks icons from them. For
     * private events attending can also become "Dislike".
     */
    String attending;
    String interested;
    String followingStatus;
    String attending_status;
    String eventPath;
    String shortlist_eventId;
    /**
     * worldlist7 and worldlist6 are rebuilt by Expertise2 and handed to the specifications
     * spinner.
     */
    ArrayList<String>worldlist7;
    ArrayList<multispinnerpojo> world5;
    private ArrayList<String> worldlist6;
    String courses1,coursesid1;
    MultiSelectionSpinner multiSelectionSpinner;
    /**
     * Message and Result come from the answer parsed by Loader_Interested or Attending_posts.
     */
    String Message;
    String attending_eventId;
    String facilitiesname;
    String postCustomerId;
    String user_id;
    String name;
    String mail_id;
    String additionaladress;
    String additionalweblink;
    String strlanti,strlong;
    /**
     * listService2 and listService3 are set by selectedStrings to the same list object the spinner
     * passes in.
     */
    List<String>listService3;
    String latitude;
    String longitude;
    List<String> listService2;
    /**
     * message is set by postJsonObject1 and postJsonObject3. SaveEventLoader and Loader_Attending
     * show it in toasts.
     */
    String attendingData, message;
    /**
     * Written on background threads by Loader_Interested and Attending_posts. response is a new
     * JSONObject parsed from the text of json.
     */
    JSONObject json,response;
    /**
     * Copy of the status TopTrend received. It stays "" until that task ends, so leaving before
     * then goes straight to the home screen without asking to save.
     */
    String savedstatus = "";


    /**
     * specid and spectitle are parallel arrays of four entries each. Expertise2 loops over the
     * length of spectitle and reads specid at the same index, so the two arrays must stay the same
     * size.
     */
    Integer[] specid = {1, 2, 3, 4};
    String[] spectitle = {"Accomodation", "Breakfast", "Lunch", "Dinner"};


    /**
     * Set to VIBRANT in onCreate. getBackgroundColor starts its fallback order from this type and
     * returns -1 when the field is null.
     */
    private PaletteColorType paletteColorType;

    ViewPager _pager;
    LinearLayout _thumbnails;
    public static final String EXTRA_NAME = "images";


    /**
     * Collects every image_data path from TopTrend, in server order. The details_image click
     * passes the list to the gallery, and onPostExecute stores its toString, such as "[a.jpg,
     * b.jpg]", in preferences.
     */
    ArrayList<String>  images = new ArrayList<String>();

    public static final String TAG = "GalleryActivity";

    /**
     * Reads preferences, wires the handlers and starts TopTrend. TopTrend.onPostExecute runs on
     * the main thread only after onCreate returns, so views assigned after the execute call are
     * ready when it uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details);


        details_image = (ImageView) findViewById(R.id.details_image);
        imgshare = (ImageView) findViewById(R.id.imgshare);

        ButterKnife.bind(this);

        // The gallery library takes loaders through static setters. After these calls,
        // loadImageThumbnail and loadFullScreenImage below serve the gallery screens opened from
        // here.
        ImageGalleryActivity.setImageThumbnailLoader(this);
        ImageGalleryFragment.setImageThumbnailLoader(this);
        FullScreenImageGalleryActivity. setFullScreenImageLoader(this);

        paletteColorType = PaletteColorType.VIBRANT;



        details_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Copies the image list at click time. A tap before TopTrend has finished
                // therefore opens a gallery with no images.
                String imagesList[] = new String[images.size()];

                String[] simpleArray = images.toArray(imagesList);
                for (int i = 0; i < simpleArray.length; i++) {
                    Log.d("string is", simpleArray[i]);
                }

                Log.e("testing", "testing"+  images);

                // Passes the paths under KEY_IMAGES and a fixed title under KEY_TITLE in one
                // bundle.
                Intent intent = new Intent(Activity_ScanEventDetails.this, HostImageGalleryActivity.class);
                Bundle bd = new Bundle();
                bd.putStringArrayList("KEY_IMAGES", new ArrayList<String>(Arrays.asList(simpleArray)));
                bd.putString("KEY_TITLE", "Gallery Images");
                intent.putExtras(bd);
                startActivity(intent);

            }
        });


        // Location strings stored elsewhere in the app. TopTrend sends them as current_latitude
        // and current_longitude, and they are "" when never stored.
        SharedPreferences Locationitem = getSharedPreferences("placeslocation", MODE_PRIVATE);
        strlanti = Locationitem.getString("Latitudevalue", "");
        strlong = Locationitem.getString("Longitudevalue", "");
        Log.e("testing","strlanti==Activity_Event_Details=="+ strlanti);
        Log.e("testing","strlong==Activity_Event_Details===="+ strlong);


        // user_id goes with every request. image is later written to the organiser preferences as
        // profile_pic.
        SharedPreferences loginpreferences = getSharedPreferences("registerUser", MODE_PRIVATE);
        user_id = loginpreferences.getString("userId", "");
        name = loginpreferences.getString("name", "");
        mail_id = loginpreferences.getString("mailid", "");
        image=loginpreferences.getString("image", "");


        // Start empty. The click handlers treat "" as an unknown state and switch it to "true";
        // TopTrend replaces both with server values.
        attending = "";
        interested = "";

        textnodata = (TextView) findViewById(R.id.textnodata);
        textnodata.setVisibility(View.GONE);

        linearlayoutmain = (LinearLayout) findViewById(R.id.linearlayoutmain);
        // Hidden until TopTrend reports success. INVISIBLE keeps the layout's space reserved,
        // unlike GONE.
        linearlayoutmain.setVisibility(View.INVISIBLE);

        Attending = (ImageView) findViewById(R.id.attending);
        Interested = (ImageView) findViewById(R.id.interested);

        Eventname = (TextView) findViewById(R.id.event_name);
        linearinterested = (LinearLayout) findViewById(R.id.linearinterested);
        linearattending = (LinearLayout) findViewById(R.id.linearattending);


        // eventid, eventname and eventType must be read before TopTrend starts below. eventname is
        // shown even if the request fails, and eventType drives the click handlers until the
        // server value arrives.
        SharedPreferences sharedpreferencesDide = getSharedPreferences("productdetails", MODE_PRIVATE);
        eventid = sharedpreferencesDide.getString("eventid", "");
        eventname = sharedpreferencesDide.getString("eventname", "");
        eventType = sharedpreferencesDide.getString("EventType", "");

        Log.e("testing", "strdate" + strtdate);
        enddate = sharedpreferencesDide.getString("enddate", "");



        // Started only after eventid, user_id and the location strings are set, because
        // doInBackground reads them.
        new TopTrend().execute();


        TextView txt = (TextView) findViewById(R.id.textview_title1);
        txt.setText("Event Details");

        Back = (ImageView) findViewById(R.id.back);
        Back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Makes the same decision as onBackPressed. With no loaded status it goes home.
                // With a status of "success", it goes home when save_status is "true" and
                // otherwise asks to save; for example "success" with save_status "false" opens the
                // dialog. Any other status goes home. NEW_TASK with CLEAR_TASK removes this
                // activity and the rest of the task.
                if (savedstatus == null||savedstatus.trim().length() == 0 ||savedstatus.equals("null")) {
                    Intent next = new Intent(Activity_ScanEventDetails.this, Flowing_Drawer_Main.class);
                    next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(next);
                } else {
                    if (savedstatus.equals("success")) {

                        if (save_status == null||save_status.length() ==0 ) {
                            // save
                            showSaveEventAlert("Do you want to save this Event ?");
                        } else {
                            if (save_status.equals("true")) {
                                Intent next = new Intent(Activity_ScanEventDetails.this, Flowing_Drawer_Main.class);
                                next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(next);
                            } else {
                                showSaveEventAlert("Do you want to save this Event ?");
                            }
                        }
                    } else {
                        Intent next = new Intent(Activity_ScanEventDetails.this, Flowing_Drawer_Main.class);
                        next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(next);
                    }
                }
            }
        });


        Details = (TextView) findViewById(R.id.txtdetails);
        Organiser = (TextView) findViewById(R.id.txtorganiser);
        Highlight = (TextView) findViewById(R.id.txthighlight);


        Attending.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Log.e("tesitng2", "eventType = "+ eventType);
                Log.e("tesitng2", "attending = "+ attending);


                // For public events the flag cycles: "true" becomes "false", "false" becomes
                // "true", and any other value, such as "" before loading, becomes "true". The icon
                // changes at once, and Attending_posts sends only user, event and type.
                if (eventType.equals("public")) {
                    if (attending.equals("true")) {

                        attending = "false";

                        Attending.setImageResource(R.drawable.attendingnot);
                        Log.e("testing", "attending===dislike===" + attending);


                        // Replaces pDialog with a new non-cancelable dialog. It blocks further
                        // taps until Attending_posts dismisses it in onPostExecute.
                        pDialog = new ProgressDialog(Activity_ScanEventDetails.this);
                        pDialog.setMessage("Loading Details");
                        pDialog.setIndeterminate(false);
                        pDialog.setCancelable(false);
                        pDialog.show();
                        new Attending_posts().execute();


                    } else if (attending.equals("false")) {
                        attending = "true";

                        Attending.setImageResource(R.drawable.check_blue);
                        Log.e("testing", "attending===else if====Like===" + attending);

                        pDialog = new ProgressDialog(Activity_ScanEventDetails.this);
                        pDialog.setMessage("Loading Details");
                        pDialog.setIndeterminate(false);
                        pDialog.setCancelable(false);
                        pDialog.show();
                        new Attending_posts().execute();

                    } else {
                        attending = "true";

                        Log.e("testing", "attending===else ====Like===" + attending);
                        Attending.setImageResource(R.drawable.check_blue);

                        pDialog = new ProgressDialog(Activity_ScanEventDetails.this);
                        pDialog.setMessage("Loading Details");
                        pDialog.setIndeterminate(false);
                        pDialog.setCancelable(false);
                        pDialog.show();
                        new Attending_posts().execute();
                    }

                } else if (eventType.equals("private")) {

                    // Private events send no request here. "Like" becomes "Dislike" and any other
                    // value becomes "true"; the value is stored under attending in the
                    // attendingstatus preferences, and then Activity_private_event_Attending is
                    // opened.
                    if (attending.equals("Like")) {
                        attending = "Dislike";

                        Attending.setImageResource(R.drawable.attendingdetails);
                        Log.e("testing", "attending===dislike===" + attending);

                        SharedPreferences attendingStatusPrefs = getSharedPreferences("attendingstatus", MODE_PRIVATE);
                        SharedPreferences.Editor edit = attendingStatusPrefs.edit();
                        edit.putString("attending", "" + attending);
                        // commit writes synchronously, so the stored value is already on disk when
                        // the next activity starts.
                        edit.commit();


                        Intent next = new Intent(Activity_ScanEventDetails.this, Activity_private_event_Attending.class);
                        startActivity(next);

                    } else {
                        attending = "true";

                        Log.e("testing", "attending===else ====Like===" + attending);
                        Attending.setImageResource(R.drawable.check_blue);
                        SharedPreferences attendingStatusPrefs = getSharedPreferences("attendingstatus", MODE_PRIVATE);
                        SharedPreferences.Editor edit = attendingStatusPrefs.edit();
                        edit.putString("attending", "" + attending);
                        edit.commit();


                        // Unlike the public branch, this activity stays on the back stack under
                        // the new screen.
                        Intent next = new Intent(Activity_ScanEventDetails.this, Activity_private_event_Attending.class);
                        startActivity(next);

                    }
                }
            }
        });

        Interested.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                // Same three-way cycle as the public attending flag, but it applies to every event
                // type: "true" becomes "false", and "false" or anything else becomes "true".
                if (interested.equals("true")) {

                    interested = "false";

                    Interested.setImageResource(R.drawable.interestednot);
                    Log.e("testing", "interested===false===" + interested);

                    // Loader_Interested.onPostExecute dismisses this dialog on both of its
                    // branches.
                    pDialog = new ProgressDialog(Activity_ScanEventDetails.this);
                    pDialog.setMessage("Loading Details");
                    pDialog.setIndeterminate(false);
                    pDialog.setCancelable(false);
                    pDialog.show();
                    new Loader_Interested().execute();


                } else if (interested.equals("false")) {
                    interested = "true";

                    Interested.setImageResource(R.drawable.interesteddetails);
                    Log.e("testing", "interested==else if==like===" + interested);

                    pDialog = new ProgressDialog(Activity_ScanEventDetails.this);
                    pDialog.setMessage("Loading Details");
                    pDialog.setIndeterminate(false);
                    pDialog.setCancelable(false);
                    pDialog.show();
                    new Loader_Interested().execute();


                } else {

                    interested = "true";

                    Interested.setImageResource(R.drawable.interesteddetails);
                    Log.e("testing", "interested===else ====Like===" + interested);

                    pDialog = new ProgressDialog(Activity_ScanEventDetails.this);
                    pDialog.setMessage("Loading Details");
                    pDialog.setIndeterminate(false);
                    pDialog.setCancelable(false);
                    pDialog.show();
                    new Loader_Interested().execute();


                }

            }
        });


        // details fragment shown by default
        Fragment_Event_Inside_Details fragment = new Fragment_Event_Inside_Details();
        // The details fragment is shown first without writing the latlong preferences. Only a
        // later click on the Details tab stores the coordinates.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, fragment);
        ft.commit();


        // The selected tab gets the accent background with white text. Each tab handler resets the
        // other two to a white background with black text.
        Details.setBackgroundColor(Color.parseColor("#e20563"));
        Details.setTextColor(Color.parseColor("#ffffff"));


        Details.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Details.setBackgroundColor(Color.parseColor("#e20563"));
                Details.setTextColor(Color.parseColor("#ffffff"));

                Organiser.setBackgroundColor(Color.parseColor("#ffffff"));
                Organiser.setTextColor(Color.parseColor("#000000"));

                Highlight.setTextColor(Color.parseColor("#000000"));
                Highlight.setBackgroundColor(Color.parseColor("#ffffff"));

                // Stores the coordinates before swapping in the details fragment. "" + null turns
                // a missing value into the text "null", which is what gets stored if TopTrend has
                // not set them.
                final SharedPreferences storeLatLong = getSharedPreferences("latlong", MODE_PRIVATE);
                SharedPreferences.Editor editbtn = storeLatLong.edit();
                editbtn.putString("latitude", "" + latitude);
                editbtn.putString("longitude", "" + longitude);
                editbtn.commit();



                Fragment_Event_Inside_Details fragment = new Fragment_Event_Inside_Details();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, fragment);
                ft.commit();

            }
        });

        Organiser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Organiser.setBackgroundColor(Color.parseColor("#e20563"));
                Organiser.setTextColor(Color.parseColor("#ffffff"));


                Details.setBackgroundColor(Color.parseColor("#ffffff"));
                Details.setTextColor(Color.parseColor("#000000"));

                Highlight.setTextColor(Color.parseColor("#000000"));
                Highlight.setBackgroundColor(Color.parseColor("#ffffff"));

                // Writes organiser data to the organiserName preferences before the organiser
                // fragment replaces the current one. Values that TopTrend has not filled are
                // stored as "null".
                SharedPreferences organiserPrefs = Activity_ScanEventDetails.this.getSharedPreferences("organiserName", MODE_PRIVATE);
                SharedPreferences.Editor edit = organiserPrefs.edit();
                edit.putString("organiserName", "" + organiserName);
                edit.putString("organiserImage", "" + organiserImage);
                edit.putString("eventType", "" + eventType);
                edit.putString("organiserCreatedBy", ""+created_by);
                // profile_pic holds the signed-in user's image from registerUser, not an image of
                // the organiser.
                edit.putString("profile_pic",""+image);
                edit.putString("postedCustomerImage",""+postedCustomerImage);
                edit.commit();

                Log.e("testing","organiserName================="+ organiserName);
                Log.e("testing","organiserImage================="+ organiserImage);
                Log.e("testing","created_by================="+created_by);
                Log.e("testing","profile_pic================="+image);

                Fragment_Event_Details_Inside_Organiser fragment = new Fragment_Event_Details_Inside_Organiser();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, fragment);
                ft.commit();

            }
        });

        Highlight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Highlight.setBackgroundColor(Color.parseColor("#e20563"));
                Highlight.setTextColor(Color.parseColor("#ffffff"));


                Organiser.setBackgroundColor(Color.parseColor("#ffffff"));
                Organiser.setTextColor(Color.parseColor("#000000"));

                Details.setTextColor(Color.parseColor("#000000"));
                Details.setBackgroundColor(Color.parseColor("#ffffff"));


                // The highlight fragment is swapped in without writing any preferences first.
                Fragment_Event_Details_Inside_Highlight fragment = new Fragment_Event_Details_Inside_Highlight();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, fragment);
                ft.commit();
            }
        });


        imgshare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Sharing starts only once TopTrend has found an image. Only the last image path
                // is downloaded.
                if (multipleimages != null) {

                    new DownloadImage().execute(multipleimages);
                }
            }
        });


    }

    /**
     * Loads a square thumbnail: resize to dimension by dimension, then centerCrop fills the
     * square. TextUtils.isEmpty is true for null as well as "", and either case clears the view.
     */
    @Override
    public void loadImageThumbnail(ImageView iv, String imageUrl, int dimension) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(iv.getContext())
                    .load(imageUrl)
                    .resize(dimension, dimension)
                    .centerCrop()
                    .into(iv);
        } else {
            iv.setImageDrawable(null);
        }
    }
    /**
     * resize(width, 0) lets Picasso keep the aspect ratio, so a 1000×500 image with width 500
     * comes out as 500×250. After a successful load, the background of bgLinearLayout is taken
     * from the bitmap's palette.
     */
    @Override
    public void loadFullScreenImage(final ImageView iv, String imageUrl, int width, final LinearLayout bgLinearLayout) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(iv.getContext())
                    .load(imageUrl)
                    .resize(width, 0)
                    .into(iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Reads the bitmap Picasso has just placed in the view. Palette then
                            // works asynchronously and calls back on the main thread.
                            Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
                            Palette.from(bitmap)
                                    .generate(new Palette.PaletteAsyncListener() {
                                        @Override
                                        public void onGenerated(Palette palette) {
                                            applyPalette(palette, bgLinearLayout);
                                        }
                                    });
                        }

                        // On a failed load the background is left as it was.
                        @Override
                        public void onError() {

                        }
                    });
        } else {
            iv.setImageDrawable(null);
        }
    }

    /**
     * A LinearLayout argument selects this ViewGroup overload because Java picks the most specific
     * parameter type. Both overloads leave the view unchanged when getBackgroundColor returns -1.
     */
    private void applyPalette(Palette palette, ViewGroup vg) {
        int bgColor = getBackgroundColor(palette);
        if (bgColor != -1) vg.setBackgroundColor(bgColor);
    }

    private void applyPalette(Palette palette, View vg) {
        int bgColor = getBackgroundColor(palette);
        if (bgColor != -1) vg.setBackgroundColor(bgColor);
    }

    /**
     * Each palette getter returns its swatch colour, or the default 0 when that swatch is missing,
     * and 0 is then treated as missing. The chosen type is tried first, then the rest of its
     * group, then the other group. For example, VIBRANT with no vibrant swatch but a light vibrant
     * one yields the light vibrant colour.
     */
    private int getBackgroundColor(Palette palette) {
        // -1 when no swatch of the palette is available
        int bgColor = -1;

        int vibrantColor = palette.getVibrantColor(0x000000);
        int lightVibrantColor = palette.getLightVibrantColor(0x000000);
        int darkVibrantColor = palette.getDarkVibrantColor(0x000000);

        int mutedColor = palette.getMutedColor(0x000000);
        int lightMutedColor = palette.getLightMutedColor(0x000000);
        int darkMutedColor = palette.getDarkMutedColor(0x000000);

        // With paletteColorType null, no case runs and -1 comes back.
        if (paletteColorType != null) {
            switch (paletteColorType) {
                case VIBRANT:
                    if (vibrantColor != 0x000000) bgColor = vibrantColor;
                    else if (lightVibrantColor != 0x000000) bgColor = lightVibrantColor;
                    else if (darkVibrantColor != 0x000000) bgColor = darkVibrantColor;
                        // extra
                    else if (mutedColor != 0x000000) bgColor = mutedColor;
                    else if (lightMutedColor != 0x000000) bgColor = lightMutedColor;
                    else if (darkMutedColor != 0x000000) bgColor = darkMutedColor;
                    break;
                case LIGHT_VIBRANT:
                    if (lightVibrantColor != 0x000000) bgColor = lightVibrantColor;
                    else if (vibrantColor != 0x000000) bgColor = vibrantColor;
                    else if (darkVibrantColor != 0x000000) bgColor = darkVibrantColor;
                        // extra
                    else if (mutedColor != 0x000000) bgColor = mutedColor;
                    else if (lightMutedColor != 0x000000) bgColor = lightMutedColor;
                    else if (darkMutedColor != 0x000000) bgColor = darkMutedColor;
                    break;
                case DARK_VIBRANT:
                    if (darkVibrantColor != 0x000000) bgColor = darkVibrantColor;
                    else if (vibrantColor != 0x000000) bgColor = vibrantColor;
                    else if (lightVibrantColor != 0x000000) bgColor = lightVibrantColor;
                        // extra
                    else if (mutedColor != 0x000000) bgColor = mutedColor;
                    else if (lightMutedColor != 0x000000) bgColor = lightMutedColor;
                    else if (darkMutedColor != 0x000000) bgColor = darkMutedColor;
                    break;
                case MUTED:
                    if (mutedColor != 0x000000) bgColor = mutedColor;
                    else if (lightMutedColor != 0x000000) bgColor = lightMutedColor;
                    else if (darkMutedColor != 0x000000) bgColor = darkMutedColor;
                        // extra
                    else if (vibrantColor != 0x000000) bgColor = vibrantColor;
                    else if (lightVibrantColor != 0x000000) bgColor = lightVibrantColor;
                    else if (darkVibrantColor != 0x000000) bgColor = darkVibrantColor;
                    break;
                case LIGHT_MUTED:
                    if (lightMutedColor != 0x000000) bgColor = lightMutedColor;
                    else if (mutedColor != 0x000000) bgColor = mutedColor;
                    else if (darkMutedColor != 0x000000) bgColor = darkMutedColor;
                        // extra
                    else if (vibrantColor != 0x000000) bgColor = vibrantColor;
                    else if (lightVibrantColor != 0x000000) bgColor = lightVibrantColor;
                    else if (darkVibrantColor != 0x000000) bgColor = darkVibrantColor;
                    break;
                case DARK_MUTED:
                    if (darkMutedColor != 0x000000) bgColor = darkMutedColor;
                    else if (mutedColor != 0x000000) bgColor = mutedColor;
                    else if (lightMutedColor != 0x000000) bgColor = lightMutedColor;
                        // extra
                    else if (vibrantColor != 0x000000) bgColor = vibrantColor;
                    else if (lightVibrantColor != 0x000000) bgColor = lightVibrantColor;
                    else if (darkVibrantColor != 0x000000) bgColor = darkVibrantColor;
                    break;
            }
        }

        return bgColor;
    }

    @Override
    public void selectedIndices(List<Integer> indices) {

        multispinnerpojo brandpojo = new multispinnerpojo();
        String pid = String.valueOf(brandpojo.getId());

        Log.e("indicescourses", "indicescourses = " + pid);
    }

    /**
     * For a selection of Lunch and Dinner, courses1 becomes "[Lunch, Dinner]". Both list fields
     * point to the same list object the spinner passed in.
     */
    @Override
    public void selectedStrings(List<String> strings) {
        courses1 = strings.toString();
        listService2 = strings;
        listService3 = strings;
        Log.e("courses", "courses = " + courses1);
    }

    @Override
    public void selectedIds(List<String> strings) {

        multispinnerpojo brandpojo = new multispinnerpojo();
        // The id list's toString is trimmed and stored. For ids Lunch and Dinner the result is
        // "[Lunch, Dinner]".
        coursesid1 = strings.toString().trim();

        Log.e("courses", "coursesid1 = " + coursesid1);

    }

    /**
     * Joins lines without separators, so a body of "{" and "\"a\":1}" on two lines becomes
     * "{\"a\":1}". This is harmless for JSON but changes multi-line text. The caller's stream is
     * closed when reading ends.
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String result = "";
        String line = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }

    /**
     * Posts user_id and event_id to the saved-events endpoint and then always returns to
     * Flowing_Drawer_Main. It writes the activity's shared status field, unlike TopTrend.
     */
    class SaveEventLoader extends AsyncTask<Void, Void, String> {
        String response;
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // On Honeycomb and later the dialog uses the light holo theme; earlier versions get
            // the default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(Activity_ScanEventDetails.this, ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(Activity_ScanEventDetails.this);
            }
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // Building Parameters
            List<NameValuePair> userparams = new ArrayList<NameValuePair>();
            userparams.add(new BasicNameValuePair("user_id", user_id));
            userparams.add(new BasicNameValuePair("event_id", eventid));


            Log.e("testing", "userpramas result = " + userparams);


            JSONObject json = jsonParser.makeHttpRequest(
                    "https://www.app-backend.example/api/manage_event_saved", "POST",
                    userparams);

            Log.e("testing", "json result" + json);


            try {
                // status is read before events, so a JSONException later in parsing still leaves
                // status set.
                status = json.getString("status");
                JSONArray responcearray = json.getJSONArray("events");
                for (int i = 0; i < responcearray.length(); i++) {
                    JSONObject post = responcearray.getJSONObject(i);


                    // A new entity is filled for each event. Because its name is set once per
                    // facility in the inner loop, it keeps the name of the last facility.
                    Entity_Attending_List todayupdatelist = new Entity_Attending_List();
                    todayupdatelist.setEventid(post.optString("event_id"));
                    todayupdatelist.setCount(post.optString("total_count"));

                    String adapterCourses = post.getString("facility_data");
                    Log.e("testing", "adapter value=" + adapterCourses);

                    // facility_data is read as text with getString and parsed again. getString on
                    // an array value returns its JSON text, so this works whether the server sends
                    // an array or a string.
                    JSONArray array1 = new JSONArray(adapterCourses);
                    for (int j = 0; j < (array1.length()); j++) {
                        JSONObject post1 = array1.getJSONObject(j);
                        todayupdatelist.setName(post1.optString("name"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();

            Log.e("testing", "result in post execute=========" + result);

            // Both branches open Flowing_Drawer_Main and finish this activity. Only the failure
            // branch also shows message, which only postJsonObject1 and postJsonObject3 set.
            if (status.equals("success")) {

                Intent next = new Intent(Activity_ScanEventDetails.this, Flowing_Drawer_Main.class);
                startActivity(next);
                finish();

            } else {
                Intent next = new Intent(Activity_ScanEventDetails.this, Flowing_Drawer_Main.class);
                startActivity(next);
                finish();
                Toast.makeText(Activity_ScanEventDetails.this, message, Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * YES first checks connectivity. Without a connection it shows a toast and does not start
     * SaveEventLoader. NO opens Flowing_Drawer_Main and finishes this activity.
     */
    private void showSaveEventAlert(String Message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Save Event ?");
        builder.setMessage(Message);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                ConnectionDetector connectionDetector = new ConnectionDetector(Activity_ScanEventDetails.this);
                // Saving needs network access, so SaveEventLoader only starts when
                // ConnectionDetector reports a connection.
                if (connectionDetector.isConnectingToInternet()) {
                    dialog.cancel();
                    new SaveEventLoader().execute();


                } else {
                    Toast.makeText(Activity_ScanEventDetails.this, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                }

            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                Intent next = new Intent(Activity_ScanEventDetails.this, Flowing_Drawer_Main.class);
                startActivity(next);
                finish();
            }
        });
        builder.show();
    }

    /**
     * super.onBackPressed is not called, so the default back handling never runs. The activity
     * leaves the screen only through the started activities with CLEAR_TASK or through the save
     * dialog.
     */
    @Override
    public void onBackPressed() {

        if (savedstatus == null||savedstatus.trim().length() == 0 ||savedstatus.equals("null")) {
            Intent next = new Intent(Activity_ScanEventDetails.this, Flowing_Drawer_Main.class);
            next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(next);
        } else {
            if (savedstatus.equals("success")) {

                if (save_status == null||save_status.length() ==0 ) {
                    // save
                    showSaveEventAlert("Do you want to save this Event ?");
                } else {
                    if (save_status.equals("true")) {
                        Intent next = new Intent(Activity_ScanEventDetails.this, Flowing_Drawer_Main.class);
                        next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(next);
                    } else {
                        showSaveEventAlert("Do you want to save this Event ?");
                    }
                }
            } else {
                Intent next = new Intent(Activity_ScanEventDetails.this, Flowing_Drawer_Main.class);
                next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(next);
            }
        }
    }

    /**
     * Fetches one event. It has its own status and pDialog fields, which hide the activity's
     * fields of the same names; onPostExecute hands status over through savedstatus.
     */
    class TopTrend extends AsyncTask<Void, Void, String> {
        String responce;
        String message;
        String textname, textRent, textDeposit, img;
        private ProgressDialog pDialog;
        String status;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog before sending http request
            pDialog = new ProgressDialog(Activity_ScanEventDetails.this);
            pDialog.setMessage("Loading Details");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        public String doInBackground(Void... params) {
            // Building Parameters

            List<NameValuePair> searchParams = new ArrayList<NameValuePair>();
            Log.e("testing", "even id = "+eventid);
            // eventid and user_id identify the event and the viewer. The location strings may be
            // "" if none was stored.
            searchParams.add(new BasicNameValuePair("event_id", eventid));
            searchParams.add(new BasicNameValuePair("user_id", user_id));
            searchParams.add(new BasicNameValuePair("current_latitude", strlanti));
            searchParams.add(new BasicNameValuePair("current_longitude",strlong));


            Log.e("testing1234", "userpramas" + searchParams);


            // GET request. A null result is handled by the early return below.
            JSONObject jsonObject = jsonParser.makeHttpRequest(
                    "https://www.app-backend.example/api/user_event_details", "GET", searchParams);

            Log.e("testing1234", "json result = " + jsonObject);

            Log.e("testing", "jon2222222222222");
            // A JSONException stops parsing at the failing key. Fields read before that point keep
            // their new values and later ones keep their old values. status is read first, so it
            // can be "success" with the data only partly filled. A failed request gives null and
            // leaves status null.
            if (jsonObject == null) {
                return responce;
            }
            try {
                status = jsonObject.getString("status");

                // events is read as text and parsed again, which works because getString returns
                // the JSON text of an array value.
                String adapter = jsonObject.getString("events");
                Log.e("testing", "adapter value=" + adapter);
                JSONArray responcearray = new JSONArray(adapter);
                Log.e("testing", "responcearray value=" + responcearray);
                // Every event in the array overwrites the same fields, so with several entries the
                // last one wins.
                for (int i = 0; i < responcearray.length(); i++) {
                    JSONObject post = responcearray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();


                    Log.e("testing", "post===" + post);

                    _eventId = post.getString("event_id");

                    category_id = post.getString("category_id");
                    eventType = post.getString("event_type");

                    eventname = post.getString("title");

                    strtdate = post.getString("start_date");
                    strtime = post.getString("start_time");

                    enddate = post.getString("end_date");
                    endtime = post.getString("end_time");

                    venueaddress = post.getString("address");
                    latitude = post.getString("latitude");
                    longitude = post.getString("longitude");


                    additionaladress = post.getString("additional_address");
                    additionalweblink = post.getString("additional_link");

                    Description = post.getString("description");
                    contactNumber = post.getString("contact_number");
                    organiserName = post.getString("organiser_name");
                    organiserImage= post.getString("logo_path");
                    postedCustomerImage= post.getString("image");
                    websiteLink = post.getString("website_link");


                    String   event_sponsored_status = post.getString("event_sponsored_status");
                    qrCodeimage = post.getString("qrcode");
                    heighlight = post.getString("highlight");
                    posted_from = post.getString("posted_from");
                    admin_created = post.getString("admin_created");
                    admin_created_event_type = post.getString("admin_created_event_type");
                    approved_by = post.getString("approved_by");
                    created_on = post.getString("created_on");
                    created_by = post.getString("created_by");

                    Log.e("testing","created_by"+created_by);


                    updated_on = post.getString("updated_on");
                    updated_by = post.getString("updated_by");
                    logo_path = post.getString("logo_path");
                    event_url = post.getString("event_url");

                    distance = post.getString("distance");

                    save_status = post.getString("save_status");
                    String qrcode_path = post.getString("qrcode_path");


                    // Replaces the "" set in onCreate with the server states that onPostExecute
                    // turns into icons.
                    attending = post.getString("attending_status");
                    Log.e("testing1232", "attending" + attending);

                    interested = post.getString("interest_status");
                    Log.e("testing123", "interested" + interested);

                    followingStatus = post.getString("following_status");
                    Log.e("testing", "followingStatus" + followingStatus);


                    /**** Creator data *****/

                    String   creatorData = post.getString("creator_data");
                    Log.e("testing", "slider image json = " + creatorData);

                    // The loop keeps the name of the last entry in creator_data.
                    JSONArray array = new JSONArray(creatorData);
                    for (int i1 = 0; i1 < (array.length()); i1++) {
                        JSONObject post2 = array.getJSONObject(i1);

                        postedCustomerName = post2.getString("name");
                        Log.e("testing1234", "followingStatus  json = " + followingStatus);

                    }


                    /**** bottom slider image *****/

                    Log.e("testing", "multipleimages" + multipleimages);




                    String   image_data = post.getString("image_data");
                    Log.e("testing", "slider image json = " + image_data);

                    // After this loop, multipleimages and multipleimagespath hold the path and
                    // name of the last image entry, which the share icon uses.
                    JSONArray array2 = new JSONArray(image_data);
                    for (int i1 = 0; i1 < (array2.length()); i1++) {
                        JSONObject post1 = array2.getJSONObject(i1);

                         multipleimages = post1.getString("path");
                         multipleimagespath = post1.getString("name");


                    }
                    // bottom slider image
                    String image_path2;
                    // image_data is read a second time, and every path is appended to images for
                    // the gallery and the stored list.
                    JSONArray imageArray = post.optJSONArray("image_data");
                    for (int j = 0; j < imageArray.length(); j++) {
                        final JSONObject imageObject = imageArray.optJSONObject(j);
                        image_path2 = imageObject.getString("path");

                        images.add(image_path2);

                        Log.e("testing", "image" + image_path2);
                    }

                    /*********facility*******/
                    String facilitycourses = post.getString("facility_data");
                    // The facility parse is skipped when the text is "null" or "[]". Otherwise the
                    // last entry's id and name remain in the fields.
                    if(facilitycourses==null ||facilitycourses.equals("null") ||facilitycourses.equals("[]")){

                        Log.e("testing", "eventcomment===" + facilitycourses);


                    }else {


                        JSONArray array1 = new JSONArray(facilitycourses);
                        for (int j = 0; j < (array1.length()); j++) {
                            JSONObject post1 = array1.getJSONObject(j);

                            facilitiesid= post1.getString("id");
                            facilitiesname = post1.getString("facility_name");


                            Log.e("testing", "facilitiesid====" + facilitiesid);

                        }
                    }


                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            // Copied before the checks so the back handlers see exactly the status the server
            // sent, or null after a failed request.
            savedstatus = status;

            Log.e("testing123", "strtdate = "+strtdate);


            // The details appear only for "success". Null, blank, the text "null" or any other
            // status shows the no-data text instead.
            if (status!=null){


                if (status.length() == 0 || status.equals("null") || status.trim().length() == 0) {
                    linearlayoutmain.setVisibility(View.INVISIBLE);
                    textnodata.setVisibility(View.VISIBLE);
                } else {
                    if (status.equals("success")) {


                        linearlayoutmain.setVisibility(View.VISIBLE);
                        textnodata.setVisibility(View.GONE);

                        details_image.setFocusableInTouchMode(true);

                    } else {
                        linearlayoutmain.setVisibility(View.INVISIBLE);
                        textnodata.setVisibility(View.VISIBLE);
                    }
                }
            }
            else{

                linearlayoutmain.setVisibility(View.INVISIBLE);
                textnodata.setVisibility(View.VISIBLE);
            }

            // Runs whatever the status, so on failure the title still shows the event name read
            // from preferences in onCreate.
            Eventname.setText(Html.fromHtml(eventname));
            Log.e("testing", "organiserImage===popst===" + organiserImage);
            Log.e("testing", "organiserName===post===" + organiserName);

            // Glide shows the car drawable while loading and when logo_path cannot be loaded.
            Glide.with(Activity_ScanEventDetails.this).load(logo_path).error(R.drawable.car).placeholder(R.drawable.car).into(details_image);


            // Only "true" and "false" change the icons. Any other value keeps the image set by the
            // layout.
            if (interested.equals("true")) {
                Interested.setImageResource(R.drawable.interesteddetails);
            } else if (interested.equals("false")) {
                Interested.setImageResource(R.drawable.interestednot);
            }



            if (attending.equals("true")) {
                attending = "true";
                Attending.setImageResource(R.drawable.check_blue);
            } else if (attending.equals("false")) {
                attending = "false";
                Attending.setImageResource(R.drawable.attendingnot);
            }

            // Stores the event for later screens. The second eventname write replaces the first in
            // the same editor, so the raw text is stored, not the HTML-stripped one. Any field
            // still null is stored as "null" through "" + value.
            SharedPreferences productDetailsPrefs = getSharedPreferences("productdetails", MODE_PRIVATE);
            SharedPreferences.Editor edit = productDetailsPrefs.edit();
            edit.putString("eventname", "" + Html.fromHtml(eventname));
            edit.putString("eventid", ""+eventid);
            edit.putString("userId", "" + user_id);
            edit.putString("categoryid", "" + category_id);
            edit.putString("eventType", "" + eventType);
            edit.putString("eventname", "" + eventname);

            edit.putString("strtdate", "" + strtdate);
            edit.putString("enddate", "" + enddate);
            edit.putString("strtime", "" + strtime);
            edit.putString("endtime", "" + endtime);
            edit.putString("venueaddress", "" + venueaddress);
            edit.putString("contactNumber",""+ contactNumber);
            edit.putString("Description",""+ Description);
            edit.putString("followingStatus",""+ followingStatus);
            edit.putString("eventComment",""+ eventComment);
            edit.putString("eventuserName",""+ eventuserName);
            edit.putString("postedCustomerName",""+ postedCustomerName);

            edit.putString("PostedUserId",""+ created_by);
            Log.e("testing", "PostedUserId :" +created_by);

            edit.putString("postedCustomerImage",""+ postedCustomerImage);
            edit.putString("images",""+ images);
            edit.putString("qrCodeimage",""+ qrCodeimage);
            edit.putString("heighlight",""+ heighlight);
            edit.putString("websiteLink",""+ websiteLink);
            edit.putString("additionaladress",""+ additionaladress);
            edit.putString("distance",""+ distance);
            edit.putString("additionalweblink",""+ additionalweblink);
            edit.putString("facilityId",""+ facilitiesid);
            edit.commit();

            Log.e("testing", "eventType = "+eventType);


            // Only "private" hides the interested row. Null, empty, "public" or any other type
            // leaves it visible.
            if (eventType==null ||eventType.length() ==0 ){

                linearinterested.setVisibility(View.VISIBLE);
            }
            else {

                if (eventType.equals("public")){

                    linearinterested.setVisibility(View.VISIBLE);


                }
                else if (eventType.equals("private")){

                    linearinterested.setVisibility(View.GONE);
                }
                else {

                    linearinterested.setVisibility(View.VISIBLE);
                }
            }


            // The date checks run only for a real start date; null, blank and the text "null" skip
            // them.
            if (strtdate!=null){

                if (strtdate.trim().length() == 0 || strtdate.equals("null")) {

                } else{


                    Log.e("testing3", "startdate = "+ strtdate);
                    Log.e("testing3", "enddate = "+ enddate);


                    int days=0;
                    int enddaysAgo=0;
                    // A missing or unparsable date leaves its count at 0. Because both parses
                    // share one try, a failed start date also skips the end date.
                    SimpleDateFormat myFormat2 = new SimpleDateFormat("yyyy-MM-dd");

                    try {
                        Date date2 = myFormat2.parse(strtdate);
                        // The counts come from getDifferenceDays and are truncated toward zero.
                        // Today or tomorrow gives 0, and a date two days ahead gives 1 or 2
                        // depending on the time of day.
                        days= (int) getDifferenceDays(date2);
                        System.out.println(date2);


                        Date date5 = myFormat2.parse(enddate);
                        enddaysAgo= (int) getDifferenceDays(date5);
                        System.out.println(date5);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Log.e("testing3", "days to go....event details = "+ days);

                    Log.e("testing3", "days to go....event details = "+ enddaysAgo);


                    String daysgo1 = String.valueOf(days);
                    String enddaysgo1 = String.valueOf(enddaysAgo);

                    Calendar c = Calendar.getInstance();
                    long currentdate = c.getTimeInMillis();
                    Log.e("testing3", "c.format.format(c)() = " + myFormat2.format(c.getTime()));

                    if (days>=0 && enddaysAgo>=0){

                        Log.e("testing3", days+" days to go");
                    }

                    // Compares the raw start text with today's date in the same yyyy-MM-dd form.
                    if (strtdate.equals(myFormat2.format(c.getTime()))){

                        Log.e("testing3", "on going1");

                    }

                    if (days<0 && enddaysAgo>=0){

                        Log.e("testing3", "on going2");

                    }

                     Log.e("testing3", "daysago = "+ days);
                     Log.e("testing3", "enddaysAgo = "+ enddaysAgo);
                    // An event is treated as finished only when both counts are negative. For
                    // example, an end date of yesterday seen at 10:00 gives −34 hours, which is
                    // −1, and hides both buttons. An end date of today gives −10 hours, which is
                    // 0, and keeps them.
                    if (days<0 && enddaysAgo<0){

                        Log.e("testing3", "event completed");
                        linearattending.setVisibility(View.GONE);
                        linearinterested.setVisibility(View.GONE);
                    }




                    Log.e("testing3", "days different_days.....event details-----" + daysgo1);
                }



            }






        }
    }

    /**
     * Returns whole days from now to d2, truncated toward zero by TimeUnit.convert. A date parsed
     * at midnight two days ahead, seen at 10:00, gives 38 hours, which is 1 day. The same midnight
     * yesterday gives −34 hours, which is −1.
     */
    public long getDifferenceDays(Date d2) {
        long diff;
        Calendar c;
        c = Calendar.getInstance();


        long d1 = c.getTimeInMillis();


        diff = d2.getTime() - d1;


        Log.e("testing3", "d1 = "+ d2.getTime());
        Log.e("testing3", "d2 = " + d1);
        Log.e("testing3", "diff = "+ diff);



        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    /**
     * Posts the JSON from makingJson1 to the attending endpoint. On success it opens
     * Activity_Event_Details and finishes this activity.
     */
    class Loader_Attending extends AsyncTask<Void, Void, JSONObject> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(Activity_ScanEventDetails.this, ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(Activity_ScanEventDetails.this);
            }
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {

            String urlserver = "https://www.app-backend.example/admin/rest/attendingEvent";


            // postJsonObject1 sets status, message and attending_eventId on this background thread
            // before onPostExecute reads them.
            return postJsonObject1(urlserver, makingJson1());
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            // result is null when the response was missing or not JSON. That case shows a generic
            // toast; a non-success status only closes the dialog.
            if (result != null) {
                dialog.dismiss();
                Log.e("testing", "result in post execute=========" + result);


                if (status.equals("success")) {

                    Intent next = new Intent(Activity_ScanEventDetails.this, Activity_Event_Details.class);
                    startActivity(next);
                    finish();
                    Toast.makeText(Activity_ScanEventDetails.this, message, Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(Activity_ScanEventDetails.this, "Something went wrong", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }

        }


    }


    /**
     * Builds {"attendingEvent": {"eventId", "userId", "category", "attendingStatus"}}. With
     * org.json, putting a null value removes that key instead of storing null.
     */
    public JSONObject makingJson1() {

        JSONObject json = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventId", eventid);
            jsonObject.put("userId", user_id);
            jsonObject.put("category", eventType);
            jsonObject.put("attendingStatus", attending);


            json.put("attendingEvent", jsonObject);

            Log.d("json", json.toString());
            Log.e("testing", "json"+json.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }


        Log.e("testing", "json object " + json);
        return json;
    }

    // Posts the JSON object and parses the response

    public JSONObject postJsonObject1(String url, JSONObject jObect) {
        // On any network failure result stays "", and new JSONObject("") throws. "Did not work!"
        // also fails to parse, so both cases return null.
        InputStream inputStream = null;
        String result = "";
        try {
            // 1. create HttpClient
            HttpClient httpclient = new DefaultHttpClient();
            // 2. make POST request to the given URL
            HttpPost httpPost = new HttpPost(url);
            System.out.println(url);

            String json = "";

            json = jObect.toString();

            System.out.println(json);
            StringEntity se = new StringEntity(json);
            // 5. set json to StringEntity
            httpPost.setEntity(se);
            // 6. set httpPost Headers
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            // 7. Execute POST request to the given URL
            HttpResponse httpResponse = httpclient.execute(httpPost);
            // 8. receive response as inputStream
            inputStream = httpResponse.getEntity().getContent();
            // 9. convert inputstream to string
            if (inputStream != null)
                result = convertInputStreamToString1(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            Log.d("InputStream", e.getLocalizedMessage());
        }

        JSONObject jsonObject = null;
        try {
            // jsonObject is assigned as soon as parsing succeeds. A later missing key throws after
            // that point, so the caller still gets a non-null object whose fields are only partly
            // applied.
            jsonObject = new JSONObject(result);
            Log.e("testing", "testing in json result=======" + result);
            Log.e("testing", "testing in json result json=======" + jsonObject);

            Log.e("testing", "result in post status=========" + jsonObject.getString("status"));
            // status is set before message, so an answer without message still updates status.
            status = jsonObject.getString("status");
            message = jsonObject.getString("message");


            Log.e("testing", "status====" + status);

            if (status.equals("success")) {

                // Each entry of data overwrites attending_eventId, so the last one remains.
                JSONArray subCatArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < subCatArray.length(); i++) {

                    JSONObject cat = subCatArray.getJSONObject(i);

                    HashMap<String, String> map = new HashMap<String, String>();



                    attending_eventId  = cat.getString("attending_eventId");



                }

            } else {
                message = jsonObject.getString("message");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jsonObject;
    }


    /**
     * Same line joining as convertInputStreamToString: lines are joined without separators and the
     * stream is closed.
     */
    private String convertInputStreamToString1(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String result = "";
        String line = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }

    /**
     * Builds a flat {"userId", "eventId"} object for postJsonObject3.
     */
    public JSONObject makingJson3() {

        JSONObject json = new JSONObject();
        try {
            json.put("userId", user_id);
            json.put("eventId", eventid);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        Log.e("testing", "json object " + json);
        return json;
    }

    /**
     * Follows the same path as postJsonObject1, but also reads total_record and maps data entries
     * with the eventId, fecilityName and count keys.
     */
    public JSONObject postJsonObject3(String url, JSONObject jObect) {
        InputStream inputStream = null;
        String result = "";
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            System.out.println(url);

            String json = jObect.toString();

            System.out.println(json);
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            HttpResponse httpResponse = httpclient.execute(httpPost);
            inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null)
                result = convertInputStreamToString3(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            Log.d("InputStream", e.getLocalizedMessage());
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
            Log.e("testing", "testing in json result=======" + result);
            Log.e("testing", "testing in json result json=======" + jsonObject);

            Log.e("testing", "result in post status=========" + jsonObject.getString("status"));
            status = jsonObject.getString("status");
            message = jsonObject.getString("message");
            // A missing total_record throws here, which skips the data loop; status and message
            // are already assigned by then.
            String total_record = jsonObject.getString("total_record");


            Log.e("testing", "status====" + status);

            if (status.equals("success")) {

                JSONArray attendingArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < attendingArray.length(); i++) {

                    JSONObject post = attendingArray.getJSONObject(i);

                    // Each entity is filled from one data entry, using optString, so missing keys
                    // become "".
                    Entity_Attending_List attendingList = new Entity_Attending_List();
                    attendingList.setEventid(post.optString("eventId"));
                    attendingList.setName(post.optString("fecilityName"));
                    attendingList.setCount(post.optString("count"));
                }

            } else {
                message = jsonObject.getString("message");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jsonObject;
    }


    private String convertInputStreamToString3(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String result = "";
        String line = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }

    /**
     * Has no dialog of its own. It closes the activity's pDialog opened by the interested click
     * handler.
     */
    class Loader_Interested extends AsyncTask<Void, Void, String> {
        String responce;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(Void... voids) {


            Integer b = 0;
            List<NameValuePair> userparamsfollow = new ArrayList<NameValuePair>();
            Log.e("testing", "jsonParser startedkljhk");

            userparamsfollow.add(new BasicNameValuePair("event_id", eventid));
            userparamsfollow.add(new BasicNameValuePair("user_id", user_id));
            userparamsfollow.add(new BasicNameValuePair("event_type", eventType));

            Log.e("testing", "userpramas====" + userparamsfollow);

            // POST with event, user and type. The new interested value is not part of the request.
            json = jsonParser.makeHttpRequest("https://www.app-backend.example/api/manage_event_interested", "POST", userparamsfollow);
            Log.e("testing", "jsonParser" + json);

            if (json == null) {
                Log.e("testing", "jon11111111111111111");

            } else {
                Log.e("testing", "jon2222222222222");
                try {
                    // response is parsed from json's text. A missing status or message throws, and
                    // Result or Message keeps its previous value.
                    response = new JSONObject(json.toString());
                    Log.e("testing", "jsonParser2222" + json);
                    Result = response.getString("status");
                    Message = response.getString("message");


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return responce;
        }

        /**
         * pDialog is dismissed whichever branch runs, which unblocks the interested icon.
         */
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            if (result != null) {
                pDialog.dismiss();


                Log.e("testing", "result in post execute=========" + result);

                if (status.equals("success")) {

                }
            } else {
                pDialog.dismiss();
            }
        }
    }

    /**
     * Builds the four spinner options in the background and attaches them to the specifications
     * spinner in onPostExecute.
     */
    class Expertise2 extends AsyncTask<String, String, String> {
        String message;
        String responce;
        String status;
        String strstatuc;
        private ProgressDialog pDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public String doInBackground(String... params) {

            List<String> list = new ArrayList<String>();
            // Fresh lists on each run, so repeated runs do not duplicate entries.
            world5 = new ArrayList<multispinnerpojo>();
            worldlist6 = new ArrayList<String>();
            worldlist7 = new ArrayList<String>();

            for (int i = 0; i < spectitle.length; i++) {


                Log.e("testing", "specid = "+specid[i]);
                Log.e("testing", "spectitle = "+spectitle[i]);

                multispinnerpojo worldpopulationpojo = new multispinnerpojo();
                worldpopulationpojo.setId(specid[i]);
                worldpopulationpojo.setName(spectitle[i]);

                world5.add(worldpopulationpojo);
                worldlist6.add(spectitle[i]);

                worldlist7.add(spectitle[i]);
            }




            return responce;
        }
        protected void onPostExecute(String result) {


            MultiSelectionSpinner multiSelectionSpinner = (MultiSelectionSpinner) findViewById(R.id.specifications);



            Log.e("testing", "worldlist6 = "+worldlist6);
            Log.e("testing", "worldlist7 = "+worldlist7);

            // Both lists receive the titles from spectitle. The numbers in specid go only into the
            // world5 pojos.
            multiSelectionSpinner.setItems(worldlist6);
            multiSelectionSpinner.setItemsid(worldlist7);

            // After this call, selections in the spinner reach selectedStrings and selectedIds
            // above.
            multiSelectionSpinner.setListener(Activity_ScanEventDetails.this);

        }
    }



    /**
     * Downloads one image, writes it as PNG to the external cache and opens a share chooser with
     * text about the event.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Activity_ScanEventDetails.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... URL) {
            // Only the first argument is used. The caller passes multipleimages.
            String imageURL = URL[0];
            Bitmap bitmap = null;
            try {
                InputStream input = new java.net.URL(imageURL).openStream();
                // decodeStream returns null for data it cannot decode. Like a failed download,
                // that leaves bitmap null, and onPostExecute then shares nothing.
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            mProgressDialog.dismiss();
            if (result != null) {


                Log.e("testing", "result = "+result);


                try {
                    // The same file name is reused, so each share overwrites the previous image.
                    File file = new File(Activity_ScanEventDetails.this.getExternalCacheDir(),  "event_share.png");
                    FileOutputStream fOut = new FileOutputStream(file);
                    result.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    file.setReadable(true, false);


                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_TITLE, "Eventia");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Eventia");
                    intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(eventname));
                    intent.setType("text/plain");
                    // getUriForFile throws IllegalArgumentException when the file is outside the
                    // paths configured for that provider authority. The catch below then ends the
                    // share silently.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Activity_ScanEventDetails.this, "lorvelio.srs.provider", file));
                    // The second setType replaces "text/plain", so the intent is sent as
                    // image/png.
                    intent.setType("image/png");



                        // The message is built from the fields TopTrend set. A field still null
                        // appears as the text "null".
                        String body1 = "Hey, check out Eventia Event "
                            +"\n"
                            +Html.fromHtml(eventname)
                            +"\n"
                            + strtdate  + ", " +strtime+ " to "+  enddate +", "+endtime
                            +"\nFor website please visit:\n"
                           +  event_url
                            +"\nFor Mobile App, Please visit:\n";


                    // This extra replaces the EXTRA_TEXT set earlier from the event name alone.
                    intent.putExtra(Intent.EXTRA_TEXT, body1 + "http://play.google.com/store/apps/details?id=" + "lorvelio.srs" + "\n"+"");

                    // The chooser lets the user pick a target; any failure before this point is
                    // caught and only printed.
                    Activity_ScanEventDetails.this.startActivity(Intent.createChooser(intent, "Share image via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Posts the attending change for public events and closes the activity's pDialog opened by the
     * attending click handler.
     */
    private class Attending_posts extends AsyncTask<Void, Void,String> {
        String responce;
        Context context;
        String strlanguage = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(Void... voids) {


            Integer b = 0;
            List<NameValuePair> userparamsfollow = new ArrayList<NameValuePair>();
            Log.e("testing", "jsonParser startedkljhk");

            userparamsfollow.add(new BasicNameValuePair("user_id", user_id));
            userparamsfollow.add(new BasicNameValuePair("event_id", eventid));
            userparamsfollow.add(new BasicNameValuePair("event_type", eventType));

            Log.e("testing", "userpramas====" + userparamsfollow);

            // POST with user, event and type. As with the interested request, the new flag value
            // is not sent.
            json = jsonParser.makeHttpRequest("https://www.app-backend.example/api/manage_event_attending", "POST", userparamsfollow);
            Log.e("testing", "jsonParser" + json);

            if (json == null) {
                Log.e("testing", "jon11111111111111111");

            } else {
                Log.e("testing", "jon2222222222222");
                try {
                    // Parses json's text again. A missing status or message throws, and the
                    // earlier Result or Message stays in place.
                    response = new JSONObject(json.toString());
                    Log.e("testing", "jsonParser2222" + json);
                    Result = response.getString("status");
                    Message = response.getString("message");


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return responce;
        }

        protected void onPostExecute(String result) {

            // Dismisses the dialog the click handler opened, whatever the request returned.
            pDialog.dismiss();
            // Result stays null when the request failed or its answer had no status.
            if ("success".equals(Result)) {

            }
        }
    }




}
