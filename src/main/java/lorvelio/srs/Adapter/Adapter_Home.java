/*
 * Binds Entity_Home events to rows that show a description, an image, and the event date as day
 * with month, year and short weekday. Each bind parses the entity's date string and counts whole
 * days since it with getDifferenceDays. Depending on that count, it fills helper date fields from
 * either today or the event date. Tapping the row's image checks connectivity, then saves the
 * event's id, type and poster id to "productdetails" before opening Activity_Event_Details. With
 * no connection it only shows a toast.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import lorvelio.srs.Activity.Activity_Event_Details;
import lorvelio.srs.Entity.Entity_Home;
import lorvelio.srs.R;
import lorvelio.srs.Utility.ConnectionDetector;
import lorvelio.srs.Utility.JSONParser;
import lorvelio.srs.ViewHolder.ViewHolder_Home;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class Adapter_Home extends RecyclerView.Adapter<ViewHolder_Home> {
    private int mPreviousPosition = 0;
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<Entity_Home> mListFeeds;
    private final SparseBooleanArray mCollapsedStatus;
    String eventid, EventType, strlanti, strlong, postCustomerId, startdate, day, month, year;
    int y, m, d, mon;
    JSONObject json;
    JSONParser jsonParser = new JSONParser();
    Date date;
    ArrayList<String> images = new ArrayList<>();

    public Adapter_Home(ArrayList<Entity_Home> feeds, Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mListFeeds = feeds;
        mCollapsedStatus = new SparseBooleanArray();
        // Latitude and longitude are read once, here, from "placeslocation"; each becomes "" when
        // missing.
        SharedPreferences locPrefs = mContext.getSharedPreferences("placeslocation", Context.MODE_PRIVATE);
        strlanti = locPrefs.getString("Latitudevalue", "");
        strlong = locPrefs.getString("Longitudevalue", "");
    }

    public void setData(ArrayList<Entity_Home> mListFeeds1) {
        this.mListFeeds = mListFeeds1;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_Home onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home, parent, false);
        return new ViewHolder_Home(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder_Home holder, int position) {
        final Entity_Home feederInfo = mListFeeds.get(position);

        startdate = feederInfo.get_date();

        holder.textdesc.setText(feederInfo.get_desc());
        // Glide shows the car drawable while the image loads and again if the load fails.
        Glide.with(mContext).load(Uri.parse(feederInfo.get_image())).error(R.drawable.car).placeholder(R.drawable.car).into(holder.imgprofile);
        Log.e("testing", "feederInfo.get_image()" + feederInfo.get_image());

        // If parsing fails, days stays 0. Because date is a field, it keeps the value from the
        // last successful parse, or null if none has succeeded yet.
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-M-dd");

        int days = 0;
        try {
            date = myFormat.parse(startdate);
            // The count is cast to int and is positive for past dates. An event later today or
            // early tomorrow gives 0, because the conversion truncates toward zero.
            days = (int) getDifferenceDays(date);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar currentDate = Calendar.getInstance();
        System.out.println("Current time => " + currentDate.getTime());

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
        // This pattern does not pad the month but pads the day, so month 6, day 5 formats as
        // year-6-05. The split below turns that into m = 6 and d = 5.
        String currentDateString = formatter.format(currentDate.getTime());

        Log.e("testing", "daysago = " + days);
        // Past events (days > 0) fill y, m and d from today's date. Today's and later events fill
        // them from the event date and also set the year, month and day strings. In both cases mon
        // is m minus one, so m = 6 gives mon = 5.
        if (days > 0) {
            Log.e("testing", "int is less than 0");
            String _eventdate[] = currentDateString.split("-");
            Log.e("testing", "_eventdate = " + currentDateString);
            String yy = _eventdate[0];
            String mm = _eventdate[1];
            String dd = _eventdate[2];
            y = Integer.parseInt(yy);
            m = Integer.parseInt(mm);
            d = Integer.parseInt(dd);
            Log.e("testing", "y = " + y);
            Log.e("testing", "m = " + m);
            Log.e("testing", "d = " + d);
            mon = m - 1;
            Log.e("testing", "sub = " + mon);
        } else {
            Log.e("testing", "int is grater than 0=============");
            // The split expects the year-month-day layout. Fewer than three parts throws
            // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException;
            // neither is caught here.
            String _eventdate[] = startdate.split("-");
            Log.e("testing", "_eventdate = " + startdate);
            String yy = _eventdate[0];
            String mm = _eventdate[1];
            String dd = _eventdate[2];
            y = Integer.parseInt(yy);
            m = Integer.parseInt(mm);
            d = Integer.parseInt(dd);
            Log.e("testing", "y = " + y);
            Log.e("testing", "m = " + m);
            Log.e("testing", "d = " + d);
            mon = m - 1;
            Log.e("testing", "sub = " + mon);

            year = String.valueOf(y);
            month = String.valueOf(m);
            day = String.valueOf(d);

        }
        // The texts below always come from the parsed event date, not from y, m and d. The local
        // day declared on the next line shadows the day field, so the field keeps its else-branch
        // value.
        String dayoftheWeek = (String) DateFormat.format("E", date); // Thu
        String day = (String) DateFormat.format("dd", date);
        String monthString = (String) DateFormat.format("MMM", date); // Jun
        String monthNumber = (String) DateFormat.format("MM", date); // 06
        String yearbyNumber = (String) DateFormat.format("yyyy", date);
        Log.e("testing", "dayoftheWeek" + dayoftheWeek);
        Log.e("testing", "dayoftheWeek" + day);
        Log.e("testing", "dayoftheWeek" + monthString);
        Log.e("testing", "dayoftheWeek" + monthNumber);
        Log.e("testing", "dayoftheWeek" + yearbyNumber);

        holder.textday.setText(day + " " + monthString);
        holder.textyear.setText(yearbyNumber);
        // textweekday receives the weekday name.
        holder.textweekday.setText(dayoftheWeek);
        holder.imageclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked when the image is tapped, not when the row is bound.
                ConnectionDetector cd = new ConnectionDetector(mContext);
                boolean isInternetPresent = cd.isConnectingToInternet();

                if (isInternetPresent) {
                    eventid = feederInfo.getId();
                    postCustomerId = feederInfo.getPostCustomerId();
                    EventType = feederInfo.getEventType();

                    // commit stores eventid, EventType and postCustomerId synchronously before the
                    // activity starts; a null value is stored as the text "null".
                    SharedPreferences preferences = mContext.getSharedPreferences("productdetails", Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = preferences.edit();
                    prefsEditor.putString("eventid", "" + eventid);
                    prefsEditor.putString("EventType", "" + EventType);
                    prefsEditor.putString("postCustomerId", "" + postCustomerId);
                    prefsEditor.commit();
                    Intent intent = new Intent(mContext, Activity_Event_Details.class);
                    mContext.startActivity(intent);
                    Log.e("testing", "eventid-------adapter" + eventid);
                    Log.e("testing", "postCustomerId-------adapter" + postCustomerId);
                } else {
                    Toast.makeText(mContext, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                }

            }
        });
        mPreviousPosition = position;
    }


    /**
     * Returns whole days from d1 to now. The millisecond difference is truncated toward zero, so
     * if d1 is midnight three days back and the time now is 18:00, 3.75 days becomes 3. Future
     * dates give zero or a negative count.
     */
    public long getDifferenceDays(Date d1) {
        Calendar currentDate = Calendar.getInstance();
        long diff = currentDate.getTimeInMillis() - d1.getTime();
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }


    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }


}
