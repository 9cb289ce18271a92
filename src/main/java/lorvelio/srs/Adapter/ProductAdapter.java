/*
 * Lists text items in a RecyclerView. Each row shows its text beside a swatch painted a fresh
 * random opaque colour on every bind. removeItem and restoreItem edit the backing list in place
 * and send single-item notifications, so a removed item can be put back at its old index.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lorvelio.srs.R;
import lorvelio.srs.ViewHolder.ViewHolderFeed;
import lorvelio.srs.model.TextViewsModel;

import java.util.ArrayList;
import java.util.Random;

public class ProductAdapter extends RecyclerView.Adapter<ViewHolderFeed> {
    private FeederItemListener feedItemListner;

    private Context mContext;
    private LayoutInflater mInflater;
    private final SparseBooleanArray mCollapsedStatus;
    private ArrayList<TextViewsModel> mListFeeds;

    public ProductAdapter(Context context, ArrayList<TextViewsModel> feeds) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mListFeeds = feeds;
        mCollapsedStatus = new SparseBooleanArray();
    }
    /**
     * Swaps only the list reference and sends no notification. The caller must notify the adapter
     * afterwards for the rows to redraw.
     */
    public void setData(ArrayList<TextViewsModel> list){
        mListFeeds = list;
    }

    @Override
    public ViewHolderFeed onCreateViewHolder(ViewGroup parent, int i) {
        View convertView = mInflater.inflate(R.layout.text_views_list, parent, false);
        return new ViewHolderFeed(convertView,feedItemListner);
    }

    @Override
    public void onBindViewHolder(ViewHolderFeed holder, int position) {
        TextViewsModel item = mListFeeds.get(position);
        holder.textView1.setText(item.getTextView1());

        // A new colour is drawn on each bind. A row that scrolls away and back, or is rebound
        // after a change, gets a different colour.
        Random rnd = new Random();
        // Random generator
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        holder.image_colour.setBackgroundColor(color);
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }

    public interface FeederItemListener {
         void onFeedClicked(int position, int quantity);
    }

    public void removeItem(int position) {
        mListFeeds.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position);
    }

    public void restoreItem(TextViewsModel item, int position) {
        // position may range from 0 to the current size. add places the item there and shifts
        // later items up by one.
        mListFeeds.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }
}
