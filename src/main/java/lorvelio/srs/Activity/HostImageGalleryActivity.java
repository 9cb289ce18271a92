package lorvelio.srs.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.etiennelawlor.imagegallery.library.ImageGalleryFragment;
import com.etiennelawlor.imagegallery.library.activities.ImageGalleryActivity;

import lorvelio.srs.R;

/**
 * Shows the image URLs of the "KEY_IMAGES" extra as a thumbnail grid, under the "KEY_TITLE" extra
 * as title, by hosting the gallery library's ImageGalleryFragment. The thumbnails are loaded by
 * whatever loader the starting screen registered with ImageGalleryFragment.
 */
public class HostImageGalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_image_gallery);

        Bundle extras = getIntent().getExtras();
        String title = extras == null ? null : extras.getString(ImageGalleryActivity.KEY_TITLE);

        TextView titleView = (TextView) findViewById(R.id.textview_title1);
        titleView.setText(TextUtils.isEmpty(title) ? "Gallery" : title);

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // On a re-creation the fragment manager restores the fragment with its arguments.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            if (extras != null) {
                args.putStringArrayList(ImageGalleryActivity.KEY_IMAGES,
                        extras.getStringArrayList(ImageGalleryActivity.KEY_IMAGES));
            }
            args.putString(ImageGalleryActivity.KEY_TITLE, title);

            ImageGalleryFragment fragment = new ImageGalleryFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.gallery_container, fragment)
                    .commit();
        }
    }
}
