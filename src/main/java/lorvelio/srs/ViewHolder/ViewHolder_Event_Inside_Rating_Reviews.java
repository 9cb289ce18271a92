/*
 * Caches the three text views of a rating row, for name, comment and rating, found by id once so
 * that each bind can set them directly.
 */
package lorvelio.srs.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import lorvelio.srs.R;

public class ViewHolder_Event_Inside_Rating_Reviews extends RecyclerView.ViewHolder {

    public TextView textname;
    public TextView textcomment;
    public TextView textrating;


    public ViewHolder_Event_Inside_Rating_Reviews(View itemView) {
        super(itemView);
        textname = itemView.findViewById(R.id.textratingname);
        textcomment = itemView.findViewById(R.id.ratingcomment);
        textrating = itemView.findViewById(R.id.textrating);
    }
}
