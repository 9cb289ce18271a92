/*
 * Lists offered services, each row with an upper-cased service name, a circular image loaded by
 * Glide and a favourite icon. The icon shows blue when the service's interest status is "active"
 * or when the row was the last one tapped. Tapping a service image records that row as selected,
 * rebinds all rows so the blue mark moves, and passes the service id and business status to the
 * OnItemClick callback. A null callback leaves taps without effect and the selection unchanged.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import lorvelio.srs.R;
import lorvelio.srs.model.OffersModel;

import java.util.List;

public class OfferingAdapter extends RecyclerView.Adapter<OfferingAdapter.OffersViewHolder> {

    private Context mCtx;
    private List<OffersModel> offersList;
    /**
     * Holds the last tapped position, or null before any tap; onBindViewHolder reads it to paint
     * that row blue.
     */
    Integer selected_position = null;
    private int mposition = 0;
    String serviceId;
    private OnItemClick mCallback;

    public OfferingAdapter(Context mCtx, List<OffersModel> offersList, OnItemClick callback) {
        this.mCtx = mCtx;
        this.offersList = offersList;
        this.mCallback = callback;

    }


    /**
     * This adapter always passes flag 1. serviceId carries the service id, and businessstatus
     * carries the service's business status.
     */
    public interface OnItemClick {
        public void onClickedItem(int position, String serviceId, int flag, String businessstatus);
    }

    public class OffersViewHolder extends RecyclerView.ViewHolder {

        TextView serviceName;
        CircleImageView serviceImage;
        ImageView check_image;

        public OffersViewHolder(View itemView) {
            super(itemView);

            serviceImage = itemView.findViewById(R.id.services_image);
            serviceName = itemView.findViewById(R.id.services_text);
            check_image = itemView.findViewById(R.id.check_image);
        }
    }

    @Override
    public OffersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mCtx).inflate(R.layout.offers_layout, parent, false);
        return new OffersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OffersViewHolder holder, final int position)
    {
        final OffersModel follow = offersList.get(position);

        String serviceName = follow.getServicename();
        // Only the first character is upper-cased, e.g. "catering" shows as "Catering". The name
        // needs at least one character, as substring(0, 1) throws on an empty string.
        String displayName = serviceName.substring(0, 1).toUpperCase() + serviceName.substring(1);
        holder.serviceName.setText(displayName);

        // A failed load shows the car drawable; no placeholder is set for the time while it loads.
        Glide.with(mCtx).load(Uri.parse(follow.getServiceimage()))
                .error(R.drawable.car)
                .into(holder.serviceImage);

        // The literal text "null" counts as missing. Only "active" shows the blue icon; "inactive"
        // and any other value show the plain one.
        holder.check_image.setImageResource(R.drawable.favourite4);
        if (follow.getInterest_status() != null && follow.getInterest_status().trim().length() != 0 && !follow.getInterest_status().equals("null")) {
            if (follow.getInterest_status().equals("active")) {
                holder.check_image.setImageResource(R.drawable.favourite_blue);
            } else
                if (follow.getInterest_status().equals("inactive")) {
                holder.check_image.setImageResource(R.drawable.favourite4);
            }
        }

        // The click target is the service image, not the whole row, and the listener captures this
        // bind's position and model.
        holder.serviceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                serviceId = follow.getServiceId();
                Log.e("testing", "qty click" + serviceId);

                String servicestatus = follow.getBusinessstatus();
                String interest_status = follow.getInterest_status();

                Log.e("testing", "businessstatus click" + servicestatus);
                Log.e("testing", "qty = " + serviceId);
                if (mCallback != null)
                {
                    selected_position = position;
                    Log.e("testing", "greifgrewgignon click" + position);
                    // Rebinds all rows, so the previously tapped row drops its tap mark and this
                    // one gains it.
                    notifyDataSetChanged();
                    mCallback.onClickedItem(position, serviceId, 1, servicestatus);

                }

            }
        });

        // This check runs after the interest-status check, so the tapped row turns blue whatever
        // its status. E.g. with row 0 "active" and row 2 tapped, rows 0 and 2 are blue and the
        // rest are plain.
        if (selected_position == null) {
            Log.e("testing", "greifgrewgignulll" + position);
        } else if (selected_position == position) {
            Log.e("testing", "greifgrewgigblue" + position);
            holder.check_image.setImageResource(R.drawable.favourite_blue);
        } else {
            Log.e("testing", "greifgrewgiwhite" + position);
        }
        mposition = position;

    }

    @Override
    public int getItemCount() {
        return offersList.size();
    }
}
