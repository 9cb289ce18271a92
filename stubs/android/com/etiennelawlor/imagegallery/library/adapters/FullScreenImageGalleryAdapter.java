// Stand-in for the image-gallery library (com.etiennelawlor.imagegallery), which is not served here: one page per
// image, each a LinearLayout holding an ImageView that the registered FullScreenImageLoader fills.
package com.etiennelawlor.imagegallery.library.adapters;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class FullScreenImageGalleryAdapter extends PagerAdapter {

    /**
     * Implemented by the app: loads one image URL into iv at the given width in pixels; bgLinearLayout is the
     * page's background, which the app may colour (e.g. from a Palette of the image).
     */
    public interface FullScreenImageLoader {
        void loadFullScreenImage(ImageView iv, String imageUrl, int width, LinearLayout bgLinearLayout);
    }

    private final List<String> images;
    private final FullScreenImageLoader loader;

    public FullScreenImageGalleryAdapter(List<String> images, FullScreenImageLoader loader) {
        this.images = images;
        this.loader = loader;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(container.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.BLACK);

        ImageView iv = new ImageView(container.getContext());
        iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        iv.setAdjustViewBounds(true);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = images.get(position);
        iv.setContentDescription(url);
        page.addView(iv);

        if (loader != null) {
            int width = container.getWidth();
            if (width <= 0) {
                width = container.getResources().getDisplayMetrics().widthPixels;
            }
            loader.loadFullScreenImage(iv, url, width, page);
        }
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
