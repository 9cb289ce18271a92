/*
 * Shows a business's availability: it reads the business id and contact number from shared
 * preferences and starts the TopTrend background request for that id. TopTrend's onPostExecute
 * then fills the day count, a circular progress bar (days out of 30, as a percent) and the time
 * range, and colors each returned date green in the calendar fragment. Results pass from the
 * background thread to the main thread through activity fields such as responcearray and the
 * timing strings. A two-slice pie chart is drawn with fixed values, and the call button opens the
 * dialer with the stored number.
 */
package lorvelio.srs.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import lorvelio.srs.R;
import lorvelio.srs.Utility.ConnectionDetector;
import lorvelio.srs.Utility.JSONParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Check_Availability_Activity extends AppCompatActivity {

    ProgressBar mProgress;
    PieChart pieChart;
    /**
     * Shared text state: the background tasks write the month, year, timing and day-count strings,
     * and the UI code and the month-change listener read them. strfinalyear and strfinalmonth
     * start as the current year and two-digit month.
     */
    String strfinalyear,strfinalmonth,strfinaldate,response,availablemonth, availableyear,availabledays,message,status,totalDaysString,starttimingString,endtimingString,contactnumber,BusinessId;
    CalendarView check_calendar;
    JSONParser jsonParser = new JSONParser();
    TextView days_text,availability_time;
    /**
     * Written in TopTrend.doInBackground on a worker thread and read in onPostExecute on the main
     * thread. It keeps its last value if a later parse fails.
     */
    JSONArray responcearray;
    /**
     * Number of entries in the most recent "days" array. It is the numerator of the progress
     * percentage.
     */
    Integer dayscount = 0;
    private CaldroidFragment caldroidFragment;
    private TopTrend topTrend;
    /**
     * Date parsed from a "yyyy-MM-dd" entry. It is reset to null before each parse, so a failed
     * parse leaves it null rather than holding the previous date.
     */
    Date greenstrDate;
    Button check_availability_call;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check__availability);

        // Both preference lookups fall back to an empty string when nothing is stored, so the
        // fields are never null.
        SharedPreferences prefs = getSharedPreferences("BusinessIDdetails", MODE_PRIVATE);
        BusinessId = prefs.getString("BusinessId", "");

        SharedPreferences prefs2 = getSharedPreferences("registercontactnumber", MODE_PRIVATE);
        contactnumber = prefs2.getString("contactnumber", "");
        Log.e("testing", "contactnumber" + contactnumber);

        check_availability_call = (Button) findViewById(R.id.check_availability_call);
        days_text = (TextView) findViewById(R.id.days_text);
        availability_time = (TextView) findViewById(R.id.availability_time);


        //******************CircularProgressBar******************
        topTrend = new TopTrend();
        // execute runs onPreExecute on this thread at once, which shows the loading dialog.
        // onPostExecute is posted to the main thread and cannot run until onCreate returns, so
        // mProgress and the calendar fragment are assigned by the time it uses them.
        topTrend.execute();
        Drawable progressDrawable = getResources().getDrawable(R.drawable.circular);

        mProgress=(ProgressBar)this.findViewById(R.id.circularProgressbar1);
        mProgress.setProgressDrawable(progressDrawable);



        //****************Piechart*******************************
        setuppichart();







        Calendar now = Calendar.getInstance();
        // Only the year and month formats feed later state. The "Current Date" string built from
        // this format is logged nowhere and shown nowhere in this method.
        SimpleDateFormat format = new SimpleDateFormat("yyyy / MM / dd ");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy");
        SimpleDateFormat format2 = new SimpleDateFormat("MM");

        String date = "Current Date : " + format.format(now.getTime());
        Log.e("testing", "year on create = " + format1.format(now.getTime()));
        Log.e("testing", "month on create = " + format2.format(now.getTime()));

        // The year and month are taken from the same Calendar instant, so they always describe the
        // same month.
        strfinalyear = format1.format(now.getTime());
        strfinalmonth = format2.format(now.getTime());

        caldroidFragment = new CaldroidFragment();

        // On recreation the calendar state comes back from the bundle under CALDROID_SAVED_STATE
        // (saved in onSaveInstanceState), and the arguments below are only set on first creation.
        if (savedInstanceState != null) {
            caldroidFragment.restoreStatesFromKey(savedInstanceState,
                    "CALDROID_SAVED_STATE");
        } else {

            Bundle args = new Bundle();
            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so adding one turns, for example, 2 (March) into 3 for
            // the fragment's month argument.
            args.putInt(CaldroidFragment.MONTH, cal.get(Calendar.MONTH) + 1);
            args.putBoolean(CaldroidFragment.ENABLE_SWIPE, true);
            args.putBoolean(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, true);
            args.putInt(CaldroidFragment.THEME_RESOURCE, R.style.CaldroidDefaultDark);

            // Weeks start on Sunday, and six rows are always drawn so the grid height does not
            // change between months.
            args.putInt(CaldroidFragment.START_DAY_OF_WEEK,CaldroidFragment.SUNDAY);
            caldroidFragment.setArguments(args);
        }

        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // replace: after a turn this calendar takes the place of the one brought back.
        t.replace(R.id.calendar1, caldroidFragment);
        caldroidFragment.isEnableSwipe();
        t.commit();

        // The fragment calls back into this listener. Only month changes touch activity state;
        // date selection just formats and logs the tapped date.
        final CaldroidListener listener = new CaldroidListener() {
            @Override
            public void onSelectDate(Date date, View view) {
                Log.e("testing", "date = " + date);
                SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd ");
                String finalTimestamp = timeStampFormat.format(date.getTime());
            }

            @Override
            public void onChangeMonth(int month, int year) {
                String text = "month: " + month + " year: " + year;
                Log.e("testing", "month = " + month);
                Log.e("testing", "year = " + year);
                // Both year values come from availableyear, the last year loaded by a background
                // task, not from the month and year passed in. Before any load completes,
                // String.valueOf turns the null field into the text "null".
                strfinalyear = String.valueOf(availableyear);

                String result = String.valueOf(availableyear);
                // Combines that year with the month captured in onCreate, for example "2024" and
                // "03" giving "2024-03".
                strfinaldate = result + "-" + strfinalmonth;


                ConnectionDetector cd = new ConnectionDetector(Check_Availability_Activity.this);
                Boolean isInternetPresent = cd.isConnectingToInternet();
                // Only warns the user; the fragment is replaced below whether or not a connection
                // is present.
                if (isInternetPresent == Boolean.FALSE) {
                    Toast toast = Toast.makeText(Check_Availability_Activity.this, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG);
                    toast.show();
                }

                // Recommits the same fragment instance into the container on every month change.
                FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                t.replace(R.id.calendar1, caldroidFragment);
                t.commit();
            }

            @Override
            public void onLongClickDate(Date date, View view) {
            }

            @Override
            public void onCaldroidViewCreated() {
                caldroidFragment.getLeftArrowButton();
            }
        };



        // Set after the transaction is committed. The commit is asynchronous, so the listener is
        // in place before the fragment's view is created.
        caldroidFragment.setCaldroidListener(listener);
        check_availability_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user must place
                // the call, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + contactnumber));
                startActivity(callIntent);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the calendar's state under the same key that onCreate reads when the activity is
        // recreated.
        caldroidFragment.saveStatesToKey(outState, "CALDROID_SAVED_STATE");
    }

    @Override
    protected void onDestroy() {
        // A turn or leaving while the availability loads: its dialog and result belong to this
        // screen only.
        topTrend.cancel(false);
        topTrend.pDialog.dismiss();
        super.onDestroy();
    }

