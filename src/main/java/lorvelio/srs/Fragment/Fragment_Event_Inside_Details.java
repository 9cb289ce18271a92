/*
 * Shows one event's details and lets the user rate it, add it to a calendar, open its links, get
 * directions and share the image from its qrcode_path. onCreateView reads event, user and location
 * values from shared preferences, wires the click handlers and, when online, starts TopTrend.
 * TopTrend's background step fills fields from the server's JSON, and its onPostExecute writes
 * them into the views, the review list and the map. The calendar and share handlers depend on
 * fields that exist only after TopTrend finishes. A successful rating through RatingUpload
 * replaces the activity with a new Activity_Event_Details, and the fragment's lifecycle callbacks
 * are forwarded to the MapView.
 */
package lorvelio.srs.Fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.format.DateFormat;
import android.text.method.ScrollingMovementMethod;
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import lorvelio.srs.Activity.Activity_Event_Details;
import lorvelio.srs.Adapter.Adapter_Event_Inside_Rating_Review;
import lorvelio.srs.Entity.Entity_Event_Inside_Rating_Reviews;
import lorvelio.srs.R;
import lorvelio.srs.Utility.ConnectionDetector;
import lorvelio.srs.Utility.JSONParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own OnMapReadyCallback, so getMapAsync(this) in onCreateView delivers the map to
 * onMapReady; the event marker is added later through a second, anonymous callback once TopTrend
 * has the coordinates. Most fields are written by TopTrend's doInBackground on a worker thread and
 * read on the main thread in onPostExecute or in click handlers, and the AsyncTask ordering makes
 * those writes visible there.
 */
