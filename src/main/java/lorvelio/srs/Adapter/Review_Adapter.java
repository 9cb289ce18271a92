/*
 * Shows reviews in a RecyclerView. Each row has the reviewer's image or a default picture, a star
 * rating, a rating count, the review date, and the reviewer's name and comment with their first
 * letters upper-cased. The holder looks up its views once, and each bind only fills them from the
 * review at that position.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import lorvelio.srs.Entity.Review_Model;
import lorvelio.srs.R;

import java.util.List;

public class Review_Adapter extends RecyclerView.Adapter<Review_Adapter.Review_ViewHolder> {


    private Context mCtx;
    private List<Review_Model> reviewList;


    /**
     * Stores the caller's list reference, so getItemCount follows that list's size at each call.
     */
    public Review_Adapter(Context mCtx, List<Review_Model> reviewList) {
        this.mCtx = mCtx;
        this.reviewList = reviewList;

    }

    @Override
    public Review_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.review_layout, parent, false);
        return new Review_ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Review_ViewHolder holder, int position) {

        final Review_Model follow = reviewList.get(position);

        //loading the image, or the default one when there is none
        if (follow.getImage()!=null && follow.getImage().length() != 0) {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mCtx)
                    .load(Uri.parse(follow.getImage()))
                    .error(R.drawable.car)
                    .into(holder.image);
        }else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.image.setImageResource(R.drawable.slidinglogo);
        }


        // The average rating arrives as text. A non-numeric value makes Float.parseFloat throw
        // NumberFormatException.
        holder.verified_rating_bar.setRating(Float.parseFloat(follow.getAverage_rating()));
        holder.textrating.setText(follow.getRatingCount());
        holder.reviewdate.setText(follow.getReviewDate());
        String userName = follow.getUsername();
        // The username and the comment each need at least one character, since substring(0, 1)
        // throws on an empty string.
        userName = userName.substring(0, 1).toUpperCase() + userName.substring(1);
        holder.useraname.setText(userName);
        String commentText = follow.getComment();
        commentText = commentText.substring(0, 1).toUpperCase() + commentText.substring(1);
        holder.comment.setText(commentText);


    }

    @Override
    public int getItemCount() {
        return reviewList.size();
    }


    public class Review_ViewHolder extends RecyclerView.ViewHolder {

        TextView useraname, comment, reviewdate,textrating;
        RatingBar verified_rating_bar;
        CircleImageView image;

        public Review_ViewHolder(View itemView) {
            super(itemView);

            //initialising text view,image view and rating bar
            image = itemView.findViewById(R.id.image_view1);
            useraname = itemView.findViewById(R.id.user_text);
            reviewdate = itemView.findViewById(R.id.date_text);
            textrating = itemView.findViewById(R.id.textrating);
            comment = itemView.findViewById(R.id.comment);
            verified_rating_bar = itemView.findViewById(R.id.verified_rating_bar);

        }
    }
}
