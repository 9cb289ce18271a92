/*
 * Does the same name and count lookups as the attending details row, plus a LinearLayout found by
 * linearlayout1, all cached once when the row is created.
 */
package lorvelio.srs.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lorvelio.srs.R;

public class ViewHolder_Attending_List extends RecyclerView.ViewHolder {

    public TextView textname;
    public TextView textattending;
    public LinearLayout linearlayout1;


    public ViewHolder_Attending_List(View itemView) {
        super(itemView);
        textname = itemView.findViewById(R.id.facitlitiesname);
        textattending = itemView.findViewById(R.id.count);
        linearlayout1=itemView.findViewById(R.id.linearlayout1);
    }
}
