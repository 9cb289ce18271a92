/*
 * Binds a list of Model items to rows that show the item name and a selection checkbox. Tapping
 * the name saves that item's comments value as articleid in the Article_Details shared
 * preferences. Ticking the checkbox writes the selected flag straight onto the Model, so the
 * caller's item_list carries the choices. Every bind reads from item_list by position.
 */
package lorvelio.srs.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import lorvelio.srs.Entity.Model;
import lorvelio.srs.R;

import java.util.ArrayList;

public class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.ViewHolder> {
    /**
     * Public, and the same list the caller passed in, so selection changes made here are visible
     * through it.
     */
    public ArrayList<Model> item_list;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView status;
        public TextView item_name;
        public CheckBox chkSelected;
        public ImageButton btn_delete;

        public ViewHolder(View item) {
            super(item);
            item_name = (TextView) item.findViewById(R.id.title);
            chkSelected = (CheckBox) item.findViewById(R.id.chk_selected);
        }



    }

    private Context mContext;
    String status;

    public ModelAdapter(Context context, ArrayList<Model> item_list) {
        mContext = context;
        this.item_list = item_list;


    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.priavte_event_attending_checkbox,null);

        return new ViewHolder(view);
    }
    String articleid;
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        // Reads the name from the list at pos on every bind; the log lines after it only echo the
        // item's fields.
        holder.item_name.setText(item_list.get(pos).getItemName());
        Log.e("testing", "item_list.get(position).getItemName()====" + item_list.get(pos).getItemName());
        Log.e("testing", "item_list.get(position).getPostedon()====" + item_list.get(pos).getPostedon());
        Log.e("testing", "item_list.get(position).getStatus()====" + item_list.get(pos).getStatus());
        Log.e("testing", "item_list.get(position).getComments()====" + item_list.get(pos).getComments());
        Log.e("testing", "item_list.get(position).getItemid()====" + item_list.get(pos).getItemid());
        status = item_list.get(pos).getStatus();
        holder.item_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored articleid comes from getComments(), not getItemid(), and commit()
                // writes synchronously.
                articleid=item_list.get(pos).getComments();
                // The editor writes to the Article_Details file in private mode, so a reader must
                // use that file name and the articleid key.
                SharedPreferences sharedPreferences1 = mContext.getSharedPreferences("Article_Details",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                editor1.putString("articleid",articleid);
                editor1.commit();
                Log.e("testing","orderid===adapter"+articleid);
                Log.e("testing", "articleid===" + articleid);

            }
        });
        // The tick is set from the model on every bind, because a recycled row would otherwise
        // keep the previous item's state. setChecked does not fire the OnClickListener attached
        // below.
        holder.chkSelected.setChecked(item_list.get(pos).isSelected());
        // The tag carries the Model, so the click handler can reach the item through the view
        // itself.
        holder.chkSelected.setTag(item_list.get(pos));
        // A click listener is used rather than a change listener, so only user taps update the
        // model.
        holder.chkSelected.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                CheckBox chk = (CheckBox) v;
                Model item = (Model) chk.getTag();
                // The tag holds item_list.get(pos) from this bind, so these two calls normally
                // update the same object.
                item.setSelected(chk.isChecked());
                item_list.get(pos).setSelected(chk.isChecked());
                Log.e("testing", "testing in adapter on checkbox position = " + item_list);

            }
        });


    }

    public int getItemCount() {
        return item_list.size();
    }

    private void deleteItemFromList(final View view, final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage("Delete Item ?")
                .setCancelable(false)
                .setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        item_list.remove(position);
                        notifyDataSetChanged();
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        builder.show();

    }
}
