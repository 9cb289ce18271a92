/*
 * Binds EventListModel records into profile_event_list cards, each showing a name, a location, an
 * event count, a random background colour and a button labelled by the row's approval and active
 * state. Every tap handler checks the row's approve status and then its status. Only rows that are
 * "approved" with status "active" or "inactive" reach the host, and a "pending" row just relabels
 * its button. The host learns what was tapped from OnItemClick's which code: 1 for the view
 * button, 2 for the create control, 4 for the time area, 5 to deactivate an active row and 3 to
 * activate an inactive one. The adapter's String fields are shared across rows and hold values
 * from the last bind or tap.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorvelio.srs.R;
import lorvelio.srs.model.EventListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.EventList> {

    //Our fields
    private OnItemClick mCallback;
    /**
     * Set by the create control, the status button and the time area just before their callbacks;
     * it is shared by all rows.
     */
    String clickedBusinessId;
    /**
     * The Business fields and EventCount are filled only by the view button for an approved active
     * row, then written to the "BusinessUser" preferences; status is also overwritten on every
     * bind and by the other handlers.
     */
    String BusinessId,BusinessName,BusinessLocation,EventCount,status;
    private Context mCtx;
    private List<EventListModel> productList;
    private AppCompatActivity appCompatActivity;

    /**
     * Receives the row position, the row's business id as text and a which code that tells which
     * control fired.
     */
    public interface OnItemClick {
        public void onClickedItem(int position, String id, int which);
    }

    /**
     * Keeps the passed list by reference; this adapter has no method that replaces it.
     */
    public EventListAdapter(Context mCtx, ArrayList<EventListModel> devList, OnItemClick callback) {
        this.mCtx = mCtx;
        this.productList = devList;
        mCallback = callback;
    }

    @Override
    public EventList onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context; passing false leaves attaching the row to the
        // RecyclerView.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.profile_event_list, parent, false);
        return new EventList(view);
    }

    @Override
    public void onBindViewHolder(EventList holder, final int position) {
        final EventListModel product = productList.get(position);

        holder.textViewEventName.setText(product.getEventName());

        // Both "0" and the literal "null" show "0", and any other value, such as "7", is shown as
        // it is. A null count throws here, because equals is called on it.
        if(product.getEvent_count().equals("0")||
                product.getEvent_count().equals("null")){
            holder.event_count.setText("0");
        } else {
            holder.event_count.setText(product.getEvent_count());
        }

        holder.textViewEventLocation.setText(product.getLocation());
        // The third line always reads "Update Availability", whatever the model holds.
        holder.textViewEventUpdate.setText("Update Availability");
        // The shared status field is overwritten on every bind, so after a scroll it holds the
        // status of whichever row was bound last.
        status = product.getStatus();

        // A new random colour is picked on each bind, so the same item can change colour when it
        // scrolls back into view. Alpha is fixed at 200 of 255, red and green are capped at 199,
        // and blue spans 0 to 255; for example, draws of 30, 120 and 240 give argb(200, 30, 120,
        // 240).
        Random rnd = new Random();
        int color = Color.argb(200, rnd.nextInt(200), rnd.nextInt(200), rnd.nextInt(256));
        holder.mProfileCard.setBackgroundColor(color);

        Log.e("testing","product.getStatus()==="+product.getStatus());

        holder.mViewEventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button does nothing for a null, blank or literal "null" approve status.
                // Values are matched case-sensitively, so "Approved" with a capital also falls
                // through.
                if(product.getApprovestatus()==null||
                        product.getApprovestatus().trim().length()==0||
                        product.getApprovestatus().equals("null")){

                } else {

                    // A pending row only relabels the status button; an approved row goes on to
                    // the status checks.
                    if(product.getApprovestatus().equals("pending")){
                        holder.activatestatus.setText("Pending");
                    } else if(product.getApprovestatus().equals("approved")){

                        if(product.getStatus()==null||
                                product.getStatus().trim().length()==0||
                                product.getStatus().equals("null")){

                        } else {

                            // For an approved active row the status button is set to "DEACTIVATE",
                            // and the row's values are copied into the shared strings before they
                            // are saved.
                            if(product.getStatus().equals("active")){
                                holder.activatestatus.setText("DEACTIVATE");

                                BusinessId = String.valueOf(product.getBusinessId());
                                BusinessName = product.getEventName();
                                BusinessLocation = product.getLocation();
                                status = product.getStatus();
                                EventCount = product.getEvent_count();

                                // "" + value turns null fields into the text "null". commit is
                                // synchronous, so all five keys are stored before the host
                                // callback runs.
                                SharedPreferences.Editor editor = mCtx.getSharedPreferences("BusinessUser", Context.MODE_PRIVATE).edit();
                                editor.putString("BusinessId", ""+BusinessId);
                                editor.putString("BusinessName", ""+BusinessName);
                                editor.putString("BusinessLocation", ""+BusinessLocation);
                                editor.putString("BusinessStatus", ""+status);
                                editor.putString("EventCount", ""+EventCount);
                                Log.e("testing","status = "+status);
                                editor.commit();

                                // The preferences are written even when no callback is set; the
                                // callback with which set to 1 follows only if one exists.
                                if (mCallback != null) {
                                    mCallback.onClickedItem(position, BusinessId, 1);

                                    Log.e("testing","qty = "+BusinessId);
                                    Log.e("testing","BusinessName = "+BusinessName);
                                    Log.e("testing","BusinessLocation = "+BusinessLocation);
                                }

                            } else if(product.getStatus().equals("inactive")){
                                // An approved inactive row only has its button relabelled
                                // "Activate", and no callback fires.
                                holder.activatestatus.setText("Activate");
                            }

                        }

                    }
                }

            }
        });


        holder.mCreateEventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clickedBusinessId and status are updated before the gate, so even a pending or
                // unapproved row overwrites them.
                clickedBusinessId = String.valueOf(product.getBusinessId());
                status = product.getStatus();

                // This uses the same gate as the view button: nothing reaches the host unless the
                // approve status is "approved", and a pending row just relabels the status button.
                if(product.getApprovestatus()==null||
                        product.getApprovestatus().trim().length()==0||
                        product.getApprovestatus().equals("null")){

                } else {
                    if (product.getApprovestatus().equals("pending")) {
                        holder.activatestatus.setText("Pending");
                    } else if (product.getApprovestatus().equals("approved")) {

                        if (product.getStatus() == null ||
                                product.getStatus().trim().length() == 0 ||
                                product.getStatus().equals("null")) {

                        } else {

                            // Only an active row reaches the host, with which set to 2; an
                            // inactive row does nothing.
                            if (product.getStatus().equals("active")) {

                                Log.e("testing","qty = "+clickedBusinessId);
                                Log.e("testing","status = "+status);

                                if (mCallback != null) {
                                    mCallback.onClickedItem(position, clickedBusinessId, 2);
                                }
                            } else if (product.getStatus().equals("inactive")) {

                            }
                        }
                    }
                }


            }
        });

        Log.e("testing","approve_status===="+product.getApprovestatus());
        Log.e("testing","status===="+status);

        // Sets the status button label from the row's current state: "Pending", "DEACTIVATE" or
        // "ACTIVATE". If the approve status is null, blank, "null" or unrecognised, or an approved
        // row has some other status, the label is left unchanged, so a recycled holder keeps its
        // previous text.
        if(product.getApprovestatus()==null||
                product.getApprovestatus().trim().length()==0||
                product.getApprovestatus().equals("null")){

        } else {

            if(product.getApprovestatus().equals("pending")){
                holder.activatestatus.setText("Pending");
            } else if(product.getApprovestatus().equals("approved")){

                if(product.getStatus()==null||
                        product.getStatus().trim().length()==0||
                        product.getStatus().equals("null")){

                } else {
                    if(product.getStatus().equals("active")){
                        holder.activatestatus.setText("DEACTIVATE");
                    } else if(product.getStatus().equals("inactive")){
                        holder.activatestatus.setText("ACTIVATE");
                    }
                }

            }
        }

        // The status button asks for the opposite of the row's current state: an active row sends
        // which 5 and an inactive row sends which 3. Its label is set back to the current state,
        // not toggled.
        holder.activatestatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(product.getApprovestatus()==null||
                        product.getApprovestatus().trim().length()==0||
                        product.getApprovestatus().equals("null")){

                } else {

                    if(product.getApprovestatus().equals("pending")){
                        holder.activatestatus.setText("Pending");
                    } else if(product.getApprovestatus().equals("approved")){

                        if(product.getStatus()==null||
                                product.getStatus().trim().length()==0||
                                product.getStatus().equals("null")){

                        } else {
                            if(product.getStatus().equals("active")){
                                holder.activatestatus.setText("DEACTIVATE");
                                // clickedBusinessId is refreshed from this row before the callback,
                                // so the receiver gets this row's business id.
                                clickedBusinessId = String.valueOf(product.getBusinessId());
                                status = product.getStatus();

                                Log.e("testing","qty = "+clickedBusinessId);
                                Log.e("testing","status = "+status);

                                if (mCallback != null) {
                                    mCallback.onClickedItem(position, clickedBusinessId, 5);
                                }
                            } else if(product.getStatus().equals("inactive")){

                                // An approved inactive row sends which 3 with this row's business
                                // id.
                                holder.activatestatus.setText("ACTIVATE");
                                clickedBusinessId = String.valueOf(product.getBusinessId());
                                status = product.getStatus();

                                Log.e("testing","qty = "+clickedBusinessId);
                                Log.e("testing","status = "+status);

                                if (mCallback != null) {
                                    mCallback.onClickedItem(position, clickedBusinessId, 3);
                                }
                            }

                        }

                    }
                }

            }
        });

        // The time area works only for approved active rows, reporting which 4; pending rows just
        // relabel the status button, and inactive rows do nothing.
        holder.time_layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(product.getApprovestatus()==null||
                        product.getApprovestatus().trim().length()==0||
                        product.getApprovestatus().equals("null")){

                } else {

                    if(product.getApprovestatus().equals("pending")){
                        holder.activatestatus.setText("Pending");
                    } else if(product.getApprovestatus().equals("approved")){

                        if(product.getStatus()==null||
                                product.getStatus().trim().length()==0||
                                product.getStatus().equals("null")){

                        } else {

                            if(product.getStatus().equals("active")){
                                clickedBusinessId = String.valueOf(product.getBusinessId());
                                status = product.getStatus();

                                Log.e("testing","qty = "+clickedBusinessId);

                                status = product.getStatus();

                                if (mCallback != null) {
                                    mCallback.onClickedItem(position, clickedBusinessId, 4);
                                }

                            } else if(product.getStatus().equals("inactive")){

                            }

                        }

                    }
                }


            }
        });


    }


    /**
     * The row count follows the list reference given to the constructor.
     */
    @Override
    public int getItemCount() {
        return productList.size();
    }


    /**
     * Holds the card's views, looked up once per inflated row so that onBindViewHolder can reuse
     * them.
     */
    class EventList extends RecyclerView.ViewHolder{
        RelativeLayout mProfileCard;
        TextView textViewEventName;
        TextView textViewEventLocation;
        TextView textViewEventUpdate;
        TextView event_count;
        /**
         * A tap on mViewEventButton fires which 1, and activatestatus both shows the row's state
         * and sends which 5 or 3.
         */
        Button mViewEventButton,activatestatus;
        /**
         * The create control is an ImageView, and a tap on it fires which 2.
         */
        ImageView mCreateEventButton;
        /**
         * A tappable time area that fires which 4 for approved active rows.
         */
        RelativeLayout time_layout1;

        public EventList(View itemView) {
            super(itemView);

            mProfileCard = itemView.findViewById(R.id.linear_card);
            textViewEventName = itemView.findViewById(R.id.event_name_text_view);
            textViewEventLocation = itemView.findViewById(R.id.place_name_text_view);
            textViewEventUpdate = itemView.findViewById(R.id.update_event_text_view);
            mViewEventButton = itemView.findViewById(R.id.create_event_list_button);
            mCreateEventButton = itemView.findViewById(R.id.create_event_button);
            activatestatus = (Button) itemView.findViewById(R.id.activatestatus);
            time_layout1 = (RelativeLayout) itemView.findViewById(R.id.time_layout1);
            event_count = (TextView) itemView.findViewById(R.id.event_count);

        }


    }

}
