/*
 * Row holder that caches a name text and a count text from the row view, so binding code can set
 * them directly.
 */
package lorvelio.srs.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import lorvelio.srs.R;

public class ViewHolder_Attending_Details extends RecyclerView.ViewHolder {

    public TextView textname;
    public TextView textattending;


    public ViewHolder_Attending_Details(View itemView) {
        super(itemView);
        textname = itemView.findViewById(R.id.facitlitiesname);
        textattending = itemView.findViewById(R.id.count);
    }
}
