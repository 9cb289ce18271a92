/*
 * Shows a list of offered services as rows with a capitalised name, an image and a check mark, and
 * lets the user pick one. A tap on a row's image reads that row's business status. A blank or
 * missing status does nothing, "created" shows a toast, and any other value marks the row as
 * selected, redraws every row and reports the pick through OnItemClick. The choice is kept in
 * selected_position and the tapped id in serviceId, and both are shared by all rows.
 * selected_position stays null until the first accepted tap.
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
import android.widget.Toast;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import lorvelio.srs.R;
import lorvelio.srs.model.OffersModel;

import java.util.List;

public class OfferingServicesAdapter extends RecyclerView.Adapter<OfferingServicesAdapter.OffersViewHolder> {

    /**
     * Receives the tapped position, the service id, a fixed index and the status string. It is
     * called only after the row has been marked as selected.
     */
    public interface OnItemClick {
        void onClickedItem(int position, String serviceId, int mindex, String Status);
    }

    private OnItemClick mCallback;
    private Context mCtx;
    private List<OffersModel> offersList;
    private int mposition = 0;

    public OfferingServicesAdapter(Context mCtx, List<OffersModel> offersList, OnItemClick onClick) {
        this.mCtx = mCtx;
        this.offersList = offersList;
        this.mCallback = onClick;
    }

    @Override
    public OffersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.services_custom_layout, parent, false);
        return new OffersViewHolder(view);
    }

    /**
     * Index of the row picked last, or null before any accepted tap. onBindViewHolder compares
     * every row against it to choose the check image.
     */
    Integer selected_position = null;

    @Override
    public void onBindViewHolder(OffersViewHolder holder, final int position) {

        final OffersModel follow = offersList.get(position);
        String services_name = follow.getServicename();
        // Upper-cases only the first letter. An empty service name makes substring(0, 1) throw, so
        // each name must have at least one character.
        services_name = services_name.substring(0, 1).toUpperCase() + services_name.substring(1);
        holder.serviceName.setText(services_name);
        //loading the image
        Glide.with(mCtx)
                .load(Uri.parse(follow.getServiceimage()))
                .error(R.drawable.car)
                .into(holder.serviceImage);

        holder.serviceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                 serviceId = follow.getServiceId();
                Log.e("testing", "qty click" + serviceId);
                String Status = follow.getBusinessstatus();
                Log.e("testing", "businessstatus click" + Status);

                // The literal string "null" is treated like a missing status, so such a tap is
                // ignored with no toast and no selection.
                if (Status != null && Status.trim().length() != 0 && !Status.equals("null")) {
                    if (Status.equals("created")) {
                        Toast.makeText(mCtx, "Business Already Created with this service", Toast.LENGTH_SHORT).show();

                    } else {
                        Log.e("testing", "qty = " + serviceId);
                        if (mCallback != null) {
                            // This is set before notifyDataSetChanged so that the rebind of every
                            // row sees the new choice. For example, tapping row 2 makes row 2 show
                            // check_blue and every other row check_grey.
                            selected_position = position;
                            Log.e("testing", "greifgrewgignon click" + position);
                            notifyDataSetChanged();

                            // This adapter always passes mindex 1, with the tapped service's id.
                            mCallback.onClickedItem(position, serviceId, 1, Status);
                        }
                    }
                }


            }
        });


        // Before any selection the check image is left untouched, so each row keeps what the
        // layout or a recycled holder last showed.
        if (selected_position == null) {
            Log.e("testing", "greifgrewgignulll" + position);
        } else if (selected_position == position) {
            Log.e("testing", "greifgrewgigblue" + position);
            holder.check_image.setImageResource(R.drawable.check_blue);
        } else {
            Log.e("testing", "greifgrewgiwhite" + position);
            holder.check_image.setImageResource(R.drawable.check_grey);
        }


        mposition = position;
    }

    @Override
    public int getItemCount() {
        return offersList.size();
    }

    String serviceId;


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
}
