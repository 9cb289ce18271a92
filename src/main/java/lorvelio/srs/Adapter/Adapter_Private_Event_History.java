/*
 * Binds Entity_Private_Event_History rows into fragment_item_private_event_history views, showing
 * each event's name rendered from HTML, its attending count and its image. The attending text and
 * the image both store the row's event id and post customer id in the "productdetails" preferences
 * and then open a screen. For the attending text, that screen is chosen by the row's specification
 * status. The delete icon passes the position and numeric id to the OnItemClick callback. The
 * constructor reads the company and employee ids once, and setData swaps the backing list and
 * redraws every row.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import lorvelio.srs.Activity.Activity_Attending_List;
import lorvelio.srs.Activity.Activity_Event_Details;
import lorvelio.srs.Activity.Activity_NewEventDetails;
import lorvelio.srs.Entity.Entity_Private_Event_History;
import lorvelio.srs.R;
import lorvelio.srs.Utility.ConnectionDetector;
import lorvelio.srs.ViewHolder.ViewHolder_Private_Event_History;

import java.util.ArrayList;

public class Adapter_Private_Event_History extends RecyclerView.Adapter<ViewHolder_Private_Event_History> {
    public interface OnItemClick {
        /**
         * In this adapter the third argument is always 1, and id is the row's id parsed as an int.
         */
        void onClickedItem(int adapterposition, int id, int deleteevent);
    }

    private int mPreviousPosition = 0;
    String imgUrl = "http:\\/\\/uploads.example\\/events\\" +
            "/mul_images\\/IMG_20180820_141919.jpg";

    /**
     * These fields are shared by all rows. eventid and postCustomerId are overwritten on each tap,
     * while companyid and empid are set once in the constructor.
     */
    String startdate,companyid, empid ,status,message;
    String eventid,postCustomerId;

    private OnItemClick mCallback;

    private Context mContext;

    private final SparseBooleanArray mCollapsedStatus;

    private LayoutInflater mInflater;
    private ArrayList<Entity_Private_Event_History> mListFeeds;

    public Adapter_Private_Event_History(ArrayList<Entity_Private_Event_History> itsfeeds, Context context, OnItemClick callback) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mListFeeds = itsfeeds;
        mCollapsedStatus = new SparseBooleanArray();
        this.mCallback = callback;

        // Missing keys fall back to empty strings. The values are read only here, so a later
        // change to "registerUser" is not seen by this adapter instance.
        SharedPreferences preferences = mContext.getSharedPreferences("registerUser",Context.MODE_PRIVATE);
        companyid = preferences.getString("companyid","");
        empid = preferences.getString("empid","");

        Log.e("testing","Empid in shared preference"+empid);
    }

    /**
     * Keeps the caller's list reference and rebinds all visible rows through notifyDataSetChanged.
     */
    public void setData(ArrayList<Entity_Private_Event_History> data) {
        mListFeeds = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_Private_Event_History onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.fragment_item_private_event_history, parent, false);
        return new ViewHolder_Private_Event_History(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder_Private_Event_History holder,final int position) {

        final Entity_Private_Event_History feederInfo = mListFeeds.get(position);

        // Html.fromHtml turns markup and entities in the name into styled text.
        holder.textname.setText(Html.fromHtml(feederInfo.get_name()));
        // The count is shown as given after the "Attending-" prefix, e.g. "Attending-5".
        holder.textattending.setText("Attending-"+feederInfo.get_attending());

        holder.textattending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("testing2","specification = "+feederInfo.get_specificationstatus());

                // The attending list opens only when the specification status is non-null,
                // non-empty and not the literal "[]". For example, "[]" or "" opens
                // Activity_NewEventDetails instead. This tap makes no connection check.
                if(feederInfo.get_specificationstatus() != null && feederInfo.get_specificationstatus().length() != 0 && !feederInfo.get_specificationstatus().equals("[]"))
                {
                    eventid = feederInfo.getId();
                    postCustomerId = feederInfo.getPostCustomerId();

                    SharedPreferences preferences = mContext.getSharedPreferences("productdetails",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("eventid", ""+eventid);
                    editor.putString("postCustomerId", ""+postCustomerId);
                    // commit() writes synchronously, so both keys are saved before the activity
                    // starts. A null id is stored as the text "null".
                    editor.commit();

                    Intent intent = new Intent(mContext, Activity_Attending_List.class);
                    mContext.startActivity(intent);

                }
                else
                {
                    eventid = feederInfo.getId();
                    postCustomerId = feederInfo.getPostCustomerId();

                    SharedPreferences preferences = mContext.getSharedPreferences("productdetails",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("eventid", ""+eventid);
                    editor.putString("postCustomerId", ""+postCustomerId);
                    editor.commit();

                    Intent intent = new Intent(mContext, Activity_NewEventDetails.class);
                    mContext.startActivity(intent);
                }

            }

        });

        // The image is requested with no null or empty check. DiskCacheStrategy.ALL caches the
        // source and the resized image, thumbnail(0.5f) shows a half-size load first, and a failed
        // load shows the car drawable.
        Glide.with(mContext)
                .load(Uri.parse(feederInfo.get_image()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.car)
                .thumbnail(0.5f)
                .crossFade()
                .into(holder.imgprofile);

        Log.e("testing","feederInfo.get_image()" +feederInfo.get_image());


       holder.imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = feederInfo.getId();
                // position is the value captured at bind time. parseInt throws
                // NumberFormatException for an id that is not a plain integer.
                if(mCallback != null)
                    mCallback.onClickedItem(position, Integer.parseInt(id), 1);
            }
        });

       holder.imgprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectionDetector cd = new ConnectionDetector(mContext);
                // Without a connection, only a long toast is shown and nothing is stored.
                if (cd.isConnectingToInternet())
                {
                    eventid = feederInfo.getId();
                    postCustomerId = feederInfo.getPostCustomerId();

                    SharedPreferences preferences = mContext.getSharedPreferences("productdetails",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("eventid", ""+eventid);
                    editor.putString("postCustomerId", ""+postCustomerId);
                    // Same synchronous write as the attending tap, done before
                    // Activity_Event_Details starts.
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

    @Override
    public int getItemCount() {
        // Reads the size of the current list, so setData must not be given null.
        return mListFeeds.size();
    }
}
