/*
 * Caches the date parts, description and profile image of one interested-event row from its
 * inflated view.
 */
package lorvelio.srs.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorvelio.srs.R;

public class ViewHolder_Interested extends RecyclerView.ViewHolder {

    public TextView textweekday;
    public TextView textday;
    public TextView textyear;
    public TextView textdesc,textdate;
    public ImageView imgprofile;


    public ViewHolder_Interested(View itemView) {
        super(itemView);
        textweekday = itemView.findViewById(R.id.day);
        textday = itemView.findViewById(R.id.date);
        textyear = itemView.findViewById(R.id.year);
        imgprofile=itemView.findViewById(R.id.imgprofile);
        // This is the same R.id.day lookup as textweekday, so both fields point at one view and
        // the last text set through either is shown.
        textdate = itemView.findViewById(R.id.day);
        textdesc = itemView.findViewById(R.id.desc);
    }
}
