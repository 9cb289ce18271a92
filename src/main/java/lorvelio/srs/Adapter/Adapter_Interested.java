/*
 * Binds Entity_Interested events to rows with a description, an image, and the event date as day
 * with month, year and full weekday name. onBindViewHolder follows the same date steps as the home
 * list. It parses the date, counts days since it with getDifferenceDays, then fills helper date
 * fields from today or the event date. A tap on the profile image, when online, writes the event
 * id and poster id to "productdetails" and opens Activity_Event_Details. setData replaces the list
 * and triggers a full rebind.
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
import lorvelio.srs.Entity.Entity_Interested;
import lorvelio.srs.R;
import lorvelio.srs.Utility.ConnectionDetector;
import lorvelio.srs.ViewHolder.ViewHolder_Interested;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Adapter_Interested extends RecyclerView.Adapter<ViewHolder_Interested> {
    private int mPreviousPosition = 0;
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<Entity_Interested> mListFeeds;
    private final SparseBooleanArray mCollapsedStatus;
    String eventid, postCustomerId, day, month, year, startdate;
    Date date;
    int y, m, d, mon;

    public Adapter_Interested(ArrayList<Entity_Interested> feeds, Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mListFeeds = feeds;
        mCollapsedStatus = new SparseBooleanArray();
    }

    public void setData(ArrayList<Entity_Interested> mListFeeds1) {
        this.mListFeeds = mListFeeds1;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_Interested onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_item_interested, parent, false);
        return new ViewHolder_Interested(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder_Interested holder, int position) {
        final Entity_Interested feederInfo = mListFeeds.get(position);


        // startdate, date and the y, m and d fields are instance fields shared across binds; each
        // bind overwrites them with this row's values.
        startdate = feederInfo.get_date();
        holder.textdesc.setText(feederInfo.get_desc());
        // Glide shows the car drawable as the placeholder and again when loading fails.
        Glide.with(mContext).load(Uri.parse(feederInfo.get_image())).error(R.drawable.car).placeholder(R.drawable.car).into(holder.imgprofile);
        Log.e("testing", "feederInfo.get_image()" + feederInfo.get_image());
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-M-dd");

        int days = 0;
        try {
            // On a parse failure the exception is only printed and days stays 0. The else branch
            // below then splits the same unparsed string.
            date = myFormat.parse(startdate);
            days = (int) getDifferenceDays(date);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar currentDate = Calendar.getInstance();
        System.out.println("Current time => " + currentDate.getTime());

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
        String currentDateString = formatter.format(currentDate.getTime());

        Log.e("testing", "daysago = " + days);
        // A positive count means the event lies at least one full day in the past. For example,
        // days = 2 reads today's date, while days = 0 or less reads the event's own date.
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
        // EEEE gives the full weekday name, where the home list uses the short E form.
        String dayoftheWeek = (String) DateFormat.format("EEEE", date); // Thursday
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
        // textweekday holds the weekday name.
        holder.textweekday.setText(dayoftheWeek);


        // The listener is set on imgprofile itself and replaced on every bind, so a recycled row
        // opens the event it currently shows.
        holder.imgprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectionDetector cd = new ConnectionDetector(mContext);
                boolean isInternetPresent = cd.isConnectingToInternet();

                if (isInternetPresent) {
                    eventid = feederInfo.getId();
                    postCustomerId = feederInfo.getPostCustomerId();

                    // Only eventid and postCustomerId are written. An EventType key already in
                    // "productdetails" keeps its earlier value, because this editor does not touch
                    // it.
                    SharedPreferences preferences = mContext.getSharedPreferences("productdetails", Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = preferences.edit();
                    prefsEditor.putString("eventid", "" + eventid);
                    prefsEditor.putString("postCustomerId", "" + postCustomerId);
                    prefsEditor.commit();
                    Intent intent = new Intent(mContext, Activity_Event_Details.class);
                    mContext.startActivity(intent);
                    Log.e("testing", "eventid-------adapter" + eventid);
                } else {
                    // Without a connection nothing is saved and no activity starts; only the toast
                    // appears.
                    Toast.makeText(mContext, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                }
            }
        });


        mPreviousPosition = position;
    }


    /**
     * Converts the milliseconds from d1 to now into days, truncating toward zero. For example, 36
     * hours ago gives 1, and 20 hours ahead gives 0.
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
