/*
 * Binds a list of Entity_Follower records to rows that show a profile image, a name and follower
 * text. Each row gets two click handlers, one for past and one for upcoming. Each handler saves
 * the chosen follower's id, name and event type to the "followerdetails" preferences and then
 * opens Activity_Followed_Details. The intent carries no extras, so the selection is written only
 * to that preferences file.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import lorvelio.srs.Activity.Activity_Followed_Details;
import lorvelio.srs.Entity.Entity_Follower;
import lorvelio.srs.R;
import lorvelio.srs.ViewHolder.ViewHolder_Follower;

import java.util.ArrayList;

public class Adapter_Follower extends RecyclerView.Adapter<ViewHolder_Follower> {
    /**
     * These fields are shared by every row's click handlers. Each click overwrites
     * postedCustomerId, eventType and postedCustomername before saving them, so they always hold
     * the last clicked row's values.
     */
    String postedCustomerId, eventType, postedCustomername, empid, companyid;
    private int mPreviousPosition = 0;
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<Entity_Follower> mListFeeds;
    private final SparseBooleanArray mCollapsedStatus;

    public Adapter_Follower(ArrayList<Entity_Follower> feeds, Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mListFeeds = feeds;
        mCollapsedStatus = new SparseBooleanArray();
        // companyid and empid are read once, here, and become "" when
        // missing. Later changes to "registerUser" are not seen until a new adapter is built.
        SharedPreferences rdPrefs = mContext.getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        companyid = rdPrefs.getString("companyid", "");
        empid = rdPrefs.getString("empid", "");
        Log.e("testing", "Empid in shared preference" + empid);
    }

    /**
     * Replaces the list reference rather than copying it, and notifyDataSetChanged rebinds every
     * row. Passing null makes getItemCount throw a NullPointerException on the next layout.
     */
    public void setData(ArrayList<Entity_Follower> mListFeeds1) {
        this.mListFeeds = mListFeeds1;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_Follower onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_item_followed, parent, false);
        return new ViewHolder_Follower(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder_Follower holder, int position) {
        // feederInfo is final so the listeners below capture this row's entity. When a holder is
        // recycled and rebound here, its listeners are replaced, so a tap never acts on an older
        // row.
        final Entity_Follower feederInfo = mListFeeds.get(position);
        holder.textpast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventType = "past";
                postedCustomerId = feederInfo.getId();
                postedCustomername = feederInfo.get_name();
                // commit writes synchronously, so all three values are stored before the activity
                // is started. Concatenating with "" turns a null id or name into the text "null"
                // instead of storing null.
                SharedPreferences preferences = mContext.getSharedPreferences("followerdetails", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = preferences.edit();
                prefsEditor.putString("followid", "" + postedCustomerId);
                prefsEditor.putString("eventType", "" + eventType);
                prefsEditor.putString("postedCustomername", "" + postedCustomername);
                prefsEditor.commit();
                Intent intent = new Intent(mContext, Activity_Followed_Details.class);
                mContext.startActivity(intent);
            }

        });

        holder.textupcoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the past handler with eventType "upcoming"; the keys are put in a
                // different order, but the stored result is the same.
                eventType = "upcoming";
                postedCustomerId = feederInfo.getId();
                postedCustomername = feederInfo.get_name();
                SharedPreferences preferences = mContext.getSharedPreferences("followerdetails", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = preferences.edit();
                prefsEditor.putString("followid", "" + postedCustomerId);
                prefsEditor.putString("postedCustomername", "" + postedCustomername);
                prefsEditor.putString("eventType", "" + eventType);
                prefsEditor.commit();
                Intent intent = new Intent(mContext, Activity_Followed_Details.class);
                mContext.startActivity(intent);
            }

        });


        // Only a value other than null, "0", "" or "null" is loaded as an image address; anything
        // else shows defaultimage directly. Glide also falls back to defaultimage if the load
        // fails.
        if (feederInfo.get_image() != null && !feederInfo.get_image().equals("0") && !feederInfo.get_image().equals("") && !feederInfo.get_image().equals("null")) {
            holder.imgprofile.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imgprofile.setOval(true);
            Glide.with(mContext).load(Uri.parse(feederInfo.get_image())).error(R.drawable.defaultimage).into(holder.imgprofile);
        } else {
            // Scale type and oval shape are set in both branches, so a recycled view has them
            // whichever branch ran for it last.
            holder.imgprofile.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imgprofile.setOval(true);
            holder.imgprofile.setImageResource(R.drawable.defaultimage);
        }
        holder.textfollower.setText(feederInfo.get_follower());
        holder.textname.setText(feederInfo.get_name());
        mPreviousPosition = position;
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }


}
