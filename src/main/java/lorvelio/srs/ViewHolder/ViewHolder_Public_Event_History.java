/*
 * Caches the profile image, delete image, description and four texts, for pending, approved,
 * attending and interesting values, of one public event history row.
 */
package lorvelio.srs.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorvelio.srs.R;

public class ViewHolder_Public_Event_History extends RecyclerView.ViewHolder {


    public ImageView imgprofile;
    public ImageView imgdelete;
    public TextView textname;
    public TextView textdesc,textpending,textapproved,textattending,textinteresting;


    public ViewHolder_Public_Event_History(View itemView) {
        super(itemView);

        imgprofile=itemView.findViewById(R.id.imgprofile);
        imgdelete=itemView.findViewById(R.id.imgdelete);
        // The description id fills textdesc here, whereas the private history row binds that id to
        // textname.
        textdesc = itemView.findViewById(R.id.description);
        textpending = itemView.findViewById(R.id.textpending);
        textapproved = itemView.findViewById(R.id.textapproved);
        textattending = itemView.findViewById(R.id.textattending);
        textinteresting = itemView.findViewById(R.id.textinteresting);
    }
}
