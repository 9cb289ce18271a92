/*
 * Pages through a list of pandit profiles, building one page view per position with a capitalised
 * name, role text and place, a star rating and a profile picture. instantiateItem inflates the
 * page, adds it to the pager's container and returns the view itself as the page key. Because of
 * that, isViewFromObject compares by identity and destroyItem removes that same view.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import lorvelio.srs.R;
import lorvelio.srs.model.PanditModel;

import java.util.List;

public class PanditPagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<PanditModel> dataObjectList;

    /**
     * The inflater is fetched once from the context's system service and reused for every page.
     */
    public PanditPagerAdapter(Context context, List<PanditModel> dataObjectList,OnItemClick2 onClick) {
        this.context = context;
        layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dataObjectList = dataObjectList;
         mCallback2 = onClick;
    }

    @Override
    public int getCount() {
        return dataObjectList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // This works because instantiateItem returns the inflated view as its key object.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.pager_pandit_list, container, false);

        //initialising views in xml
        TextView panditName = view.findViewById(R.id.panit_name_text);
        CircleImageView profileImage = view.findViewById(R.id.pandit_image);
        RatingBar panditRating = view.findViewById(R.id.pandit_rating);
        TextView pandit = view.findViewById(R.id.pandit_text);
        TextView placeText = view.findViewById(R.id.place_text);


        //fetching data from the list by position
        String name = dataObjectList.get(position).getPanditName();
        // The name, role text and place each get their first letter upper-cased. If any of them is
        // empty, substring(0, 1) throws.
        name = name.substring(0, 1).toUpperCase() + name.substring(1);
        panditName.setText(name);

        // The rating arrives as text and is parsed here. A value that is not a number makes
        // Float.parseFloat throw NumberFormatException.
        panditRating.setRating(Float.parseFloat(dataObjectList.get(position).getPanditRating()));

        String pan = dataObjectList.get(position).getPandit();
        pan = pan.substring(0, 1).toUpperCase() + pan.substring(1);
        pandit.setText(pan);

        String places = dataObjectList.get(position).getPanditPlace();
        places = places.substring(0, 1).toUpperCase() + places.substring(1);
        placeText.setText(places);


        //loading the image
        if (dataObjectList.get(position).getProfileImage() != null && dataObjectList.get(position).getProfileImage().length() != 0) {
                profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context)
                    .load(Uri.parse(dataObjectList.get(position).getProfileImage()))
                    .error(R.drawable.car)
                    .placeholder(R.drawable.car)
                    .into(profileImage);
        } else {
            //setting default image
                profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            profileImage.setImageResource(R.drawable.slidinglogo);
        }

        // The page has to be added to the container before it is returned, so that the key handed
        // to the pager has a view on screen.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnItemClick2 {
        void onClickedItem2(int position, String eventid, int mindex);
    }

    String qty;
    private OnItemClick2 mCallback2;
}
