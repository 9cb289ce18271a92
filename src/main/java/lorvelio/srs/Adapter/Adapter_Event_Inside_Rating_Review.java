/*
 * Displays reviews for an event, one row per Entity_Event_Inside_Rating_Reviews, inflated from
 * item_event_inside_rating_reviews. Each row shows a name, comment text and a rating. Data comes
 * in through the constructor or setData. The constructor also reads the event id kept under
 * productdetails, with an empty string when none is stored.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lorvelio.srs.Entity.Entity_Event_Inside_Rating_Reviews;
import lorvelio.srs.R;
import lorvelio.srs.ViewHolder.ViewHolder_Event_Inside_Rating_Reviews;

import java.util.ArrayList;

public class Adapter_Event_Inside_Rating_Review extends RecyclerView.Adapter<ViewHolder_Event_Inside_Rating_Reviews> {
    private ArrayList<Entity_Event_Inside_Rating_Reviews> mListFeeds;
    private Context mContext;
    private LayoutInflater mInflater;
    private Adapter_Private_Event_History.OnItemClick mCallback;
    String message;
    String status;
    String eventid;
    private final SparseBooleanArray mCollapsedStatus;
    private int mPreviousPosition = 0;


    /**
     * The list reference is kept as given and must not be null, because getItemCount calls size()
     * on it.
     */
    public Adapter_Event_Inside_Rating_Review(ArrayList<Entity_Event_Inside_Rating_Reviews> mListFeeds, Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mListFeeds = mListFeeds;
        mCollapsedStatus = new SparseBooleanArray();
        SharedPreferences preferences = mContext.getSharedPreferences("productdetails", Context.MODE_PRIVATE);
        eventid = preferences.getString("eventid","");
    }

    /**
     * Replaces the list and notifies the RecyclerView, so every visible row is rebound from the
     * new data.
     */
    public void setData(ArrayList<Entity_Event_Inside_Rating_Reviews> feeds) {
        this.mListFeeds = feeds;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_Event_Inside_Rating_Reviews onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(R.layout.item_event_inside_rating_reviews, parent, false);
        return new ViewHolder_Event_Inside_Rating_Reviews(itemView);
    }
    @Override
    public void onBindViewHolder(ViewHolder_Event_Inside_Rating_Reviews holder, final int position) {

        final Entity_Event_Inside_Rating_Reviews feederInfo = mListFeeds.get(position);
        holder.textname.setText(feederInfo.getName());
        Log.e("testing11","commentdata = "+feederInfo.getComment());
        holder.textcomment.setText(feederInfo.getComment());
        // The rating text comes from the entity's count value.
        holder.textrating.setText(feederInfo.getCount());
        Log.e("testing","feederInfo.getComment()===adpter==="+feederInfo.getComment());


        mPreviousPosition = position;
    }
    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }



}
