/*
 * Lists Entity_Attending_List entries as a name and count per row, and opens
 * Activity_AttendingDetails for the tapped row. The selection is not put in Intent extras. Before
 * starting the screen, the click handler writes the row's facility name, facility id and event id
 * to the attending preferences. setData swaps the list and refreshes all rows.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lorvelio.srs.Activity.Activity_AttendingDetails;
import lorvelio.srs.Entity.Entity_Attending_List;
import lorvelio.srs.R;
import lorvelio.srs.ViewHolder.ViewHolder_Attending_List;

import java.util.ArrayList;

public class Adapter_Attending_List extends RecyclerView.Adapter<ViewHolder_Attending_List> {
    private ArrayList<Entity_Attending_List> mListFeeds;
    private Context mContext;
    private LayoutInflater mInflater;
    private Adapter_Private_Event_History.OnItemClick mCallback;
    String message;
    String status;
    String eventid;
    private final SparseBooleanArray mCollapsedStatus;
    private int mPreviousPosition = 0;


    /**
     * Reads the event id saved by Adapter_Followed_Details under productdetails once, with an
     * empty string as the default.
     */
    public Adapter_Attending_List(ArrayList<Entity_Attending_List> mListFeeds, Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mListFeeds = mListFeeds;
        mCollapsedStatus = new SparseBooleanArray();
        SharedPreferences preferences = mContext.getSharedPreferences("productdetails", Context.MODE_PRIVATE);
        eventid = preferences.getString("eventid","");
    }

    /**
     * Swaps in a new list reference and refreshes every visible row.
     */
    public void setData(ArrayList<Entity_Attending_List> feeds) {
        this.mListFeeds = feeds;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_Attending_List onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(R.layout.item_private_attending_wise_list, parent, false);
        return new ViewHolder_Attending_List(itemView);
    }
    @Override
    public void onBindViewHolder(ViewHolder_Attending_List holder, final int position) {

        final Entity_Attending_List feederInfo = mListFeeds.get(position);
        holder.textname.setText(feederInfo.getName());
        holder.textattending.setText(feederInfo.getCount());
        // The whole linearlayout1 row is the tap target. feederInfo is captured at bind time, so a
        // tap reports the entry this holder last showed.
        holder.linearlayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, Activity_AttendingDetails.class);
                SharedPreferences preferences = mContext.getSharedPreferences("attending", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // The empty-string prefix turns each value into a String, so a null value is
                // stored as the text null. Keys are written exactly as spelled here, fecilityName
                // included.
                editor.putString("fecilityName", "" + feederInfo.getName());
                editor.putString("facilityID", "" + feederInfo.getFacility_id());
                Log.e("Testing1234","facilityID"+ feederInfo.getFacility_id());
                editor.putString("eventid", "" + feederInfo.getEventid());
                Log.e("Testing1234","getEventid"+ feederInfo.getEventid());
                // commit finishes the write before startActivity, so the values are stored before
                // the new screen starts.
                editor.commit();
                mContext.startActivity(intent);

            }

        });

        mPreviousPosition = position;
    }
    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }



}
