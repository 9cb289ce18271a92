// Stand-in for the image-gallery library (com.etiennelawlor.imagegallery), which is not served here: a fragment that
// shows the image URLs of its "KEY_IMAGES" argument as a grid of thumbnails (through the registered thumbnail loader);
// a tap opens FullScreenImageGalleryActivity at that image. "KEY_TITLE", if given, becomes the activity's title.
package com.etiennelawlor.imagegallery.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.activities.ImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.adapters.ImageGalleryAdapter;

import java.util.ArrayList;

public class ImageGalleryFragment extends Fragment {

    private static ImageGalleryAdapter.ImageThumbnailLoader imageThumbnailLoader;

    public static void setImageThumbnailLoader(ImageGalleryAdapter.ImageThumbnailLoader loader) {
        imageThumbnailLoader = loader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        ArrayList<String> images = args == null ? null : args.getStringArrayList(ImageGalleryActivity.KEY_IMAGES);
        String title = args == null ? null : args.getString(ImageGalleryActivity.KEY_TITLE);
        if (!TextUtils.isEmpty(title) && getActivity() != null) {
            getActivity().setTitle(title);
        }
        return createGrid(getActivity(), images, imageThumbnailLoader);
    }

    /**
     * Builds the thumbnail grid: about 100dp per column, square cells filling the screen width; a tap starts
     * FullScreenImageGalleryActivity with the images and the tapped position.
     */
    public static RecyclerView createGrid(final Context context, ArrayList<String> images,
                                          ImageGalleryAdapter.ImageThumbnailLoader loader) {
        final ArrayList<String> list = images == null ? new ArrayList<String>() : images;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int columns = Math.max(2, (int) (dm.widthPixels / (100 * dm.density)));
        int dimension = dm.widthPixels / columns;

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setId(View.generateViewId());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
        recyclerView.setAdapter(new ImageGalleryAdapter(list, dimension, loader,
                new ImageGalleryAdapter.OnImageClickListener() {
                    @Override
                    public void onImageClick(int position) {
                        Intent intent = new Intent(context, FullScreenImageGalleryActivity.class);
                        intent.putStringArrayListExtra(FullScreenImageGalleryActivity.KEY_IMAGES, list);
                        intent.putExtra(FullScreenImageGalleryActivity.KEY_POSITION, position);
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                }));
        return recyclerView;
    }
}
