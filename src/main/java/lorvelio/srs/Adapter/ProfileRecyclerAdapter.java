/*
 * Shows a list of profile events. Each row has a title, an image or default picture, the day of
 * month and short month name, a description and how many days ago the event's timing was. The
 * timing string is parsed twice, once for the day and month labels and once for the day count, and
 * either text is left empty when its parse fails. Two tap targets, the share icon and the button,
 * report the row's position and id through OnItemClick1, told apart by the index 3 or 2.
 */
package lorvelio.srs.Adapter;

import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import lorvelio.srs.Activity.Pandit_Profile_Activity;
import lorvelio.srs.R;
import lorvelio.srs.model.ProfileData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProfileRecyclerAdapter extends RecyclerView.Adapter<ProfileRecyclerAdapter.SampleData> {
    ImageView mShareImage;

    /**
     * Receives the row position, the row's id as text and an index that tells which tap target
     * fired.
     */
    public interface OnItemClick1 {
        void onClickedItem1(int position, String eventid, int mindex);
    }

    private AppCompatActivity appCompatActivity;
    private List<ProfileData> data;

    /**
     * The activity serves as the inflation context and as the Glide lifecycle owner for every row
     * image.
     */
    public ProfileRecyclerAdapter(Pandit_Profile_Activity activity,
                                  ArrayList<ProfileData> list,
                                  OnItemClick1 onClick) {
        appCompatActivity = activity;
        data = list;
        mCallback1 = onClick;
    }

    @Override
    public SampleData onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(appCompatActivity);
        View view = layoutInflater.inflate(R.layout.layout_profile_list, parent, false);
        return new SampleData(view);
    }

    ImageView DirectionImage;
    String eventid;
    String strevent_date;
    Date date;
    /**
     * These fields are shared across binds. When a timing fails to parse, date is null and the
     * row shows no day, month or age.
     */
    int daysAgo = 0;

    @Override
    public void onBindViewHolder(final SampleData holder, final int position) {
        final ProfileData product = data.get(position);
        holder.titletext.setText(product.getName());

        //initialisation for image view

        if (product.getImages() != null && product.getImages().length() != 0) {
            //with the help of glide library Loading the image
            holder.displayimage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Log.e("testing", "product.getImages()====" + product.getImages());
            Glide.with(appCompatActivity)
                    .load(Uri.parse(product.getImages()))
                    .error(R.drawable.car)
                    .into(holder.displayimage);
        } else {

            //initialisation for image view
            holder.displayimage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Clearing first stops a load still running for a recycled holder from later replacing
            // the default picture.
            Glide.clear(holder.displayimage);
            holder.displayimage.setImageResource(R.drawable.slidinglogo);
        }

        //setting date to text view
        strevent_date = product.getTiming();

        // Parsing ignores digit counts for these numeric fields, so a month written as 3 or as 03
        // parses the same way. Text that does not start with year-month-day lands in the catch and
        // leaves date null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd");
        // Reset before each parse so that a failed parse shows empty labels instead of the
        // previous row's date.
        date = null;
        try {
            date = sdf.parse(strevent_date);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //date formatter
        String dayOfTheWeek = date == null ? "" : (String) android.text.format.DateFormat.format("EEEE", date);
        String dayOfMonth = date == null ? "" : (String) android.text.format.DateFormat.format("dd", date);
        String monthName = date == null ? "" : (String) android.text.format.DateFormat.format("MMM", date);
        String monthNumber = date == null ? "" : (String) android.text.format.DateFormat.format("MM", date);
        String year = date == null ? "" : (String) android.text.format.DateFormat.format("yyyy", date);
        Log.e("testing", "knowmoredate1 = " + strevent_date);
        Log.e("testing", "dayoftheWeek2 = " + dayOfTheWeek);
        Log.e("testing", "dayoftheWeek3 = " + dayOfMonth);
        Log.e("testing", "dayoftheWeek4 = " + monthName);
        Log.e("testing", "dayoftheWeek5 = " + monthNumber);
        Log.e("testing", "dayoftheWeek6 = " + year);

        holder.date_text_view.setText(dayOfMonth);
        holder.month_text_view.setText(monthName);
        holder.decriptionText.setText(product.getDescription());

        //setting on click listener
        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clickedEventId is read at click time, so it always carries the id of the row
                // that was tapped.
                clickedEventId = String.valueOf(product.getId());
                Log.e("testing", "eventid    " + clickedEventId);
                if (mCallback1 != null)
                    mCallback1.onClickedItem1(position, clickedEventId, 3);
            }
        });

        //setting days ago to text view
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        // d2 starts as null and is the only value checked before display. This matters because
        // daysAgo is a field that keeps its last value when this parse fails.
        Date d2 = null;
        try {
            d2 = sdf1.parse(product.getTiming());
            daysAgo = (int) getDifferenceDays(d2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.e("testing3", "days to go....event details = " + daysAgo);
        holder.timingtext.setText(d2 == null ? "" : daysAgo + " days ago");

        //setting on click listener
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the same report as the share icon but with index 2, so the receiver can
                // tell the button from the share icon, which sends 3.
                clickedEventId = String.valueOf(product.getId());
                Log.e("testing", "eventid    " + clickedEventId);
                if (mCallback1 != null)
                    mCallback1.onClickedItem1(position, clickedEventId, 2);
            }
        });

    }

    /**
     * Counts whole days from the given date to now, converting the millisecond gap with
     * truncation, so 36 hours gives 1 and a gap under one day gives 0. A parsed date sits at local
     * midnight, so an event dated two days back and viewed at 10:00 yields 58 hours, which gives
     * 2. Dates in the future give zero or a negative count, for example -1 for 36 hours ahead.
     */
    public long getDifferenceDays(Date d2) {
        Calendar cal = Calendar.getInstance();
        long diff = cal.getTimeInMillis() - d2.getTime();
        Log.e("testing3", "d1 = " + d2.getTime());
        Log.e("testing3", "d2 = " + cal.getTimeInMillis());
        Log.e("testing3", "diff = " + diff);
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private OnItemClick1 mCallback1;

    String clickedEventId;

    //initialising views in xml
    public class SampleData extends RecyclerView.ViewHolder {
        public CircleImageView displayimage;
        public ImageView shareImage;
        public TextView button;
        TextView titletext, timingtext, decriptionText, month_text_view, date_text_view;

        /**
         * Looks up every row view once, so that each bind only sets content.
         */
        public SampleData(View itemView) {
            super(itemView);
            titletext = itemView.findViewById(R.id.title_text);
            decriptionText = itemView.findViewById(R.id.description);
            timingtext = itemView.findViewById(R.id.timing);
            displayimage = itemView.findViewById(R.id.images);
            shareImage = itemView.findViewById(R.id.event_share_icon);
            button = itemView.findViewById(R.id.know_more_button);
            month_text_view = itemView.findViewById(R.id.month_text_view);
            date_text_view = itemView.findViewById(R.id.date_text_view);
        }

    }
}
