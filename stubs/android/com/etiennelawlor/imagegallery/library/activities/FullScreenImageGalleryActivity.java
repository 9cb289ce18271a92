// Stand-in for the image-gallery library (com.etiennelawlor.imagegallery), which is not served here: a ViewPager over
// the "KEY_IMAGES" extra (image URLs), one image per page through the registered full-screen loader, opened at
// "KEY_POSITION"; the title shows "n of m".
package com.etiennelawlor.imagegallery.library.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;

import java.util.ArrayList;

public class FullScreenImageGalleryActivity extends AppCompatActivity {

    public static final String KEY_IMAGES = "KEY_IMAGES";
    public static final String KEY_POSITION = "KEY_POSITION";

    private static FullScreenImageGalleryAdapter.FullScreenImageLoader fullScreenImageLoader;

    private ArrayList<String> images;

    public static void setFullScreenImageLoader(FullScreenImageGalleryAdapter.FullScreenImageLoader loader) {
        fullScreenImageLoader = loader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getStringArrayListExtra(KEY_IMAGES);
        if (images == null) {
            images = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ViewPager viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new FullScreenImageGalleryAdapter(images, fullScreenImageLoader));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        setContentView(viewPager);
        if (position > 0 && position < images.size()) {
            viewPager.setCurrentItem(position, false);
        }
        showPosition(viewPager.getCurrentItem());
    }

    private void showPosition(int position) {
        if (!images.isEmpty()) {
            setTitle((position + 1) + " of " + images.size());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