//*****************************Setcustompiechart*********************

    public void setuppichart() {
        // Draws a fixed chart that is independent of the availability data: two entries of 8 each,
        // shown as percentages.
        pieChart = (PieChart) findViewById(R.id.piechart);
        // With percent values, each of the two equal slices is 8 / 16 = 50%. The zero-decimal
        // formatter below prints this as "50".
        pieChart.setUsePercentValues(true);

        ArrayList<Entry> yValues = new ArrayList<Entry>();
        yValues.add(new Entry(8, 0));
        yValues.add(new Entry(8, 1));
        PieDataSet dataSet = new PieDataSet(yValues, "");

        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("");
        xVals.add("");
        PieData data = new PieData(xVals, dataSet);
        // In Percentage term
        data.setValueFormatter(new DefaultValueFormatter(0));

        pieChart.setData(data);

        // Colors are applied to the same dataSet object already handed to the chart, so they take
        // effect even though they are set after setData.
        dataSet.setColors(ColorTemplate.LIBERTY_COLORS);
        pieChart.setDrawHoleEnabled(false);
        // The second call overrides the first, so the chart ends up with a hole. Its radius and
        // the transparent circle are both 30 percent.
        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleRadius(30f);
        pieChart.setHoleRadius(30f);
      data.setValueTextSize(10f);
        data.setValueTextColor(Color.GRAY);
    }

