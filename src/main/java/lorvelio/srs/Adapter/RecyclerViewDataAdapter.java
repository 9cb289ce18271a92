/*
 * Shows a list of sections as vertical rows, each holding a title and its own horizontal list.
 * Rows inflate list_item_section from the parent's context. Each bind builds a new
 * SectionListDataAdapter over the section's items, using the context given to the constructor. A
 * null list gives zero rows.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorvelio.srs.Entity.SectionDataModel;
import lorvelio.srs.Entity.SingleItemModel;
import lorvelio.srs.R;

import java.util.ArrayList;

/**
 * One row per section: the section's header title above a horizontal list of its events, which
 * SectionListDataAdapter binds.
 */
public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {

    /**
     * Kept by reference and not copied, so later changes to the caller's list show here once the
     * adapter is notified.
     */
    private ArrayList<SectionDataModel> dataList;
    private Context mContext;

    public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_section, viewGroup, false);
        return new ItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int position) {
        // A new inner adapter and layout manager are built on every bind, so a recycled row never
        // keeps the adapter of the section it showed before.
        SectionDataModel section = dataList.get(position);
        holder.itemTitle.setText(section.getHeaderTitle());

        ArrayList<SingleItemModel> singleSectionItems = section.getAllItemsInSection();
        SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleSectionItems);
        // Fixed size lets the inner list skip re-measuring when its items change. Nested scrolling
        // is off so the horizontal list does not pass scroll gestures to an enclosing scrolling
        // parent.
        holder.recyclerViewList.setHasFixedSize(true);
        holder.recyclerViewList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.recyclerViewList.setAdapter(itemListDataAdapter);
        holder.recyclerViewList.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to the constructor.
        return (null != dataList ? dataList.size() : 0);
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView itemTitle;
        protected RecyclerView recyclerViewList;

        /**
         * Looks up the title and inner list once per inflated row, so binds reuse them instead of
         * searching the view tree.
         */
        public ItemRowHolder(View view) {
            super(view);
            this.itemTitle = (TextView) view.findViewById(R.id.itemTitle);
            this.recyclerViewList = (RecyclerView) view.findViewById(R.id.recycler_view_list);
        }
    }
}
