/*
 * Caches the date parts, description and profile image of one followed-event row from its inflated
 * view.
 */
package lorvelio.srs.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorvelio.srs.R;

public class ViewHolder_Followed_Details extends RecyclerView.ViewHolder {

    public TextView textweekday;
    public TextView textday;
    public TextView textyear;
    public TextView textdesc,textdate;
    public ImageView imgprofile;

    public ViewHolder_Followed_Details(View itemView) {
        super(itemView);
        textweekday = itemView.findViewById(R.id.day);
        textday = itemView.findViewById(R.id.date);
        textyear = itemView.findViewById(R.id.year);
        imgprofile=itemView.findViewById(R.id.imgprofile);
        // textdate and textweekday both look up R.id.day and so hold the same view; whichever was
        // set last is what shows.
        textdate = itemView.findViewById(R.id.day);
        textdesc = itemView.findViewById(R.id.desc);
    }
}
