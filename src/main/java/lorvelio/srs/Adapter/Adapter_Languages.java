/*
 * Shows each Pojo_Languages item as a checkbox labelled with its name and keeps the item's
 * selected flag matched to the box as the user taps it, so callers can read the choices back from
 * the public item_list.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import lorvelio.srs.Entity.Pojo_Languages;
import lorvelio.srs.R;

import java.util.ArrayList;

public class Adapter_Languages extends RecyclerView.Adapter<Adapter_Languages.ViewHolder> {

    private Context mContext;

    public ArrayList<Pojo_Languages> item_list;

    String stred,strst;

    int hour,hour2,minutes,minutes2;

    String eventstrtime = "",eventendtime = "";

    Integer time1;
    Integer time2;

    public Adapter_Languages(Context context, ArrayList<Pojo_Languages> list) {
        mContext = context;
        item_list = list;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox chkSelected;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            chkSelected = itemLayoutView.findViewById(R.id.chk_selected);


        }

    }

    @Override
    public Adapter_Languages.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.model_item_languages, null);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final Adapter_Languages.ViewHolder holder, final int pos) {

        holder.chkSelected.setText(item_list.get(pos).getItemName());
        // Setting the checked state during bind does not fire the OnClickListener, so recycling a
        // holder never changes a model; only user taps do.
        holder.chkSelected.setChecked(item_list.get(pos).isSelected());
        holder.chkSelected.setTag(item_list.get(pos));
        holder.chkSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                // The tag is the item bound at this position, so item and item_list.get(pos) are
                // normally the same object and both writes set the same flag.
                Pojo_Languages item = (Pojo_Languages) cb.getTag();
                item.setSelected(cb.isChecked());
                item_list.get(pos).setSelected(cb.isChecked());
                Log.e("testing","testing in adapter on checkbox position = "+item_list);

            }
        });


    }

    @Override
    public int getItemCount() {
        return item_list.size();

    }
}
