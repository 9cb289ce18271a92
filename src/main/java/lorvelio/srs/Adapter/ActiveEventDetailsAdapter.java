/*
 * Binds ViewEventlistModel events into cards and lets the user act on one card. Each card shows
 * the title with its sublocality, the description, a countdown in days and an image.
 * onBindViewHolder fills a SampleData1 holder from the item at the given position, and
 * getDifferenceDays turns the timing string into whole days from now. A tap on the card's button
 * first saves that event's id in the EventUser preferences and then passes the position and id to
 * the OnItemClick callback, so a listener can use either source.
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

public class ActiveEventDetailsAdapter extends RecyclerView.Adapter<ActiveEventDetailsAdapter.SampleData1> {
    private Context mCtx;
    private List<ViewEventlistModel> data;
    private OnItemClick mCallback;
    /**
     * Day count that onBindViewHolder computes from the event timing and shows in TimingText.
     */
    int daysAgo = 0;
    String eventid, clickedEventId;
    /**
     * The list is stored by reference, so getItemCount and binding read the caller's list as it is
     * at that moment; mCallback may be null.
     */
    public ActiveEventDetailsAdapter(Context mCtx, List<ViewEventlistModel> data,
                                 OnItemClick mCallback) {
        this.mCtx = mCtx;
        this.data = data;
        this.mCallback = mCallback;
    }



    @NonNull
    @Override
    public SampleData1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(mCtx);
        final View itemView = inflater.inflate(R.layout.active_events_layout, parent, false);
        return new SampleData1(itemView);
    }

    @Override
    public void onBindViewHolder(SampleData1 holder, final int position) {

        final ViewEventlistModel product = data.get(position);
        holder.TitleText.setText(product.getTitleName()+"("+product.getSublocality()+")");
        holder.DescriptionText.setText(product.getDescription());
        // Timing must be year-month-day with two-digit month and day. A string in any other shape
        // throws ParseException, which is caught and printed.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
             // getDifferenceDays returns event time minus now, truncated to whole days. An event
             // at midnight three days ahead, bound at 10:00, is 2 days 14 hours away, so this
             // yields 2.
             daysAgo = (int) getDifferenceDays(simpleDateFormat.parse(product.getTiming()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.e("testing3","days to go....event details = "+daysAgo);


        holder.TimingText.setText(daysAgo +" days later");

        // Glide is used only for a non-empty image string, with the car drawable shown while
        // loading and on failure. Both branches set an image, so a recycled holder never keeps the
        // previous row's picture.
        if(product.getImage() != null  && product.getImage().length()!= 0) {

            holder.ivMenuUserProfilePhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mCtx)
                    .load(Uri.parse((product.getImage())))
                    .error(R.drawable.car)
                    .placeholder(R.drawable.car)
                    .into(holder.ivMenuUserProfilePhoto);

        }else{
            holder.ivMenuUserProfilePhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.ivMenuUserProfilePhoto.setImageResource(R.drawable.slidinglogo);
        }
        holder.deactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedEventId = String.valueOf(product.getId());

                //storing event id to share preference
                SharedPreferences sp2 = mCtx.getSharedPreferences("EventUser", Context.MODE_PRIVATE);
                SharedPreferences.Editor Ed = sp2.edit();
                Ed.putString("EventId", ""+clickedEventId);
                Ed.commit();

                Log.e("testing","eventid    "+clickedEventId);

                // The listener gets message code 3 for this button.
                if(mCallback!=null){
                    mCallback.onClickedItem(position,clickedEventId,3);
                }else{
                    if(mCallback != null){
                        mCallback.onClickedItem(position,clickedEventId, 1);
                    }
                }

            }
        });

    }
    /**
     * Whole days from now until d1, truncated toward zero: positive for future dates and negative
     * for dates more than a day past. The method of the same name in Adapter_Followed_Details
     * subtracts in the opposite order.
     */
    public long getDifferenceDays(Date d1) {
        Calendar cal = Calendar.getInstance();
        long currentTime = cal.getTimeInMillis();
        long diff = d1.getTime() - currentTime;

        Log.e("testing3","d1 = "+d1.getTime());
        Log.e("testing3","d2 = "+cal.getTimeInMillis());
        Log.e("testing3","diff = "+diff);

        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);


    }





    @Override
    public int getItemCount() {
        return data.size();
    }



    /**
     * Looks up the title, timing, description, image and button views once per inflated card, so
     * binding only sets their content.
     */
    public class SampleData1 extends RecyclerView.ViewHolder {
        public Button deactiveButton;
        TextView DescriptionText,TimingText,TitleText;
        CircleImageView ivMenuUserProfilePhoto;

        public SampleData1(View itemView) {
            super(itemView);
            TitleText = itemView.findViewById(R.id.title_text1);
            TimingText = itemView.findViewById(R.id.timing_text1);
            deactiveButton = itemView.findViewById(R.id.deactive_button1);
            DescriptionText = itemView.findViewById(R.id.description_text1);
            ivMenuUserProfilePhoto = itemView.findViewById(R.id.god_images1);

        }
    }
    /**
     * Implemented by the host to react to a card's button. id is the event id as a string and
     * message is a code chosen by the adapter.
     */
    public interface OnItemClick {
        void onClickedItem(int position, String id, int message);
    }
}
