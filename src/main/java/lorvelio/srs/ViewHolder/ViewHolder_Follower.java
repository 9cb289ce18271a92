/*
 * Caches the person's name, the texts for past events, upcoming events and followers, and the
 * rounded profile image of one row, so binding code can set each one directly.
 */
package lorvelio.srs.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;

import lorvelio.srs.R;

public class ViewHolder_Follower extends RecyclerView.ViewHolder {
    public TextView textname,textpast;
    public TextView textupcoming;
    public TextView textfollower;
    public SelectableRoundedImageView imgprofile;


    public ViewHolder_Follower(View itemView) {
        super(itemView);
        textpast = itemView.findViewById(R.id.pastevent);
        textupcoming = itemView.findViewById(R.id.upcoming);
        imgprofile = itemView.findViewById(R.id.personimg);
        textname = itemView.findViewById(R.id.personname);
        textfollower = itemView.findViewById(R.id.followers);


    }
}