public class Fragment_Event_Inside_Details extends Fragment implements OnMapReadyCallback {
    /**
     * Stored by onMapReady, which only sets the minimum zoom on it; the marker goes through its
     * own callback.
     */
    private GoogleMap gmap;
    ImageView cancel;
    Button submit;
    /**
     * Loaded from the "registerUser" preferences, each defaulting to an empty string; user_id is
     * sent with both the details request and the rating upload.
     */
    String user_id, name, mail_id, image;
    TextView eventdatetime, eventdatetime2, Venue_address, description, additionaladdress, Distance, websitelink, addweblink, calender, textto, Diffdays;
    ImageView imgdirection, imgshare;
    /**
     * Shared by TopTrend and RatingUpload; both call makeHttpRequest from their background step.
     */
    JSONParser jsonParser = new JSONParser();
    /**
     * Review entries appended by TopTrend for every rating object in every event entry; nothing in
     * the fragment clears the list, and onPostExecute hands this same list to the adapter.
     */
    private ArrayList<Entity_Event_Inside_Rating_Reviews> allItems1 = new ArrayList<>();
    Adapter_Event_Inside_Rating_Review mAdapterFeeds;
    /**
     * Three coordinate pairs: strlanti/strlong are the "placeslocation" values sent as
     * current_latitude and current_longitude, strlanti1/strlong1 are the event's coordinates from
     * the response, and latitude/longitude come from the "latlong" preferences and drive
     * directions and map visibility.
     */
    String distance, venueaddress, strtime, strtdate, enddate, eventname, Description, eventid, strimages,
            latitude, longitude, strlong, strlanti, strlanti1, strlong1;
    MultipartEntity entity;
    /**
     * qrCodeimage stays null until TopTrend parses qrcode_path, and the share button does nothing
     * while it is null.
     */
    String eventType, endtime, websiteLink, additionalAddress, additionalweblink, qrCodeimage, postCustomerId, eventStartdate;
    /**
     * Receives every path from each event entry's image_data array, in order.
     */
    ArrayList<String> images = new ArrayList<String>();
    String status, message;
    String rating_eventId;
    /**
     * Parsed in onPostExecute from the start and end dates; the calendar handler returns early
     * while either is null.
     */
    Date startdate;
    /**
     * y, m and d are filled by googlecalender from a yyyy-MM-dd string; mon is m minus one, the
     * zero-based month Calendar uses, so a month part of 07 gives m = 7 and mon = 6.
     */
    int y, m, d, mon;
    int y3, m3, d3, mon3;
    String _eventdate, _ratingcomment, getuserName, getratingCountm, getratingComment, multipleimages;
    private RecyclerView mFeedRecyler;
    RatingBar rating;
    EditText ratingcomment;
    LinearLayout linearshare, lineatadditionaladdress;
    /**
     * RatingValue is String.valueOf of the bar's float, so 3.5f becomes "3.5"; submit runs
     * RatingUpload only when it is non-null, non-empty and not "0".
     */
    String followingStatus, RatingValue;
    String additionaladress, Description2;
    Date ddenddate;
    MapView imagemap;
    /**
     * Key of the nested bundle that holds the MapView's own state inside the fragment's saved
     * state; it is read in onCreateView and written in onSaveInstanceState.
     */
    private static final String MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey";
    TextView Ratingcomment, Writereview;
    ImageView imgqrcode;
    /**
     * Shared by the Loader_Rating_Reviews method and DownloadImage; each assigns a new dialog
     * before showing it.
     */
    private ProgressDialog mProgressDialog;
    CardView cardweblink, cardaddlink;
    TextView textratingname;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_event_insider_details, container, false);
        eventdatetime = (TextView) rootView.findViewById(R.id.eventdate);
        eventdatetime2 = (TextView) rootView.findViewById(R.id.eventdate2);
        Venue_address = (TextView) rootView.findViewById(R.id.venueaddress);

        description = (TextView) rootView.findViewById(R.id.description);
        additionaladdress = (TextView) rootView.findViewById(R.id.addaddress);
        Distance = (TextView) rootView.findViewById(R.id.distance);
        imgdirection = (ImageView) rootView.findViewById(R.id.imgdirection);
        imgshare = (ImageView) rootView.findViewById(R.id.imgshare);
        textto = (TextView) rootView.findViewById(R.id.textto);
        calender = (TextView) rootView.findViewById(R.id.calender);

        websitelink = (TextView) rootView.findViewById(R.id.websitelink);
        addweblink = (TextView) rootView.findViewById(R.id.addbook);
        cardweblink = (CardView) rootView.findViewById(R.id.link);
        cardaddlink = (CardView) rootView.findViewById(R.id.cardaddbook);
        imagemap = (MapView) rootView.findViewById(R.id.imagemap);
        // The MapView must get onCreate, with its nested saved bundle or with null on first
        // creation, before getMapAsync is called.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAP_VIEW_BUNDLE_KEY);
        }
        imagemap.onCreate(mapViewBundle);
        imagemap.getMapAsync(this);

        // Missing keys give empty strings, which are then sent unchanged as the current_latitude
        // and current_longitude parameters.
        SharedPreferences sp = getActivity().getSharedPreferences("placeslocation", Context.MODE_PRIVATE);
        strlanti = sp.getString("Latitudevalue", "");
        strlong = sp.getString("Longitudevalue", "");
        Log.e("testing", "strlanti==Activity_Event_Details==" + strlanti);
        Log.e("testing", "strlong==Activity_Event_Details====" + strlong);
        Diffdays = (TextView) rootView.findViewById(R.id.diffdays);
        SharedPreferences loginpreferences = getActivity().getSharedPreferences(
                "registerUser", Context.MODE_PRIVATE);
        user_id = loginpreferences.getString("userId", "");
        name = loginpreferences.getString("name", "");
        mail_id = loginpreferences.getString("mailid", "");
        image = loginpreferences.getString("image", "");
        Log.e("testing", "testing in home user_id = " + user_id);
        Log.e("testing", "testing in home name = " + name);
        Log.e("testing", "testing in home mail_id = " + mail_id);
        Log.e("testing", "testing in home image = " + image);


        // eventStartdate and strtdate load the same key, but strtdate is overwritten by TopTrend
        // and reformatted by googlecalender, while eventStartdate keeps the preference value.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("productdetails", Context.MODE_PRIVATE);
        eventname = sharedPreferences.getString("eventname", "");
        venueaddress = sharedPreferences.getString("venueaddress", "");
        eventStartdate = sharedPreferences.getString("strtdate", "");
        strtdate = sharedPreferences.getString("strtdate", "");
        enddate = sharedPreferences.getString("enddate", "");
        strtime = sharedPreferences.getString("strtime", "");
        endtime = sharedPreferences.getString("endtime", "");
        Description = sharedPreferences.getString("Description", "");
        eventid = sharedPreferences.getString("eventid", "");
        strimages = sharedPreferences.getString("images", "");
        websiteLink = sharedPreferences.getString("websiteLink", "");
        additionalAddress = sharedPreferences.getString("additionaladress", "");
        additionalweblink = sharedPreferences.getString("additionalweblink", "");
        postCustomerId = sharedPreferences.getString("postCustomerId", "");
        Log.e("testing", "strdate" + strtdate);
        Log.e("testing", "websiteLink8888888===" + websiteLink);
        Log.e("testing", "straddbook" + additionalweblink);


        // Loads an ad into the layout's NativeExpressAdView with a default request.
        NativeExpressAdView adView = (NativeExpressAdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        mFeedRecyler = (RecyclerView) rootView.findViewById(R.id.recycler_view2);
        // The list scrolls vertically; setHasFixedSize tells RecyclerView that its size does not
        // depend on the adapter's contents.
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeedRecyler.setHasFixedSize(true);
        lineatadditionaladdress = (LinearLayout) rootView.findViewById(R.id.lineatadditionaladdress);
        // Card visibility is decided here from the preference values, and a literal "null" string
        // counts as empty. TopTrend later replaces websiteLink and additionalweblink but does not
        // recompute these cards.
        if(websiteLink == null || websiteLink.length() == 0 || websiteLink.equals("") || websiteLink.equals("null")){
            cardweblink.setVisibility(View.GONE);
        }else {
            cardweblink.setVisibility(View.VISIBLE);
        }
        if(additionalweblink == null || additionalweblink.length() == 0 || additionalweblink.equals("") || additionalweblink.equals("null")){
            cardaddlink.setVisibility(View.GONE);
        }else {
            cardaddlink.setVisibility(View.VISIBLE);
        }
        // Reads websiteLink when tapped, so once TopTrend has finished the server's website_link
        // is opened instead of the preference value.
        websitelink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url2;
                if (websiteLink == null || websiteLink.length() == 0 || websiteLink.equals("")) {
                    cardweblink.setVisibility(View.GONE);
                } else {
                    String url = websiteLink;
                    if (url.contains("www.")) {
                        url2 = url.replaceAll("www.", "");
                    } else {
                        url2 = url;
                    }
                    Log.e("testing", "websiteLink===" + url2);
                    // Links without a scheme are opened as http
                    if (!url2.contains("http://") && !url2.contains("https://")) {
                        // startActivity throws ActivityNotFoundException when no installed app
                        // handles the view intent for this URI.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://" + url2));
                        startActivity(browserIntent);
                        Log.e("testing", "url not contains http");
                    } else {
                        Intent browserIntent2 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url2));
                        startActivity(browserIntent2);
                    }
                }

            }

        });
        addweblink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url1;
                if (additionalweblink == null || additionalweblink.length() == 0 || additionalweblink.equals("")) {
                    cardaddlink.setVisibility(View.GONE);
                } else {
                    String url = additionalweblink;
                    if (url.contains("www.")) {
                        url1 = url.replaceAll("www.", "");
                    } else {
                        url1 = url;
                    }
                    Log.e("testing", "straddbook" + url1);
                    if (!url1.contains("http://") && !url1.contains("https://")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://" + url1));
                        startActivity(browserIntent);
                        Log.e("testing", "url not contains http");
                    } else {
                        Intent browserIntent2 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url1));
                        startActivity(browserIntent2);
                    }
                }

            }
        });
        // When offline, TopTrend never runs, so startdate, ddenddate and qrCodeimage stay null and
        // the calendar and share handlers do nothing.
        ConnectionDetector cd1 = new ConnectionDetector(getActivity());
        if (cd1.isConnectingToInternet()) {
            new TopTrend().execute();
        } else {
            Toast.makeText(getActivity(), "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
        }

        // Read after TopTrend starts; onPostExecute still sees these values because it runs on the
        // main thread after onCreateView returns.
        SharedPreferences sp1 = getActivity().getSharedPreferences("latlong", Context.MODE_PRIVATE);
        latitude = sp1.getString("latitude", "");
        longitude = sp1.getString("longitude", "");
        Log.e("testing123", "latitude===sharedprefrences===" + latitude);
        Log.e("testing123", "longitude===sharedprefrences===" + longitude);
        linearshare = (LinearLayout) rootView.findViewById(R.id.linearshare);


        imgqrcode = (ImageView) rootView.findViewById(R.id.imgqrcode);
        Log.e("testing", "imgqrcode = " + imgqrcode);


        calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("testing", "_eventdate = " + strtdate);
                Log.e("testing", "_eventenddate = " + enddate);
                Log.e("testing", "eventname = " + eventname);
                // Nothing to add before the event's dates have loaded.
                if (startdate == null || ddenddate == null) {
                    return;
                }
                // Builds an insert intent for a calendar app, carrying the event's title, location
                // and description and the begin and end times of the parsed dates.
                Intent intent = new Intent(Intent.ACTION_INSERT);
                intent.setType("vnd.android.cursor.item/event");
                intent.putExtra(CalendarContract.Events.TITLE, eventname);
                intent.putExtra(CalendarContract.Events.EVENT_LOCATION, venueaddress);
                intent.putExtra(CalendarContract.Events.DESCRIPTION, Description);


                // Both dates come from parsing "yyyy-M-dd" with no time part, so each time is
                // local midnight; a one-day event therefore gets equal begin and end times.
                intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startdate.getTime());
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, ddenddate.getTime());


                startActivity(intent);

            }
        });

        Writereview = (TextView) rootView.findViewById(R.id.writereviews);
        // Each tap builds a new dialog, and the fields ratingcomment, rating, cancel and submit
        // are reassigned to that dialog's views, so the submit handler reads the newest dialog's
        // comment field.
        Writereview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> productImages = new ArrayList<>();

                final Dialog logindialog = new Dialog(getActivity());
                logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater1.inflate(R.layout.ratingsreviews, null);
                logindialog.setContentView(view);
                logindialog.setCanceledOnTouchOutside(true);
                // Copies the window's current attributes first, so only the width, height and
                // gravity change: full width, content height, centered.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(logindialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                logindialog.getWindow().setAttributes(lp);

                ratingcomment = (EditText) view.findViewById(R.id.writereview);
                rating = (RatingBar) view.findViewById(R.id.rating);
                // Stores the choice as a string in the RatingValue field, which is not reset when
                // a new dialog is built, so a value chosen in an earlier dialog still passes the
                // submit check.
                rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        Log.d("Rating", "your selected value is :" + rating);
                        System.out.println("rateValue" + rating);
                        RatingValue = String.valueOf(rating);
                        System.out.println("astrologerRatingValue" + RatingValue);
                    }
                });
                cancel = (ImageView) view.findViewById(R.id.cancel);
                submit = (Button) view.findViewById(R.id.butsubmit);
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comment may be empty; only the rating is required before upload.
                        _ratingcomment = ratingcomment.getText().toString().trim();

                        if (RatingValue != null && RatingValue.length() != 0 && !RatingValue.equals("0")) {
                            // RatingUpload reads RatingValue and _ratingcomment from its worker
                            // thread, after these assignments.
                            new RatingUpload().execute();
                        } else {
                            Toast.makeText(getActivity(), "Please Select Rating", Toast.LENGTH_SHORT).show();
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


        imgshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // qrCodeimage is null until TopTrend has parsed the response, so early taps do
                // nothing; otherwise DownloadImage fetches the image and opens a share chooser.
                if (qrCodeimage != null) {
                    new DownloadImage().execute(qrCodeimage);

                }

            }
        });

        imgdirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only latitude is checked for emptiness. The google.navigation URI with
                // "lat,long" asks for navigation to that point, and setPackage limits the intent
                // to the Google Maps app, so startActivity throws ActivityNotFoundException when
                // that app is absent.
                if (latitude != null && latitude.length() != 0) {
                    String urlAddress = "google.navigation:q=" + latitude + "," + longitude;
                    Log.e("testing123", "strlatitude" + latitude);
                    Log.e("testing123", "strlatitude" + longitude);
                    Uri gmmIntentUri = Uri.parse(urlAddress);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                }

            }
        });


        return rootView;

    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Bundle mapViewBundle = outState.getBundle(MAP_VIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewBundle);
        }
        imagemap.onSaveInstanceState(mapViewBundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        imagemap.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        imagemap.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        imagemap.onStop();
    }

    @Override
    public void onPause() {
        // Pause and destroy reach the MapView before the fragment's own super calls.
        imagemap.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        imagemap.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        imagemap.onLowMemory();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        gmap = map;
        gmap.setMinZoomPreference(10);
        Log.e("testing123", "latitude===onmap ready" + latitude);
        Log.e("testing123", "longitude===onmap ready" + longitude);

    }

    /**
     * Casts the view's drawable to BitmapDrawable and returns its bitmap; any other drawable type
     * throws ClassCastException, and a view with no drawable throws NullPointerException.
     */
    private Bitmap convertImageViewToBitmap(ImageView v) {
        Bitmap bm = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return bm;
    }

    /**
     * Rewrites strtdate and enddate into display form and sets y, m, d and mon. strtdate is first
     * joined with the times, but parse(String) reads only the leading yyyy-MM-dd and ignores the
     * trailing text. Each date is then reformatted with "EEE d MMM yyyy" by re-patterning the same
     * formatter. A failed parse leaves the date null, and format(null) then throws
     * NullPointerException.
     */
    public void googlecalender() {

        // _eventdate keeps the joined start and end text; strtdate gets the same text just before
        // it is parsed.
        _eventdate = strtdate + "    " + strtime + " " + enddate + " - " + endtime;
        strtdate = strtdate + "    " + strtime + " " + enddate + " - " + endtime;
        Log.e("testing", "strtdate===" + strtdate);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(strtdate);

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }

        format.applyPattern("EEE d MMM yyyy");
        strtdate = format.format(date);
        System.out.println("for testing" + strtdate);

        SimpleDateFormat format123 = new SimpleDateFormat("yyyy-MM-dd");
        Date date11 = null;
        try {
            date11 = format123.parse(enddate);

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }

        format123.applyPattern("EEE d MMM yyyy");
        enddate = format123.format(date11);
        System.out.println("for testing" + enddate);

        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
        // daysago counts whole days from now to the preference start date, truncated toward zero
        // by getDifferenceDays, and stays 0 if parsing fails.
        int daysago = 0;
        try {
            Date date2 = formatter2.parse(eventStartdate);
            daysago = (int) getDifferenceDays(date2);
            System.out.println(date2);
        } catch (ParseException e1) {
            e1.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }

        Calendar now = Calendar.getInstance();
        System.out.println("Current time => " + now.getTime());
        SimpleDateFormat normalDateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String str = normalDateFormatter.format(now.getTime());


        Log.e("testing", "daysago = " + daysago);
        // A start date in the future uses today's date, otherwise the event's start date
        if (daysago>0) {
            // With the start date at local midnight and the time now 10:00, a start two days ahead
            // is 38 hours away, gives 1 and takes this branch; a start tomorrow is 14 hours away,
            // gives 0 and takes the else branch.
            Log.e("testing", "int is less than 0");
            // A yyyy-MM-dd string splits into exactly three parts, and parseInt accepts the
            // leading zero, so "07" gives 7.
            String[] dateArray = str.split("-");
            Log.e("testing", "_eventdate = " + str);
            String y1 = dateArray[0];
            String m1 = dateArray[1];
            String d1 = dateArray[2];
            y = Integer.parseInt(y1);
            m = Integer.parseInt(m1);
            d = Integer.parseInt(d1);
            Log.e("testing", "y = " + y);
            Log.e("testing", "m = " + m);
            Log.e("testing", "d = " + d);
            int sub = (m) - 1;
            mon = sub;
            Log.e("testing", "sub = " + sub);

        } else {
            Log.e("testing", "int is grater than 0=============");
            // Splitting eventStartdate assumes yyyy-MM-dd form; a missing part throws
            // ArrayIndexOutOfBoundsException and a non-numeric part throws NumberFormatException.
            String[] dateArray = eventStartdate.split("-");
            Log.e("testing", "_eventdate = " + eventStartdate);
            String y1 = dateArray[0];
            String m1 = dateArray[1];
            String d1 = dateArray[2];
            y = Integer.parseInt(y1);
            m = Integer.parseInt(m1);
            d = Integer.parseInt(d1);
            Log.e("testing", "y = " + y);
            Log.e("testing", "m = " + m);
            Log.e("testing", "d = " + d);
            int sub = (m) - 1;
            mon = sub;
            Log.e("testing", "sub = " + sub);
        }
    }


    /**
     * Loads the event details from the server. Its own status and message fields shadow the
     * fragment's, and onPostExecute decides by status rather than by the value doInBackground
     * returns.
     */
    class TopTrend extends AsyncTask<String, String, String> {
        String responce;
        private ProgressDialog pDialog;
        String status;
        String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading Details");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {

            // Query parameters for the GET; empty preference values are sent as empty strings.
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            Log.e("testing", "even id frgamnetdetails......= " + eventid);
            userpramas.add(new BasicNameValuePair("event_id", eventid));
            userpramas.add(new BasicNameValuePair("user_id", user_id));
            userpramas.add(new BasicNameValuePair("current_latitude", strlanti));
            userpramas.add(new BasicNameValuePair("current_longitude", strlong));
            userpramas.add(new BasicNameValuePair("follwerId", postCustomerId));
            Log.e("testing3", "userpramas = " + userpramas);
            JSONObject json = jsonParser.makeHttpRequest(
                    "https://www.appserver.example/api/user_event_details", "GET",
                    userpramas);
            Log.e("testing", "json result = " + json);
            Log.e("testing", "jon2222222222222");
            // With no JSON, status stays null and onPostExecute only dismisses the dialog.
            if (json == null) {
                return responce;
            }
            try {
                // status is set before any other key is read, so if a later key is missing the
                // JSONException ends parsing with status non-null, and onPostExecute still fills
                // the views from whatever fields were set.
                status = json.getString("status");

                String responcearray = json.getString("events");
                Log.e("testing", "adapter value=" + responcearray);
                JSONArray posts = new JSONArray(responcearray);
                Log.e("testing", "responcearray===frgamnetdetails......===" + posts);

                // Each entry in events overwrites the same fields, so with several entries the
                // last one's values are shown, while images and allItems1 gather data from all of
                // them.
                for (int i = 0; i < posts.length(); i++) {
                    JSONObject jsonObject = posts.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();

                    Log.e("testing", "post===" + jsonObject);
                    eventType = jsonObject.getString("event_type");
                    eventname = jsonObject.getString("title");
                    strtdate = jsonObject.getString("start_date");
                    enddate = jsonObject.getString("end_date");
                    strtime = jsonObject.getString("start_time");
                    endtime = jsonObject.getString("end_time");
                    venueaddress = jsonObject.getString("address");
                    strlanti1 = jsonObject.getString("latitude");
                    strlong1 = jsonObject.getString("longitude");
                    Log.e("testing", "strlanti1" + strlanti1);
                    Log.e("testing", "strlong1" + strlong1);
                    additionaladress = jsonObject.getString("additional_address");
                    Description = jsonObject.getString("description");
                    distance = jsonObject.getString("distance");
                    additionalweblink = jsonObject.getString("additional_link");
                    qrCodeimage = jsonObject.getString("qrcode_path");
                    websiteLink = jsonObject.getString("website_link");

                    Log.e("testing", "multipleimages" + multipleimages);
                    String imagedata = jsonObject.getString("image_data");
                    Log.e("testing", "slider image json = " + imagedata);
                    JSONArray jsonArray = new JSONArray(imagedata);
                    // Only the last path is kept in multipleimages; the loop below walks the same
                    // array again and appends every path to images.
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject object = jsonArray.getJSONObject(j);
                        multipleimages = object.getString("path");

                    }
                    JSONArray jsonarray = jsonObject.optJSONArray("image_data");
                    for (int k = 0; k < jsonarray.length(); k++) {
                        JSONObject explrObject = jsonarray.optJSONObject(k);
                        images.add(explrObject.getString("path"));
                        Log.e("testing", "image" + explrObject.getString("path"));
                    }


                    // rating_data is an array of objects, each holding a rating array; every inner
                    // object becomes one review entry, and optString gives an empty string for a
                    // missing name, rating_count or rating_comment.
                    String responcearray1 = jsonObject.getString("rating_data");
                    JSONArray posts1 = new JSONArray(responcearray1);
                    for (int k = 0; k < posts1.length(); k++) {
                        JSONObject jsonObject1 = posts1.getJSONObject(k);
                        String responcearray12 = jsonObject1.getString("rating");
                        JSONArray posts12 = new JSONArray(responcearray12);
                        for (int q = 0; q < posts12.length(); q++) {
                            JSONObject jsonObject11 = posts12.getJSONObject(q);
                            Entity_Event_Inside_Rating_Reviews entity_feeds_main = new Entity_Event_Inside_Rating_Reviews();
                            entity_feeds_main.setName(jsonObject11.optString("name"));
                            entity_feeds_main.setCount(jsonObject11.optString("rating_count"));
                            entity_feeds_main.setComment(jsonObject11.optString("rating_comment"));
                            allItems1.add(entity_feeds_main);

                        }
                    }

                    // For each event entry this walks all entries again and only logs their rating
                    // data and comments; a missing rating_data, rating_count or event_comment key
                    // throws and stops parsing here, after the fields above are already set.
                    for (int k = 0; k < posts.length(); k++) {
                        JSONObject jsonObject1 = posts.getJSONObject(k);
                        HashMap<String, String> map1 = new HashMap<String, String>();
                        String ratingreviews = jsonObject1.getString("rating_data");
                        String ratingaverage = jsonObject1.getString("rating_count");

                        if (ratingreviews != null && !ratingreviews.equals("null") && !ratingreviews.equals("[]")) {
                            JSONArray ratingreviewsarray = new JSONArray(ratingreviews);
                            Log.e("testing", "ratingreviewsarray===" + ratingreviewsarray);
                        } else {
                            Log.e("testing", "ratingreviews===frgamnetdetails......===" + ratingreviews);
                        }
                        String eventcomment = jsonObject.getString("event_comment");
                        if (eventcomment != null && !eventcomment.equals("null") && !eventcomment.equals("[]")) {
                            JSONArray eventcommentarray = new JSONArray(eventcomment);
                            for (int j = 0; j < eventcommentarray.length(); j++) {

                                JSONObject details = eventcommentarray.getJSONObject(j);

                                Log.e("testing", "eventComment====" + details.getString("eventComment"));

                            }
                        } else {
                            Log.e("testing", "eventcomment===" + eventcomment);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return responce;
        }

        @Override
        protected void onPostExecute(String responce) {
            super.onPostExecute(responce);
            // The user left the screen while the details loaded: its window is gone.
            if (!isAdded()) {
                return;
            }
            pDialog.dismiss();
            // The request failed: nothing came back to show.
            if (status == null) {
                return;
            }
            // A new adapter over allItems1 replaces any previous one on each run.
            mAdapterFeeds = new Adapter_Event_Inside_Rating_Review(allItems1, getActivity());
            mFeedRecyler.setAdapter(mAdapterFeeds);
            // Double.valueOf throws NumberFormatException for text that is not a number.
            if (strlanti1 != null && strlanti1.trim().length() != 0 && !strlanti1.equals("null")) {
                final LatLng eventLocation = new LatLng(Double.valueOf(strlanti1), Double.valueOf(strlong1));
                // The map may not be ready yet: the marker waits for it.
                imagemap.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap gmap) {
                        // The marker's title is "Marker" followed by the LatLng's string form, and
                        // the camera animates to zoom 13 centered on the event.
                        gmap.addMarker(new MarkerOptions().position(eventLocation).title("Marker" + eventLocation));
                        gmap.animateCamera(CameraUpdateFactory.newLatLngZoom(eventLocation, 13));
                    }
                });
            }
            if (qrCodeimage != null && qrCodeimage.length() != 0 && !qrCodeimage.equals("null")) {
                // Glide loads the image from the URL into imgqrcode and shows the same drawable
                // while loading and on error.
                Glide.with(getActivity()).load(qrCodeimage).error(R.drawable.car).placeholder(R.drawable.car).into(imgqrcode);
            }

            Log.e("testing", "allItems1" + String.valueOf(allItems1));
            // These two parses use "hh:mm a" and only feed log output; the displayed times come
            // from the "HH:mm:ss" parse below. A time in HH:mm:ss form has no AM/PM marker, so
            // these parses throw and the exception is printed.
            String _24HourTime = strtime;
            SimpleDateFormat _24HourSDF = new SimpleDateFormat("hh:mm a");

            SimpleDateFormat _12HourSDF = new SimpleDateFormat("K:mm");
            Date _24HourDt = null;
            try {
                _24HourDt = _24HourSDF.parse(_24HourTime);
                Log.e("testing3 ", "starttime " + _24HourDt);
                System.out.println(_12HourSDF.format(_24HourDt));
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }

            String _24HourTime1 = endtime;
            SimpleDateFormat _12HourSDF1 = new SimpleDateFormat("hh:mm a");
            Date endtime1 = null;
            try {
                endtime1 = _12HourSDF1.parse(_24HourTime1);
                Log.e("testing3 ", "endtime " + endtime1);
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }

            // The start date is parsed with "yyyy-M-dd", which also reads two-digit months, and
            // shown as "dd MMM yyyy : hh:mm aa"; a strtime of "14:30:00" becomes "02:30 PM". If
            // strtime does not parse, the text ends with "null".
            if (strtdate != null && strtdate.length() != 0 && !strtdate.equals("null")) {
                Log.e("testing", "strtdate = " + strtdate);

                SimpleDateFormat newsdf = new SimpleDateFormat("yyyy-M-dd");
                try {

                    startdate = newsdf.parse(strtdate);
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

                // DateFormat.format renders the parsed date with each pattern; only dayOfMonth,
                // monthName and year reach the view.
                String dayOfWeek = (String) DateFormat.format("EEEE", startdate);
                String dayOfMonth = (String) DateFormat.format("dd", startdate);
                String monthName = (String) DateFormat.format("MMM", startdate);
                String monthNumber = (String) DateFormat.format("MM", startdate);
                String year = (String) DateFormat.format("yyyy", startdate);
                Log.e("testing", "dayoftheWeek1" + dayOfWeek);
                Log.e("testing", "dayoftheWeek2" + dayOfMonth);
                Log.e("testing", "dayoftheWeek3" + monthName);
                Log.e("testing", "dayoftheWeek4" + monthNumber);
                Log.e("testing", "dayoftheWeek5" + year);
                SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm aa");

                String strtime1 = null;
                try {
                    Date date = parseFormat.parse(strtime);
                    strtime1 = displayFormat.format(date);
                    System.out.println(strtime1);
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

                eventdatetime.setText(dayOfMonth + " " + monthName + " " + year + " : " + strtime1);


            }

            // Same rendering for the end date and end time, written into eventdatetime2.
            if (enddate != null && enddate.length() != 0) {

                SimpleDateFormat newsdf = new SimpleDateFormat("yyyy-M-dd");
                try {

                    ddenddate = newsdf.parse(enddate);
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

                String dayOfWeek = (String) DateFormat.format("EEEE", ddenddate);
                String dayOfMonth = (String) DateFormat.format("dd", ddenddate);
                String monthName = (String) DateFormat.format("MMM", ddenddate);
                String monthNumber = (String) DateFormat.format("MM", ddenddate);
                String year = (String) DateFormat.format("yyyy", ddenddate);
                Log.e("testing", "dayoftheWeek1" + dayOfWeek);
                Log.e("testing", "dayoftheWeek2" + dayOfMonth);
                Log.e("testing", "dayoftheWeek3" + monthName);
                Log.e("testing", "dayoftheWeek4" + monthNumber);
                Log.e("testing", "dayoftheWeek5" + year);
                SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm aa");

                String endtime2 = null;
                try {
                    Date date3 = parseFormat.parse(endtime);
                    endtime2 = displayFormat.format(date3);
                    System.out.println(endtime2);
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

                eventdatetime2.setText(dayOfMonth + " " + monthName + " " + year + " : " + endtime2);


            }

            Venue_address.setText(venueaddress);
            // The distance text is shown as received, followed by a space.
            Distance.setText(distance + " ");

            // The map is shown only when both "latlong" preference values are non-empty; the
            // event's own coordinates do not affect this.
            imagemap.setVisibility(View.GONE);
            if (latitude != null && longitude != null && latitude.length() != 0 && longitude.length() != 0) {
                imagemap.setVisibility(View.VISIBLE);
                String lat_long = latitude + " , " + longitude;

            }
            // Html.fromHtml renders the description's HTML markup as styled text, and
            // ScrollingMovementMethod lets the TextView scroll it.
            description.setText(Html.fromHtml(Description));

            description.setMovementMethod(new ScrollingMovementMethod());

            // The additional-address row is hidden when the value is null or empty.
            if (additionaladress == null || additionaladress.length() == 0) {
                lineatadditionaladdress.setVisibility(View.GONE);
            } else {
                lineatadditionaladdress.setVisibility(View.VISIBLE);
                additionaladdress.setText(additionaladress);
            }
            Log.e("testing", "distance====post====" + distance);
            Log.e("testing2", "startdate = " + strtdate);
            Log.e("testing2", "enddate = " + enddate);
            // daysago and dayago are whole days from now until the start and end dates at local
            // midnight, truncated toward zero; a start three days ahead seen at noon is 2.5 days
            // away and gives 2. If the start date fails to parse both stay 0, and if only the end
            // date fails dayago stays 0.
            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
            int daysago = 0;
            int dayago = 0;
            try {
                Date date2 = formatter2.parse(strtdate);
                daysago = (int) getDifferenceDays(date2);
                System.out.println(date2);
                Date date3 = formatter2.parse(enddate);
                dayago = (int) getDifferenceDays(date3);
                System.out.println(date3);
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            Date strDate5 = null;
            Date strDate6 = null;
            try {
                strDate5 = format2.parse(enddate);
                strDate6 = format2.parse(strtdate);
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
            if (strDate5 != null && strDate6 != null) {
                // A one-day event shows no end date
                if (strDate5.getTime() == strDate6.getTime()) {
                    textto.setVisibility(View.GONE);
                    eventdatetime2.setVisibility(View.GONE);
                    Log.e("testing", "success");
                } else {
                    Log.e("testing", "no");
                }
                // The whole-day span between end and start is only logged.
                long diff = strDate5.getTime() - strDate6.getTime();
                int days = (int) (diff / (24 * 1000 * 3600));
                System.out.println(days);
                Log.e("testing", "date difference  = " + strDate5.getTime());
                Log.e("testing", "date difference  = " + strDate6.getTime());
                Log.e("testing", "date difference  = " + days);
            }
            Log.e("testing2", "days to go....event details = " + daysago);
            Log.e("testing2", "days to go....event details = " + dayago);


            String different_days = String.valueOf(daysago);
            String different_days1 = String.valueOf(dayago);
            Calendar c1 = Calendar.getInstance();
            long date2 = c1.getTimeInMillis();
            SimpleDateFormat c2 = new SimpleDateFormat("yyyy-MM-dd");
            String currentdate1 = c2.format(c1.getTime());

            Log.e("testing2", "c.format.format(c)() = " + currentdate1);
            // The label is chosen by successive ifs, and a later match overwrites an earlier one.
            // Traced at noon: a start three days ahead gives daysago 2 and "3 Days To Go"; a start
            // today gives 0, so first "1 Days To Go" and then "on going"; a start yesterday (−36
            // hours, so −1) with an end today (−12 hours, so 0) gives "Event on going"; an end
            // yesterday gives "Event completed". If none match, Diffdays keeps its layout text.
            if ((daysago >= 0 && dayago >= 0)) {
                Log.e("testing2", daysago + " days to go");
                int da = daysago + 1;
                Diffdays.setText(da + " Days To Go");
            }
            // The match needs strtdate in exactly the formatter's yyyy-MM-dd form; a single-digit
            // month or day would not match.
            if (strtdate.equals(currentdate1)) {
                Log.e("testing2", "on going1");
                Diffdays.setText("on going");
            }
            if ((daysago < 0 && dayago >= 0)) {
                Log.e("testing2", "on going2");
                Diffdays.setText("Event on going");
            }
            if ((daysago < 0 && dayago < 0)) {
                Log.e("testing2", "event completed");
                Diffdays.setText("Event completed");
            }
            Log.e("testing", "days different_days.....event details-----" + different_days);
        }

    }

    /**
     * Posts the rating as JSON through Volley. The body wraps userId, eventId, ratingCount,
     * ratingComment and ratingFrom in a "rating" object, and org.json's put drops a key whose
     * value is null. A non-cancellable dialog stays up until a response or an error arrives, and
     * each call creates a new RequestQueue.
     */
    private void Loader_Rating_Reviews() {
        JSONObject data = new JSONObject();
        JSONObject loginrequest = new JSONObject();
        try {
            Charset.forName("UTF-8");
            loginrequest.put("userId", user_id);
            loginrequest.put("eventId", eventid);
            loginrequest.put("ratingCount", RatingValue);
            loginrequest.put("ratingComment", _ratingcomment);
            loginrequest.put("ratingFrom", "Application");
            data.put("rating", loginrequest);
            Log.d("json", data.toString());
            Log.e("testing", "json" + data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("testing", "json object " + data);
        // On HONEYCOMB and later the dialog uses the holo light theme; earlier versions get the
        // default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mProgressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
        } else {
            mProgressDialog = new ProgressDialog(getActivity());
        }
        mProgressDialog.setMessage(Html.fromHtml("<b>loading...</b>"));
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://www.appserver.example/admin/rest/rating_review", data,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mProgressDialog.dismiss();
                        Log.v("reponse", response + "");
                        Log.e("testing", "response = " + response);
                        try {
                            Log.e("testing", "testing in json result=======" + response);
                            Log.e("testing", "testing in json result json=======" + response);

                            Log.e("testing", "result in post status=========" + response.getString("status"));
                            status = response.getString("status");
                            message = response.getString("message");
                            Log.e("testing", "status====" + status);
                            if (status.equals("success")) {
                                JSONArray posts = response.getJSONArray("data");
                                for (int i = 0; i < posts.length(); i++) {
                                    JSONObject jsonObject = posts.getJSONObject(i);
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    rating_eventId = jsonObject.getString("rating_eventId");


                                }
                            } else {

                                message = response.getString("message");
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        if (status.equals("success")) {
                            final Intent i = new Intent(getActivity(), Activity_Event_Details.class);
                            startActivity(i);
                            getActivity().finish();
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Both branches show the same toast and then dismiss and clear the dialog;
                // networkResponse is null when no HTTP response arrived, such as after a timeout.
                if (error != null) {
                    Toast.makeText(getActivity(), "Something wrong", Toast.LENGTH_SHORT).show();
                    VolleyLog.d("Alex Sample", "Error: " + error.getMessage());
                    if (error.networkResponse != null) {
                        System.out.println(error.networkResponse.statusCode + "))))))))))))))))");
                    }
                    System.out.println(error + "");
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                    }
                } else {
                    Toast.makeText(getActivity(), "Something wrong", Toast.LENGTH_SHORT).show();
                    System.out.println(error + "");
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                    }
                }
            }
        });
        // 30000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);
    }

    /**
     * Posts the rating as form parameters through jsonParser. doInBackground reads status,
     * response, action_type and message in that order, so a missing key stops reading at that
     * point and leaves later fields null; because status is read first, a non-null responce
     * implies a non-null status.
     */
    class RatingUpload extends AsyncTask<String, String, String> {
        String responce;
        private ProgressDialog pDialog;
        String status;
        String img;
        String textname;
        String textDeposit;
        String textRent;
        String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // getContext is used here, where the other tasks pass getActivity.
            pDialog = new ProgressDialog(getContext());
            pDialog.setMessage("Please Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            userpramas.add(new BasicNameValuePair("user_id", user_id));
            userpramas.add(new BasicNameValuePair("event_id", eventid));
            // RatingValue is sent in its float text form, so four stars give "4.0".
            userpramas.add(new BasicNameValuePair("rating_count", RatingValue));
            userpramas.add(new BasicNameValuePair("rating_comment", _ratingcomment));
            userpramas.add(new BasicNameValuePair("rating_from", "Application"));
            Log.e("testing", "userpramas result = " + userpramas);
            JSONObject json = jsonParser.makeHttpRequest(
                    "https://www.appserver.example/api/user_event_rating", "POST",
                    userpramas);
            Log.e("testing", "json result = " + json);
            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");
                    responce = json.getString("response");
                    json.getString("action_type");
                    message = json.getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String responce) {
            super.onPostExecute(responce);
            // A null responce covers both a failed request and a reply without status or response
            // keys; the dialog is dismissed on both paths.
            if (responce != null) {
                pDialog.dismiss();
                Log.e("testing", "result in post execute=========" + responce);
                // On success, starting the new activity and finishing the current one replaces the
                // screen; any status other than success or failure closes the dialog with no
                // message.
                if (status.equals("success")) {
                    final Intent i = new Intent(getActivity(), Activity_Event_Details.class);
                    startActivity(i);
                    getActivity().finish();

                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                } else if (status.equals("failure")) {

                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                }


            } else {
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
                pDialog.dismiss();

            }
        }
    }

    /**
     * Builds the same nested rating body as the Loader_Rating_Reviews method, for the AsyncTask of
     * that name: one "rating" object holding userId, eventId, ratingCount, ratingComment and
     * ratingFrom set to "Application".
     */
    public JSONObject makingJson() {
        JSONObject data = new JSONObject();
        JSONObject loginrequest = new JSONObject();
        try {
            Charset.forName("UTF-8");
            loginrequest.put("userId", user_id);
            loginrequest.put("eventId", eventid);
            loginrequest.put("ratingCount", RatingValue);
            loginrequest.put("ratingComment", _ratingcomment);
            loginrequest.put("ratingFrom", "Application");
            data.put("rating", loginrequest);
            Log.d("json", data.toString());
            Log.e("testing", "json" + data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("testing", "json object " + data);
        return data;
    }

    /**
     * A blocking POST of data as a JSON string with Apache HttpClient, so it has to run off the
     * main thread, as the Loader_Rating_Reviews task does. Any exception is logged and leaves
     * jsonResult empty; new JSONObject("") then throws, and the method returns null, as it also
     * does for the "Did not work!" text. The parsed object is returned even when status or message
     * is missing, because it is assigned before those reads.
     */
    public JSONObject postJsonObject(final String url, final JSONObject data) {
        String jsonResult = "";
        try {


            final HttpClient httpClient = new DefaultHttpClient();
            final HttpPost httppost = new HttpPost(url);
            System.out.println(url);
            String json = data.toString();
            System.out.println(json);
            final StringEntity stringEntity = new StringEntity(data.toString());
            httppost.setEntity(stringEntity);

            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json");

            final HttpResponse response = httpClient.execute(httppost);
            final InputStream instream = response.getEntity().getContent();

            if (instream != null) {
                jsonResult = convertInputStreamToString(instream);

            } else {
                jsonResult = "Did not work!";
            }



        } catch (final Exception e) {
            Log.d("InputStream", e.getLocalizedMessage());

        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonResult);
            Log.e("testing", "testing in json result=======" + jsonResult);
            Log.e("testing", "testing in json result json=======" + jsonObject);

            Log.e("testing", "result in post status=========" + jsonObject.getString("status"));
            // These write the fragment's status and message fields from the worker thread; the
            // task's onPostExecute reads them after doInBackground returns.
            status = jsonObject.getString("status");
            message = jsonObject.getString("message");
            Log.e("testing", "status====" + status);
            if (status.equals("success")) {
                JSONArray posts = jsonObject.getJSONArray("data");
                for (int i = 0; i < posts.length(); i++) {
                    JSONObject jsonObject1 = posts.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    rating_eventId = jsonObject1.getString("rating_eventId");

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
     * Joins lines without separators, so a body "a\nb" becomes "ab"; a JSON body keeps its
     * meaning, since JSON needs no whitespace between tokens. The stream is closed after the last
     * line.
     */
    private String convertInputStreamToString(final InputStream inputStream) throws IOException {
        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null) result += line;
        inputStream.close();
        return result;
    }

    /**
     * Shares its name with the private method above; Java keeps method and class names apart, so
     * new Loader_Rating_Reviews() creates this task while a plain call runs the method.
     */
    class Loader_Rating_Reviews extends AsyncTask<Void, Void, JSONObject> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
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
        protected JSONObject doInBackground(Void... params) {
            String url = "https://www.appserver.example/admin/rest/rating_review";
            return postJsonObject(url, makingJson());
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // A null result means the request failed or the body was not JSON; otherwise the
            // success check reads the fragment's status field set by postJsonObject.
            if (result != null) {
                dialog.dismiss();

                Log.e("testing", "result in post execute=========" + result);
                if (status.equals("success")) {
                    final Intent i = new Intent(getActivity(), Activity_Event_Details.class);
                    startActivity(i);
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
     * Subtracts now from d2 and converts the result to whole days; TimeUnit.DAYS.convert truncates
     * toward zero, so 36 hours ahead gives 1, 12 hours ahead or behind gives 0, and 36 hours
     * behind gives −1. A positive result means d2 is at least a full day in the future.
     */
    public long getDifferenceDays(Date d2) {

        Calendar ca1 = Calendar.getInstance();
        ca1.getTimeInMillis();
        long timeTwo = d2.getTime();

        long difference = timeTwo - ca1.getTimeInMillis();
        long daysDifference = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
        return daysDifference;
    }

    /**
     * The character class [\n|\r] matches a newline, a carriage return or a literal '|', so "a|b"
     * counts as 2 lines and "a\r\nb" as 3, since the empty string between \r and \n is kept; split
     * drops trailing empty strings, and null input throws NullPointerException.
     */
    public static int getLineCount(String lines) {
        return lines.split("[\n|\r]").length;
    }

    /**
     * Draws the view onto a new ARGB_8888 bitmap of its current size, over its background or over
     * white when it has none; before layout the size is 0 and createBitmap throws
     * IllegalArgumentException.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Fetches the image at the given URL and shares it as a PNG together with the event's text;
     * doInBackground returns null on any failure, in which case onPostExecute only closes the
     * dialog.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared mProgressDialog field; this dialog stays cancellable because
            // setCancelable is not called.
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... URL) {

            String imageURL = URL[0];

            Bitmap bitmap = null;
            try {
                // Opens the URL with java.net.URL on the worker thread and decodes the stream;
                // decodeStream returns null when the data is not an image.
                InputStream input = new java.net.URL(imageURL).openStream();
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
                Log.e("testing", "result = " + result);

                try {
                    File cacheDir = getActivity().getExternalCacheDir();
                    // The file name comes from the event name rendered by Html.fromHtml. The
                    // canonical-path check requires the resolved file to sit inside the cache
                    // directory, so a name such as "../x" ends in an IOException, caught below,
                    // and nothing is shared. When getExternalCacheDir returns null, the file is
                    // relative to the working directory and the base is that directory's path.
                    File file = new File(cacheDir, Html.fromHtml(eventname) + ".png");
                    String basePath = (cacheDir != null ? cacheDir : new File("")).getCanonicalPath();
                    if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
                        throw new IOException("Invalid file name: " + file);
                    }
                    FileOutputStream fOut = new FileOutputStream(file);

                    // PNG is lossless, so compress ignores the quality argument of 100.
                    result.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    // setReadable(true, false) grants read access to all users, not only the
                    // owner.
                    file.setReadable(true, false);
                    Log.e("testing", "file = " + file);
                    Log.e("testing", "fOut = " + fOut);

                    // EXTRA_TEXT and the type are each set twice and the later calls win, so the
                    // intent carries extraText1 plus the store link and has the type image/png.
                    Intent intent1 = new Intent(Intent.ACTION_SEND);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra(android.content.Intent.EXTRA_TITLE, "Spread It");
                    intent1.putExtra(android.content.Intent.EXTRA_SUBJECT, "Spread It");
                    intent1.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(eventname));
                    intent1.setType("text/plain");
                    // getUriForFile throws IllegalArgumentException when no FileProvider with this
                    // authority covers the file's path; the catch below swallows it, and the
                    // chooser is not shown. FLAG_GRANT_READ_URI_PERMISSION lets the receiving app
                    // read the content URI.
                    intent1.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "lorvelio.srs.provider",file));
                    intent1.setType("image/png");
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    String extraText1 = "Hey, check out Spreadit Event \n" + Html.fromHtml(eventname) + "\n" + strtdate + ", " + strtime + " to " + enddate + ", " + endtime+"\nFor website please visit:https://www.appserver.example/home\nFor Mobile App, Please visit:\n";
                    intent1.putExtra(Intent.EXTRA_TEXT, extraText1+"http://play.google.com/store/apps/details?id=lorvelio.srs");
                    // Wrapping the intent in a chooser makes the user pick the target app each
                    // time.
                    startActivity(Intent.createChooser(intent1, "Share image via"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
