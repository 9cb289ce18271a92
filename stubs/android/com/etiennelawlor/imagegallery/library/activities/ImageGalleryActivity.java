// Stand-in for the image-gallery library (com.etiennelawlor.imagegallery), which is not served here: an activity
// showing the "KEY_IMAGES" extra (image URLs) as a thumbnail grid titled "KEY_TITLE"; a tap opens the full-screen pager.
package com.etiennelawlor.imagegallery.library.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;

import com.etiennelawlor.imagegallery.library.ImageGalleryFragment;
import com.etiennelawlor.imagegallery.library.adapters.ImageGalleryAdapter;

public class ImageGalleryActivity extends AppCompatActivity {

    public static final String KEY_IMAGES = "KEY_IMAGES";
    public static final String KEY_TITLE = "KEY_TITLE";

    private static ImageGalleryAdapter.ImageThumbnailLoader imageThumbnailLoader;

    public static void setImageThumbnailLoader(ImageGalleryAdapter.ImageThumbnailLoader loader) {
        imageThumbnailLoader = loader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setContentView(ImageGalleryFragment.createGrid(this, getIntent().getStringArrayListExtra(KEY_IMAGES),
                imageThumbnailLoader));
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
