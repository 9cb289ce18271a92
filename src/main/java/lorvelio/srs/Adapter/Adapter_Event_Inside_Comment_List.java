/*
 * Shows comments for an event. Each row takes a name and comment text from an
 * Entity_Event_Inside_Comment_List and is inflated from item_event_inside_commentlist. setData
 * replaces the list and redraws all rows. The constructor also loads the event id stored under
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

import lorvelio.srs.Entity.Entity_Event_Inside_Comment_List;
import lorvelio.srs.R;
import lorvelio.srs.ViewHolder.ViewHolder_Event_Inside_Comment_List;

import java.util.ArrayList;

public class Adapter_Event_Inside_Comment_List extends RecyclerView.Adapter<ViewHolder_Event_Inside_Comment_List> {
    private ArrayList<Entity_Event_Inside_Comment_List> mListFeeds;
    private Context mContext;
    private LayoutInflater mInflater;
    private Adapter_Private_Event_History.OnItemClick mCallback;
    String message;
    String status;
    String eventid;
    private final SparseBooleanArray mCollapsedStatus;
    private int mPreviousPosition = 0;


    /**
     * mListFeeds is stored as given, and getItemCount calls size() on it, so it must not be null.
     */
    public Adapter_Event_Inside_Comment_List(ArrayList<Entity_Event_Inside_Comment_List> mListFeeds, Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mListFeeds = mListFeeds;
        mCollapsedStatus = new SparseBooleanArray();
        SharedPreferences preferences = mContext.getSharedPreferences("productdetails", Context.MODE_PRIVATE);
        eventid = preferences.getString("eventid","");
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, which rebinds every visible row
     * from the new list.
     */
    public void setData(ArrayList<Entity_Event_Inside_Comment_List> feeds) {
        this.mListFeeds = feeds;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_Event_Inside_Comment_List onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(R.layout.item_event_inside_commentlist, parent, false);
        return new ViewHolder_Event_Inside_Comment_List(itemView);
    }
    @Override
    public void onBindViewHolder(ViewHolder_Event_Inside_Comment_List holder, final int position) {

          final Entity_Event_Inside_Comment_List feederInfo = mListFeeds.get(position);
        holder.textname.setText(feederInfo.getName());
        holder.textcomment.setText(feederInfo.getComment());
        // Logs each comment at error level on every bind, so each row shown adds one log line.
        Log.e("testing","feederInfo.getComment()===adpter==="+feederInfo.getComment());


        mPreviousPosition = position;
    }
    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }



}
