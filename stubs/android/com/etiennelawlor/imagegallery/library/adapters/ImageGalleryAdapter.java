// Stand-in for the image-gallery library (com.etiennelawlor.imagegallery), which is not served here: a grid of square
// thumbnails, each ImageView filled by the registered ImageThumbnailLoader; a tap reports its position.
package com.etiennelawlor.imagegallery.library.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.ThumbnailViewHolder> {

    /** Implemented by the app: loads one image URL into a thumbnail of dimension x dimension pixels. */
    public interface ImageThumbnailLoader {
        void loadImageThumbnail(ImageView iv, String imageUrl, int dimension);
    }

    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    private final List<String> images;
    private final int dimension;
    private final ImageThumbnailLoader loader;
    private final OnImageClickListener clickListener;

    public ImageGalleryAdapter(List<String> images, int dimension, ImageThumbnailLoader loader,
                               OnImageClickListener clickListener) {
        this.images = images;
        this.dimension = dimension;
        this.loader = loader;
        this.clickListener = clickListener;
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView iv = new ImageView(parent.getContext());
        iv.setLayoutParams(new RecyclerView.LayoutParams(dimension, dimension));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int gap = Math.max(1, dimension / 60);
        iv.setPadding(gap, gap, gap, gap);
        return new ThumbnailViewHolder(iv);
    }

    @Override
    public void onBindViewHolder(final ThumbnailViewHolder holder, int position) {
        String url = images.get(position);
        if (loader != null) {
            loader.loadImageThumbnail(holder.imageView, url, dimension);
        } else {
            holder.imageView.setImageDrawable(null);
        }
        holder.imageView.setContentDescription(url);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (clickListener != null && pos != RecyclerView.NO_POSITION) {
                    clickListener.onImageClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ThumbnailViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
