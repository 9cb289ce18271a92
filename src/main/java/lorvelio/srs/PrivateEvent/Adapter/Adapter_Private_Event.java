/*
 * Feeds a RecyclerView with private event history rows and makes each row's profile image open
 * Activity_Private_Event_Details. The list comes from the constructor and can be swapped later
 * through setData, which rebinds every row.
 */
package lorvelio.srs.PrivateEvent.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lorvelio.srs.PrivateEvent.Activity.Activity_Private_Event_Details;
import lorvelio.srs.Entity.Entity_Private_Event_History;
import lorvelio.srs.ViewHolder.ViewHolder_Private_Event_History;
import lorvelio.srs.R;

import java.util.ArrayList;

public class Adapter_Private_Event extends RecyclerView.Adapter<ViewHolder_Private_Event_History> {

    private ArrayList<Entity_Private_Event_History> mListFeeds;
    private Context mContext;

    private final SparseBooleanArray mCollapsedStatus;
    private LayoutInflater mInflater;
    String empid,companyid;
    private int mPreviousPosition = 0;

    /**
     * Reads companyid and empid once, from the "registerUser" shared preferences; missing keys
     * give empty strings, and later edits to those preferences are not seen by this instance.
     */
    public Adapter_Private_Event(ArrayList<Entity_Private_Event_History> mList_Event, Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mListFeeds = mList_Event;
        mCollapsedStatus = new SparseBooleanArray();
        SharedPreferences preferences= mContext.getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        companyid=preferences.getString("companyid","");
        empid=preferences.getString("empid","");

        Log.e("testing","Empid in shared preference"+empid);
    }
    /**
     * Stores the given list reference rather than a copy. The list must be non-null because
     * getItemCount calls size on it.
     */
    public void setData(ArrayList<Entity_Private_Event_History>mData){
        mListFeeds=mData;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder_Private_Event_History onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragmnet_item_priavte_event,parent,false);
        return new ViewHolder_Private_Event_History(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder_Private_Event_History holder, final int position) {
        final Entity_Private_Event_History item = mListFeeds.get(position);
        // Each bind sets a new listener, replacing any left on a recycled holder. The Intent has
        // no extras, so every row opens the same details screen whatever its item.
        holder.imgprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, Activity_Private_Event_Details.class);
                mContext.startActivity(intent);
            }
        });
        // Records the position most recently bound.
        mPreviousPosition = position;
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }



}
