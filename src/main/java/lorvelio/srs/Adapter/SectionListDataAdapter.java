/*
 * Binds a list of event items to card rows in a RecyclerView, showing title, category, image and a
 * formatted start date. The item's admin-created flag and type choose between a standard card and
 * an advertisement layout. Each bind also attaches click handlers to both images. Depending on the
 * same flag and type, a tap either saves the event's ids to the "productdetails" preferences and
 * opens an event screen, or opens the item's website in a browser. Several fields are written
 * during each bind, so their values belong to whichever row was bound last.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import lorvelio.srs.Activity.Activity_AdminEvents;
import lorvelio.srs.Activity.Activity_Event_Details;
import lorvelio.srs.Entity.SingleItemModel;
import lorvelio.srs.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {
    ArrayList<String> images = new ArrayList<>();
    private ArrayList<SingleItemModel> itemsList;
    private Context mContext;
    String eventid;
    JSONObject json;
    String postCustomerId;
    String EventType;
    String model;
    String prductname;
    String productprice;
    String description,startdate;
    String location;
    /**
     * y, m, d and mon are overwritten on every bind that has a start date, so they hold only the
     * values of the last such row.
     */
    int mon,d,y,m;
    String day,month,year;
    /**
     * Shared across binds, this keeps the last successfully parsed start date, so a row whose date
     * fails to parse is formatted from an earlier row's date, or from null if none parsed yet.
     */
    Date date;

    /**
     * The list is held by reference, so changes the caller makes to it show only after
     * RecyclerView is notified of them.
     */
    public SectionListDataAdapter(Context context, ArrayList<SingleItemModel> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_single_card, null);
        return new SingleItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, final int i) {

        // RecyclerView passes i in the range 0 to getItemCount() - 1.
        final SingleItemModel singleItem = itemsList.get(i);
        startdate = singleItem.getStartdate();
        Log.e("testing", "startdate = " + startdate);
        holder.tvTitle.setText(Html.fromHtml(singleItem.getName()));
        holder.textcategory.setText(singleItem.getCategory());
        Log.e("testing", "Name in adapter = " + singleItem.getName());
        Log.e("testing", "Image in adapter = " + singleItem.getUrl());
        Log.e("testing", "Image in image = " + "http://media.example/eventLogo/149dca780b2204bfa4c0dcbb8c4e0bdc.png");
        // Date handling runs only for a real value. Null, blank and the literal text "null" are
        // skipped, leaving textdate with whatever an earlier bind set on this recycled holder.
        if (startdate != null && startdate.trim().length() != 0 && !startdate.equals("null")) {


            // Stays 0 when parsing fails, which sends control to the else branch below.
            int daysago = 0;
            // The pattern accepts one- or two-digit months, and parse(String) reads only from the
            // start of the text. So "2019-3-05" and "2019-03-05 10:30:00" both give midnight on 5
            // March 2019 in the default time zone.
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-M-dd");

            try {
                date = myFormat.parse(startdate);
                // Positive only for start dates at least one full day before now; see
                // getDifferenceDays.
                daysago = (int) getDifferenceDays(date);
                System.out.println(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Today's date in the same pattern, for example "2019-3-07", is read only by the
            // past-date branch below.
            Calendar calendar = Calendar.getInstance();
            System.out.println("Current time => " + calendar.getTime());
            SimpleDateFormat df = new SimpleDateFormat("yyyy-M-dd");
            String formattedDate = df.format(calendar.getTime());
            Log.e("testing", "daysago = " + daysago);


            // For a past event the numeric fields come from today's date, not the start date;
            // today or a later date, or a failed parse, fills them from startdate instead.
            if (daysago > 0) {
                Log.e("testing", "int is less than 0");
                // Splitting "2019-3-07" on "-" gives "2019", "3" and "07", which parse to y=2019,
                // m=3 and d=7.
                String[] separateddate = formattedDate.split("-");
                Log.e("testing", "_eventdate = " + formattedDate);

                String year = separateddate[0]; // year
                String month = separateddate[1]; // month
                String day = separateddate[2]; // day
                y = Integer.parseInt(year);
                m = Integer.parseInt(month);
                d = Integer.parseInt(day);
                Log.e("testing", "y = " + y);
                Log.e("testing", "m = " + m);
                Log.e("testing", "d = " + d);
                // m - 1 gives the zero-based month index, so March (3) becomes 2.
                mon = m - 1;
                Log.e("testing", "sub = " + mon);
            } else {

                Log.e("testing", "int is grater than 0=============" + startdate);
                // This branch splits startdate itself at every run of non-digits, so a time after
                // the day is a part of its own. startdate must have at least three numeric parts;
                // fewer throw out of onBindViewHolder, because only ParseException is caught.
                String[] separateddate = startdate.split("\\D+");
                Log.e("testing", "_eventdate = " + startdate);

                String year = separateddate[0]; // year
                String month = separateddate[1]; // month
                String day = separateddate[2]; // day
                y = Integer.parseInt(year);
                m = Integer.parseInt(month);
                d = Integer.parseInt(day);
                Log.e("testing", "y = " + y);
                Log.e("testing", "m = " + m);
                Log.e("testing", "d = " + d);
                mon = m - 1;
                Log.e("testing", "sub = " + mon);
                // Only this branch writes the day, month and year fields; the locals declared
                // above shadow them, hence the explicit this.
                this.year = String.valueOf(y);
                this.month = String.valueOf(m);
                this.day = String.valueOf(d);

            }
            // The shown text comes from date, the parsed start date, in both branches; y, m and d
            // are not read here. For 5 March 2019, android.text.format.DateFormat gives "Tue",
            // "05", "Mar", "03" and "2019".
            String dayoftheWeek = (String) DateFormat.format("E", date);
            String dayOfMonth = (String) DateFormat.format("dd", date);
            String monthString = (String) DateFormat.format("MMM", date);
            String monthNumber = (String) DateFormat.format("MM", date);
            String year = (String) DateFormat.format("yyyy", date);
            Log.e("testing", "dayoftheWeek" + dayoftheWeek);
            Log.e("testing", "dayoftheWeek" + dayOfMonth);
            Log.e("testing", "dayoftheWeek" + monthString);
            Log.e("testing", "dayoftheWeek" + monthNumber);
            Log.e("testing", "dayoftheWeek" + year);
            // Shows, for example, "05 Mar 2019".
            holder.textdate.setText(dayOfMonth + " " + monthString + " " + year);
        }

        // The main image is loaded for every row, with the car drawable shown both while loading
        // and when the load fails.
        Picasso.with(mContext)
                .load(singleItem.getUrl())
                .placeholder(R.drawable.car)   // optional
                .error(R.drawable.car)      // optional
                .into(holder.itemImage);
        // Only adminCreatedEvent "yes" with type "admin_ads" or "advertisement_event" switches to
        // the advertisement layout: second image and title text shown, card sections and divider
        // hidden. Every other combination, including null or empty values, gets the standard card.
        // Each branch sets all six visibilities because holders are recycled and would otherwise
        // keep the previous row's layout.
        if (singleItem.getAdminCreatedEvent() != null && singleItem.getAdminCreatedEvent().length() != 0) {
            if (singleItem.getAdminCreatedEvent().equals("yes")) {
                if (singleItem.getAdminCreatedEventType() != null && singleItem.getAdminCreatedEventType().length() != 0) {
                    if (singleItem.getAdminCreatedEventType().equals("global_event")) {
                        holder.relative1.setVisibility(View.VISIBLE);
                        holder.relative2.setVisibility(View.VISIBLE);
                        holder.relativeimage1.setVisibility(View.VISIBLE);
                        holder.relativeimage2.setVisibility(View.GONE);
                        holder.view.setVisibility(View.VISIBLE);
                        holder.texttitlename.setVisibility(View.GONE);
                    } else if (singleItem.getAdminCreatedEventType().equals("admin_ads")) {
                        holder.relative1.setVisibility(View.GONE);
                        holder.relative2.setVisibility(View.GONE);
                        holder.relativeimage1.setVisibility(View.GONE);
                        holder.relativeimage2.setVisibility(View.VISIBLE);
                        holder.view.setVisibility(View.GONE);
                        holder.texttitlename.setVisibility(View.VISIBLE);
                        holder.texttitlename.setText(Html.fromHtml(singleItem.getName()));
                        // The advertisement image goes into itemImage2, which only the two
                        // advertisement branches load.
                        Picasso.with(mContext)
                                .load(singleItem.getUrl())
                                .placeholder(R.drawable.car)   // optional
                                .error(R.drawable.car)      // optional
                                .into(holder.itemImage2);
                    } else if (singleItem.getAdminCreatedEventType().equals("advertisement_event")) {
                        holder.relative1.setVisibility(View.GONE);
                        holder.relative2.setVisibility(View.GONE);
                        holder.relativeimage1.setVisibility(View.GONE);
                        holder.relativeimage2.setVisibility(View.VISIBLE);
                        holder.view.setVisibility(View.GONE);
                        holder.texttitlename.setVisibility(View.VISIBLE);
                        holder.texttitlename.setText(Html.fromHtml(singleItem.getName()));
                        Picasso.with(mContext)
                                .load(singleItem.getUrl())
                                .placeholder(R.drawable.car)   // optional
                                .error(R.drawable.car)      // optional
                                .into(holder.itemImage2);
                    } else {
                        holder.relative1.setVisibility(View.VISIBLE);
                        holder.relative2.setVisibility(View.VISIBLE);
                        holder.relativeimage1.setVisibility(View.VISIBLE);
                        holder.relativeimage2.setVisibility(View.GONE);
                        holder.view.setVisibility(View.VISIBLE);
                        holder.texttitlename.setVisibility(View.GONE);
                    }
                } else {
                    holder.relative1.setVisibility(View.VISIBLE);
                    holder.relative2.setVisibility(View.VISIBLE);
                    holder.relativeimage1.setVisibility(View.VISIBLE);
                    holder.relativeimage2.setVisibility(View.GONE);
                    holder.view.setVisibility(View.VISIBLE);
                    holder.texttitlename.setVisibility(View.GONE);
                }
            } else {
                holder.relative1.setVisibility(View.VISIBLE);
                holder.relative2.setVisibility(View.VISIBLE);
                holder.relativeimage1.setVisibility(View.VISIBLE);
                holder.relativeimage2.setVisibility(View.GONE);
                holder.view.setVisibility(View.VISIBLE);
                holder.texttitlename.setVisibility(View.GONE);
            }
        } else {
            Log.e("testing2", "singleadmincreated = " + singleItem.getAdminCreatedEvent());
            Log.e("testing2", "singleadmincreatedtype = " + singleItem.getAdminCreatedEventType());
            holder.relative1.setVisibility(View.VISIBLE);
            holder.relative2.setVisibility(View.VISIBLE);
            holder.relativeimage1.setVisibility(View.VISIBLE);
            holder.relativeimage2.setVisibility(View.GONE);
            holder.view.setVisibility(View.VISIBLE);
            holder.texttitlename.setVisibility(View.GONE);
        }


        // Routing reads the item captured at bind time. A null or empty flag does nothing; "yes"
        // with "global_event" opens Activity_AdminEvents; "yes" with any other non-empty type
        // opens the website link. "yes" with an empty type does nothing, and any other flag opens
        // Activity_Event_Details.
        holder.itemImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("testing2", "singleadmincreated = " + singleItem.getAdminCreatedEvent());
                Log.e("testing2", "singleadmincreatedtype = " + singleItem.getAdminCreatedEventType());
                if (singleItem.getAdminCreatedEvent() != null && singleItem.getAdminCreatedEvent().length() != 0) {
                    if (singleItem.getAdminCreatedEvent().equals("yes")) {
                        if (singleItem.getAdminCreatedEventType() != null && singleItem.getAdminCreatedEventType().length() != 0) {
                            if (singleItem.getAdminCreatedEventType().equals("global_event")) {


                                String eventid = singleItem.getId();
                                String postCustomerId = singleItem.getPostCustomerId();
                                String EventType = singleItem.getEventType();

                                SharedPreferences pref2 = mContext.getSharedPreferences("productdetails", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor2 = pref2.edit();

                                // Concatenating with "" turns a null id into the text "null"
                                // rather than leaving the key unset.
                                editor2.putString("eventid", "" + eventid);
                                editor2.putString("EventType", "" + EventType);
                                editor2.putString("postCustomerId", "" + postCustomerId);

                                // commit() writes synchronously, so the values are stored before
                                // the next screen starts; the intent carries no extras, so these
                                // preferences are all this code hands over.
                                editor2.commit();

                                Intent intent = new Intent(mContext, Activity_AdminEvents.class);
                                mContext.startActivity(intent);

                            } else {
                                String strbook = singleItem.getWebsiteLink();
                                // A null or empty link shows a toast instead of opening a browser.
                                if (strbook != null && strbook.length() != 0 && !strbook.equals("")) {
                                    if (strbook.contains("www.")) {
                                        strbook = strbook.replaceAll("www.", "");
                                    }
                                    Log.e("testing", "strbook" + strbook);
                                    if (strbook.contains("http://") || strbook.contains("https://")) {
                                        Intent browserintent = new Intent(Intent.ACTION_VIEW);
                                        browserintent.setData(Uri.parse(strbook));
                                        mContext.startActivity(browserintent);
                                    } else {
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        i.setData(Uri.parse("http://" + strbook));
                                        mContext.startActivity(i);
                                        Log.e("testing", "url not contains http");

                                    }
                                } else {
                                    Toast.makeText(mContext, "Sorry! Information is not Available ", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    } else {
                        // Any flag other than "yes", for example "no", stores the ids the same way
                        // but opens the event details screen.
                        String eventid = singleItem.getId();
                        String postCustomerId = singleItem.getPostCustomerId();
                        String EventType = singleItem.getEventType();

                        SharedPreferences pref2 = mContext.getSharedPreferences("productdetails", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor2 = pref2.edit();

                        editor2.putString("eventid", "" + eventid);
                        editor2.putString("EventType", "" + EventType);
                        editor2.putString("postCustomerId", "" + postCustomerId);

                        editor2.commit();
                        Intent intent = new Intent(mContext, Activity_Event_Details.class);
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        // Uses the same routing as the main image, so a tap on the advertisement image behaves
        // identically.
        holder.itemImage2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("testing2", "singleadmincreated = " + singleItem.getAdminCreatedEvent());
                Log.e("testing2", "singleadmincreatedtype = " + singleItem.getAdminCreatedEventType());
                if (singleItem.getAdminCreatedEvent() != null && singleItem.getAdminCreatedEvent().length() != 0) {
                    if (singleItem.getAdminCreatedEvent().equals("yes")) {
                        if (singleItem.getAdminCreatedEventType() != null && singleItem.getAdminCreatedEventType().length() != 0) {
                            if (singleItem.getAdminCreatedEventType().equals("global_event")) {


                                String eventid = singleItem.getId();
                                String postCustomerId = singleItem.getPostCustomerId();
                                String EventType = singleItem.getEventType();

                                SharedPreferences pref2 = mContext.getSharedPreferences("productdetails", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor2 = pref2.edit();

                                editor2.putString("eventid", "" + eventid);
                                editor2.putString("EventType", "" + EventType);
                                editor2.putString("postCustomerId", "" + postCustomerId);

                                editor2.commit();

                                Intent intent = new Intent(mContext, Activity_AdminEvents.class);
                                mContext.startActivity(intent);

                            } else {
                                String strbook = singleItem.getWebsiteLink();
                                if (strbook != null && strbook.length() != 0 && !strbook.equals("")) {
                                    if (strbook.contains("www.")) {
                                        strbook = strbook.replaceAll("www.", "");
                                    }
                                    Log.e("testing", "strbook" + strbook);
                                    if (strbook.contains("http://") || strbook.contains("https://")) {
                                        Intent browserintent = new Intent(Intent.ACTION_VIEW);
                                        browserintent.setData(Uri.parse(strbook));
                                        mContext.startActivity(browserintent);
                                    } else {
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        i.setData(Uri.parse("http://" + strbook));
                                        mContext.startActivity(i);
                                        Log.e("testing", "url not contains http");

                                    }
                                } else {
                                    Toast.makeText(mContext, "Sorry! Information is not Available ", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    } else {
                        String eventid = singleItem.getId();
                        String postCustomerId = singleItem.getPostCustomerId();
                        String EventType = singleItem.getEventType();

                        SharedPreferences pref2 = mContext.getSharedPreferences("productdetails", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor2 = pref2.edit();

                        editor2.putString("eventid", "" + eventid);
                        editor2.putString("EventType", "" + EventType);
                        editor2.putString("postCustomerId", "" + postCustomerId);

                        editor2.commit();
                        Intent intent = new Intent(mContext, Activity_Event_Details.class);
                        mContext.startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Returns whole days from d2 until now, truncated toward zero. A start of yesterday 00:00 seen
     * today at 15:00 is 39 hours, giving 1; today 00:00 gives 0; future dates give 0 or a negative
     * count.
     */
    public long getDifferenceDays(Date d2) {
        long diff = Calendar.getInstance().getTimeInMillis() - d2.getTime();
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound.
        return (null != itemsList ? itemsList.size() : 0);
    }

    /**
     * Each child view is looked up once per inflated row, so later binds reuse the references;
     * this.view is the child with id view, not the row root passed in.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle;
        protected ImageView itemImage;
        protected RelativeLayout relativeimage2;
        protected TextView texttitlename;
        protected ImageView itemImage2;
        protected RelativeLayout relativeimage1;
        protected TextView textdate;
        protected TextView textcategory;
        protected RelativeLayout relative2;
        protected RelativeLayout relative1;
        protected View view;


        public SingleItemRowHolder(View view) {
            super(view);

            this.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            this.textdate = (TextView) view.findViewById(R.id.textdate);
            this.texttitlename = (TextView) view.findViewById(R.id.texttitlename);
            this.itemImage = (ImageView) view.findViewById(R.id.itemImage);
            this.itemImage2 = (ImageView) view.findViewById(R.id.itemImage2);
            this.textcategory = (TextView) view.findViewById(R.id.textcategory);
            this.relative1=(RelativeLayout)view.findViewById(R.id.relative1);
            this.relative2=(RelativeLayout) view.findViewById(R.id.relative2);
            this.relativeimage1=(RelativeLayout)view.findViewById(R.id.relativeimage1);
            this.relativeimage2=(RelativeLayout)view.findViewById(R.id.relativeimage2);
            this.view=view.findViewById(R.id.view);

        }
    }
}
