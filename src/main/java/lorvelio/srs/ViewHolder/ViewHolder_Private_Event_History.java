/*
 * Caches the profile image, delete image, name text and attending text of one private event
 * history row from its inflated view.
 */
package lorvelio.srs.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorvelio.srs.R;

public class ViewHolder_Private_Event_History extends RecyclerView.ViewHolder {


    public ImageView imgprofile;
    public ImageView imgdelete;
    public TextView textname;
    public TextView textattending;


    public ViewHolder_Private_Event_History(View itemView) {
        super(itemView);

        imgprofile=itemView.findViewById(R.id.imgprofile);
        imgdelete=itemView.findViewById(R.id.imgdelete);
        // textname is bound to the layout's description id.
        textname = itemView.findViewById(R.id.description);
        textattending = itemView.findViewById(R.id.textattending);
    }
}
