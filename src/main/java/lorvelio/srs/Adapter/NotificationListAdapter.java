/*
 * Shows notifications as a plain list. Each row takes a NotificationList item and puts its name,
 * viewed date and description into three text views. No click handling or state is kept; rows only
 * mirror the list the caller passed, by reference.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorvelio.srs.R;
import lorvelio.srs.model.NotificationList;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.NotificationViewHolder> {

    private Context mCtx;
    private List<NotificationList> clearList;

    public NotificationListAdapter(Context mCtx, List<NotificationList> clearList) {
        this.mCtx = mCtx;
        this.clearList = clearList;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the RecyclerView add the row itself,
        // while the row still gets the parent's layout params.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.notification_custom_layout, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {

        NotificationList follow = clearList.get(position);

        // Values go in as given, with no formatting of the date.
        holder.textViewName.setText(follow.getNames());
        holder.textViewDate.setText(follow.getViewedDate());
        holder.textViewDescription.setText(follow.getViewDescription());


    }

    @Override
    public int getItemCount() {
        return clearList.size();
    }

     /**
      * Caches the three text views of notification_custom_layout for reuse across binds.
      */
     class NotificationViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName, textViewDate, textViewDescription;

        public NotificationViewHolder(View itemView) {
            super(itemView);

            textViewName = itemView.findViewById(R.id.name_clear_text_view);
            textViewDate = itemView.findViewById(R.id.date_clear_text_view);
            textViewDescription =itemView.findViewById(R.id.review_text_view);

        }
    }
}
