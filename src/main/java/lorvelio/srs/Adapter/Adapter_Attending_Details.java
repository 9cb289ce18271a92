/*
 * Shows Entity_Attending_Details rows, each with a name, a count in parentheses and an email,
 * inflated from item_private_attending_wise_details. setData swaps the list. The constructor reads
 * the event id that Adapter_Followed_Details stores under productdetails.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lorvelio.srs.Entity.Entity_Attending_Details;
import lorvelio.srs.R;
import lorvelio.srs.ViewHolder.ViewHolder_Attending_Details;

import java.util.ArrayList;

public class Adapter_Attending_Details extends RecyclerView.Adapter<ViewHolder_Attending_Details> {
    private ArrayList<Entity_Attending_Details> mListFeeds;
    private Context mContext;
    private LayoutInflater mInflater;
    private Adapter_Private_Event_History.OnItemClick mCallback;
    String message;
    String status;
    String eventid;
    private final SparseBooleanArray mCollapsedStatus;
    private int mPreviousPosition = 0;


    /**
     * eventid falls back to an empty string when nothing is stored under the key. It is read only
     * once, so later changes to that preference do not reach this adapter.
     */
    public Adapter_Attending_Details(ArrayList<Entity_Attending_Details> mListFeeds, Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mListFeeds = mListFeeds;
        mCollapsedStatus = new SparseBooleanArray();
        SharedPreferences preferences = mContext.getSharedPreferences("productdetails", Context.MODE_PRIVATE);
        eventid = preferences.getString("eventid","");
    }

    /**
     * Replaces the list reference and redraws every row, and getItemCount then reports the new
     * list's size.
     */
    public void setData(ArrayList<Entity_Attending_Details> feeds) {
        this.mListFeeds = feeds;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_Attending_Details onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(R.layout.item_private_attending_wise_details, parent, false);
        return new ViewHolder_Attending_Details(itemView);
    }
    @Override
    public void onBindViewHolder(ViewHolder_Attending_Details holder, final int position) {


        final Entity_Attending_Details feederInfo = mListFeeds.get(position);
        // The count is wrapped in parentheses after the name: Guest with count 3 shows Guest (3).
        holder.textname.setText(feederInfo.getName()+" ("+feederInfo.getCount()+")");
        holder.textattending.setText(feederInfo.getEmail());

        mPreviousPosition = position;
    }
    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }



}
