/*
 * Builds one swipeable page for each DataObject in the list, and each page shows title, author,
 * description, a day-and-month badge and a days-to-go count taken from the item's timing string.
 * Each page's image is loaded with Glide or falls back to a bundled drawable. instantiateItem
 * inflates each page, attaches it to the container and returns the view itself as the page key,
 * which isViewFromObject and destroyItem rely on. Taps are reported through OnItemClick1 with a
 * type code. The date, strevent_date and daysToGo fields are shared by every page and rewritten
 * each time a page is built.
 */
package lorvelio.srs.ViewHolder;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import lorvelio.srs.R;
import lorvelio.srs.model.DataObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CustomPagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The list is held by reference, not copied, so getCount always reads its current size and the
     * pager must be told of changes through notifyDataSetChanged.
     */
    private List<DataObject> dataObjectList;

    /**
     * Starts null and is written only by the know-more listener.
     */
    String eventId;
    /**
     * May be null; both listeners check it before calling.
     */
    private  OnItemClick1 mCallback1;

    ImageView mShareImage, mDirectionImage;
    Button mReportSubmitButton;
    EditText mCommentEditText;
    CheckBox adultcheckbox, offensiveCheckbox, spamCheckbox, fakeCheckbox, abuseCheckbox;
    /**
     * Scratch values for the page being built, overwritten by each instantiateItem call, so no
     * page can rely on them after another page is built.
     */
    Date date;
    int daysToGo = 0;
    String strevent_date;

    public CustomPagerAdapter(Context context, List<DataObject> dataObjectList, OnItemClick1 mCallback1) {
        this.context = context;
        // The inflater is fetched once here and reused for every page.
        this.layoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dataObjectList = dataObjectList;
        this.mCallback1=mCallback1;
    }

    @Override
    public int getCount() {
        return dataObjectList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added explicitly by container.addView just
        // before returning.
        View view = layoutInflater.inflate(R.layout.pager_list_items, container, false);

        CircleImageView godImageView = view.findViewById(R.id.god_image);
        TextView titleText = view.findViewById(R.id.title_text);
        titleText.setAllCaps(true);
        TextView timingText = view.findViewById(R.id.timing_text);
        TextView authorText = view.findViewById(R.id.author_text);
        TextView descriptionText = view.findViewById(R.id.description_text);
        TextView knowMoreButton = view.findViewById(R.id.know_more_button2);

        final TextView mDate = view.findViewById(R.id.date_text_view);
        final TextView mMonth = view.findViewById(R.id.month_text_view);

        titleText.setText(dataObjectList.get(position).getTitleName());
        authorText.setText("BY:"+dataObjectList.get(position).getAuthorname());
        descriptionText.setText(dataObjectList.get(position).getDescription());
        // A timing string that fails to parse leaves date null, which blanks the badge and every
        // other derived value below.
        strevent_date = dataObjectList.get(position).getTiming();

        // For parsing, SimpleDateFormat ignores how many M letters a numeric month has, so this
        // parse and the later one accept the same strings.
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-M-dd");
        date = null;
        try {
             date = myFormat.parse(strevent_date);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        CharSequence dayOfWeek = date == null ? "" : DateFormat.format("EEEE", date);
        // "dd" gives a two-digit day of month. "MMM" gives the short month name, and these two
        // feed mDate and mMonth. A timing that does not parse shows neither.
        CharSequence dayOfMonth = date == null ? "" : DateFormat.format("dd", date);
        CharSequence monthName= date == null ? "" : DateFormat.format("MMM", date);
        CharSequence monthNumber = date == null ? "" : DateFormat.format("MM", date);
        CharSequence year =date == null ? "" : DateFormat.format("yyyy", date);

        Log.e("testing","knowmoredate1 = "+ strevent_date);
        Log.e("testing","dayoftheWeek2 = "+ dayOfWeek);
        Log.e("testing","dayoftheWeek3 = "+ dayOfMonth);
        Log.e("testing","dayoftheWeek4 = "+ monthName);
        Log.e("testing","dayoftheWeek5 = "+ monthNumber);
        Log.e("testing","dayoftheWeek6 = "+ year);

        mDate.setText(dayOfMonth);
        mMonth.setText(monthName);

        // This second parse only feeds the day count. On failure d1 stays null, the timing text is
        // blank and daysToGo keeps the value left by an earlier page.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date d1 = null;
        try {
            d1 = sdf.parse(dataObjectList.get(position).getTiming());
            daysToGo = (int) getDifferenceDays(d1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.e("testing3", "days to go....event details = " + daysToGo);

        timingText.setText(d1 == null ? "" : daysToGo+" Days Later");

        // A null images value or an empty one shows the bundled drawable. Otherwise Glide loads
        // the string as a URI and shows a different drawable if loading fails.
        if ((dataObjectList.get(position).getImages() == null) || (dataObjectList.get(position).getImages().length() == 0)) {
            godImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            godImageView.setImageResource(R.drawable.slidinglogo);
        } else {
            godImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(Uri.parse(dataObjectList.get(position).getImages())).error(R.drawable.car).into(godImageView);
        }

        // Click type 1: image tapped
        godImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback1 != null) {
                    // Type 1 sends eventId as left by the most recent "know more" tap on any page, not
                    // this page's id.
                    mCallback1.onClickedItem1(position,eventId,1);
                }
            }
        });

        // Click type 2: "know more" tapped, passes the event id
        knowMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read from the list at tap time, so if the list changed after the
                // page was built, this is the id of whatever item now sits at that position.
                eventId= String.valueOf(dataObjectList.get(position).getId());
                Log.e("testing", "eventid    "+eventId);
                if (mCallback1 != null) {
                    mCallback1.onClickedItem1(position,eventId,2);
                }
            }
        });

        // The same view is added and returned, and isViewFromObject depends on that identity.
        container.addView(view);
        return view;
    }

    // Whole days from now until the given date
    public long getDifferenceDays(Date d2) {
        // The current time is subtracted from the date's millis and the result is truncated toward
        // zero. Example: a date parsed as midnight three days ahead and read at 10:00 gives 2 days
        // 14 hours, so 2. Midnight today read at 10:00 gives minus 10 hours, so 0. Midnight
        // yesterday gives minus 34 hours, so -1.
        Calendar cal = Calendar.getInstance();
        long diff = d2.getTime() - cal.getTimeInMillis();
        Log.e("testing3","d1 = "+ d2.getTime());
        Log.e("testing3", "d2 = "+cal.getTimeInMillis());
        Log.e("testing3", "diff = "+diff);
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem added, so removing it undoes that add.
        container.removeView((View) object);
    }

    /**
     * value is 1 for an image tap and 2 for "know more". eventId is the id as a string, or null.
     */
    public interface OnItemClick1 {
        void onClickedItem1(int position, String eventId,int value);
    }
}
