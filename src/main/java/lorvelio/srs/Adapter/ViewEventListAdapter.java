/*
 * Binds event entries to cards in a RecyclerView, showing title with sublocality, description, the
 * days until the event, an image, and buttons whose labels follow the entry's spread and active
 * state. The day count comes from parsing the timing as a yyyy-MM-dd date and comparing it with
 * the current time in getDifferenceDays; events already past hide linear1. The spread and
 * know-more buttons write the event id to the "EventUser" shared preferences before reporting. All
 * three buttons report to the OnItemClick callback, when one is set, with an action code: 1
 * spread, 2 know more, 3 activate, 4 deactivate.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import lorvelio.srs.R;
import lorvelio.srs.model.ViewEventlistModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ViewEventListAdapter extends RecyclerView.Adapter<ViewEventListAdapter.SampleData1> {

    private Context mCtx;
    private List<ViewEventlistModel> data;
    /**
     * daysAgo is shared by every bind rather than kept per row; when a timing fails to parse it
     * keeps the previous bind's value, which is why the display below tests d1 instead.
     */
    int daysAgo = 0;
    String clickedEventId,status;
    private OnItemClick mCallback;


    /**
     * action tells which button was tapped, using the codes set in onBindViewHolder, and name
     * carries the event id as text.
     */
    public interface OnItemClick {
        public void onClickedItem(int position, String name, int action);
    }

    public ViewEventListAdapter(Context mCtx, List<ViewEventlistModel> data, OnItemClick callback) {
        this.mCtx = mCtx;
        this.data = data;
        this.mCallback = callback;
    }

    @NonNull
    @Override
    public SampleData1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.card_view_design_layout1, parent, false);
        return new ViewEventListAdapter.SampleData1(view);
    }

    @Override
    public void onBindViewHolder(SampleData1 holder, final int position) {

        final ViewEventlistModel product = data.get(position);

        // Title and sublocality are joined with no space, so "Temple" in "Sector 5" shows as
        // "Temple(Sector 5)".
        holder.TitleText.setText(product.getTitleName()+"("+product.getSublocality()+")");
        holder.DescriptionText.setText(product.getDescription());


        // The pattern holds only a date, so the parsed time is midnight at the start of that day
        // in the device's time zone; text that does not begin with such a date throws
        // ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date d1 = null;
        try {
            d1 = sdf.parse(product.getTiming());
            daysAgo = (int) getDifferenceDays(d1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.e("testing3","days to go....event details = "+daysAgo);
        // A past event shows a negative count, such as "-1 days later". A timing that does not
        // parse shows no count.
        holder.TimingText.setText(d1 == null ? "" : daysAgo+" days later");


        // The row is hidden only for a parsed date whose count is negative; a count of 0, meaning
        // less than a full day either side of now, keeps it visible.
        if(d1 != null && daysAgo < 0){
            holder.linear1.setVisibility(View.GONE);

        }else{
            holder.linear1.setVisibility(View.VISIBLE);
        }


        // A failed load shows the car drawable, while an empty value shows slidinglogo after
        // Glide.clear cancels any load still pending on the recycled view.
        if (product.getImage() != null && product.getImage().length() != 0) {
            holder.ivMenuUserProfilePhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mCtx).load(Uri.parse(product.getImage())).error(R.drawable.car).into(holder.ivMenuUserProfilePhoto);

        } else {
            holder.ivMenuUserProfilePhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.clear(holder.ivMenuUserProfilePhoto);
            holder.ivMenuUserProfilePhoto.setImageResource(R.drawable.slidinglogo);
        }


        // A spread latitude that is non-blank and not the text "null" marks the event as already
        // spread.
        if((product.getSpreadlatitude() != null) && (product.getSpreadlatitude().trim().length() != 0) && (!product.getSpreadlatitude().equals("null"))){
            holder.spreadItEventButton1.setText("Spreaded");
        }else{
            holder.spreadItEventButton1.setText("Spread Event");
        }


        holder.spreadItEventButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id is committed before the callback runs, so it is already stored by the
                // time the owner handles action 1.
                clickedEventId = String.valueOf(product.getId());

                SharedPreferences prefs = mCtx.getSharedPreferences("EventUser", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("EventId", "" + clickedEventId);
                editor.commit();
                Log.e("testing", "eventid    " + clickedEventId);

                if (mCallback != null) {
                    mCallback.onClickedItem(position, clickedEventId, 1);
                }
            }
        });

        holder.knowmoreButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickedEventId = String.valueOf(product.getId());

                SharedPreferences prefs = mCtx.getSharedPreferences("EventUser", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("EventId", "" + clickedEventId);
                editor.commit();
                Log.e("testing", "eventid    " + clickedEventId);

                if (mCallback != null) {
                    mCallback.onClickedItem(position, clickedEventId, 2);
                }
            }
        });

        // "active" labels the button DEACTIVATE and "inactive" labels it ACTIVATE; any other value
        // leaves whatever text the button already had.
        if((product.getStatus() != null) && (product.getStatus().trim().length() != 0) && (!product.getStatus().equals("null"))) {
            if (product.getStatus().equals("active")) {
                holder.active_button.setText("DEACTIVATE");

            } else if (product.getStatus().equals("inactive")) {
                holder.active_button.setText("ACTIVATE");

            }
        }


        holder.active_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedEventId = String.valueOf(product.getId());
                status = product.getStatus();

                // The code is chosen from the status at tap time: "active" sends 4 and "inactive"
                // sends 3, and any other status sends nothing. This button writes no shared
                // preferences.
                if ("active".equals(product.getStatus())) {

                    clickedEventId = String.valueOf(product.getId());
                    status = product.getStatus();

                    Log.e("testing", "qty = " + clickedEventId);
                    Log.e("testing", "status = " + status);

                    if (mCallback != null) {
                        mCallback.onClickedItem(position, clickedEventId, 4);
                    }
                }
                else if("inactive".equals(product.getStatus())){
                    clickedEventId = String.valueOf(product.getId());
                    status = product.getStatus();

                    Log.e("testing", "qty = " + clickedEventId);
                    Log.e("testing", "status = " + status);
                    if (mCallback != null) {
                        mCallback.onClickedItem(position, clickedEventId, 3);
                    }

                }


            }
        });
    }


    /**
     * Returns the whole days from now until d2, truncated toward zero. Example: at 10:00 an event
     * dated two days later starts 38 hours away, giving 1; one dated today is 10 hours past,
     * giving 0; one dated yesterday is 34 hours past, giving -1.
     */
    public long getDifferenceDays(Date d2) {

        Calendar calendar = Calendar.getInstance();
        long currentTime= calendar.getTimeInMillis();
        long diff =  d2.getTime() - currentTime;
        Log.e("testing3","d1 = "+d2.getTime());
        Log.e("testing3","d2 = "+currentTime);
        Log.e("testing3","diff = "+diff);
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the card's views, looked up once per inflated card; the three buttons are public while
     * the other fields are package-private.
     */
    public class SampleData1 extends RecyclerView.ViewHolder {

        TextView TitleText,TimingText,DescriptionText;
        CircleImageView ivMenuUserProfilePhoto;
        public Button knowmoreButton1,spreadItEventButton1,active_button;
        LinearLayout linear1;

        public SampleData1(View view) {
            super(view);

            TitleText =  view.findViewById( R.id.title_text1 );
            linear1 =  view.findViewById( R.id.linear1 );
            TimingText =  view.findViewById( R.id.timing_text1 );
            DescriptionText =  view.findViewById( R.id.description_text1 );
            ivMenuUserProfilePhoto = (CircleImageView) view.findViewById(R.id.god_images1);
            knowmoreButton1 = view.findViewById( R.id.know_more_button1 );
            spreadItEventButton1 = view.findViewById( R.id.spread_event_button1 );
            active_button = view.findViewById( R.id.active_button1 );



        }

    }
}
