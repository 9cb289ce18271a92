/*
 * Renders followed events as item_home cards: an image that opens the event, the description, and
 * the event date as day and month, year and weekday. onBindViewHolder parses each entry's date
 * string and uses getDifferenceDays to count whole days since it. That count decides whether the
 * numeric year, month and day come from today or from the event date. The displayed text is
 * formatted from the parsed date. Tapping the image while online saves the event id and poster id
 * under productdetails, the preference file the other list adapters read eventid from, and then
 * starts Activity_Event_Details.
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
import lorvelio.srs.Entity.Entity_Followed_Details;
import lorvelio.srs.R;
import lorvelio.srs.Utility.ConnectionDetector;
import lorvelio.srs.ViewHolder.ViewHolder_Followed_Details;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Adapter_Followed_Details extends RecyclerView.Adapter<ViewHolder_Followed_Details> {
    private ArrayList<Entity_Followed_Details> mListFeeds;
    private Context mContext;
    private LayoutInflater mInflater;
    String startdate;
    /**
     * Parsed event date that feeds every displayed date string in onBindViewHolder.
     */
    Date date;
    /**
     * Numeric year, month and day from the last bind, with mon holding the month minus one, the
     * zero-based form Calendar uses.
     */
    int y, m, d, mon;
    String eventid,postCustomerId;
    /**
     * String forms of y, m and d, set only when the event's own date is used.
     */
    String year,month,day;
    private final SparseBooleanArray mCollapsedStatus;
    private int mPreviousPosition = 0;



    /**
     * Unlike the other list adapters, this constructor reads no preferences; this adapter writes
     * the event id when an image is tapped.
     */
    public Adapter_Followed_Details(ArrayList<Entity_Followed_Details> mListFeeds, Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mListFeeds = mListFeeds;
        mCollapsedStatus = new SparseBooleanArray();

    }

    public void setData(ArrayList<Entity_Followed_Details> feeds) {
        this.mListFeeds = feeds;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_Followed_Details onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(R.layout.item_home, parent, false);
        return new ViewHolder_Followed_Details(itemView);
    }
    @Override
    public void onBindViewHolder(ViewHolder_Followed_Details holder, final int position) {

            final Entity_Followed_Details feederInfo = mListFeeds.get(position);
        // Dates are expected as year, month and day joined by hyphens, and the same string is
        // split on hyphens further down.
        startdate = feederInfo.get_date();
             /*Set Images for Events*/
        Glide.with(mContext)
                .load(Uri.parse((feederInfo.get_image())))
                .error(R.drawable.car)
                .placeholder(R.drawable.car)
                .into(holder.imgprofile);
        Log.e("testing","feederInfo.get_image()"+feederInfo.get_image());


        //Date

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-dd");

        int daysAgo = 0;
        try {
            date = simpleDateFormat.parse(startdate);

             // Days elapsed since the event date, truncated. A date at midnight two days back,
             // bound at 09:00, is 2 days 9 hours ago, so this gives 2.
             daysAgo = (int) getDifferenceDays(date);
            System.out.println(date);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        // Today's date in the same pattern; formatting writes the month unpadded, for example 3
        // rather than 03.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd");
        System.out.println("Current time => " + cal.getTime());

        String formattedDate = sdf.format(cal.getTime());

        Log.e("testing","daysago = "+daysAgo);

        // A count above zero means at least a full day has passed since the event date, so today's
        // parts are taken. The same day or a future date gives 0 or less and takes the event's own
        // parts. An event at midnight yesterday, bound at 15:00, gives 1 and uses today.
        if (daysAgo > 0) {
            Log.e("testing", "int is less than 0");
            // The pattern always yields three hyphen-separated parts: year, month, day.
            String[] _eventdate = formattedDate.split("-");
            Log.e("testing","_eventdate = "+formattedDate);
            String yearStr = _eventdate[0];
            String monthStr = _eventdate[1];
            String dayStr = _eventdate[2];
            y = Integer.parseInt(yearStr);
            m = Integer.parseInt(monthStr);
            d = Integer.parseInt(dayStr);
            Log.e("testing","y = "+y);
            Log.e("testing","m = "+m);
            Log.e("testing","d = "+d);
            mon = m - 1;

            Log.e("testing","sub = "+mon);

        } else {
            Log.e("testing", "int is grater than 0=============");
            // startdate needs at least three hyphen-separated numeric parts. Otherwise indexing
            // throws ArrayIndexOutOfBoundsException or parseInt throws NumberFormatException.
            String[] _eventdate = startdate.split("-");
            Log.e("testing","_eventdate = "+startdate);
            String yearStr = _eventdate[0];
            String monthStr = _eventdate[1];
            String dayStr = _eventdate[2];
            y = Integer.parseInt(yearStr);
            m = Integer.parseInt(monthStr);
            d = Integer.parseInt(dayStr);
            Log.e("testing","y = "+y);
            Log.e("testing","m = "+m);
            Log.e("testing","d = "+d);
            mon = m - 1;
            Log.e("testing","sub = "+mon);


             year = String.valueOf(y);
              month = String.valueOf(m);
              day = String.valueOf(d);



        }
        String EEFormat = "EEEE"; // Used for day of the week as text.
        String ddFormat = "dd"; // Used for day of the month as padded number.
        String MMMFormat = "MMM"; // Used for month as text.
        String MMFormat = "MM"; // Used for month as padded number.
        String yyyyFormat = "yyyy"; // Used for Year as number

        // android.text.format.DateFormat renders these patterns in the device locale. Day 5 of
        // month 3 gives 05 and Mar in English, and EEEE gives the full weekday name.
        String dayoftheWeek = (String) DateFormat.format(EEFormat, date); //String representation of the day of the week
        String dayoftheMonth = (String) DateFormat.format(ddFormat, date); //String representation of day of month
        String monthsinText = (String) DateFormat.format(MMMFormat, date); //String representation of month in year
        String monthsinDigits = (String) DateFormat.format(MMFormat, date); //String representation of month in year
        // This local String shadows the year field, and it is what textyear shows.
        String year = (String) DateFormat.format(yyyyFormat, date); //String representation of year
        Log.e("testing","dayoftheWeek"+dayoftheWeek);
        Log.e("testing","dayoftheWeek"+dayoftheMonth);
        Log.e("testing","dayoftheWeek"+monthsinText);
        Log.e("testing","dayoftheWeek"+monthsinDigits);
        Log.e("testing","dayoftheWeek"+year);

        // Combines padded day and short month, as in 05 Mar.
        holder.textday.setText(dayoftheMonth +" "+ monthsinText);
        holder.textyear.setText(year);
        holder.textweekday.setText(dayoftheWeek);




        holder.imgprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked when the image is tapped, not at bind time, so a card
                // bound while offline still opens once a connection exists.
                ConnectionDetector cd = new ConnectionDetector(mContext);
                if (cd.isConnectingToInternet()) {
                    eventid = feederInfo.getId();
                    postCustomerId=feederInfo.getPostCustomerId();

                    //storing event id
                    SharedPreferences sp = mContext.getSharedPreferences("productdetails", Context.MODE_PRIVATE);
                    SharedPreferences.Editor Ed = sp.edit();
                    // The empty-string prefix stores a null id as the text null. commit completes
                    // the write before Activity_Event_Details starts. The other adapters read
                    // eventid from this file when they are constructed.
                    Ed.putString("eventid", "" + eventid);
                    Ed.putString("postCustomerId", "" + postCustomerId);
                    Ed.commit();



                    Intent intent = new Intent(mContext, Activity_Event_Details.class);
                    mContext.startActivity(intent);

                    Log.e("testing", "eventid-------adapter" + eventid);

                } else {
                    // An offline tap only shows this message; nothing is stored and no screen
                    // opens.
                    Toast.makeText(mContext, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                }

            }
        });




        holder.textdesc.setText(feederInfo.get_desc());

        
            mPreviousPosition = position;
        }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }


    /**
     * Whole days elapsed since d1, truncated toward zero. The result is positive for dates at
     * least a day past, 0 when d1 is within a day of now either way, and negative for dates more
     * than a day ahead. The method of the same name in ActiveEventDetailsAdapter subtracts in the
     * other order.
     */
    public long getDifferenceDays(Date d1) {
        Calendar cal = Calendar.getInstance();
        long currentTime = cal.getTimeInMillis();
        long diff = currentTime - d1.getTime();
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

    }



}
