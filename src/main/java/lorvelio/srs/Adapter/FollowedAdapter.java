/*
 * Displays followed entries as a RecyclerView list. Each row shows a name, a "location,state" line
 * and a circular photo, and tapping the row's message icon hands its mobile number to an
 * OnItemClick callback. onCreateViewHolder inflates followed_list, and FollowedViewHolder caches
 * its four views. onBindViewHolder then fills those views from the FollowedModel at that position
 * and attaches the click listener again. The list is the caller's own reference, so the item count
 * and contents follow whatever the caller holds.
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
import lorvelio.srs.model.FollowedModel;

import java.util.List;

public class FollowedAdapter extends RecyclerView.Adapter<FollowedAdapter.FollowedViewHolder> {

    private Context mCtx;
    private List<FollowedModel> followedList;
    String mobileNumber;

    /**
     * This adapter always passes flag 1 with the tapped row's mobile number.
     */
    public interface OnItemClick {
        public void onClickedItem(int position, String mobileNumber, int flag);
    }

    private OnItemClick mCallback;


    /**
     * callback may be null, in which case taps on the message icon do nothing.
     */
    public FollowedAdapter(Context mCtx, List<FollowedModel> followedList, OnItemClick callback) {
        this.mCtx = mCtx;
        this.followedList = followedList;
        this.mCallback = callback;
    }

    @Override
    public FollowedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mCtx).inflate(R.layout.followed_list, parent, false);
        return new FollowedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FollowedViewHolder holder, final int position) {

        final FollowedModel follow = followedList.get(position);

        holder.textViewName1.setText(follow.getName1());
        // Location and state are joined by a bare comma with no space, e.g. location "Town" and
        // state "State" show as "Town,State". A null part shows as the text "null".
        holder.textViewShortLocation1.setText(follow.getLocation1() + "," + follow.getState1());

        // A null or empty image URL skips Glide and shows slidinglogo. Otherwise the car drawable
        // shows while loading and stays if the load fails.
        if (follow.getFollowedimages1() != null && follow.getFollowedimages1().length() != 0) {
            holder.imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(mCtx)
                        .load(Uri.parse(follow.getFollowedimages1()))
                        .error(R.drawable.car)
                        .placeholder(R.drawable.car)
                        .into(holder.imageView1);
            } else {
                holder.imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.imageView1.setImageResource(R.drawable.slidinglogo);
            }

        // The listener is replaced on every bind, so position is the one the row had when it was
        // last bound.
        holder.followed_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // mobileNumber is a shared field, so each tap overwrites it with the tapped row's
                // number before the callback reads it.
                mobileNumber = follow.getMobileNumber();
                if (mCallback != null) {
                    mCallback.onClickedItem(position, mobileNumber, 1);
                    Log.e("testing","MobileNumber    "+mobileNumber);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return followedList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so rebinding does not search the view
     * hierarchy again.
     */
    class FollowedViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName1, textViewShortLocation1;
        CircleImageView imageView1;
        ImageView followed_message;

        public FollowedViewHolder(View itemView) {
            super(itemView);

            textViewName1 = itemView.findViewById(R.id.text_view1);
            textViewShortLocation1 = itemView.findViewById(R.id.text_view2);
            imageView1 = itemView.findViewById(R.id.image_view1);
            followed_message = itemView.findViewById(R.id.followed_message);
        }
    }
}
