/*
 * Binds Entity_Public_Event_Attending rows into fragment_item_public_event_attending views,
 * showing each event's description, image and date as day-and-month, year and weekday texts.
 * onBindViewHolder parses the row's date string, counts whole days since it with
 * getDifferenceDays, and formats the parsed Date for the texts. Tapping the image, when a
 * connection is reported, stores the row's event id and post customer id in the "productdetails"
 * preferences and opens Activity_Event_Details. There is no item callback or delete action, and
 * setData swaps the backing list and redraws every row.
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
import lorvelio.srs.Entity.Entity_Public_Event_Attending;
import lorvelio.srs.R;
import lorvelio.srs.Utility.ConnectionDetector;
import lorvelio.srs.ViewHolder.ViewHolder_Public_Event_Attending;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Adapter_Public_Event_Attending extends RecyclerView.Adapter<ViewHolder_Public_Event_Attending> {



    private int mPreviousPosition = 0;


    /**
     * These fields are shared by every row. Each bind overwrites startdate, date and the y/m/d
     * values, so they hold whatever the last bound row produced.
     */
    String startdate ;
    Date date = null;
    String eventid,postCustomerId;

    int y,m,d,mon;
    String year, month, day;

    private Context mContext;

    private final SparseBooleanArray mCollapsedStatus;

    private LayoutInflater mInflater;
    private ArrayList<Entity_Public_Event_Attending> mListFeeds;

    public Adapter_Public_Event_Attending(ArrayList<Entity_Public_Event_Attending> itsfeeds, Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mListFeeds = itsfeeds;
        mCollapsedStatus = new SparseBooleanArray();

    }

    /**
     * Keeps the caller's list reference instead of copying it, then notifyDataSetChanged rebinds
     * all visible rows.
     */
    public void setData(ArrayList<Entity_Public_Event_Attending> data) {
        mListFeeds = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_Public_Event_Attending onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.fragment_item_public_event_attending, parent, false);
        return new ViewHolder_Public_Event_Attending(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder_Public_Event_Attending holder,final int position) {

        final Entity_Public_Event_Attending feederInfo = mListFeeds.get(position);
        startdate = feederInfo.get_date();

        holder.textdesc.setText(feederInfo.get_desc());

        // The image is requested with no null or empty check, and a failed load shows the car
        // drawable.
        Glide.with(mContext)
                .load(Uri.parse(feederInfo.get_image()))
                .error(R.drawable.car)
                .into(holder.imgprofile);

        Log.e("testing","feederInfo.get_image()" +feederInfo.get_image());

        // Parsing with M accepts one- or two-digit months. A non-matching string throws
        // ParseException, which leaves daysago at 0 and date at the previous bind's value, or null
        // if no parse has succeeded yet.
        SimpleDateFormat form = new SimpleDateFormat("yyyy-M-dd");

        int daysago = 0;

        try {
            date = form.parse(startdate);
            // The int cast keeps the whole-day count from getDifferenceDays.
            daysago =(int) getDifferenceDays(date);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        SimpleDateFormat  df = new SimpleDateFormat("yyyy-M-dd");


        // The same pattern is used for today, so the '-' split yields year, month and day at
        // indexes 0 to 2, with the month unpadded.
        String  today = df.format(c.getTime());


        String[] values;
        Log.e("testing","daysago = "+daysago);
        // When at least one full day has passed, the y/m/d values come from today. Otherwise (same
        // day, a future date, or a failed parse) they come from startdate, which must hold three
        // numeric '-'-separated parts, or parseInt or the array indexing throws.
        if (daysago>0)
        {
            Log.e("testing","int is less than 0");
            values = today.split("-");
            Log.e("testing","_eventdate = "+today);
            String year = values[0];
            String month = values[1];
            String dayofmonth = values [2];

            y = Integer.parseInt(year);
            m = Integer.parseInt(month);
            d = Integer.parseInt(dayofmonth);

            Log.e("testing","y = "+y);
            Log.e("testing","m = "+m);
            Log.e("testing","d = "+d);

            // mon is one less than the month number, e.g. 8 gives 7.
            mon = m-1;
            Log.e("testing","sub = "+mon);

        }
        else
        {
            Log.e("testing","int is grater than 0=============");
            values = startdate.split("-");
            Log.e("testing","_eventdate = "+startdate);
            String year = values[0];
            String month = values[1];
            String dayofmonth = values [2];

            y = Integer.parseInt(year);
            m = Integer.parseInt(month);
            d = Integer.parseInt(dayofmonth);

            Log.e("testing","y = "+y);
            Log.e("testing","m = "+m);
            Log.e("testing","d = "+d);


            mon = m-1;
            Log.e("testing","sub = "+mon);


            // Only this branch copies the numbers into the year, month and day fields.
            this.year = String.valueOf(y);
            this.month = String.valueOf(m);
            day = String.valueOf(d);

        }

        // The texts are formatted from date, the parsed event date, whichever branch ran. EEEE
        // gives the full weekday name, MMM the short month and dd a two-digit day.
        String dayOfTheWeek = (String) DateFormat.format("EEEE", date);
        String day          = (String) DateFormat.format("dd",   date);

        String monthString  = (String) DateFormat.format("MMM",  date);
        String monthNumber  = (String) DateFormat.format("MM",   date);
        String year         = (String) DateFormat.format("yyyy", date);

        Log.e("testing","dayoftheWeek"+dayOfTheWeek);
        Log.e("testing","dayoftheWeek"+day);
        Log.e("testing","dayoftheWeek"+monthString);
        Log.e("testing","dayoftheWeek"+monthNumber);

        Log.e("testing","dayoftheWeek"+year);


        holder.textday.setText(day+" "+monthString);
        holder.textyear.setText(year);
        // textweekday receives the weekday name, not the month.
        holder.textweekday.setText(dayOfTheWeek);

        holder.imgprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectionDetector cd = new ConnectionDetector(mContext);
                // Without a connection, only a long toast appears and nothing is stored.
                if (cd.isConnectingToInternet())
                {
                    eventid = feederInfo.getId();
                    postCustomerId = feederInfo.getPostCustomerId();

                    SharedPreferences preferences = mContext.getSharedPreferences("productdetails",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("eventid", ""+eventid);
                    editor.putString("postCustomerId", ""+postCustomerId);
                    // commit() writes synchronously, so both keys are saved before startActivity.
                    // The ""+ concatenation stores a null id as "null".
                    editor.commit();

                    Intent intent = new Intent(mContext, Activity_Event_Details.class);
                    mContext.startActivity(intent);
                    Log.e("testing","eventid-------adapter"+eventid);

                }
                else
                {
                    Toast.makeText(mContext,"Internet Connection Not Available Enable Internet And Try Again",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Records the position of the most recent bind.
        mPreviousPosition = position;
    }


    // Whole days elapsed between the given date and now
    public long getDifferenceDays(Date d1) {
        Calendar calendar = Calendar.getInstance();
        // Whole days truncate toward zero from a midnight-based date. Yesterday's event viewed at
        // 15:00 is 39 hours ago, giving 1. The same day gives 0, and tomorrow's date, 9 hours
        // ahead, also gives 0.
        long diff = calendar.getTimeInMillis() - d1.getTime();
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }
    @Override
    public int getItemCount() {
        // Reads the size of the current list, so setData must not be given null.
        return mListFeeds.size();
    }
}
