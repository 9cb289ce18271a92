/*
 * Shows one row per Services entry, with the service image, its name followed by the count in
 * brackets, and a butbg element that is visible only when the count is exactly "0". Tapping a card
 * whose count is neither blank nor "0" first reports the service id through OnItemClick with which
 * set to 1. It then saves the id and name to the "ServiceDetails" preferences and starts
 * PanditListActivity. setData swaps the list and redraws every row.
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

import com.bumptech.glide.Glide;

import lorvelio.srs.Activity.PanditListActivity;
import lorvelio.srs.R;
import lorvelio.srs.ViewHolder.Services_ViewHolder;
import lorvelio.srs.model.Services;

import java.util.ArrayList;

public class Adapter_Spreadit_Services extends RecyclerView.Adapter<Services_ViewHolder>{

    private LayoutInflater mInflater;
    private ArrayList<Services> mListFeeds;
    private Context mContext;
    private OnItemClick mCallback;
    String ServiceId1,serviceId;
    private FeederItemListener feedItemListner;

    /**
     * Host callback, which this adapter calls with which set to 1 just before it opens
     * PanditListActivity.
     */
    public interface OnItemClick {
        public void onClickedItem(int position,String id,int which);
    }

    public interface FeederItemListener {
        public void onClickedItem(int position, String id, int which);
    }

    private final SparseBooleanArray mCollapsedStatus;

    public Adapter_Spreadit_Services(Context context, ArrayList<Services> mListFeeds,OnItemClick callback) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mListFeeds = mListFeeds;
        mCollapsedStatus = new SparseBooleanArray();
        mCallback=callback;
    }

    public void setData(ArrayList<Services> mListFeeds) {
        this.mListFeeds = mListFeeds;
        notifyDataSetChanged();
    }

    @Override
    public Services_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the inflater built from the constructor's context; attachToRoot
        // is false so the RecyclerView adds the row itself.
        View view = mInflater.inflate(R.layout.spread_services_layout, parent, false);
        return new Services_ViewHolder(view, feedItemListner);
    }

    @Override
    public void onBindViewHolder(Services_ViewHolder holder, final int position) {

        final Services feederInfo=mListFeeds.get(position);
        Log.e("testing","feederInfo.getTotal_count() = "+feederInfo.getTotal_count());

        // Three cases set butbg's visibility: a null, blank or literal "null" count hides it,
        // exactly "0" shows it, and any other count, such as "4", hides it. The match is exact, so
        // " 0" with a leading space falls to the hide branch.
        if(feederInfo.getTotal_count()==null||
                feederInfo.getTotal_count().trim().length()==0||
                feederInfo.getTotal_count().equals("null")){
            holder.butbg.setVisibility(View.GONE);
        } else {
            if(feederInfo.getTotal_count().equals("0")){

                holder.butbg.setVisibility(View.VISIBLE);
            }

            else {
                holder.butbg.setVisibility(View.GONE);

            }
        }

        // For example, name "A" and count "3" give "A (3)", while a null count prints as "A
        // (null)".
        holder.textViewName.setText(feederInfo.getServiceName()+" ("+feederInfo.getTotal_count()+")");

        holder.count.setText(feederInfo.getTotal_count());

        // Only an error drawable is given here, so the car image appears only if the load fails.
        Glide.with(mContext).load(Uri.parse(feederInfo.getServiceImage())).error(R.drawable.car).into(holder.mServiceImage);

        holder.mPanditCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same count checks gate the tap: a blank, "null" or "0" count does nothing,
                // and only other count strings lead on to navigation.
                if(feederInfo.getTotal_count()==null||
            feederInfo.getTotal_count().trim().length()==0||
            feederInfo.getTotal_count().equals("null")){

                } else {
                    if(feederInfo.getTotal_count().equals("0")){

                    }

                    else {

                        // serviceId is an adapter-wide field, so it holds the id of the last
                        // service tapped.
                        serviceId = feederInfo.getServiceId();

                        // The preference writes, the logging and the activity start all sit inside
                        // this null check, so with no callback set the tap does nothing.
                        if (mCallback != null) {
                            mCallback.onClickedItem(position, serviceId, 1);
                            Intent intent = new Intent(mContext, PanditListActivity.class);

                            // commit is synchronous, so ServiceId and serviceName are stored
                            // before PanditListActivity starts.
                            SharedPreferences.Editor editor = mContext.getSharedPreferences("ServiceDetails", Context.MODE_PRIVATE).edit();
                            editor.putString("ServiceId", "" + feederInfo.getServiceId());
                            editor.putString("serviceName", "" + feederInfo.getServiceName());

                            Log.e("testing12345 ", "ServiceId" + feederInfo.getServiceId());

                            editor.commit();

                            mContext.startActivity(intent);
                        }

                    }
                }


            }
        });


    }



    @Override
    public int getItemCount() {

        return mListFeeds.size();
    }




}
