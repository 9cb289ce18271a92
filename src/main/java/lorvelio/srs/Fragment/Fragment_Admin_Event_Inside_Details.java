/*
 * Shows the full details of one event: it reads the event id, the user and the device location
 * from shared preferences, fetches the event from a web service in a background task, and then
 * fills in the date labels, venue, map marker, distance, website card and day countdown.
 * onCreateView ties the MapView to the fragment lifecycle, starts TopTrend only when a connection
 * is found, starts googlecalendar right after it, and sets click handlers for the website link,
 * adding to the calendar, and navigation. The event fields that TopTrend.doInBackground fills are
 * shared state, read by its onPostExecute, by the click handlers and by googlecalendar. The
 * calendar handler builds its dates from y, mon, d and y3, mon3, d3, which
 * googlecalendar.onPostExecute sets. Each lifecycle override passes the same call on to the
 * MapView.
 */
package lorvelio.srs.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.format.DateFormat;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import lorvelio.srs.R;
import lorvelio.srs.Utility.ConnectionDetector;
import lorvelio.srs.Utility.JSONParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Admin_Event_Inside_Details extends Fragment implements OnMapReadyCallback {
    TextView eventdatetime, eventdatetime2, Venue_address, description, Distance;
    ImageView imgdirection;
    LinearLayout linearlocation, lineardistance, linearlayoutweblink;
    MapView imagemap;

    /**
     * strlanti and strlong hold the device location from preferences and are sent with the
     * request. strlanti1 and strlong1 hold the event coordinates returned by the server. latitude
     * and longitude are copies of those coordinates, read by the navigation handler and the
     * distance check.
     */
    String eventid, eventname, latitude, longitude, eventStartdate, websiteLink, venueaddress, enddate, endtime, distance, user_id, mail_id, name, image, strtime, strtdate, Description, status, message, strlanti, strlong, strlanti1, strlong1, strimages, multipleimages;
    LinearLayout linearlayoutmainlocation;
    TextView calender, websitelink;
    CardView cardweblink;
    /**
     * Used by TopTrend.doInBackground for the single detail request.
     */
    JSONParser jsonParser = new JSONParser();
    ArrayList<String> images = new ArrayList<>();
    /**
     * Built by googlecalendar.doInBackground and only logged by the calendar click handler.
     */
    String _eventdate;
    TextView textto, Diffdays;
    /**
     * y, mon, d give the begin date and y3, mon3, d3 the end date for the calendar insert. mon and
     * mon3 are zero-based, and all of them stay 0 until googlecalendar.onPostExecute sets them.
     */
    int d;
    int y;
    int m;
    int y3;
    int m3;
    int d3;
    int mon, mon3;

    /**
     * ddenddate and startdate hold the parsed end and start dates behind the two date labels.
     */
    Date ddenddate;
    /**
     * Key under which the MapView's own state is nested inside the fragment's saved state.
     */
    private static final String MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey";
    private GoogleMap gmap;
    Date startdate;
    String postCustomerId;
    /**
     * Kept so onDestroy can dismiss its progress dialog; it stays null when no connection was
     * found.
     */
    TopTrend top;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_admin_event_insider_details, container, false);

        eventdatetime = (TextView) rootView.findViewById(R.id.eventdate);
        eventdatetime2 = (TextView) rootView.findViewById(R.id.eventdate2);
        Venue_address = (TextView) rootView.findViewById(R.id.venueaddress);
        description = (TextView) rootView.findViewById(R.id.description);
        Distance = (TextView) rootView.findViewById(R.id.distance);

        imgdirection = (ImageView) rootView.findViewById(R.id.imgdirection);

        linearlocation = (LinearLayout) rootView.findViewById(R.id.linearlocation);
        lineardistance = (LinearLayout) rootView.findViewById(R.id.lineardistance);
        linearlayoutmainlocation = (LinearLayout) rootView.findViewById(R.id.linearlayoutmainlocation);

        imagemap = (MapView) rootView.findViewById(R.id.imagemap);

        // MapView needs onCreate with its own bundle before getMapAsync. The bundle is null on
        // first creation and comes from the key written in onSaveInstanceState after a restore.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAP_VIEW_BUNDLE_KEY);
        }
        imagemap.onCreate(mapViewBundle);
        imagemap.getMapAsync(this);

        calender = (TextView) rootView.findViewById(R.id.calender);
        websitelink = (TextView) rootView.findViewById(R.id.websitelink);
        cardweblink = (CardView) rootView.findViewById(R.id.link);
        linearlayoutweblink = (LinearLayout) rootView.findViewById(R.id.linearlayoutweblink);
        textto = (TextView) rootView.findViewById(R.id.textto);

        // Missing keys give empty strings, and these are sent unchanged as current_latitude and
        // current_longitude.
        SharedPreferences pref = getActivity().getSharedPreferences("placeslocation", Context.MODE_PRIVATE);
        strlanti = pref.getString("Latitudevalue", "");
        strlong = pref.getString("Longitudevalue", "");
        Log.e("testing", "strlanti==Activity_Event_Details==" + strlanti);
        Log.e("testing", "strlong==Activity_Event_Details====" + strlong);

        Diffdays = (TextView) rootView.findViewById(R.id.diffdays);

        SharedPreferences settings = getActivity().getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        user_id = settings.getString("userId", "");
        name = settings.getString("name", "");
        mail_id = settings.getString("mailid", "");
        image = settings.getString("image", "");
        Log.e("testing", "testing in home user_id = " + user_id);
        Log.e("testing", "testing in home name = " + name);
        Log.e("testing", "testing in home mail_id = " + mail_id);
        Log.e("testing", "testing in home image = " + image);

        // eventid picks which event TopTrend requests. The other values read here are not used for
        // the request.
        SharedPreferences pref1 = getActivity().getSharedPreferences("productdetails", Context.MODE_PRIVATE);
        eventStartdate = pref1.getString("strtdate", "");
        eventid = pref1.getString("eventid", "");
        strimages = pref1.getString("images", "");
        postCustomerId = pref1.getString("postCustomerId", "");

        NativeExpressAdView adView = (NativeExpressAdView) rootView.findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        // Without a connection only a toast is shown, so no dialog is created and the event fields
        // stay null.
        ConnectionDetector detector = new ConnectionDetector(getActivity());
        if (detector.isConnectingToInternet()) {
            top = new TopTrend();
            top.execute();
        } else {
            Toast.makeText(getActivity(), "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
        }
        websitelink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (websiteLink != null && websiteLink.length() != 0 && !websiteLink.equals("")) {
                    String url = "";
                    if (websiteLink.contains("www.")) {
                        url = websiteLink.replaceAll("www.", "");
                    } else {
                        url = websiteLink;
                    }
                    Log.e("testing", "websiteLink===" + url);
                    if (url.contains("http://") || url.contains("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://" + url));
                        startActivity(intent);
                        Log.e("testing", "url not contains http");
                    }
                } else {
                    // Tapping with no link loaded hides the website card and its row.
                    cardweblink.setVisibility(View.GONE);
                    linearlayoutweblink.setVisibility(View.GONE);

                }

            }
        });
        // Started right after TopTrend whether or not a connection was found. Its onPostExecute
        // returns early while the start or end date is still null.
        googlecalendar google = new googlecalendar();
        google.execute();
        calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("testing", "_eventdate = " + _eventdate);
                // Nothing to add before an event has loaded.
                if (eventname == null) {
                    return;
                }

                // The insert opens as an all-day entry. Its begin and end come from the fields
                // googlecalendar set, read at the moment of the tap.
                Intent intent = new Intent(Intent.ACTION_INSERT);
                intent.setType("vnd.android.cursor.item/event");
                intent.putExtra(CalendarContract.Events.TITLE, Html.fromHtml(eventname));
                intent.putExtra(CalendarContract.Events.EVENT_LOCATION, venueaddress);
                intent.putExtra(CalendarContract.Events.DESCRIPTION, Description);


                // mon and mon3 are already zero-based, which is what the GregorianCalendar
                // constructor expects.
                GregorianCalendar calDate = new GregorianCalendar(y, mon, d);
                GregorianCalendar calDate1 = new GregorianCalendar(y3, mon3, d3);

                intent.putExtra(CalendarContract.Events.ALL_DAY, true);
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calDate.getTimeInMillis());
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calDate1.getTimeInMillis());
                startActivity(intent);
            }
        });
        imgdirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation starts only once the event coordinates have loaded. The intent is
                // sent to the Google Maps package using its navigation URI scheme.
                if (latitude != null && latitude.length() != 0) {
                    String uri = "google.navigation:q=" + latitude + "," + longitude;
                    Log.e("testing", "strlatitude" + latitude);
                    Log.e("testing", "strlatitude" + longitude);
                    Uri gmmIntentUri = Uri.parse(uri);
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

        // Reuse the nested bundle if one exists, otherwise create it, so MapView writes its state
        // under the key that onCreateView reads back.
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
        // The MapView is paused before the fragment's own pause, and destroyed before the fragment
        // in onDestroy, keeping it inside the fragment's lifecycle.
        imagemap.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        imagemap.onDestroy();
        // A load still running when the screen goes must not leave its dialog on the closed window.
        if (top != null) {
            top.pDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        imagemap.onLowMemory();
    }

    /**
     * Returns the bitmap behind the view's drawable. The cast requires that drawable to be a
     * BitmapDrawable.
     */
    private Bitmap convertImageViewToBitmap(ImageView v) {
        Bitmap bm = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return bm;
    }


    /**
     * Keeps the map and sets zoom level 10 as the furthest zoom-out. The marker is added later by
     * TopTrend through its own getMapAsync callback.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {


        gmap = googleMap;
        gmap.setMinZoomPreference(10.0f);
        Log.e("testing123", "latitude===onmap ready" + strlanti1);
        Log.e("testing123", "longitude===onmap ready" + strlong1);


    }

    /**
     * Subtracts the current time from the date and truncates the result to whole days toward zero.
     * A date 2 days and 10 hours ahead gives 2, and a date 5 hours in the past gives 0, not -1.
     */
    public long getDifferenceDays(Date d1) {
        long diff = d1.getTime() - Calendar.getInstance().getTimeInMillis();

        long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        return days;
    }

    // Counts the lines of the text, split on line breaks
    public static int getLineCount(String text) {
        // The character class matches a single "\n", "|" or "\r", and split drops trailing empty
        // strings. So "a\r\nb" gives three pieces and "a\n" gives one.
        return text.split("[\n|\r]").length;
    }

    /**
     * Loads one event's details. onPostExecute ignores the returned value and reads the fragment
     * fields that doInBackground fills.
     */
    class TopTrend extends AsyncTask<String, String, String> {
        String status, responce, message;
        private ProgressDialog pDialog;

        /**
         * The dialog cannot be cancelled; onPostExecute dismisses it, or onDestroy if the screen
         * goes first.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading Details");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(String... arg0) {

            // The request sends the event id, user id and device coordinates as GET parameters.
            List<NameValuePair> params2 = new ArrayList<NameValuePair>();
            Log.e("testing", "even id frgamnetdetails......= " + eventid);
            params2.add(new BasicNameValuePair("event_id", eventid));
            params2.add(new BasicNameValuePair("user_id", user_id));

            params2.add(new BasicNameValuePair("current_latitude", strlanti));
            params2.add(new BasicNameValuePair("current_longitude", strlong));
            JSONObject json = jsonParser.makeHttpRequest("https://www.service.example/api/user_event_details", "GET", params2);
            Log.e("testing", "json result = " + json);
            Log.e("testing", "jon2222222222222");
            // When the request fails, every event field stays null, and onPostExecute stops at its
            // Description check.
            if (json == null) {
                return responce;
            }
            try {
                status = json.getString("status");
                // The "events" value is read as text and parsed again into an array.
                String adapter = json.getString("events");
                Log.e("testing", "adapter value=" + adapter);
                JSONArray responcearray = new JSONArray(adapter);
                Log.e("testing", "responcearray===frgamnetdetails......===" + responcearray);


                // Each entry overwrites the same fields, so when there are several events the last
                // one's values are kept. getString throws on a missing key, which ends the loop
                // and leaves every later key unread.
                for (int i = 0; i < responcearray.length(); i++) {
                    JSONObject post = responcearray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    Log.e("testing", "post===" + post);


                    eventname = post.getString("title");
                    strtdate = post.getString("start_date");
                    enddate = post.getString("end_date");
                    strtime = post.getString("start_time");
                    endtime = post.getString("end_time");
                    venueaddress = post.getString("address");
                    strlanti1 = post.getString("latitude");
                    strlong1 = post.getString("longitude");
                    // Copied here so the navigation handler and the distance check use the
                    // server's coordinates.
                    latitude = strlanti1;
                    longitude = strlong1;
                    Log.e("testing3 ", "starttime " + strlanti1);
                    Log.e("testing3 ", "starttime " + strlong1);
                    Description = post.getString("description");

                    websiteLink = post.getString("website_link");
                    distance = post.getString("distance");

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return responce;
        }

        protected void onPostExecute(String responce) {

            super.onPostExecute(responce);
            // Dismissed before the early return, so the dialog closes even when nothing loaded.
            pDialog.dismiss();
            // No event came back (failed request, empty events, a missing key): the keys up to
            // description are read in order, so without it there is nothing to show.
            if (Description == null) {
                return;
            }

            // The start time is tried as 12-hour text with an AM/PM marker. A parse failure is
            // only printed, and the parsed value is only logged.
            String _24HourTime = strtime;
            SimpleDateFormat _24HourSDF = new SimpleDateFormat("hh:mm a");
            Date _24HourDt = null;
            try {
                _24HourDt = _24HourSDF.parse(_24HourTime);
                Log.e("testing3 ", "starttime " + _24HourDt);
                System.out.println(new SimpleDateFormat("K:mm").format(_24HourDt));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // JSONObject.getString returns the text "null" for a JSON null, hence that check. The map
            // may not be ready yet, so the marker waits for it. Zoom 13 stays above the minimum of
            // 10 set in onMapReady.
            if (strlanti1 != null && strlanti1.trim().length() != 0 && !strlanti1.equals("null")) {
                // Double.valueOf throws NumberFormatException when either coordinate is not
                // numeric text. A null longitude fails the same way.
                final LatLng latLng = new LatLng(Double
                        .valueOf(strlanti1), Double.valueOf(strlong1)
                );
                imagemap.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap gmap) {
                        gmap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .title("Marker" + latLng));
                        // For zooming automatically to the location of the marker
                        gmap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
                    }
                });
            } else {
                // With no usable coordinates the map area is removed from the layout.
                imagemap.setVisibility(View.GONE);
            }

            // The end time gets the same 12-hour parse. Its result is only logged.
            String _12endHourTime = endtime;
            SimpleDateFormat _12HoursendSDF = new SimpleDateFormat("hh:mm a");
            Date _12HoursendDt = null;
            try {
                _12HoursendDt = _12HoursendSDF.parse(_12endHourTime);
                Log.e("testing3 ", "endtime " + _12HoursendDt);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The pattern "yyyy-M-dd" accepts one- or two-digit months. The label shows the day,
            // the short month name and the year.
            if (strtdate != null && strtdate.length() != 0 && !strtdate.equals("null")) {
                Log.e("testing", "strtdate = " + strtdate);
                SimpleDateFormat formatoffDate = new SimpleDateFormat("yyyy-M-dd");
                try {
                    startdate = formatoffDate.parse(strtdate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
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
                // The same start time is parsed again as 24-hour text with seconds. Any output is
                // only printed.
                SimpleDateFormat _24HourSDF2 = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat _12HourSDF2 = new SimpleDateFormat("hh:mm aa");
                String _24HourTime2 = strtime;
                Date _24HourDt2 = null;
                try {
                    _24HourDt2 = _24HourSDF2.parse(_24HourTime2);
                    String time = _12HourSDF2.format(_24HourDt2);
                    System.out.println(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                eventdatetime.setText(dayOfMonth + " " + monthName + " " + year);


            }
            // Same steps for the end date. Unlike the start date, this check does not compare the
            // text with "null".
            if (enddate != null && enddate.length() != 0) {
                SimpleDateFormat formatoffDate = new SimpleDateFormat("yyyy-M-dd");
                try {
                    ddenddate = formatoffDate.parse(enddate);
                } catch (ParseException e) {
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
                SimpleDateFormat _24HourSDF2 = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat _12HourSDF2 = new SimpleDateFormat("hh:mm aa");
                String _24HourTime2 = endtime;
                Date _24HourDt2 = null;
                try {
                    _24HourDt2 = _24HourSDF2.parse(_24HourTime2);
                    String time = _12HourSDF2.format(_24HourDt2);
                    System.out.println(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                eventdatetime2.setText(dayOfMonth + " " + monthName + " " + year);

            }
            Venue_address.setText(venueaddress);
            Log.e("testing3", "venueaddress = " + venueaddress);
            // A venue that is empty, blank or the text "null" hides the whole location block.
            if (venueaddress != null && venueaddress.trim().length() != 0 && !venueaddress.trim().equals("null")) {
                Venue_address.setText(venueaddress);

            } else {
                linearlayoutmainlocation.setVisibility(View.GONE);
            }
            // Distance shows only when latitude is non-empty and not "0". Otherwise the direction
            // icon is made invisible, keeping its space, and the distance row is removed.
            if (latitude != null && latitude.trim().length() != 0 && !latitude.trim().equals("0")) {
                Distance.setText(distance);
            } else {
                imgdirection.setVisibility(View.INVISIBLE);
                lineardistance.setVisibility(View.GONE);
            }
            // The website card shows only when the link is non-empty and not the text "null".
            if (websiteLink != null && websiteLink.length() != 0 && !websiteLink.equals("") && !websiteLink.equals("null")) {
                cardweblink.setVisibility(View.VISIBLE);
                linearlayoutweblink.setVisibility(View.VISIBLE);
            } else {
                cardweblink.setVisibility(View.GONE);
                linearlayoutweblink.setVisibility(View.GONE);
            }
            // The description is treated as HTML markup and rendered as styled text.
            description.setText(Html.fromHtml(Description));
            // set text view in scrolling mode
            description.setMovementMethod(new ScrollingMovementMethod());
            Log.e("testing", "distance====post====" + distance);
            Log.e("testing2", "startdate = " + strtdate);
            Log.e("testing2", "enddate = " + enddate);


            // daysago and endagos count whole days from now to the start and end dates. If the
            // start fails to parse, both stay 0. If only the end fails, endagos stays 0.
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            int daysago = 0;
            int endagos = 0;
            try {
                Date dateo = sdf2.parse(strtdate);
                daysago = (int) getDifferenceDays(dateo);
                System.out.println(dateo);
                Date dateo2 = sdf2.parse(enddate);
                endagos = (int) getDifferenceDays(dateo2);
                System.out.println(dateo2);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");


            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            Calendar c = Calendar.getInstance();
            Date date = null;
            Date date2 = null;
            try {
                date = sdf.parse(enddate);
                date2 = sdf.parse(strtdate);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            // When start and end are the same day, the "to" label and the second date are hidden,
            // so only one date shows.
            if (date != null && date2 != null) {
                if (date.getTime() == date2.getTime()) {
                    textto.setVisibility(View.GONE);
                    eventdatetime2.setVisibility(View.GONE);
                    Log.e("testing", "success");
                } else {
                    Log.e("testing", "no");
                }

                // Dividing by 86,400,000 ms gives whole days between end and start. The value is
                // only printed and logged.
                long diff = date.getTime() - date2.getTime();

//1 day = 24*60*60*1000 = 86,400,000 milliseconds

                int days = (int) (diff / (1000 * 60 * 60 * 24));

                System.out.println(days);

                Log.e("testing", "date difference  = " + date.getTime());
                Log.e("testing", "date difference  = " + date2.getTime());
                Log.e("testing", "date difference  = " + days);
            }
            int day1 = daysago;
            int day2 = endagos;
            Log.e("testing2", "days to go....event details = " + daysago);
            Log.e("testing2", "days to go....event details = " + endagos);
            String different_days = String.valueOf(day1);
            String different_days2 = String.valueOf(day2);
            Calendar c5 = Calendar.getInstance();
            long milliSeconds3 = c5.getTimeInMillis();
            Log.e("testing2", "c.format.format(c)() = " + sdf3.format(c5.getTime()));

            // The checks run in order and a later match overwrites the text. A start 2 days and 10
            // hours ahead gives daysago 2, shown as "3 Days To Go". A start later today gives 0,
            // which becomes "1 Days To Go" and then "on going" at the next check.
            if (daysago >= 0 && endagos >= 0) {
                Log.e("testing2", daysago + " days to go");
                daysago = daysago + 1;

                Diffdays.setText(daysago + " Days To Go");
            }
            // This text comparison only matches a start date written as zero-padded yyyy-MM-dd.
            if (strtdate.equals(sdf3.format(c5.getTime()))) {
                Log.e("testing2", "on going1");
                Diffdays.setText("on going");
            }
            // Started in the past while the end is not yet past. An end later today truncates to
            // 0, so it still counts as going on.
            if (daysago < 0 && endagos >= 0) {
                Log.e("testing2", "on going2");
                Diffdays.setText("Event on going");

            }
            // A start and end more than a day in the past both truncate to a negative number and
            // mark the event completed.
            if (daysago < 0 && endagos < 0) {
                Log.e("testing2", "event completed");
                Diffdays.setText("Event completed");
            }


            Log.e("testing", "days different_days.....event details-----" + different_days);


        }

    }

    /**
     * Prepares the calendar dates. doInBackground builds a display string, and onPostExecute
     * splits the date text into the numeric fields the calendar handler uses.
     */
    class googlecalendar extends AsyncTask<String, String, String> {
        String status, responce, message, img, textname, textDeposit, textRent;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public String doInBackground(String... arg0) {
            // Built from the start date, end date and times. While they are still null, the text
            // contains "null".
            _eventdate = strtdate + "    " + enddate + " " + strtime + " - " + endtime;

            // parse(String) reads only from the start of the text and ignores anything after a
            // match. If nothing matches, _eventdate keeps the combined string; otherwise it is
            // reformatted as weekday, day, short month and year.
            SimpleDateFormat originalFormat = new SimpleDateFormat(
                    "dd-MM-yyyy");
            Date date = null;
            try {
                date = originalFormat.parse(_eventdate);
            } catch (org.apache.http.ParseException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            originalFormat.applyPattern("EEE d MMM yyyy");
            if (date != null)
                _eventdate = originalFormat.format(date);
            System.out.println("for testing" + _eventdate);

            return responce;
        }

        protected void onPostExecute(String responce) {


            super.onPostExecute(responce);

            Log.e("testing", "startdate = " + strtdate);
            // No dates were loaded (offline, or no event came back): the calendar dates stay unset.
            if (strtdate == null || enddate == null) {
                return;
            }
            // daysago here comes from reading the start date as dd-MM-yyyy. Text that does not
            // parse leaves it at 0, which takes the else branch.
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
            int daysago = 0;
            try {
                Date dateo = sdf2.parse(strtdate);
                daysago = (int) getDifferenceDays(dateo);
                System.out.println(dateo);
            } catch (org.apache.http.ParseException e1) {
                e1.printStackTrace();
            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            Calendar c2 = Calendar.getInstance();
            System.out.println("Current time => " + c2.getTime());

            SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
            String current = df2.format(c2.getTime());
            Log.e("testing", "daysago = " + daysago);
            // With the start ahead, today's dd-MM-yyyy text is split on "-" and its three parts
            // are stored in order as y, m and d. y3, mon3 and d3 are not changed on this branch.
            if (daysago > 0) {
                Log.e("testing", "int is less than 0");
                String obj = current;
                String arr[] = obj.split("-");
                Log.e("testing", "strtdate = " + current);
                String strYear = arr[0];
                String strMonth = arr[1];
                String strDay = arr[2];


                y = Integer.parseInt(strYear);
                m = Integer.parseInt(strMonth);
                d = Integer.parseInt(strDay);

                Log.e("testing", "y = " + y);
                Log.e("testing", "m = " + m);
                Log.e("testing", "d = " + d);
                // GregorianCalendar counts months from 0, so month text "05" gives m 5 and mon 4.
                int sub = m - 1;
                mon = sub;
                Log.e("testing", "sub = " + sub);
            } else {

                Log.e("testing", "int is grater than 0=============");
                // Splits the start date text on "-" into y, m and d in order. parseInt throws on
                // non-digit parts, and an index error is raised when there are fewer than three
                // parts.
                String obj = strtdate;
                String arr[] = obj.split("-");
                Log.e("testing", "_eventdate = " + strtdate);
                String strYear = arr[0];
                String strMonth = arr[1];
                String strDay = arr[2];


                y = Integer.parseInt(strYear);
                m = Integer.parseInt(strMonth);
                d = Integer.parseInt(strDay);

                Log.e("testing", "y = " + y);
                Log.e("testing", "m = " + m);
                Log.e("testing", "d = " + d);
                int sub = m - 1;
                mon = sub;
                Log.e("testing", "sub = " + sub);
                Log.e("testing", "int is grater than 0=============");


                // The end date is split the same way into y3, m3 and d3, and mon3 is m3 minus 1.
                String obj2 = enddate;
                String arr2[] = obj2.split("-");
                Log.e("testing", "_eventdate = " + enddate);
                String strYear2 = arr2[0];
                String strMonth2 = arr2[1];
                String strDay2 = arr2[2];


                y3 = Integer.parseInt(strYear2);
                m3 = Integer.parseInt(strMonth2);
                d3 = Integer.parseInt(strDay2);

                Log.e("testing", "y3 = " + y3);
                Log.e("testing", "m3 = " + m3);
                Log.e("testing", "d3 = " + d3);
                int sub2 = m3 - 1;
                mon3 = sub2;
                Log.e("testing", "sub3 = " + sub2);


            }

        }


    }


}
