/*
 * Fills a grid of image cells, one per ImagesModel, by loading each item's gridImage URL into the
 * cell's ImageView with Glide. onCreateViewHolder inflates images_layout, and ImagesViewHolder
 * keeps its grid_image view. onBindViewHolder then loads or resets that view for the given
 * position.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import lorvelio.srs.R;
import lorvelio.srs.model.ImagesModel;

import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ImagesViewHolder> {

    private Context mCtx;
    private List<ImagesModel> imagesList;

    public ImagesAdapter(Context mCtx, List<ImagesModel> imagesList) {
        this.mCtx = mCtx;
        this.imagesList = imagesList;
    }

    @Override
    public ImagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the cell the parent's layout params while
        // leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.images_layout, parent, false);
        return new ImagesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImagesViewHolder holder, int position) {


        ImagesModel follow = imagesList.get(position);

        // For a null or empty gridImage nothing is loaded: the row's earlier load is cancelled and
        // the view shows the car drawable, as a new row does.
        if (follow.getGridImage() != null && follow.getGridImage().length() != 0) {

            // The car drawable stands in while the URL loads and replaces the image if the load
            // fails.
            Glide.with(mCtx)
                    .load(Uri.parse(follow.getGridImage()))
                    .error(R.drawable.car)
                    .placeholder(R.drawable.car)
                    .into(holder.gridImage);

        } else {
            Glide.clear(holder.gridImage);
            holder.gridImage.setImageResource(R.drawable.car);
        }

    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    /**
     * Holds the single cell ImageView, so binding reuses it without another lookup.
     */
    public class ImagesViewHolder extends RecyclerView.ViewHolder {

        ImageView gridImage;

        public ImagesViewHolder(View itemView) {
            super(itemView);

            gridImage = itemView.findViewById(R.id.grid_image);
        }
    }
}
