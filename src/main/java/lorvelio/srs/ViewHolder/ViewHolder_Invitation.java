/*
 * Caches the date parts, description, profile image and delete image of one invitation row, so
 * binding code can fill the row and attach a handler to the delete image.
 */
package lorvelio.srs.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorvelio.srs.R;

public class ViewHolder_Invitation extends RecyclerView.ViewHolder {

    public TextView textweekday;
    public TextView textday;
    public TextView textyear;
    public TextView textdesc,textdate;
    public ImageView imgprofile;
    public ImageView imgdelete;


    public ViewHolder_Invitation(View itemView) {
        super(itemView);
        textweekday = itemView.findViewById(R.id.day);
        textday = itemView.findViewById(R.id.date);
        textyear = itemView.findViewById(R.id.year);
        imgprofile=itemView.findViewById(R.id.imgprofile);
        imgdelete=itemView.findViewById(R.id.imgdelete);
        // textdate repeats the R.id.day lookup used by textweekday, so both fields refer to one
        // view.
        textdate = itemView.findViewById(R.id.day);
        textdesc = itemView.findViewById(R.id.desc);
    }
}
