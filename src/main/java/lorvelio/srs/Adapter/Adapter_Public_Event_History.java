/*
 * Turns a list of Entity_Public_Event_History records into RecyclerView rows that show each
 * event's image, HTML-rendered title, attending and interested counts, and an Approved or Pending
 * label. onBindViewHolder fills a recycled holder and attaches click listeners that capture the
 * bound entity and position. A tap on the delete icon is reported to the host through OnItemClick.
 * A tap on the image of an active event saves the event id and poster id to the "productdetails"
 * preferences and opens Activity_Event_Details. For any other event the same tap shows the
 * approval dialog. setData swaps the whole list and redraws every row.
 */
package lorvelio.srs.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import lorvelio.srs.Activity.Activity_Event_Details;
import lorvelio.srs.Entity.Entity_Public_Event_History;
import lorvelio.srs.R;
import lorvelio.srs.Utility.ConnectionDetector;
import lorvelio.srs.ViewHolder.ViewHolder_Public_Event_History;

import java.util.ArrayList;

public class Adapter_Public_Event_History extends RecyclerView.Adapter<ViewHolder_Public_Event_History> {
    private LayoutInflater mInflater;
    private ArrayList<Entity_Public_Event_History> mListFeeds;
    private Context mContext;
    private int mPreviousPosition = 0;

    private final SparseBooleanArray mCollapsedStatus;
    private OnItemClick mCallback;
    /**
     * eventid and postCustomerId are shared by all rows and are set only inside the image click
     * listener, so they hold the values of the last active event whose image was tapped.
     */
    String eventid;
    String postCustomerId;
    String startdate;

    /**
     * Host callback, which the adapter calls only from the delete icon, with the event id parsed
     * to an int and a delete flag of 1.
     */
    public interface OnItemClick {
        public void onClickedItem(int position, int id, int delete);
    }

    public Adapter_Public_Event_History(ArrayList<Entity_Public_Event_History> mListFeeds, Context mContext, OnItemClick callback) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mListFeeds = mListFeeds;
        mCollapsedStatus = new SparseBooleanArray();
        mCallback = callback;
    }

    /**
     * Keeps the passed list by reference rather than copying it, then redraws all rows, so later
     * changes to that list show up at the next bind.
     */
    public void setData(ArrayList<Entity_Public_Event_History> mListFeeds) {
        this.mListFeeds = mListFeeds;
        notifyDataSetChanged();
    }

    /**
     * Inflates with the parent's context rather than mInflater; attachToRoot is false because the
     * RecyclerView attaches the row itself.
     */
    @Override
    public ViewHolder_Public_Event_History onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_public_event_history, parent, false);
        return new ViewHolder_Public_Event_History(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_Public_Event_History holder, final int position) {

        final Entity_Public_Event_History feederInfo = mListFeeds.get(position);

        // Resetting both labels first gives a recycled holder a known state before the
        // status-specific text and visibility are applied.
        holder.textpending.setVisibility(View.VISIBLE);
        holder.textapproved.setVisibility(View.GONE);

        // The server sends the status as "active" or "Active"; either labels the row Approved and
        // tints the attending label.
        if (feederInfo.get_eventStatus().equalsIgnoreCase("active")){

            holder.textpending.setText("Approved");
            holder.textattending.setBackgroundResource(R.color.colorLightPurple);
        }
        else {
            holder.textpending.setText("Pending");
        }

        // Html.fromHtml renders markup in the title, so tags or entities sent in the title appear
        // as formatted text rather than as raw characters.
        holder.textdesc.setText(Html.fromHtml(feederInfo.get_title()));
        // For example, an attending count of 12 shows as "Attending-12".
        holder.textattending.setText("Attending-"+feederInfo.get_attendingcount());
        holder.textinteresting.setText("Interested-"+feederInfo.get_interestingcount());

        // For an active event the pending label, which now reads "Approved", is hidden and the
        // separate approved label is shown; otherwise the pending label stays visible with
        // "Pending".
        if (feederInfo.get_eventStatus().equalsIgnoreCase("active")){

            holder.textpending.setVisibility(View.GONE);
            holder.textapproved.setVisibility(View.VISIBLE);
        }

        else {

            holder.textpending.setVisibility(View.VISIBLE);
            holder.textapproved.setVisibility(View.GONE);
        }

        // Glide loads the image asynchronously into the holder's image view, showing the car
        // drawable while loading and again if the load fails.
        Glide.with(mContext).load(Uri.parse(feederInfo.get_image())).error(R.drawable.car).placeholder(R.drawable.car).into(holder.imgprofile);
        Log.e("testing", "feederInfo.get_image()" + feederInfo.get_image());


        holder.imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Integer.parseInt needs a numeric id; a non-numeric or null id throws
                // NumberFormatException when the icon is tapped.
                String id = feederInfo.getId();
                if (mCallback != null) {

                    // position is the one captured when this row was last bound.
                    mCallback.onClickedItem(position, Integer.parseInt(id), 1);
                }
            }
        });

        holder.imgprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only active events (in either capitalisation) open the details screen. Every
                // other status shows the approval dialog instead.
                if (feederInfo.get_eventStatus().equalsIgnoreCase("active")) {

                    // The connection is checked at tap time, so a row that was bound while online
                    // still shows the toast if the connection is gone when it is tapped.
                    ConnectionDetector cd = new ConnectionDetector(mContext);
                    boolean isInternetPresent = cd.isConnectingToInternet();

                    if (isInternetPresent) {

                        eventid = feederInfo.getId();
                        postCustomerId = feederInfo.getPostCustomerId();

                        // "" + value turns a null id into the text "null" rather than storing
                        // nothing. commit writes synchronously, so both keys are stored before the
                        // details activity is started.
                        SharedPreferences.Editor editor = mContext.getSharedPreferences("productdetails", Context.MODE_PRIVATE).edit();
                        editor.putString("eventid", "" + eventid);
                        editor.putString("postCustomerId", "" + postCustomerId);
                        editor.commit();

                        Intent intent = new Intent(mContext, Activity_Event_Details.class);
                        mContext.startActivity(intent);

                        Log.e("testing", "eventid" + "-------" + "adapter" + eventid);
                    } else {

                        Toast.makeText(mContext, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                    }

                }

                else {

                    // A new dialog is built on every tap from the dialog_approval layout, with no
                    // title bar, and it closes when the user touches outside it.
                    final Dialog dialog1 = new Dialog(mContext);
                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog1.setContentView(((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_approval, null));
                    dialog1.setCanceledOnTouchOutside(true);

                    // Copying the window's current attributes keeps its other settings while the
                    // width stretches to the screen and the height follows the content; they are
                    // applied before show so the dialog first appears at that size.
                    WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                    wmlp.copyFrom(dialog1.getWindow().getAttributes());
                    wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    wmlp.gravity = Gravity.CENTER;

                    dialog1.getWindow().setAttributes(wmlp);
                    dialog1.show();
                }
            }
        });

        mPreviousPosition = position;



    }

    /**
     * The row count follows whichever list was last set, so after setData it matches the new list.
     */
    @Override
    public int getItemCount() {

        return mListFeeds.size();
    }

}
