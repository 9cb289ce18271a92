/*
 * Shows a business's availability for the coming month: a month-long multi-select date picker, the
 * available hours and day count, and a button that dials a stored contact number. onCreate reads
 * the business id and contact number from shared preferences, builds the picker once with an empty
 * date list, then starts TopTrend1. That task sends a GET request for the business's availability
 * JSON off the main thread and keeps the status and the parsed array in fields. Back on the main
 * thread it fills the two text views and appends each listed date from today to a month ahead to
 * the shared dates list. It then calls setcalendardialog again, so the picker is rebuilt with
 * those dates selected and highlighted; TopTrend sends the same request and reads most of the same
 * fields but changes no view and no date list.
 */
package lorvelio.srs.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;

import lorvelio.srs.Adapter.SampleDayViewAdapter;
import lorvelio.srs.Adapter.SampleDecorator;
import lorvelio.srs.R;
import lorvelio.srs.Utility.JSONParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Calender_Activity extends AppCompatActivity {

    /**
     * Shared by both tasks; each calls makeHttpRequest from its doInBackground.
     */
    JSONParser jsonParser = new JSONParser();
    CalendarView calendarView;
    /**
     * Written in doInBackground from the "availabilty" field and read in onPostExecute; it is kept
     * as an activity field because the task's return value is not used to pass it.
     */
    JSONArray responcearray;
    /**
     * The availability strings are overwritten for every array entry, so after the loop they hold
     * the last entry's values. BusinessId and contactnumber default to "" when the preference is
     * missing.
     */
    String response,message,availablemonth,availableyear,availability_id,starttimingString,status,endtimingString,totalDaysString, availabledays,BusinessId,strfinalyear,contactnumber;
    Button check_availability_call;
    TextView availability_time;
    private CalendarPickerView calendar;
    /**
     * Dates to select and highlight in the picker. They are appended by TopTrend1 and read by
     * setcalendardialog, and nothing in this class clears the list, so every run adds to what is
     * already there.
     */
    ArrayList<Date> dates = new ArrayList<Date>();
    /**
     * The LinkedHashSet keeps insertion order and ignores a button added twice; setButtonsEnabled
     * walks it.
     */
    private final Set<RadioButton> modeButtons= new LinkedHashSet<>();
    /**
     * Holds the size of dates as of the last setcalendardialog call.
     */
    int intcount;
    private AlertDialog theDialog;
    private CalendarPickerView dialogView;
    /**
     * Holds the last date parsed in a task's loop, or null when the latest parse threw.
     */
    Date greenstrDate;
    CalendarView check_calendar;
    TextView days_text;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender);
        // A missing key yields "", which is then sent as an empty business_id.
        SharedPreferences settings2 = getSharedPreferences("BusinessIDdetails", MODE_PRIVATE);
        BusinessId = (settings2.getString("BusinessId", ""));

        SharedPreferences settings3 = getSharedPreferences("registercontactnumber", MODE_PRIVATE);
        contactnumber= (settings3.getString("contactnumber", ""));

        Log.e("testing","contactnumber"+contactnumber);

        check_availability_call = (Button)findViewById(R.id.check_availability_call);

        days_text = (TextView)findViewById(R.id.days_text);

        availability_time = (TextView)findViewById(R.id.availability_time);

        Drawable greenDrawable = this.getResources().getDrawable(R.drawable.circular);
        ProgressBar pb = (ProgressBar) findViewById(R.id.circularProgressbar1);


        /*
        Set Primary Progress and
        maximum value for the progress as :
        setMax(int maxValue)*/
        pb.setProgress(20);

        /*
        Sets the secondary progress for the progressbar.
        This progress is drawn between the primary progress
        and the background. It can be ideally used
        for implementing a buffering progress bar.*/

        pb.setSecondaryProgress(100);
        // 100 is also ProgressBar's default maximum, so the 20 set earlier already reads as a
        // fifth of the bar and the secondary progress as full.
        pb.setMax(100);


        /*
        Sets the drawable for the progressbar.
        It can be a color gradient
        */

        pb.setProgressDrawable(greenDrawable);

        // The picker is built here with an empty dates list so it is usable at once; TopTrend1
        // rebuilds it when the data arrives.
        setcalendardialog();

        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed; an empty number gives "tel:".
        check_availability_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:" + contactnumber));
                startActivity(i);
            }
        });
        // doInBackground runs on a worker thread, while onPreExecute and onPostExecute run on the
        // main thread, where the views may be touched.
        new TopTrend1().execute();

    }

    private void initButtonListeners(final Calendar nextYear, final Calendar lastYear) {
        modeButtons.addAll(Arrays.asList(new RadioButton[] {}));
    }

    /**
     * Compares by reference: only the clicked button is disabled, and every other button in
     * modeButtons is enabled.
     */
    private void setButtonsEnabled(Button clicked) {
        for (Button button : modeButtons) {
            button.setEnabled(button != clicked);
        }
    }

    private void setcalendardialog() {

        calendar = (CalendarPickerView) findViewById(R.id.calendar_view);
        Calendar nextYear = Calendar.getInstance();
        // Sets the picker's upper bound one month ahead; the picker treats this maximum as
        // exclusive.
        nextYear.add(Calendar.MONTH, 1);
        Calendar lastYear = Calendar.getInstance();
        // Adding zero months leaves lastYear at the current instant.
        lastYear.add(Calendar.MONTH, 0);


        // This single-selection setup is replaced by the second init further down in the same
        // method.
        calendar.init(lastYear.getTime(), nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.SINGLE).withSelectedDate(new Date());

        initButtonListeners(nextYear, lastYear);
        calendar.setCustomDayView(new SampleDayViewAdapter());


        Calendar tomorrow = Calendar.getInstance();

        // Counts the days left in this month: on day 20 of a 31-day month, remaining_days is 11.
        int month_last_day = tomorrow.getActualMaximum(Calendar.DAY_OF_MONTH);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int remaining_days = month_last_day - today;
        Log.e("testing","ddff day"+today);

        // Runs remaining_days + 1 passes, for example 12 passes when 11 days remain, each moving
        // the local tomorrow calendar two days on and logging.
        for (int i = 0; i <= remaining_days; i++) {
            Log.e("testing","remaining_days = "+remaining_days);
            tomorrow.add(Calendar.DATE, 2);
            Log.e("testing","dates1 = "+dates);
        }

        calendar.setDecorators(Collections.<CalendarCellDecorator>singletonList(new SampleDecorator()));
        // Re-initialising switches to multiple selection from now to a month ahead. On the first
        // call dates is empty, so nothing is selected; after TopTrend1 it holds the filtered
        // available days.
        calendar.init(new Date(), nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.MULTIPLE).withSelectedDates(dates);
        Log.e("testing","dates = "+dates);
        // Gives the same dates the highlighted cell state on top of being selected.
        calendar.highlightDates(dates);

        intcount=dates.size();


    }


    /**
     * Loads the availability for BusinessId and, on success, updates the text views and dates,
     * then rebuilds the picker. Its result string carries nothing; onPostExecute reads the status
     * field and responcearray instead.
     */
    class TopTrend1 extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;

        /**
         * This status hides the activity's field of the same name; onPostExecute checks this one.
         */
        String responce,status;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
            pDialog = new ProgressDialog(Calender_Activity.this);
            pDialog.setMessage("Loading Services");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }



        @Override
        public String doInBackground(String... arg0) {

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();

            // business_id is the only parameter sent.
            userpramas.add(new BasicNameValuePair("business_id", BusinessId));
            Log.e("testing12", "userpramas = " + userpramas);
            JSONObject json = jsonParser.makeHttpRequest("https://www.bookingservice.example/api/get_business_availability",
                    "GET", userpramas);
            Log.e("testing", "json result = " + json);
            Log.e("testing", "jon2222222222222");
            // A failed request gives null and leaves status null as a missing "status" does.
            if (json == null) {
                return responce;
            }
            try {
                // status is read before "availabilty", so if only the latter is missing, status
                // stays set while responcearray keeps its earlier value (null on the first run).
                status = json.getString("status");
                final String availability = json.getString("availabilty");
                Log.e("testing","adapter value="+availability);

                // org.json's getString returns an array value as its JSON text, so it is parsed
                // again here into a JSONArray.
                responcearray = new JSONArray(availability);
                Log.e("testing","responcearray value="+responcearray);



            } catch (JSONException e) {
                e.printStackTrace();
            }
            return responce;
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            Log.e("testing", "sbguvjdg");
            // Dismissed before any check, so the dialog closes on every outcome.
            pDialog.dismiss();

            // status is null after a failed request or a missing key, and a JSON null comes back
            // from getString as the text "null"; blank text is rejected too.
            if (status != null && status.trim().length() != 0
                    && !status.equals("null")) {


                // Any other non-empty status skips all updates.
                if (status.equals("success")) {

                    // With an empty array, only a log line is written and the picker keeps its
                    // first build.
                    if(responcearray!=null && responcearray.length()!=0)
                    {
                        Log.e("testing", "sbguvjdg");
                        // Each entry overwrites both text views, so the last entry's values are
                        // the ones left on screen.
                        for (int in = 0; in < responcearray.length(); in++) {

                            JSONObject jsonObject = null;
                            // A key missing from an entry throws JSONException, which skips the
                            // rest of that entry, its days included, and moves on to the next
                            // entry.
                            try {
                                jsonObject = responcearray.getJSONObject(in);
                                HashMap<String, String> map = new HashMap<String, String>();


                                availablemonth = jsonObject.getString("month");
                                availableyear = jsonObject.getString("year");
                                availability_id = jsonObject.getString("availability_id");
                                starttimingString = jsonObject.getString("start_time");
                                endtimingString = jsonObject.getString("end_time");
                                totalDaysString = jsonObject.getString("total_days");

                                // A JSON null for total_days arrives as "null" and shows "0 Days".
                                if (totalDaysString != null && totalDaysString.trim().length() != 0
                                        && !totalDaysString.equals("null")) {
                                    days_text.setText(totalDaysString);
                                    Log.e("testing","testing"+totalDaysString);
                                } else {
                                    days_text.setText("0 Days");
                                    Log.e("testing","testing"+totalDaysString);
                                }

                                // Only start_time is checked; end_time is shown as it arrives,
                                // even if it is "null".
                                if (starttimingString != null && starttimingString.trim().length() != 0
                                        && !starttimingString.equals("null")) {
                                    availability_time.setText(starttimingString + " To " + endtimingString);
                                    Log.e("testing","testing"+starttimingString);
                                } else {
                                    availability_time.setText("00:00");
                                    Log.e("testing","testing"+totalDaysString);
                                }

                                Log.e("testing","totalDaysString status="+jsonObject.optString("total_days"));
                                Log.e("testing","starttimingString status="+jsonObject.optString("start_time"));
                                Log.e("testing","endtimingString status="+jsonObject.optString("end_time"));
                                Log.e("testing","responcearray status="+jsonObject.optString("month"));
                                Log.e("testing","responcearray status="+jsonObject.optString("year"));

                                // "days" is parsed again from its JSON text, like the availability
                                // array above.
                                String days = jsonObject.getString("days");
                                JSONArray days_array = new JSONArray(days);
                                for (int m=0;m<days_array.length();m++){
                                    JSONObject days_object = days_array.getJSONObject(m);
                                    availabledays = days_object.getString("date");
                                    Log.e("testing","responcearray status="+days_object.getString("date"));

                                    // Parsing yyyy-MM-dd in the default time zone gives midnight
                                    // of that day; a bad date throws ParseException and skips only
                                    // that date.
                                    SimpleDateFormat strDate = new SimpleDateFormat("yyyy-MM-dd");

                                    String string = days_object.optString("date");
                                    greenstrDate= null;
                                    try {
                                        greenstrDate = strDate.parse(string);

                                        Calendar c = Calendar.getInstance();
                                        // Formatting today and parsing it back drops the time of
                                        // day, giving midnight today, so the subtraction below
                                        // counts whole days.
                                        String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                        Date availableDate = null;
                                        Date currentDate;
                                        try {
                                            availableDate = dateFormat.parse(string);
                                            currentDate = dateFormat.parse(formattedDate);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                            currentDate = null;
                                        }

                                        // only keep dates from today to a month ahead, the
                                        // picker's range (setcalendardialog), which rejects others
                                        Calendar monthAhead = Calendar.getInstance();
                                        monthAhead.add(Calendar.MONTH, 1);
                                        if (availableDate != null && currentDate != null) {
                                            // The millisecond gap is divided by one day and
                                            // truncated: a date three days ahead gives 3,
                                            // yesterday gives -1.
                                            int difference = (int) ((availableDate.getTime() - currentDate.getTime()) / DateUtils.DAY_IN_MILLIS);
                                            System.out.println(difference);
                                            Log.e("testing", "date difference  = " + difference);
                                            // monthAhead keeps the current time of day: at 10:00,
                                            // the date one month ahead parses to 00:00 of that
                                            // day, which is before 10:00, so it is kept.
                                            if (difference >= 0 && availableDate.before(monthAhead.getTime())) {
                                                // greenstrDate and availableDate come from the same
                                                // string, so the stored date is the midnight just
                                                // compared.
                                                dates.add(greenstrDate);
                                            }
                                        }

                                        Log.e("testing", "date in format 111 = " + greenstrDate);

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }


                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // Runs once, after every entry is processed, so the picker is rebuilt with
                        // all accumulated dates at the same time.
                        setcalendardialog();

                    }
                    else
                    {
                        Log.e("testing", "sbguvjdg");
                    }

                }
                else
                {
                    pDialog.dismiss();
                }


            }

        }
    }


    /**
     * Sends the same request as TopTrend1 and parses the same entries and dates. It only sets the
     * availability fields and greenstrDate, and it does not touch the views, dates or the picker.
     */
    class TopTrend extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;

        String responce,status;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Calender_Activity.this);
            pDialog.setMessage("Loading Services");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }



        @Override
        public String doInBackground(String... arg0) {

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();

            userpramas.add(new BasicNameValuePair("business_id", BusinessId));
            Log.e("testing12", "userpramas = " + userpramas);
            JSONObject json = jsonParser.makeHttpRequest("https://www.bookingservice.example/api/get_business_availability",
                    "GET", userpramas);
            Log.e("testing", "json result = " + json);
            Log.e("testing", "jon2222222222222");
            // A failed request leaves status null, so onPostExecute skips everything except the
            // final log.
            if (json == null) {
                return responce;
            }
            try {
                status = json.getString("status");
                final String availability = json.getString("availabilty");
                Log.e("testing","adapter value="+availability);

                responcearray = new JSONArray(availability);
                Log.e("testing","responcearray value="+responcearray);



            } catch (JSONException e) {
                e.printStackTrace();
            }
            return responce;
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            pDialog.dismiss();

            // Unlike TopTrend1, this check does not trim, so a whitespace-only status passes here
            // and is then stopped by the "success" comparison.
            if (status != null && status.length() != 0
                    && !status.equals("null")) {


                if (status.equals("success")) {

                    if(responcearray!=null && responcearray.length()!=0)
                    {
                        for (int in = 0; in < responcearray.length(); in++) {

                            JSONObject jsonObject = null;
                            try {
                                jsonObject = responcearray.getJSONObject(in);
                                HashMap<String, String> map = new HashMap<String, String>();


                                // These fields are overwritten for each entry; availability_id is
                                // not read here.
                                availablemonth = jsonObject.getString("month");
                                availableyear = jsonObject.getString("year");
                                starttimingString = jsonObject.getString("start_time");
                                endtimingString = jsonObject.getString("end_time");
                                totalDaysString = jsonObject.getString("total_days");
                                Log.e("testing","totalDaysString status="+jsonObject.optString("total_days"));
                                Log.e("testing","starttimingString status="+jsonObject.optString("start_time"));
                                Log.e("testing","endtimingString status="+jsonObject.optString("end_time"));
                                Log.e("testing","responcearray status="+jsonObject.optString("month"));
                                Log.e("testing","responcearray status="+jsonObject.optString("year"));

                                String days = jsonObject.getString("days");
                                JSONArray days_array = new JSONArray(days);
                                for (int m=0;m<days_array.length();m++){
                                    JSONObject days_object = days_array.getJSONObject(m);
                                    availabledays = days_object.getString("date");
                                    Log.e("testing","responcearray status="+days_object.getString("date"));

                                    SimpleDateFormat strDate = new SimpleDateFormat("yyyy-MM-dd");

                                    String string = days_object.optString("date");
                                    greenstrDate= null;
                                    try {
                                        // Only greenstrDate is set; after the loops it holds the
                                        // last date that parsed.
                                        greenstrDate = strDate.parse(string);

                                        Log.e("testing", "date in format 111 = " + greenstrDate);

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }


                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }


                    }

                }


            }
            // Logs the task's result, which is the responce field returned by doInBackground.
            Log.e("testing", "result is = " + result);

        }
    }


}
