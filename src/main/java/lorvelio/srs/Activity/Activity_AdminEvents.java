/*
 * Loads one event's details from the server, shows them, hosts a details fragment and lets the
 * user share the event's logo. onCreate reads the chosen event id from the "productdetails"
 * preferences, plus the user id and location from two other preference files. It then starts
 * TopTrend and adds Fragment_Admin_Event_Inside_Details. TopTrend fetches the event JSON on a
 * background thread and fills the activity's string fields. It shows the main layout only when the
 * status is "success" and writes the fields back into "productdetails". The share button does
 * nothing until TopTrend has set the logo URL; after that, DownloadImage fetches the logo, saves
 * it as a PNG in the external cache and opens a share chooser.
 */
package lorvelio.srs.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import lorvelio.srs.Fragment.Fragment_Admin_Event_Inside_Details;
import lorvelio.srs.R;
import lorvelio.srs.Utility.JSONParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_AdminEvents extends AppCompatActivity {
    String _eventId, _category,eventComment,eventuserName, postedCustomerName, postedCustomerImage, postCustomerId, organiserImage,organiserName,Description,contactNumber;
    private ProgressDialog mProgressDialog;
    /**
     * Read once in onCreate, with "" as the default when a key is missing; the user id and
     * coordinates are sent unchanged as request parameters.
     */
    String user_id,strlanti,strlong,name,mail_id, image,status;
    ImageView Back;
    LinearLayout linearlayoutmain;
    /**
     * TopTrend overwrites these for each element of the events array, so if the server returns
     * several events the last one's values are kept.
     */
    String strtdate,enddate,strtime,endtime,eventType,eventname,eventid,websiteLink,venueaddress,latitude,longitude,distance,eventPath;

    String facilitiesid, facilitiesname,additionaladress,additionalweblink;

    TextView textcategory,Eventname;
    ImageView imgshare;
    /**
     * Logo URL from "logo_path". It stays null until TopTrend has parsed a response, which is why
     * the share click checks it first.
     */
    String multipleimages;
    ImageView details_image;
    JSONParser jsonParser = new JSONParser();
    JSONObject json;
    String message;
    JSONObject response;

    public static final String TAG = "GalleryActivity";
    public static final String EXTRA_NAME = "images";
    ArrayList<String> images = new ArrayList<>();
    /**
     * Kept in a field so onDestroy can reach the running task and its dialog.
     */
    TopTrend trend;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__admin_events);
        details_image=(ImageView)findViewById(R.id.details_image);
        imgshare=(ImageView)findViewById(R.id.imgshare) ;

        SharedPreferences preferencesplaces = getSharedPreferences("placeslocation", MODE_PRIVATE);
        strlanti = preferencesplaces.getString("Latitudevalue", "");
        strlong = preferencesplaces.getString("Longitudevalue", "");

        Log.e("testing", "strlanti==Activity_AdminEvents==" + strlanti);
        Log.e("testing", "strlong==Activity_AdminEvents====" + strlong);

        SharedPreferences preferences = getSharedPreferences("registerUser", MODE_PRIVATE);
        user_id = preferences.getString("userId", "");
        name = preferences.getString("name", "");
        mail_id = preferences.getString("mailid", "");
        image = preferences.getString("image", "");

        textcategory=(TextView)findViewById(R.id.textcategory);
        linearlayoutmain=(LinearLayout)findViewById(R.id.linearlayoutmain);
        // Hidden until TopTrend reports success; INVISIBLE, unlike GONE, still reserves the
        // layout's space, so the screen does not jump when it appears.
        linearlayoutmain.setVisibility(View.INVISIBLE);
        Eventname=(TextView)findViewById(R.id.event_name);

        SharedPreferences preferencesproddetails = getSharedPreferences("productdetails", MODE_PRIVATE);
        // Only eventid affects the request. eventname and eventType are early values that the
        // parse replaces when the response holds an event.
        eventid = preferencesproddetails.getString("eventid", "");
        eventname = preferencesproddetails.getString("eventname", "");
        eventType = preferencesproddetails.getString("EventType", "");
        postCustomerId = preferencesproddetails.getString("postCustomerId", "");
        trend = new TopTrend();
        // Runs asynchronously, so the fragment transaction below goes ahead while the details are
        // still loading.
        trend.execute();

        TextView textview=(TextView)findViewById(R.id.textview_title1);
        textview.setText("Event Details");
        Back=(ImageView)findViewById(R.id.back);
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
      /*Event details Fragment*/
        Fragment_Admin_Event_Inside_Details schedule = new Fragment_Admin_Event_Inside_Details();
        FragmentManager fm1 = getSupportFragmentManager();
        FragmentTransaction ft1 = fm1.beginTransaction();
        // replace instead of add, so a fragment that was restored into the container after the
        // activity is recreated is swapped out rather than stacked under a new one.
        ft1.replace(R.id.fragment_container, schedule);
        ft1.commit();

  /*   * Share image*/

        imgshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (multipleimages != null) {
                    new DownloadImage().execute(multipleimages);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A turn or leaving while the details load: their dialog and result belong to this screen
        // only.
        trend.cancel(false);
        // Under AsyncTask rules, cancel(false) lets doInBackground finish but skips onPostExecute,
        // whose dismiss call would otherwise close this dialog.
        trend.pDialog.dismiss();
        super.onDestroy();
    }
    /**
     * Counts whole days from now until d2; TimeUnit.convert truncates toward zero. Dates parsed
     * with only a day have a midnight time, so at 15:00 today's date gives -15 hours, which is 0
     * days, and yesterday gives -39 hours, which is -1.
     */
    public long getDifferenceDays(Date d2) {
        Calendar c=Calendar.getInstance();
        long diff = d2.getTime() -c.getTimeInMillis();
        long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        return days;
    }

    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

                // A new dialog for each download; onPostExecute dismisses this same field.
                mProgressDialog = new ProgressDialog(Activity_AdminEvents.this);
                mProgressDialog.setMessage("Loading...");
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first argument is used, and the click handler passes exactly one URL.
            String imageURL = urls[0];
            Bitmap bimage = null;
            try {
                // Any failure, such as a malformed URL, a network error or data that is not an
                // image, is caught here and leaves bimage null; onPostExecute treats null as
                // nothing to share.
                InputStream in = new URL(imageURL).openStream();
                bimage = BitmapFactory.decodeStream(in);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return bimage;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            mProgressDialog.dismiss();
            if (result != null) {
                Log.e("testing", "result = " + result);
                try {

                    // The file name is fixed, so each share overwrites the previous image in the
                    // app's external cache.
                    File file = new File(getExternalCacheDir(),"logicchip.png");
                    FileOutputStream fOut = new FileOutputStream(file);
                    result.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    file.setReadable(true, false);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_TITLE,"Spread It");
                    intent.putExtra(Intent.EXTRA_SUBJECT,"Spread It");
                    // Overwritten below: a second putExtra with the same key replaces this text.
                    intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(eventname));
                    intent.setType("text/plain");
                    // getUriForFile needs this authority to match a FileProvider declared by the
                    // app and the file to sit under one of its configured paths; otherwise it
                    // throws IllegalArgumentException, which the catch below absorbs, and no
                    // chooser opens.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Activity_AdminEvents.this, "lorvelio.srs.provider", file));
                    // Replaces the text/plain type set just above, so the chooser lists apps that
                    // accept a PNG.
                    intent.setType("image/png");
                    // Built from the fields TopTrend parsed; any field left null is printed as the
                    // word "null".
                    String content="Hey, check out Spreadit Event \n"+Html.fromHtml(eventname)+"\n"+
                            strtdate+", "+strtime+" to "+enddate+", "+endtime+
                            "\nFor Event Details, Please visit our website:\n"
                            + eventPath+"\nFor Mobile App, Please visit:\n";
                    // Replaces the EXTRA_TEXT set earlier; the store link is added after the
                    // content.
                    intent.putExtra(Intent.EXTRA_TEXT, content+"http://play.google.com/store/apps/details?id=lorvelio.srs\n");
                    // createChooser makes the system ask which app to share with every time,
                    // instead of using a saved default.
                    Activity_AdminEvents.this.startActivity(Intent.createChooser(intent, "Share image via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }



    /**
     * Fetches the selected event in doInBackground, which fills the outer activity's fields.
     * onPostExecute then shows the result, stores the fields and classifies the event's dates; it
     * runs only if the task was not cancelled.
     */
    class TopTrend extends AsyncTask<String, String, String> {

        /**
         * Only status is set here: it holds the response's status string, and onPostExecute uses
         * it to decide whether the layout is shown.
         */
        String img, message, responce, status, textDeposit, textRent, textname;
        private ProgressDialog pDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Activity_AdminEvents.this);
            pDialog.setMessage("Loading Details");
            pDialog.setIndeterminate(false);
            // Not cancelable, so the user cannot dismiss it while loading; it closes in
            // onPostExecute or in onDestroy.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            Log.e("testing", "even id = " + eventid);

            // Four query parameters are sent with the GET request: the event id, the user id and
            // the current latitude and longitude from preferences.
            params.add(new BasicNameValuePair("event_id", eventid));
            params.add(new BasicNameValuePair("user_id", user_id));
            params.add(new BasicNameValuePair("current_latitude", strlanti));
            params.add(new BasicNameValuePair("current_longitude", strlong));
            Log.e("testing", "userpramas" + params);
            JSONObject jsonobject = jsonParser.makeHttpRequest("https://www.events-app.example/api/user_event_details", "GET", params);

            Log.e("testing", "json result = " + jsonobject);
            Log.e("testing", "jon2222222222222");

            // A failed request gives null and leaves status null, which onPostExecute handles.
            if (jsonobject == null) {
                return responce;
            }
            try {
                // getString throws JSONException when a key is missing. That jumps to the catch
                // below, and any fields not yet set keep their earlier values.
                status = jsonobject.getString("status");

                // The events are read as a string and then parsed again. Android's getString turns
                // a JSON array into its text, so this works whether the server sends a real array
                // or an array encoded as a string.
                String adapter1=jsonobject.getString("events");
                Log.e("testing", "adapter value=" + adapter1);
                JSONArray adapter=new JSONArray(adapter1);
                Log.e("testing","responcearray value="+adapter);
                for(int j=0;j<adapter.length();j++){
                    JSONObject post=adapter.getJSONObject(j);
                    HashMap<String,String> map=new HashMap<String,String>();
                    Log.e("testing","post==="+post);
                    _eventId=post.getString("event_id");
                    _category=post.getString("category_name");
                    eventType=post.getString("event_type");
                    eventname= post.getString("title");
                    strtdate= post.getString("start_date");
                    enddate=post.getString("end_date");
                    strtime=post.getString("start_time");
                    endtime=post.getString("end_time");
                    venueaddress=post.getString("address");
                    latitude=post.getString("latitude");
                    longitude=post.getString("longitude");
                    Description = post.getString("description");
                    distance=post.getString("distance");
                    multipleimages=post.getString("logo_path");
                    websiteLink=post.getString("website_link");
                    eventPath=post.getString("event_url");

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return responce;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            pDialog.dismiss();

            // A failed request (status null), an empty status and any value other than "success"
            // all keep the layout hidden.
            if (status != null && status.length() != 0) {
                if (status.equals("success")){
                    linearlayoutmain.setVisibility(View.VISIBLE);

                } else {
                    linearlayoutmain.setVisibility(View.INVISIBLE);

                }} else {
                linearlayoutmain.setVisibility(View.INVISIBLE);

            }
            // If the request failed, eventname still holds the value read from preferences in
            // onCreate; Html.fromHtml turns markup or entities in the title into styled text.
            Eventname.setText(Html.fromHtml(eventname));
            textcategory.setText(_category);

            Log.e("testing", "organiserImage===popst===" + organiserImage);
            Log.e("testing", "organiserName===post===" + organiserName);
            // Glide loads the image in the background; a null URL or a failed load shows the car
            // drawable.
            Glide.with(Activity_AdminEvents.this).load(multipleimages)
                    .error(R.drawable.car)
                    .placeholder(R.drawable.car).into(details_image);

            // Writes the event back under the same preferences file; each value is joined with "",
            // so a null field is stored as the text "null".
            SharedPreferences.Editor editorimgList1 = getSharedPreferences("productdetails", MODE_PRIVATE).edit();
            editorimgList1.putString("eventname", ""+Html.fromHtml(eventname));
            editorimgList1.putString("eventid", ""+eventid);
            editorimgList1.putString("venueaddress", ""+venueaddress);
            editorimgList1.putString("strtdate", ""+strtdate);
            editorimgList1.putString("enddate", ""+enddate);
            editorimgList1.putString("strtime", ""+strtime);
            editorimgList1.putString("endtime", ""+endtime);
            editorimgList1.putString("contactNumber", ""+contactNumber);
            editorimgList1.putString("Description", ""+Description);
            editorimgList1.putString("eventComment", ""+eventComment);
            editorimgList1.putString("eventuserName", ""+eventuserName);
            editorimgList1.putString("postedCustomerName", ""+postedCustomerName);
            editorimgList1.putString("postedCustomerImage", ""+postedCustomerImage);
            editorimgList1.putString("images", ""+images);
            editorimgList1.putString("eventType", ""+eventType);
            editorimgList1.putString("websiteLink", ""+websiteLink);
            editorimgList1.putString("latitude", ""+latitude);
            editorimgList1.putString("longitude", ""+longitude);
            editorimgList1.putString("additionaladress", ""+additionaladress);
            editorimgList1.putString("distance", ""+distance);
            editorimgList1.putString("additionalweblink", ""+additionalweblink);

            // commit writes synchronously on the main thread and returns only after the values are
            // saved.
            editorimgList1.commit();
            Log.e("testing3", "startdate = " + strtdate);
            Log.e("testing3", "enddate = " + enddate);
            Log.e("testing3", "latitude = " + latitude);
            Log.e("testing3", "longitude = " + longitude);

            int diffdays3 = 0;
            // The day-month-year pattern with dashes must match the server's start_date and
            // end_date; a string in another layout throws ParseException.
            SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
            // Checks for the literal "null" as well, since a JSON null read through getString, or
            // an earlier ""+null, arrives as that word.
            if(strtdate!=null && strtdate.length()!=0 && !strtdate.equals("null")) {
                int diffdays = 0;
                try {
                    // If parsing fails, the rest of the try block is skipped and diffdays and
                    // diffdays3 stay 0.
                    Date d1 = df2.parse(strtdate);
                    diffdays = (int) getDifferenceDays(d1);
                    System.out.println(d1);

                    // enddate stays null when the event had no end_date
                    if (enddate != null) {
                        Date d2 = df2.parse(enddate);
                        diffdays3 = (int) getDifferenceDays(d2);
                        System.out.println(d2);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.e("testing3", "days to go....event details = " + diffdays);
                Log.e("testing3", "days to go....event details = " + diffdays3);

                Calendar c = Calendar.getInstance();
                c.getTimeInMillis();
                Log.e("testing3", "c.format.format(c)() = " + df2.format(c.getTime()));

                // The checks below only log; nothing on screen depends on which branch matches.
                if ((diffdays >= 0) && (diffdays3 >= 0)) {
                    Log.e("testing3", diffdays + " days to go");

                }
                // A plain string comparison with today's formatted date, so it matches only when
                // the server uses the same zero-padded day-month-year form.
                if (strtdate.equals(df2.format(c.getTime()))) {
                    Log.e("testing3", "on going1");

                }

                // Logged as ongoing when the start date is at least one whole day in the past and
                // the end is not yet a whole day past.
                if (diffdays < 0 && (diffdays3 >= 0)  ) {
                    Log.e("testing3", "on going2");

                }

                // diffdays3 is 0 both for today's end date and for one less than a full day away,
                // so this logs "event completed" for an event that started earlier and ends on the
                // current day.
                if (diffdays < 0 &&  (diffdays3 == 0)) {
                    Log.e("testing3", "event completed");

                }

            }
        }
    }
}
