/*
 * Caches the two text views of a comment row, found by texteventname and view_comment, so each
 * bind sets text without repeated lookups.
 */
package lorvelio.srs.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import lorvelio.srs.R;

public class ViewHolder_Event_Inside_Comment_List extends RecyclerView.ViewHolder {

    public TextView textname;
    public TextView textcomment;


    public ViewHolder_Event_Inside_Comment_List(View itemView) {
        super(itemView);
        textname = itemView.findViewById(R.id.texteventname);
        textcomment = itemView.findViewById(R.id.view_comment);
    }
}
