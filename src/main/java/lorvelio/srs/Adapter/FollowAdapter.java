/*
 * Lists followed entries, each row showing a circular image, a name and "location,state" text
 * built from a FollowModel. A row whose image URL is null or empty shows the bundled slidinglogo
 * drawable, and any other row loads its URL through Glide. The adapter keeps the list passed in
 * and has no method to replace it.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import lorvelio.srs.R;
import lorvelio.srs.model.FollowModel;

import java.util.List;

public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.FollowViewHolder> {

    //Our fields
    private Context mCtx;
    private List<FollowModel> followList;

    //public constructors for follow
    public FollowAdapter(Context mCtx, List<FollowModel> followList) {
        this.mCtx = mCtx;
        this.followList = followList;
    }

    @Override
    public FollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.following_list, parent,false);
        return new FollowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FollowViewHolder holder, int position) {
        FollowModel product = followList.get(position);

        // A null or empty image URL cancels the row's earlier load and shows the bundled logo. Any
        // other value is loaded through Glide, with the car drawable as placeholder and fallback.
        if(product.getFollowingimages() == null || product.getFollowingimages().length() == 0){

            // The scale type is set in both branches, so every bound row crops its image to fill
            // the view in the same way.
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.slidinglogo);

        } else {

            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mCtx).load(Uri.parse(product.getFollowingimages())).error(R.drawable.car).placeholder(R.drawable.car).into(holder.imageView);
        }

        holder.textViewName.setText(product.getName());
        // For example, location "A" and state "B" show as "A,B" with no space, and a null part
        // prints as "null".
        holder.textViewShortLocation.setText(product.getLocation() + "," + product.getState());
    }

    @Override
    public int getItemCount() {
        return followList.size();
    }

    /**
     * Caches the three views of each inflated row; imageView is a CircleImageView, which draws its
     * image inside a circle.
     */
    class FollowViewHolder extends RecyclerView.ViewHolder{

        CircleImageView imageView;
        TextView textViewName;
        TextView textViewShortLocation;

        public FollowViewHolder(View itemView) {
            super(itemView);

            textViewName = itemView.findViewById(R.id.text_view1);
            textViewShortLocation = itemView.findViewById(R.id.text_view2);
            imageView = itemView.findViewById(R.id.image_view1);
        }
    }
}
