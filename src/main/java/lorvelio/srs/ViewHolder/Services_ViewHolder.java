/*
 * Holds the views of one service row, looked up once when the row is created so that binding code
 * can fill them without searching the view tree again.
 */
package lorvelio.srs.ViewHolder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import lorvelio.srs.Adapter.Adapter_Spreadit_Services;
import lorvelio.srs.R;

public class Services_ViewHolder extends RecyclerView.ViewHolder {
   public TextView textViewName,count;
    public ImageView mServiceImage;
    public CardView mPanditCard;
    public View mColourView;
    Adapter_Spreadit_Services.FeederItemListener mFeedItemListener;
    public Button butbg;

    public Services_ViewHolder(View itemView, Adapter_Spreadit_Services.FeederItemListener feedItemListener) {
        super(itemView);
        textViewName = itemView.findViewById(R.id.pandit_text_view);
        mServiceImage = itemView.findViewById(R.id.pandit_image_view);
        mPanditCard = itemView.findViewById(R.id.pandit_card_view);
        butbg= itemView.findViewById(R.id.butbg);
        // These lookups come from the same inflated row as the name and image, and findViewById
        // yields null for any id the layout lacks.
        count=itemView.findViewById(R.id.count);


        this.mFeedItemListener=feedItemListener;
    }
}
