/*
 * Shows one event's details screen. It reads the event id, the user and the saved location from
 * shared preferences, fetches the event from a web API on a background task, and fills the fields,
 * icons and the tab container from the reply. It writes the parsed values back into preferences
 * before swapping in the Details, Organiser or Highlight fragment. The attending and interested
 * icons toggle string states held in fields and post each change through background tasks that
 * share one progress dialog field. The activity also loads gallery images, picks background
 * colours from image palettes, hides actions for past events by day offsets, and builds share text
 * from the loaded fields.
 */
package lorvelio.srs.Activity;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.squareup.picasso.Picasso;

import lorvelio.srs.Adapter.MultiSelectionSpinner;
import lorvelio.srs.Entity.multispinnerpojo;
import lorvelio.srs.Fragment.Fragment_Event_Details_Inside_Highlight;
import lorvelio.srs.Fragment.Fragment_Event_Details_Inside_Organiser;
import lorvelio.srs.Fragment.Fragment_Event_Inside_Details;
import lorvelio.srs.R;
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
 * Registers itself with the gallery library as thumbnail and full-screen image loader, and with
 * the multi-selection spinner as listener, so those components call back into loadImageThumbnail,
 * loadFullScreenImage and the selected* methods.
 */
public class Activity_Event_Details extends AppCompatActivity implements MultiSelectionSpinner.OnMultipleItemsSelectedListener, ImageGalleryAdapter.ImageThumbnailLoader, FullScreenImageGalleryAdapter.FullScreenImageLoader {
    TextView Details,Organiser,Highlight,Eventname;
    ImageView Attending,Interested;
    LinearLayout linearinterested,linearattending,linearlayoutmain;

    JSONParser jsonParser = new JSONParser();
    ImageView details_image,Back;
    /**
     * Mostly filled by TopTrend.doInBackground from the event JSON and read on the main thread
     * afterwards. When the reply holds an array, each field keeps the last element's value. Any
     * field never set stays null, which a later + "" turns into the text "null".
     */
    String Result,Message,qrCodeimage,heighlight,posted_from,admin_created,admin_created_event_type
            ,approved_by,created_on,user_id,contactNumber,created_by,updated_on,updated_by,organiserName,strtdate,enddate,strtime
            ,endtime,venueaddress,Description,postedCustomerName,postedCustomerImage,eventname,attending_status,
            followingStatus,eventPath,attendingData,postCustomerId,status,message,logo_path,interested,
            attending_eventId,attending,shortlist_eventId,eventType,strlanti,strlong,eventComment,organiserImage,
            eventuserName,multipleimages,additionaladress,additionalweblink,name,mail_id,image,profile_pic,creator_email,
            websiteLink,facilitiesid,distance,event_url,multipleimagespath,coursesid1,courses1,category_id,_eventId,facilitiesname,longitude,latitude,eventid;
    /**
     * Shared by the attending and interested click handlers. Each creates and shows it just before
     * starting Attending_posts or Loader_Interested, and their onPostExecute dismisses this same
     * field, so it must be assigned before either task runs.
     */
    private ProgressDialog pDialog;
    JSONObject json,response;
    public static final String TAG = "GalleryActivity";
    public static final String EXTRA_NAME = "images";
    LinearLayout _thumbnails;
    ViewPager _pager;
    /**
     * Shown and dismissed only by DownloadImage.
     */
    private ProgressDialog mProgressDialog;
    MultiSelectionSpinner multiSelectionSpinner;
    List<String> listService2,listService3;
    View viewshare,viewinterested;

    private PaletteColorType paletteColorType;
    /**
     * Filled by Expertise2 from specid and spectitle. worldlist6 and worldlist7 both receive the
     * titles.
     */
    ArrayList<multispinnerpojo> world5;
    private ArrayList<String> worldlist6;
    ArrayList<String> worldlist7;
    /**
     * Gallery image paths appended by TopTrend for every image_data entry. Nothing clears the
     * list, so a second TopTrend run would append the same paths again. The details image click
     * copies it into the gallery intent.
     */
    ArrayList<String> images=new ArrayList<>();
    /**
     * Parallel arrays: Expertise2 pairs specid[i] with spectitle[i] and loops over
     * spectitle.length, so specid must be at least as long or reading it throws
     * ArrayIndexOutOfBoundsException.
     */
    Integer[]specid = {1,2,3,4};
    String[]spectitle = {"Accomodation","Breakfast","Lunch","Dinner"};

