/*
 * Shows a list of services, each with its name, description and image. A tap on a row's know-more
 * button notifies the supplied callback, saves the service's id to the "BusinessIDdetails"
 * preferences and opens Pandit_Profile_Activity. All three steps run only when a callback was
 * supplied.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import lorvelio.srs.Activity.Pandit_Profile_Activity;
import lorvelio.srs.R;
import lorvelio.srs.model.ServiceInterstedModelClass;

import java.util.List;

public class ServiceInterstedAdapter extends RecyclerView.Adapter<ServiceInterstedAdapter.ServiceInterstedViewHolder>{

    private Context mCtx;
    private List<ServiceInterstedModelClass> servicesList;
    private OnItemClick mCallback;
    String clickedBusinessId;
    String businessId;


    public ServiceInterstedAdapter(Context mCtx, List<ServiceInterstedModelClass> servicesList, OnItemClick mCallback) {
        this.mCtx = mCtx;
        this.servicesList = servicesList;
        this.mCallback = mCallback;
    }

    @Override
    public ServiceInterstedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row's layout parameters
        // while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.services_intersted_custom_layout, parent, false);
        return new ServiceInterstedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceInterstedViewHolder holder, final int position) {
        final ServiceInterstedModelClass follow = servicesList.get(position);


        if (follow.getServiceName() != null && !follow.getServiceName().equals("null") && follow.getServiceName().length() != 0) {
            String str1 = follow.getServiceName();
            str1 = str1.substring(0,1).toUpperCase() + str1.substring(1);
        }
        holder.serviceName.setText(follow.getServiceName());
        holder.description_text1.setText(follow.getAboutService());
        // A non-empty image string is parsed as a URI and loaded by Glide, with the car drawable
        // on failure; a null or empty one shows the slidinglogo drawable. Both branches set the
        // scale type because holders are recycled.
        if (follow.getServceImage() != null && follow.getServceImage().length() != 0) {

            Log.e("testing", "follow.getServceImage()==" + follow.getServceImage());
            holder.serviceImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mCtx).load(Uri.parse(follow.getServceImage())).error(R.drawable.car).into(holder.serviceImage);
        } else {
            holder.serviceImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.serviceImage.setImageResource(R.drawable.slidinglogo);
        }

        holder.mKnowMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickedBusinessId is a field, so it holds the id from the most recent click
                // across all rows.
                clickedBusinessId = String.valueOf(follow.getId());
                if (mCallback != null)

                {
                    Intent intent=new Intent(mCtx, Pandit_Profile_Activity.class);
                    // The callback receives the bound position, the id as text and the type code
                    // 2.
                    mCallback.onClickedItem(position, clickedBusinessId, 2);
                    SharedPreferences preferences = mCtx.getSharedPreferences("BusinessIDdetails", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = preferences.edit();
                    editor1.putString("BusinessId",""+clickedBusinessId);
                    // commit() writes synchronously, so the id is stored before the profile screen
                    // starts; the intent itself carries no extras.
                    editor1.commit();
                    mCtx.startActivity(intent);
                    Log.e("testing", "businessId    " + clickedBusinessId);

                }
            }
        });


    }


    @Override
    public int getItemCount() {
        // servicesList must not be null, since size() is called on it directly.
        return servicesList.size();
    }

    public class ServiceInterstedViewHolder extends ModelAdapter.ViewHolder {

        CircleImageView serviceImage;
        TextView serviceName, description_text1;
        Button mKnowMoreButton;


        public ServiceInterstedViewHolder(View itemView) {
            super(itemView);

            serviceImage = itemView.findViewById(R.id.services_image);
            serviceName = itemView.findViewById(R.id.services_text);
            description_text1 = itemView.findViewById(R.id.description_text1);
            mKnowMoreButton = itemView.findViewById(R.id.know_more_button);

        }
    }
    /**
     * Implemented by the caller to hear about know-more clicks; this adapter always passes type 2.
     */
    public interface OnItemClick {
        void onClickedItem(int position, String Id, int type);
    }
}