//******************************AsyncTask********************************

   class TopTrend extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;
        /**
         * status here shadows the activity field of the same name, so this task's result check
         * never sees the value written by CheckAvilabilityLoader2.
         */
        String response,responce,status;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // ***************ProgressBar**************************
            this.pDialog = new ProgressDialog(Check_Availability_Activity.this);
            pDialog.setMessage("Loading Services");
            pDialog.setIndeterminate(false);
            // The dialog cannot be dismissed by the user; it closes in onPostExecute or in the
            // activity's onDestroy.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        public String doInBackground(String... arg0) {
            ArrayList<NameValuePair> userpramas = new ArrayList<NameValuePair>();

            // The only request parameter is the stored business id.
            userpramas.add(new BasicNameValuePair("business_id", BusinessId));

            Log.e("testing12", "userpramas = " + userpramas);

            JSONObject json = jsonParser.makeHttpRequest(
                    "https://www.events-api.example/api/get_business_availability", "GET", userpramas);

            Log.e("testing", "json result = " + json);
            Log.e("testing", "jon2222222222222");
            // A failed request leaves status null, which onPostExecute handles
            if (json != null) {
                try {

                    // If "status" is missing, the JSONException skips the array parse as well,
                    // leaving status null and responcearray unchanged.
                    status = json.getString("status");

                    // The "availabilty" value is read as text and parsed again into an array of
                    // per-month entries.
                    String responceadapter = json.getString("availabilty");
                    Log.e("testing", "adapter value=" + responceadapter);
                    responcearray = new JSONArray(responceadapter);
                    Log.e("testing", "responcearray value=" + responcearray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The return value is not used for the result. onPostExecute reads the fields set
            // above instead.
            return responce;
        }




        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            Log.e("testing", "sbguvjdg");

            pDialog.dismiss();



                // Three outcomes. A missing, blank or "null" status goes to the final else, which
                // shows a fixed 30 days. A status other than "success" goes to the middle else.
                // "success" walks the month entries.
                if (status != null && status.trim().length() != 0 && !status.equals("null")) {

                    if (status.equals("success")) {


                        // A successful response with no entries only logs, so the labels keep
                        // their layout text.
                        if (responcearray != null && responcearray.length() != 0) {

                            Log.e("testing", "sbguvjdg");

                            // Each month entry overwrites the labels and progress, so the last
                            // entry's values are the ones left on screen. Green dates build up
                            // across all entries.
                            for (int k = 0; k < responcearray.length(); k++) {
                                try {
                                    JSONObject jsonObject = responcearray.getJSONObject(k);

                                    Map<String, String> blogInfo = new HashMap<String, String>();
                                    availablemonth = jsonObject.getString("month");
                                    availableyear = jsonObject.getString("year");
                                    // The 12-hour fields are used here, while
                                    // CheckAvilabilityLoader2 reads "start_time" and "end_time".
                                    starttimingString = jsonObject.getString("start_time12");
                                    endtimingString = jsonObject.getString("end_time12");
                                    totalDaysString = jsonObject.getString("total_days");



                                    String responceadapter = jsonObject.getString("days");
                                    // This local shadows the activity field only inside the loop
                                    // body. The outer loop still iterates over the field.
                                    JSONArray responcearray = new JSONArray(responceadapter);
                                    dayscount = responcearray.length();




                                    if (totalDaysString != null && totalDaysString.trim().length() != 0 && !totalDaysString.equals("null")) {

                                        days_text.setText(totalDaysString);
                                        Log.e("testing", "testing = " + totalDaysString);


                                        if (dayscount != null){

                                            // Integer to double through its text. For example, 12
                                            // days gives 12.0.
                                            double amount = Double.parseDouble(String.valueOf(dayscount));
                                            Log.e("testing", "amount = " + amount);
                                            // Percentage of a 30-day month: 12 / 30 * 100 = 40.0,
                                            // truncated to 40 below. For 45 days the result is
                                            // 150, and ProgressBar holds a progress above its
                                            // maximum at 100.
                                            double res = amount / 30 * 100;
                                            Log.e("testing", "res" + res);

                                            int score1 = (int) res;
                                            Log.e("testing", "score" + score1);
                                            // Setting the progress before setMax is fine because a
                                            // ProgressBar's maximum is already 100 by default. The
                                            // secondary progress fills the track behind it.
                                            mProgress.setProgress(score1);// Main Progress
                                            mProgress.setSecondaryProgress(100); // Secondary
                                            // Progress
                                            mProgress.setMax(100); // Maximum Progress
                                        }

                                    } else {
                                        // A blank or "null" total_days resets the bar to 0,
                                        // whatever dayscount holds.
                                        days_text.setText("No Days");
                                        Log.e("testing", "testing" + totalDaysString);
                                        mProgress.setProgress(0);// Main Progress
                                        mProgress.setSecondaryProgress(100); // Secondary
                                        // Progress
                                        mProgress.setMax(100); // Maximum Progress
                                    }

                                    // A time range is shown only when both ends are present;
                                    // either one missing gives "No Timing".
                                    if (starttimingString != null && starttimingString.trim().length() != 0 && !starttimingString.equals("null")) {

                                        if (endtimingString != null && endtimingString.trim().length() != 0 && !endtimingString.equals("null")) {
                                            availability_time.setText(starttimingString + " To " + endtimingString);

                                        } else {
                                            Log.e("testing", "testing" + endtimingString);
                                            availability_time.setText("No Timing");
                                        }

                                    } else {
                                        availability_time.setText("No Timing");

                                        Log.e("testing", "testing" + starttimingString);
                                    }
                                    // These log the untranslated fields via optString, which
                                    // returns an empty string for a missing key instead of
                                    // throwing.
                                    Log.e("testing", "totalDaysString status=" + jsonObject.optString("total_days"));
                                    Log.e("testing", "starttimingString status=" + jsonObject.optString("start_time"));
                                    Log.e("testing", "endtimingString status=" + jsonObject.optString("end_time"));
                                    Log.e("testing", "responcearray status=" + jsonObject.optString("month"));
                                    Log.e("testing", "responcearray status=" + jsonObject.optString("year"));

                                    //****************************


                                    String responceadapter2 = jsonObject.getString("days");
                                    // The "days" text is parsed a second time, here to read each
                                    // entry's "date" field.
                                    JSONArray responcearray2 = new JSONArray(responceadapter2);
                                    for (int i = 0; i < responcearray2.length(); i++) {
                                        JSONObject jsonObject11 = responcearray2.getJSONObject(i);
                                        availabledays = jsonObject11.getString("date");


                                        Log.e("testing", "responcearray status=" + jsonObject11.getString("date"));

                                        // Dates must match "yyyy-MM-dd". On a ParseException the
                                        // trace is printed and greenstrDate stays null.
                                        SimpleDateFormat timeStampFormat2 = new SimpleDateFormat("yyyy-MM-dd");
                                        String finalTimestamp2 = jsonObject11.optString("date");
                                        greenstrDate = null;
                                        try {
                                            greenstrDate = timeStampFormat2.parse(finalTimestamp2);
                                            Log.e("testing", "date in format 111 = " + greenstrDate);
                                      } catch (ParseException e) {
                                            e.printStackTrace();
                                        }



                                       // The view is refreshed before each date's drawable is set,
                                       // so every refresh shows the colors set for earlier dates.
                                       caldroidFragment.refreshView();
                                        if (caldroidFragment != null) {
                                            ColorDrawable green;
                                            green = new ColorDrawable(getResources().getColor(R.color.green_400));

                                           // Marks the date green with text drawn in the white
                                           // color resource. The fragment keeps these per-date
                                           // settings across refreshes.
                                           caldroidFragment.setBackgroundDrawableForDate(green, greenstrDate);
                                            caldroidFragment.setTextColorForDate(R.color.white, greenstrDate);
                                        } else if (caldroidFragment == null) {
                                            ColorDrawable red;
                                            red = new ColorDrawable(getResources().getColor(R.color.red_400));
                                         caldroidFragment.setTextColorForDate(R.color.red_400, greenstrDate);
                                            caldroidFragment.setTextColorForDate(R.color.white, greenstrDate);
                                        }





                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                }
                            } else {

                            // Same as the success branch with an empty array: nothing is updated.
                            Log.e("testing", "sbguvjdg");
                           }
                        } else {
                        // A non-success status still fills the labels from fields left by an
                        // earlier load, or shows "0 Days" and "No Timing" when none exists. The
                        // bar is always reset to 0.
                        if (totalDaysString != null && totalDaysString.trim().length() != 0 && !totalDaysString.equals("null")) {
                            days_text.setText(totalDaysString);
                            Log.e("testing", "testing" + totalDaysString);
                            mProgress.setProgress(0);// Main Progress
                            mProgress.setSecondaryProgress(100); // Secondary

                            mProgress.setMax(100); // Maximum Progress
                        } else {
                            days_text.setText("0 Days");
                            Log.e("testing", "testing" + totalDaysString);
                            mProgress.setProgress(0);// Main Progress
                            mProgress.setSecondaryProgress(100); // Secondary

                            mProgress.setMax(100); // Maximum Progress
                        }

                        if (starttimingString != null && starttimingString.trim().length() != 0 && !starttimingString.equals("null")) {

                            if (endtimingString != null && endtimingString.trim().length() != 0 && !endtimingString.equals("null")) {

                                availability_time.setText(starttimingString + " To " + endtimingString);

                            } else {
                                Log.e("testing", "testing" + endtimingString);
                                availability_time.setText("No Timing");
                            }

                        } else {
                            availability_time.setText("No Timing");

                            Log.e("testing", "testing" + starttimingString);
                        }



                        }
           } else {

            // With no usable status, the day count is forced to "30", so this first check always
            // passes and shows "30   Days" with an empty bar.
            totalDaysString = "30";

            if (totalDaysString != null && totalDaysString.trim().length() != 0 && !totalDaysString.equals("null")) {

                days_text.setText(totalDaysString+"   Days");
                mProgress.setProgress(0);// Main Progress
                mProgress.setSecondaryProgress(100); // Secondary
                // Progress
                mProgress.setMax(100); // Maximum Progress
            } else {
                days_text.setText("0 Days");
                Log.e("testing", "testing" + totalDaysString);
                mProgress.setProgress(0);// Main Progress
                mProgress.setSecondaryProgress(100); // Secondary

                mProgress.setMax(100); // Maximum Progress
            }

            // The timing strings here are whatever an earlier load left; on the first failed load
            // they are null, giving "No Timing".
            if (starttimingString != null && starttimingString.trim().length() != 0 && !starttimingString.equals("null")) {

                if (endtimingString != null && endtimingString.trim().length() != 0 && !endtimingString.equals("null")) {

                    availability_time.setText(starttimingString + " To " + endtimingString);


                } else {
                    Log.e("testing", "testing" + endtimingString);
                    availability_time.setText("No Timing");
                }

            } else {
                availability_time.setText("No Timing");

                Log.e("testing", "testing" + starttimingString);
            }

        }

        }
    }

//*********************AsyncTask End**************************

    class CheckAvilabilityLoader2 extends AsyncTask<Void, Void, String> {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The Holo light dialog theme is used only on Honeycomb and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(Check_Availability_Activity.this, ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(Check_Availability_Activity.this);
            }
            dialog.setMessage(Html
                    .fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();

            userpramas.add(new BasicNameValuePair("business_id", BusinessId));


            Log.e("Testing", "userpramas=====     " + userpramas);
            JSONObject json = jsonParser.makeHttpRequest(
                    "https://www.events-api.example/api/get_business_availability", "GET", userpramas);

            Log.e("testing", "json result = " + json);

            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {

                    status = json.getString("status");

                    String responceadapter = json.getString("availabilty");
                    Log.e("testing", "adapter value=" + responceadapter);
                    JSONArray responcearray = new JSONArray(responceadapter);
                    Log.e("testing", "responcearray value=" + responcearray);

                    // As in TopTrend, each month entry overwrites the shared fields, so only the
                    // last entry's values remain when onPostExecute runs.
                    for (int k = 0; k < responcearray.length(); k++) {
                        JSONObject jsonObject = responcearray.getJSONObject(k);

                        Map<String, String> blogInfo = new HashMap<String, String>();
                        availablemonth = jsonObject.getString("month");
                        availableyear = jsonObject.getString("year");
                        starttimingString = jsonObject.getString("start_time");
                        endtimingString = jsonObject.getString("end_time");
                        totalDaysString = jsonObject.getString("total_days");

                        Log.e("testing", "responcearray status=" + jsonObject.optString("month"));
                        Log.e("testing", "responcearray status=" + jsonObject.optString("year"));

                     //****************************

                        String responceadapter2 = jsonObject.getString("days");
                        JSONArray responcearray2 = new JSONArray(responceadapter2);
                        for (int i = 0; i < responcearray2.length(); i++) {
                            JSONObject jsonObject11 = responcearray2.getJSONObject(i);
                            availabledays = jsonObject11.getString("date");

                            Log.e("testing", "responcearray status=" + jsonObject11.getString("date"));

                            }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();

            // Both branches set the same text, so the day label reads "No availability Days"
            // whatever total_days holds.
            if (totalDaysString != null && totalDaysString.length() != 0 && !totalDaysString.equals("null")) {

                days_text.setText("No availability Days");

            } else {
                days_text.setText("No availability Days");
            }
            // The time range is shown when total_days is present, without checking the timing
            // strings themselves.
            if (totalDaysString != null && totalDaysString.length() != 0 && !totalDaysString.equals("null")) {
                availability_time.setText(starttimingString + " To " + endtimingString);

            } else {
                availability_time.setText("No availability Timing" );
             }
       }
    }

    /**
     * Computes one date seven days before now and one seven days after. Only the later one is
     * logged; neither is applied to the calendar here.
     */
    private void setCustomResourceForDates() {
        Calendar cal = Calendar.getInstance();
        // The result of getTime is discarded, so this call leaves cal unchanged before the
        // seven-day subtraction.
        cal.getTime();

        // Min date is last 7 days
        cal.add(Calendar.DATE, -7);
        Date blueDate = cal.getTime();

        // Max date is next 7 days
        Calendar greenCal = Calendar.getInstance();
        greenCal.add(Calendar.DATE, 7);
        Date greenDate = greenCal.getTime();


        Log.e("testing","greendate===="+greenDate);
    }


}