    ImageView imgshare,meassage_image,notification_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details);

        details_image = (ImageView) findViewById(R.id.details_image);
        imgshare = (ImageView) findViewById(R.id.imgshare);
        viewshare = findViewById(R.id.viewshare);
        viewinterested = findViewById(R.id.viewinterested);


        // The views used in this method are all looked up by hand above and below this bind.
        ButterKnife.bind(this);
        // These static setters hand this activity to the gallery classes as the object whose load
        // methods they call for thumbnails and full-screen images.
        ImageGalleryActivity.setImageThumbnailLoader(this);
        ImageGalleryFragment.setImageThumbnailLoader(this);
        FullScreenImageGalleryActivity.setFullScreenImageLoader(this);
        // Selects which palette swatch getBackgroundColor tries first for full-screen backgrounds.
        paletteColorType = PaletteColorType.VIBRANT;

        meassage_image = (ImageView)findViewById(R.id.meassage_image);
        notification_image = (ImageView)findViewById(R.id.notification_image);
        notification_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent n= new Intent(Activity_Event_Details.this,Activity_Notifications.class);
                startActivity(n);
            }
        });
        meassage_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent n= new Intent(Activity_Event_Details.this,Activity_PrivateInvitation.class);
                startActivity(n);
            }
        });



        details_image.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)

            {

                // toArray fills and returns items because it has exactly images.size() slots, so
                // string and items are the same array. Before TopTrend finishes, images may be
                // empty and the gallery receives an empty list.
                String[] items = new String[images.size()];
                String[] string = images.toArray(items);

                for(int i=0 ; i< items.length ;i++){

                    Log.d("string is", items[i]);

                }

                Log.e("testing", "testing" + images);


                // The paths go under KEY_IMAGES and the fixed title under KEY_TITLE in one bundle.
                Intent n = new Intent(Activity_Event_Details.this, HostImageGalleryActivity.class);

                // Pass the arraylist to the next activity
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("KEY_IMAGES", new ArrayList<>(Arrays.asList(items)));
                bundle.putString("KEY_TITLE", "Gallery Images");

                n.putExtras(bundle);

                startActivity(n);

            }

        });

        // Sent as current_latitude and current_longitude with the details request. Each value is
        // empty when its key is absent.
        SharedPreferences preferences1=getSharedPreferences("placeslocation",MODE_PRIVATE);
        strlanti=preferences1.getString("Latitudevalue","");
        strlong=preferences1.getString("Longitudevalue","");

        Log.e("testing","strlanti==Activity_Event_Details=="+strlanti);
        Log.e("testing","strlong==Activity_Event_Details===="+strlong);

        // The user id read here goes into every request this activity sends: the details load, the
        // attending and interested posts, and makingJson1.
        SharedPreferences preferences=getSharedPreferences("registerUser", MODE_PRIVATE);

        user_id=preferences.getString("userId","");
        name=preferences.getString("name","");
        mail_id=preferences.getString("mailid","");
        image=preferences.getString("image","");

        // Empty until TopTrend stores attending_status and interest_status. A click before then
        // matches neither "true" nor "false" (nor "Like"), so each handler takes its last branch
        // and sets the state to "true".
        attending="";
        interested="";

        linearlayoutmain=(LinearLayout)findViewById(R.id.linearlayoutmain);
        // Stays hidden unless TopTrend reports status "success".
        linearlayoutmain.setVisibility(View.INVISIBLE);

        Attending=(ImageView)findViewById(R.id.attending);
        Interested=(ImageView)findViewById(R.id.interested);

        Eventname=(TextView)findViewById(R.id.event_name);
        linearinterested=(LinearLayout)findViewById(R.id.linearinterested);
        linearattending=(LinearLayout)findViewById(R.id.linearattending);

        // eventid selects the event to load. eventname and eventType hold the stored values only
        // until TopTrend replaces them with the parsed title and event_type.
        SharedPreferences preferences2=getSharedPreferences("productdetails",MODE_PRIVATE);
        eventid=preferences2.getString("eventid","");
        eventname=preferences2.getString("eventname","");
        eventType=preferences2.getString("EventType","");
        Log.e("testing","strdate"+strtdate);
        // Replaced by end_date from the response once TopTrend runs.
        enddate=preferences2.getString("enddate","");

        // Starts the details request. Every view its onPostExecute touches is looked up above this
        // line.
        new TopTrend().execute();

        TextView title= (TextView)findViewById(R.id.textview_title1);
        title.setText("Event Details");

        Back=(ImageView)findViewById(R.id.back);
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Details=(TextView)findViewById(R.id.txtdetails);
        Organiser=(TextView)findViewById(R.id.txtorganiser);
        Highlight=(TextView)findViewById(R.id.txthighlight);

        Attending.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Log.e("tesitng2", "eventType = " + eventType);
                Log.e("tesitng2", "attending = " + attending);
                // Public events toggle attending locally, swap the icon at once and post the
                // change. Private events instead save the new state and open a separate attending
                // screen.
                if (eventType.equals("public")) {
                    // The toggle works like this: "true" becomes "false", "false" becomes "true",
                    // and any other value, such as the initial empty string, becomes "true".
                    // Attending_posts never touches the icon, so it stays as set here whatever the
                    // server answers.
                    if (attending.equals("true")) {
                        attending = "false";
                        Attending.setImageResource(R.drawable.attendingnot);

                        Log.e("testing", "attending===dislike===" + attending);

                        // The dialog is created before execute because
                        // Attending_posts.onPostExecute dismisses this field.
                        pDialog = new ProgressDialog(Activity_Event_Details.this);
                        pDialog.setMessage("Loading Details");
                        pDialog.setIndeterminate(false);
                        pDialog.setCancelable(false);
                        pDialog.show();

                        // The request carries only the user, event and type ids. The new state
                        // lives in the attending field and the icon.
                        new Attending_posts().execute();

                    } else if (attending.equals("false")) {
                        attending = "true";
                        Attending.setImageResource(R.drawable.check_blue);

                        Log.e("testing", "attending===else if====Like===" + attending);
                        pDialog = new ProgressDialog(Activity_Event_Details.this);
                        pDialog.setMessage("Loading Details");
                        pDialog.setIndeterminate(false);
                        pDialog.setCancelable(false);
                        pDialog.show();

                        new Attending_posts().execute();

                    } else {
                        attending = "true";
                        Log.e("testing", "attending===else ====Like===" + attending);
                        Attending.setImageResource(R.drawable.check_blue);

                        pDialog = new ProgressDialog(Activity_Event_Details.this);
                        pDialog.setMessage("Loading Details");
                        pDialog.setIndeterminate(false);
                        pDialog.setCancelable(false);
                        pDialog.show();

                        new Attending_posts().execute();

                    }

                } else if(eventType.equals("private")) {

                    // In the private branch, "Like" becomes "Dislike" and every other value
                    // becomes "true". The new value is committed under "attending" in the
                    // attendingstatus preferences before the private attending screen starts.
                    if (attending.equals("Like"))
                    {

                        attending = "Dislike";
                        Attending.setImageResource(R.drawable.attendingdetails);

                        Log.e("testing", "attending===dislike===" + attending);

                        SharedPreferences.Editor editor1 = getSharedPreferences("attendingstatus", MODE_PRIVATE).edit();
                        editor1.putString("attending", attending + "");
                        editor1.commit();

                        Intent n=new Intent(Activity_Event_Details.this,Activity_private_event_Attending.class);
                        startActivity(n);

                    }
                    else
                    {
                        attending = "true";
                        Log.e("testing", "attending===else ====Like===" + attending);
                        Attending.setImageResource(R.drawable.check_blue);

                        SharedPreferences.Editor editor1 = getSharedPreferences("attendingstatus", MODE_PRIVATE).edit();
                        editor1.putString("attending", attending + "");
                        editor1.commit();

                        Intent n=new Intent(Activity_Event_Details.this,Activity_private_event_Attending.class);
                        startActivity(n);

                    }

                }
            }
        });

        Interested.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Uses the same three-way toggle as the public attending branch: "true" to
                // "false", "false" to "true", and anything else to "true". Each case shows the
                // shared dialog and then starts Loader_Interested.
                if (interested.equals("true"))
                {
                    interested = "false";
                    Interested.setImageResource(R.drawable.interestednot);

                    Log.e("testing", "interested===false===" + interested);

                    pDialog = new ProgressDialog(Activity_Event_Details.this);
                    pDialog.setMessage("Loading Details");
                    pDialog.setIndeterminate(false);
                    pDialog.setCancelable(false);
                    pDialog.show();

                    new Loader_Interested().execute();

                }
                else if (interested.equals("false"))
                {
                    interested = "true";
                    Interested.setImageResource(R.drawable.interesteddetails);

                    Log.e("testing", "interested==else if==like===" + interested);

                    pDialog = new ProgressDialog(Activity_Event_Details.this);
                    pDialog.setMessage("Loading Details");
                    pDialog.setIndeterminate(false);
                    pDialog.setCancelable(false);
                    pDialog.show();

                    new Loader_Interested().execute();

                }
                else
                {

                    interested = "true";
                    Interested.setImageResource(R.drawable.interesteddetails);

                    Log.e("testing", "interested===else ====Like===" + interested);

                    pDialog = new ProgressDialog(Activity_Event_Details.this);
                    pDialog.setMessage("Loading Details");
                    pDialog.setIndeterminate(false);
                    pDialog.setCancelable(false);
                    pDialog.show();

                    new Loader_Interested().execute();

                }

            }
        });

        // The Details tab starts selected, matching the Fragment_Event_Inside_Details that
        // TopTrend's onPostExecute places in the container.
        Details.setBackgroundColor(Color.parseColor("#e20563"));
        Details.setTextColor(Color.parseColor("#ffffff"));

        // Each tab handler paints its own label white on pink, resets the other two to black on
        // white, and then replaces whatever fragment is in fragment_container.
        Details.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Details.setBackgroundColor(Color.parseColor("#e20563"));
                Details.setTextColor(Color.parseColor("#ffffff"));

                Organiser.setBackgroundColor(Color.parseColor("#ffffff"));
                Organiser.setTextColor(Color.parseColor("#000000"));

                Highlight.setTextColor(Color.parseColor("#000000"));
                Highlight.setBackgroundColor(Color.parseColor("#ffffff"));

                Fragment_Event_Inside_Details wel = new Fragment_Event_Inside_Details();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, wel);
                fragmentTransaction.commit();
            }

        });


        Organiser.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Organiser.setBackgroundColor(Color.parseColor("#e20563"));
                Organiser.setTextColor(Color.parseColor("#ffffff"));

                Details.setBackgroundColor(Color.parseColor("#ffffff"));
                Details.setTextColor(Color.parseColor("#000000"));

                Highlight.setTextColor(Color.parseColor("#000000"));
                Highlight.setBackgroundColor(Color.parseColor("#ffffff"));

                // Written and committed synchronously before the transaction, so the values are in
                // the organiserName preferences when the organiser fragment is created.
                // profile_pic takes image, the picture read from registerUser, and fields TopTrend
                // never set are stored as "null".
                SharedPreferences.Editor editor = getSharedPreferences("organiserName", MODE_PRIVATE).edit();
                editor.putString("organiserName", organiserName + "");
                editor.putString("organiserImage", organiserImage + "");
                editor.putString("eventType", eventType + "");
                editor.putString("organiserCreatedBy", created_by + "");
                editor.putString("profile_pic", image + "");
                editor.putString("postedCustomerImage", postedCustomerImage + "");
                editor.commit();

                Log.e("testing", "organiserName=================" + organiserName);
                Log.e("testing","organiserImage=================" +organiserImage);
                Log.e("testing", "created_by=================" + created_by);
                Log.e("testing","profile_pic=================" + image);

                Fragment_Event_Details_Inside_Organiser wel = new Fragment_Event_Details_Inside_Organiser();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, wel);
                fragmentTransaction.commit();
            }
        });


        Highlight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Highlight.setBackgroundColor(Color.parseColor("#e20563"));
                Highlight.setTextColor(Color.parseColor("#ffffff"));

                Organiser.setBackgroundColor(Color.parseColor("#ffffff"));
                Organiser.setTextColor(Color.parseColor("#000000"));

                Details.setTextColor(Color.parseColor("#000000"));
                Details.setBackgroundColor(Color.parseColor("#ffffff"));

                Fragment_Event_Details_Inside_Highlight wel = new Fragment_Event_Details_Inside_Highlight();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, wel);
                fragmentTransaction.commit();

            }

        });

        // Builds a plain-text share from the loaded fields. A tap before TopTrend finishes puts
        // "null" in place of the dates, times and link.
        imgshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra(Intent.EXTRA_TITLE, "Eventora");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Eventora");
                // Replaced by the EXTRA_TEXT put below, so only the later value is sent.
                intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(eventname));
                intent.setType("text/plain");
                StringBuilder modifiedStringBuffer = new StringBuilder();
                // fromHtml turns markup in the title into plain text; for example "A &amp; B"
                // becomes "A & B".
                String updatedEventTitle = String.valueOf(Html.fromHtml(eventname));
                String startDate = strtdate;
                String startTime = strtime;
                String endDate = enddate;
                String endTime = endtime;

                // The newline is part of the id, so the message ends with a line break after the
                // store address.
                String appPackageName = "lorvelio.srs" + "\n";
                String getURL = "http://" + "play.google.com/store/apps/details?id=" + appPackageName;

                String eventLink = "\n" + "For website please visit:" + "\n" + event_url;

                String eventURL = eventLink + "\n" + "For Mobile App, Please visit:" + "\n" + getURL;


                String contentOne = startDate + ", " + startTime;

                String contentTwo = endDate + ", " + endTime;
                String contentThree = "Hey, check out Eventora Event ";

                // The resulting text has these parts: the greeting line, then the title line, then
                // "start date, start time to end date, end time". The website label, event_url,
                // the app label and the store address follow, each on its own line.
                modifiedStringBuffer.append(contentThree + "\n")
                        .append(updatedEventTitle + "\n")
                        .append(contentOne +  " to " + contentTwo)
                        .append(eventURL);

                intent.putExtra(Intent.EXTRA_TEXT, modifiedStringBuffer.toString());
                // The chooser asks the user to pick the receiving app on every share.
                startActivity(Intent.createChooser(intent, "Share image via"));

            }
        });


    }

    /**
     * Picasso scales the image into a dimension-by-dimension square and crops its centre.
     * TextUtils.isEmpty is true for both null and "", and either case clears the view instead of
     * loading.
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
     * A height of 0 tells Picasso to keep the aspect ratio at the given width. After a successful
     * load the bitmap goes to Palette, whose asynchronous result colours bgLinearLayout. onError
     * is empty, so a failed load leaves the background unchanged.
     */
    @Override
    public void loadFullScreenImage(final ImageView iv, String imageUrl, int width, final LinearLayout bgLinearLayout) {

        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(iv.getContext())
                    .load(imageUrl)
                    .resize(width, 0)
                    .into(iv, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            // Reads the bitmap Picasso has just placed in the view, as a
                            // BitmapDrawable.
                            Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
                            Palette.from(bitmap)
                                    .generate(new Palette.PaletteAsyncListener() {
                                        @Override
                                        public void onGenerated(Palette palette) {
                                            applyPalette(palette, bgLinearLayout);
                                        }
                                    });
                        }

                        @Override
                        public void onError() {
                        }
                    });
        } else {
            iv.setImageDrawable(null);
        }
    }

    /**
     * Both overloads keep the current background when getBackgroundColor returns -1, its value for
     * "no swatch found". Java picks this ViewGroup overload for the LinearLayout passed from
     * loadFullScreenImage.
     */
    private void applyPalette(Palette palette, ViewGroup v) {
        int bgColor = getBackgroundColor(palette);
        if (bgColor != -1) {
            v.setBackgroundColor(bgColor);
        }
    }

    private void applyPalette(Palette palette, View v) {
        int bgColor = getBackgroundColor(palette);
        if (bgColor != -1) {
            v.setBackgroundColor(bgColor);
        }
    }

    /**
     * Every swatch is requested with the default 0x000000, which equals 0, so 0 means the swatch
     * is absent. Each case tries its preferred swatch, then the rest of that family, then the
     * other family in the order plain, light, dark. For example, with VIBRANT and only a dark
     * muted swatch, five checks fail and the dark muted colour is returned.
     */
    private int getBackgroundColor(Palette palette) {
        int bgColor = -1;

        int vibrantColor = palette.getVibrantColor(0x000000);
        int lightVibrantColor = palette.getLightVibrantColor(0x000000);
        int darkVibrantColor = palette.getDarkVibrantColor(0x000000);
        int mutedColor = palette.getMutedColor(0x000000);
        int lightMutedColor = palette.getLightMutedColor(0x000000);
        int darkMutedColor = palette.getDarkMutedColor(0x000000);

        // A null type skips the switch and returns -1.
        if (paletteColorType != null) {
            switch (paletteColorType) {
                case VIBRANT:
                    if (vibrantColor != 0)
                        bgColor = vibrantColor;
                    else if (lightVibrantColor != 0)
                        bgColor = lightVibrantColor;
                    else if (darkVibrantColor != 0)
                        bgColor = darkVibrantColor;
                    else if (mutedColor != 0)
                        bgColor = mutedColor;
                    else if (lightMutedColor != 0)
                        bgColor = lightMutedColor;
                    else if (darkMutedColor != 0)
                        bgColor = darkMutedColor;
                    break;

                case LIGHT_VIBRANT:
                    if (lightVibrantColor != 0)
                        bgColor = lightVibrantColor;
                    else if (vibrantColor != 0)
                        bgColor = vibrantColor;
                    else if (darkVibrantColor != 0)
                        bgColor = darkVibrantColor;
                    else if (mutedColor != 0)
                        bgColor = mutedColor;
                    else if (lightMutedColor != 0)
                        bgColor = lightMutedColor;
                    else if (darkMutedColor != 0)
                        bgColor = darkMutedColor;
                    break;

                case DARK_VIBRANT:
                    if (darkVibrantColor != 0)
                        bgColor = darkVibrantColor;
                    else if (vibrantColor != 0)
                        bgColor = vibrantColor;
                    else if (lightVibrantColor != 0)
                        bgColor = lightVibrantColor;
                    else if (mutedColor != 0)
                        bgColor = mutedColor;
                    else if (lightMutedColor != 0)
                        bgColor = lightMutedColor;
                    else if (darkMutedColor != 0)
                        bgColor = darkMutedColor;
                    break;

                case MUTED:
                    if (mutedColor != 0)
                        bgColor = mutedColor;
                    else if (lightMutedColor != 0)
                        bgColor = lightMutedColor;
                    else if (darkMutedColor != 0)
                        bgColor = darkMutedColor;
                    else if (vibrantColor != 0)
                        bgColor = vibrantColor;
                    else if (lightVibrantColor != 0)
                        bgColor = lightVibrantColor;
                    else if (darkVibrantColor != 0)
                        bgColor = darkVibrantColor;
                    break;

                case LIGHT_MUTED:
                    if (lightMutedColor != 0)
                        bgColor = lightMutedColor;
                    else if (mutedColor != 0)
                        bgColor = mutedColor;
                    else if (darkMutedColor != 0)
                        bgColor = darkMutedColor;
                    else if (vibrantColor != 0)
                        bgColor = vibrantColor;
                    else if (lightVibrantColor != 0)
                        bgColor = lightVibrantColor;
                    else if (darkVibrantColor != 0)
                        bgColor = darkVibrantColor;
                    break;

                case DARK_MUTED:
                    if (darkMutedColor != 0)
                        bgColor = darkMutedColor;
                    else if (mutedColor != 0)
                        bgColor = mutedColor;
                    else if (lightMutedColor != 0)
                        bgColor = lightMutedColor;
                    else if (vibrantColor != 0)
                        bgColor = vibrantColor;
                    else if (lightVibrantColor != 0)
                        bgColor = lightVibrantColor;
                    else if (darkVibrantColor != 0)
                        bgColor = darkVibrantColor;
                    break;
            }
        }

        return bgColor;
    }

    /**
     * Loads the event for eventid. Its own pDialog and status shadow the activity's fields, so
     * this task's dialog and status are separate from those the attending and interested tasks
     * use.
     */
    class TopTrend extends AsyncTask<Void, Void, String> {
        private ProgressDialog pDialog;
        String responce, status, img,message,textname,textRent,textDeposit ;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Activity_Event_Details.this);
            pDialog.setMessage("Loading Details");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(Void... voids) {

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();

            Log.e("testing","even id = "+eventid);

            userpramas.add(new BasicNameValuePair("event_id",eventid));
            userpramas.add(new BasicNameValuePair("user_id",user_id));
            userpramas.add(new BasicNameValuePair("current_latitude",strlanti));
            userpramas.add(new BasicNameValuePair("current_longitude",strlong));

            Log.e("testing1234","userpramas"+userpramas);

            // Sends a GET with the event, the user and the current location. The reply's keys are
            // read below.
            JSONObject json = jsonParser.makeHttpRequest("https://www.events-api.example/api/user_event_details",
                    "GET", userpramas);
            Log.e("testing1234","json result = "+json);


            Log.e("testing", "jon2222222222222");
            try
            {
                // A JSONException, such as a missing key, stops parsing at that key. Fields set
                // before it keep their new values and later ones keep their old ones. status is
                // read first, so it still reaches onPostExecute.
                status = json.getString("status");

                // events is read as a string and re-parsed as an array. The loop overwrites every
                // field for each element, so with several events the last one's values remain.
                String adapter = json.getString("events");
                Log.e("testing", "adapter value=" + adapter);

                JSONArray response_array = new JSONArray(adapter);
                Log.e("testing", "responcearray value=" + response_array);

                for (int i = 0; i < response_array.length(); i++)
                {
                    JSONObject post = response_array.getJSONObject(i);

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

                    // organiserImage and logo_path both take the logo_path key.
                    organiserImage = post.getString("logo_path");


                    websiteLink = post.getString("website_link");
                    String eventsponsered = post.getString("event_sponsored_status");
                    qrCodeimage = post.getString("qrcode");

                    heighlight = post.getString("highlight");


                    posted_from = post.getString("posted_from");
                    admin_created = post.getString("admin_created");
                    admin_created_event_type = post.getString("admin_created_event_type");
                    approved_by = post.getString("approved_by");
                    created_on = post.getString("created_on");
                    created_by = post.getString("created_by");

                    Log.e("testing", "created_by" + created_by);

                    updated_on = post.getString("updated_on");
                    updated_by = post.getString("updated_by");
                    logo_path = post.getString("logo_path");
                    distance = post.getString("distance");
                    event_url = post.getString("event_url");

                    String qrcode1 = post.getString("qrcode_path");
                    // Kept as strings. onPostExecute and the click handlers only treat "true" and
                    // "false" specially.
                    attending = post.getString("attending_status");
                    Log.e("testing1232","attending" + attending);
                    interested = post.getString("interest_status");
                    Log.e("testing123","interested" + interested);
                    followingStatus = post.getString("following_status");

                    Log.e("testing","followingStatus" + followingStatus);

                    // Only the last creator's name and image survive this loop.
                    String customer_data = post.getString("creator_data");
                    Log.e("testing", "slider image json = " + customer_data);
                    JSONArray customer_data_array = new JSONArray(customer_data);
                    for (int j = 0; j < customer_data_array.length(); j++) {
                        JSONObject customer_data_posts = customer_data_array.getJSONObject(j);

                        postedCustomerName=customer_data_posts.getString("name");
                        postedCustomerImage=customer_data_posts.getString("user_image");

                        Log.e("testingpost", "image in post = " + customer_data_posts.getString("user_image"));
                    }

                    Log.e("testing","multipleimages"+multipleimages);

                    // image_data is walked twice: this loop keeps only the last entry's path and
                    // name, and the next one appends every path to images.
                    String imagedata = post.getString("image_data");
                    Log.e("testing", "slider image json = " + imagedata);
                    JSONArray imagedataarray = new JSONArray(imagedata);
                    for (int j = 0; j < imagedataarray.length(); j++) {
                        JSONObject jsonObject1 = imagedataarray.getJSONObject(j);

                        multipleimages = jsonObject1.getString("path");
                        multipleimagespath=jsonObject1.getString("name");


                    }


                    // Reached only after the string form above parsed as an array, so optJSONArray
                    // finds an array here.
                    JSONArray imageJsonArray = post.optJSONArray("image_data");
                    for (int k = 0; k < imageJsonArray.length(); k++) {
                        JSONObject jsonObject1 = imageJsonArray.optJSONObject(k);
                        images.add(jsonObject1.getString("path"));
                        Log.e("testing","image"+jsonObject1.getString("path"));
                    }

                    String facilitydata = post.getString("facility_data");
                    // facility_data is skipped when it is null, the text "null" (what getString
                    // gives for a JSON null) or "[]". Skipping leaves facilitiesid and
                    // facilitiesname as they were. Otherwise the last facility's id and name
                    // remain.
                    if(facilitydata == null || facilitydata.equals("null") || facilitydata.equals("[]"))
                    {
                        Log.e("testing", "eventcomment===" + facilitydata);
                    }
                    else
                    {
                        JSONArray facilitydataarray = new JSONArray(facilitydata);
                        for (int j = 0; j < facilitydataarray.length(); j++)
                        {
                            JSONObject jsonObject1 = facilitydataarray.getJSONObject(j);

                            facilitiesid = jsonObject1.getString("id");
                            facilitiesname = jsonObject1.getString("facility_name");

                            Log.e("testing", "facilitiesid====" + facilitiesid);

                        }
                    }

                }

            }

            catch (JSONException e)
            {
                e.printStackTrace();
            }
            // responce is never assigned here; onPostExecute ignores its argument and reads the
            // fields set above.
            return responce;
        }

        @Override
        protected void onPostExecute(String responce) {
            super.onPostExecute(responce);
            pDialog.dismiss();


            Log.e("testing123","strtdate = "+strtdate);
            // Only an exact "success" shows the main layout. Null, empty or any other status keeps
            // it invisible, but the rest of this method still fills views with whatever was
            // parsed.
            if (status == null || status.length() == 0) {
                linearlayoutmain.setVisibility(View.INVISIBLE);

            } else if (status.equals("success")) {

                linearlayoutmain.setVisibility(View.VISIBLE);

                details_image.setFocusableInTouchMode(true);

            } else {
                linearlayoutmain.setVisibility(View.INVISIBLE);

            }


            // If the reply had no events, eventname still holds the value read from preferences.
            Eventname.setText(Html.fromHtml(eventname));

            Log.e("testing","organiserImage===popst==="+organiserImage);
            Log.e("testing","organiserName===post==="+organiserName);

            // The event coordinates go into latlong here and into productdetails below.
            SharedPreferences preferences=getSharedPreferences("latlong",MODE_PRIVATE);
            SharedPreferences.Editor editor=preferences.edit();
            editor.putString("latitude",latitude+"");
            editor.putString("longitude",longitude+"");
            editor.commit();


            // commit only schedules the transaction on the main thread. The productdetails values
            // written later in this method are therefore already committed when the fragment is
            // created.
            Fragment_Event_Inside_Details wel = new Fragment_Event_Inside_Details();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, wel);
            fragmentTransaction.commit();

            // Shows the car drawable while loading and again on failure.
            Glide.with(Activity_Event_Details.this).load(logo_path).
                    error(R.drawable.car).placeholder(R.drawable.car).into(details_image);


            // Only "true" and "false" change the icons. Any other value leaves the layout's
            // default icon, and the click handlers then send it to their last branch.
            if(interested.equals("true"))
            {
                interested = "true";
                Interested.setImageResource(R.drawable.interesteddetails);
            }
            else if(interested.equals("false"))
            {
                interested = "false";
                Interested.setImageResource(R.drawable.interestednot);
            }

            if(attending.equals("true"))
            {
                attending = "true";
                Attending.setImageResource(R.drawable.check_blue);
            }
            else if(attending.equals("false"))
            {
                attending = "false";
                Attending.setImageResource(R.drawable.attendingnot);
            }

            // Rewrites productdetails with the parsed event; null fields are stored as the text
            // "null".
            SharedPreferences.Editor editor2 = getSharedPreferences("productdetails", MODE_PRIVATE).edit();
            editor2.putString("eventname", Html.fromHtml(eventname) + "");
            editor2.putString("eventid", eventid + "");
            editor2.putString("userId", user_id + "");
            editor2.putString("categoryid", category_id + "");
            editor2.putString("eventType", eventType + "");
            // This second put for "eventname" replaces the markup-free title above, so the stored
            // title may still contain HTML.
            editor2.putString("eventname", eventname + "");
            editor2.putString("strtdate", strtdate + "");
            editor2.putString("enddate", enddate + "");
            editor2.putString("strtime", strtime + "");
            editor2.putString("endtime", endtime + "");
            editor2.putString("venueaddress", venueaddress + "");
            editor2.putString("contactNumber", contactNumber + "");
            editor2.putString("Description", Description + "");
            editor2.putString("followingStatus", followingStatus + "");
            editor2.putString("eventComment",eventComment + "");
            editor2.putString("eventuserName",eventuserName + "");
            editor2.putString("postedCustomerName",postedCustomerName + "");
            editor2.putString("PostedUserId", created_by + "");
            // Stored as the list's toString, so two paths a and b become "[a, b]".
            editor2.putString("images", images + "");
            editor2.putString("qrCodeimage", qrCodeimage + "");
            editor2.putString("heighlight", heighlight + "");
            editor2.putString("websiteLink", websiteLink + "");
            editor2.putString("additionaladress", additionaladress + "");
            editor2.putString("distance",distance + "");
            editor2.putString("additionalweblink", additionalweblink + "");
            editor2.putString("facilityId", facilitiesid + "");
            editor2.putString("latitude",latitude+"");
            editor2.putString("longitude",longitude+"");
            editor2.commit();

            Log.e("testing123","latitude---- = "+latitude);
            Log.e("testing123","longitude------ = "+longitude);

            Log.e("testing123","venueaddress------ = "+venueaddress);


            // Only "private" hides the interested action and the viewshare and viewinterested
            // views. Every other value, including null or empty, shows interested.
            if (eventType == null || eventType.length() == 0)
            {
                linearinterested.setVisibility(View.VISIBLE);
            }
            else if (eventType.equals("public"))
            {
                linearinterested.setVisibility(View.VISIBLE);

            }

            else if (eventType.equals("private"))
            {
                linearinterested.setVisibility(View.GONE);
                viewshare.setVisibility(View.GONE);
                viewinterested.setVisibility(View.GONE);

            }

            else
            {
                linearinterested.setVisibility(View.VISIBLE);
            }



            Log.e("testing3", "startdate = " + strtdate);
            Log.e("testing3", "enddate = " + enddate);

            // Dates must use the dd-MM-yyyy pattern, and parsing yields midnight local time. A
            // ParseException leaves the offset not yet computed at 0. If the start parses but the
            // end does not, startdiffrence keeps its value and enddiffernec stays 0.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            Date startDate = null;
            Date endDate = null;
            int startdiffrence = 0;
            int enddiffernec = 0;
            if (strtdate != null && enddate != null)
            {
                try
                {
                    startDate = format.parse(strtdate);
                    // getDifferenceDays truncates toward zero. At 15:00, a start tomorrow is 9
                    // hours away and gives 0, a start today is minus 15 hours and gives 0, and a
                    // start yesterday is minus 39 hours and gives -1.
                    startdiffrence = (int) getDifferenceDays(startDate);
                    System.out.println(startDate);

                    endDate = format.parse(enddate);
                    enddiffernec = (int) getDifferenceDays(endDate);
                    System.out.println(endDate);
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }



            Log.e("testing3", "days to go....event details = " + startdiffrence);
            Log.e("testing3", "days to go....event details = " + enddiffernec);

            String days_different = String.valueOf(startdiffrence);
            String enddays = String.valueOf(enddiffernec);
            Calendar c = Calendar.getInstance();
            long now = c.getTimeInMillis();
            Log.e("testing3", "c.format.format(c)() = " + format.format(c.getTime()));

            if (startdiffrence >= 0 && enddiffernec >= 0)
            {
                Log.e("testing3", days_different + " days to go");
            }
            // Compares today, formatted with the same pattern, to the raw start string. It matches
            // only when the server sends that exact zero-padded form.
            if (format.format(c.getTime()).equals(strtdate))
            {
                Log.e("testing3", "on going1");
            }
            if (startdiffrence < 0 && enddiffernec >= 0)
            {
                Log.e("testing3", "on going2");
            }

            Log.e("testing3", "daysago = " + startdiffrence);
            Log.e("testing3", "enddaysAgo = " + enddiffernec);
            // Both offsets are negative only when the start and end dates are before today; an end
            // date of today still gives 0. Only this branch changes views: it hides attending,
            // interested and the two extra views.
            if (startdiffrence < 0 && enddiffernec < 0)
            {
                Log.e("testing3", "event completed");
                linearattending.setVisibility(View.GONE);
                linearinterested.setVisibility(View.GONE);
                viewshare.setVisibility(View.GONE);
                viewinterested.setVisibility(View.GONE);

            }


            Log.e("testing3", "days different_days.....event details-----" + days_different);
        }
    }

    /**
     * Posts the body from makingJson1 through postJsonObject1. That method sets the activity's
     * status and message fields, which onPostExecute reads.
     */
    class Loader_Attending extends AsyncTask<Void, Void, JSONObject> {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // HONEYCOMB and later get the holo light themed dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                dialog = new ProgressDialog(Activity_Event_Details.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
            else
                dialog = new ProgressDialog(Activity_Event_Details.this);
            dialog.setMessage(Html.fromHtml("<b>" + "Loading..." + "</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            String url = "https://www.events-api.example/admin/rest/attendingEvent";
            return postJsonObject1(url, makingJson1());

        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // A non-null reply with status "success" starts a new copy of this activity, which
            // reloads the event, finishes this one and shows the server message. Any other status
            // only dismisses the dialog. A null reply, from a network or parse failure, shows a
            // generic toast.
            if (result != null) {
                dialog.dismiss();
                Log.e("testing", "result in post execute=========" + result);

                if (status.equals("success"))
                {

                    Intent n = new Intent(Activity_Event_Details.this, Activity_Event_Details.class);
                    startActivity(n);
                    finish();

                    Toast.makeText(Activity_Event_Details.this, message, Toast.LENGTH_SHORT).show();

                }

            } else
            {

                Toast.makeText(Activity_Event_Details.this, "Something went wrong", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        }

    }

    /**
     * Builds {"attendingEvent": {eventId, userId, category, attendingStatus}}, where category
     * carries eventType and attendingStatus carries the current attending string. The org.json put
     * drops a key whose value is null.
     */
    public JSONObject makingJson1()
    {

        JSONObject jsonObject = new JSONObject();
        JSONObject productObject = new JSONObject();

        try
        {
            productObject.put("eventId", eventid);
            productObject.put("userId", user_id);
            productObject.put("category", eventType);
            productObject.put("attendingStatus", attending);


            jsonObject.put("attendingEvent", productObject);
            Log.d("json", jsonObject.toString());

            Log.e("testing", "json" + jsonObject.toString());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        Log.e("testing", "json object " + jsonObject);
        return jsonObject;
    }

    /**
     * Posts the body as application/json and reads the reply text. If an exception occurs, such as
     * no network, result stays empty. If the response has no content stream, result becomes "Did
     * not work!". Either text makes new JSONObject throw, that exception is caught, and the method
     * returns null. A reply that parses but lacks status or message is still returned.
     */
    public JSONObject postJsonObject1(String url, JSONObject jsonObject) {
        InputStream inputStream = null;
        String result = "";
        try
        {
            HttpClient httpclient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost(url);

            String json = "";

            System.out.println(url);

            json = jsonObject.toString();
            System.out.println(json);

            StringEntity se = new StringEntity(json);

            httpPost.setEntity(se);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");

            HttpResponse httpResponse = httpclient.execute(httpPost);

            // receive response as inputStream
            inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string
            if (inputStream != null)
                result = convertInputStreamToString1(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            Log.d("InputStream", e.getLocalizedMessage());
        }

        JSONObject jsonObjectRecived = null;
        try {
            jsonObjectRecived = new JSONObject(result);

            Log.e("testing","testing in json result======="+result);
            Log.e("testing","testing in json result json======="+jsonObjectRecived);

            Log.e("testing","result in post status========="+jsonObjectRecived.getString("status"));

            status = jsonObjectRecived.getString("status");
            message=jsonObjectRecived.getString("message");

            Log.e("testing","status===="+status);

            // For a success reply, each element of data overwrites attending_eventId, so the last
            // element's id remains.
            if (status.equals("success")) {

                JSONArray feeds = jsonObjectRecived.getJSONArray("data");

                for (int i = 0; i < feeds.length(); i++)
                {

                    JSONObject object_post3 = feeds.getJSONObject(i);
                    HashMap<HashMap<String, String>, HashMap<String, String>> getarraylist = new HashMap<HashMap<String, String>, HashMap<String, String>>();

                    attending_eventId = object_post3.getString("attending_eventId");

                }

            } else
            {
                message=jsonObjectRecived.getString("message");

            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return jsonObjectRecived;
    }

    /**
     * readLine drops line breaks, so a body of "{", "\"a\":1" and "}" on three lines comes back as
     * {"a":1}. JSON parsing is unaffected. The stream is closed only when reading finishes without
     * an exception.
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

    @Override
    public void selectedIndices(List<Integer> indices) {


        multispinnerpojo modle=new multispinnerpojo();
        Log.e("indicescourses", "indicescourses = " + modle.getId());

    }


    /**
     * toString gives the bracketed form; for example picking Lunch and Dinner yields "[Lunch,
     * Dinner]". Both list fields point at the same list object passed in.
     */
    @Override
    public void selectedStrings(List<String> strings) {
        courses1= strings.toString();
        listService2=strings;
        listService3=strings;
        Log.e("courses", "courses = " + courses1);
    }

    /**
     * Produces the same bracketed form for the id list. trim only strips leading and trailing
     * whitespace, which toString does not add.
     */
    @Override
    public void selectedIds(List<String> strings1) {
        multispinnerpojo modle=new multispinnerpojo();
        coursesid1= strings1.toString().trim();
        Log.e("courses", "coursesid1 = " + coursesid1);
    }


    /**
     * Builds the spinner lists from the fixed arrays in doInBackground. The spinner itself is
     * touched only in onPostExecute, which runs on the main thread.
     */
    class Expertise2 extends AsyncTask<String, String, String> {
        String responce, status, message;
        private ProgressDialog pDialog;
        String strstatuc;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public String doInBackground(String... arg0) {


            ArrayList<multispinnerpojo> list = new ArrayList<multispinnerpojo>();
            // All three lists are created fresh on each run, so repeated runs do not accumulate
            // entries.
            world5 = new ArrayList<multispinnerpojo>();
            worldlist6 = new ArrayList<String>();
            worldlist7 = new ArrayList<String>();
            for (int i = 0; i < spectitle.length; i++) {
                Log.e("testing", "specid = " + specid[i]);
                Log.e("testing", "spectitle = " + spectitle[i]);
                multispinnerpojo list11 = new multispinnerpojo();

                list11.setId(specid[i]);
                list11.setName(spectitle[i]);

                world5.add(list11);
                worldlist6.add(spectitle[i]);
                worldlist7.add(spectitle[i]);

            }

            return responce;

        }

        @Override
        protected void onPostExecute(String s) {

            MultiSelectionSpinner multi1 = (MultiSelectionSpinner) findViewById(R.id.specifications);
            Log.e("testing", "worldlist6 = " + worldlist6);
            Log.e("testing", "worldlist7 = " + worldlist7);
            multi1.setItems(worldlist6);
            // Both calls receive title lists; the numeric ids stored in world5 are not passed to
            // the spinner.
            multi1.setItemsid(worldlist7);
            multi1.setListener(Activity_Event_Details.this);

        }
    }

    /**
     * Uses the same line-joining read as convertInputStreamToString1: line breaks are dropped, and
     * the stream is closed only after a complete read.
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
     * Returns whole days from now to d2, positive for the future. TimeUnit.DAYS.convert divides
     * and truncates toward zero, so anything within 24 hours either side counts as 0; for example
     * 36 hours ahead gives 1 and 36 hours back gives -1.
     */
    public long getDifferenceDays(Date d2)
    {
        Calendar today = Calendar.getInstance();

        long diff = d2.getTime() - (today.getTimeInMillis());
        Log.e("testing3", "d1 = " + d2.getTime());
        Log.e("testing3", "d2 = " + today.getTimeInMillis());


        Log.e("testing3", "diff = " + diff);

        long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

        return days;

    }

    // Downloads an image, stores it in the external cache and shares it with the event text
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Activity_Event_Details.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL is used. A failure to open or decode leaves bitmap null, because
            // decodeStream returns null for data it cannot decode.
            String imageURL = urls[0];
            Bitmap bitmap = null;
            try {
                InputStream input = new URL(imageURL).openStream();
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            mProgressDialog.dismiss();
            // A null bitmap ends the task once the dialog closes, with no share and no message.
            if (result != null) {
                Log.e("testing", "result = " + result);
                try {
                    // The file name is fixed in the external cache, so each share overwrites the
                    // previous image.
                    File file = new File(getExternalCacheDir(), "logicchip.png");
                    FileOutputStream fOut = new FileOutputStream(file);
                    // PNG is lossless, so the quality value of 100 is ignored.
                    result.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    file.setReadable(true, false);

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent.putExtra(Intent.EXTRA_TITLE, "Eventora");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Eventora");
                    intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(eventname));
                    intent.setType("text/plain");
                    // getUriForFile needs the "lorvelio.srs.provider" authority to match a
                    // FileProvider declared for the app. Otherwise it throws
                    // IllegalArgumentException, which the catch below swallows.
                    intent.putExtra(Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(Activity_Event_Details.this, "lorvelio.srs.provider", file));
                    // This later setType replaces text/plain, so receivers see image/png.
                    intent.setType("image/png");

                    // Follows the same layout as the text-only share in onCreate, with the store
                    // address appended in the put below.
                    String shareText = "Hey, check out Eventora Event \n" + Html.fromHtml(eventname)
                            + "\n" + strtdate + ", " + strtime
                            + " to " + enddate + ", " + endtime
                            + "\nFor website please visit:\n" + event_url
                            + "\nFor Mobile App, Please visit:\n";
                    // Replaces the title-only EXTRA_TEXT put above.
                    intent.putExtra(Intent.EXTRA_TEXT,
                            shareText + "http://play.google.com/store/apps/details?id=lorvelio.srs\n");
                    startActivity(Intent.createChooser(intent, "Share image via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts the attending change and stores the reply's status and message in the activity's
     * Result and Message fields. onPostExecute dismisses the activity's pDialog, so the click
     * handler must have shown it first. A null reply leaves Result unchanged.
     */
    private class Attending_posts extends AsyncTask<Void, Void, String> {
        Context context;
        String strlanguage="",responce;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            Integer total_pages = 0;

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            Log.e("testing","jsonParser startedkljhk");

            userpramas.add(new BasicNameValuePair("user_id", user_id));
            userpramas.add(new BasicNameValuePair("event_id", eventid));
            userpramas.add(new BasicNameValuePair("event_type", eventType));



            Log.e("testing", "userpramas====" + userpramas);

            json = jsonParser.makeHttpRequest("https://www.events-api.example/api/manage_event_attending",
                    "POST", userpramas);

            Log.e("testing","jsonParser"+json);

            if(json == null){
                Log.e("testing","jon11111111111111111");
            }

            else {
                Log.e("testing", "jon2222222222222");
                try {
                    // Re-parses the reply's text into the activity's response field before reading
                    // status and message.
                    response = new JSONObject(json.toString());

                    Log.e("testing", "jsonParser2222" + json);

                    Result = response.getString("status");
                    Message=response.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }


            return responce;
        }

        @Override
        protected void onPostExecute(String responce) {
            super.onPostExecute(responce);
            pDialog.dismiss();
            // A success changes nothing more, because the click handler already set the icon.
            if("success".equals(Result)){

            }

        }
    }

    /**
     * Uses the same request shape as Attending_posts against manage_event_interested, and writes
     * the same Result and Message fields.
     */
    class Loader_Interested extends AsyncTask<Void, Void, String> {
        String responce;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            Integer total_pages = 0;

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            Log.e("testing","jsonParser startedkljhk");

            userpramas.add(new BasicNameValuePair("event_id", eventid));
            userpramas.add(new BasicNameValuePair("user_id", user_id));
            userpramas.add(new BasicNameValuePair("event_type", eventType));

            Log.e("testing", "userpramas====" + userpramas);

            json = jsonParser.makeHttpRequest("https://www.events-api.example/api/manage_event_interested",
                    "POST", userpramas);

            Log.e("testing","jsonParser"+json);

            if(json == null){
                Log.e("testing","jon11111111111111111");
            }

            else {
                Log.e("testing", "jon2222222222222");
                try {
                    response = new JSONObject(json.toString());

                    Log.e("testing", "jsonParser2222" + json);

                    Result = response.getString("status");
                    Message=response.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            return responce;
        }

        @Override
        protected void onPostExecute(String responce) {
            super.onPostExecute(responce);
            // pDialog, the activity field set by the Interested click handler, is dismissed on
            // both branches. The status read here is the activity's field, which only
            // postJsonObject1 assigns.
            if (responce != null) {
                pDialog.dismiss();
                Log.e("testing", "result in post execute=========" + responce);
                if (status.equals("success")) {

                }
            } else {
                pDialog.dismiss();
            }
        }
    }

}
