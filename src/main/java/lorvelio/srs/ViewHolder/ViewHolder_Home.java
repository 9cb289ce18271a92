/*
 * Caches the profile image, description, the three date texts and the enclosing card of one
 * home-feed row, all found by id once when the row is created.
 */
package lorvelio.srs.ViewHolder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorvelio.srs.R;

public class ViewHolder_Home extends RecyclerView.ViewHolder {

    public TextView textweekday;
    public TextView textday;
    public TextView textyear;
    public TextView textdesc,textdate;
    public ImageView imgprofile;
    public CardView imageclick;


    /**
     * The weekday field binds R.id.day and the day field binds R.id.date, following the layout's
     * ids.
     */
    public ViewHolder_Home(View itemView) {
        super(itemView);
        imgprofile=itemView.findViewById(R.id.imgprofile);
        textdesc = itemView.findViewById(R.id.desc);
        textweekday = itemView.findViewById(R.id.day);
        textday = itemView.findViewById(R.id.date);
        textyear = itemView.findViewById(R.id.year);
        // imageclick holds the CardView with id card_view, so a listener attached to it responds
        // to taps on that card.
        imageclick = itemView.findViewById(R.id.card_view);
    }
}
