/*
 * Shows keywords as chips that can be picked or removed. Each row displays the keyword with its
 * first letter upper-cased. Tapping the text passes the stored keyword and its position to the
 * OnItemClickkeywords callback, and tapping the cancel icon deletes the entry from the list. The
 * list is the caller's reference, so deletions reach the caller's data, and a null callback makes
 * text taps do nothing.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorvelio.srs.R;
import lorvelio.srs.model.KeywordsModel;

import java.util.List;

public class KeywordsAdapter extends RecyclerView.Adapter<KeywordsAdapter.KeywordsViewHolder> {

    Integer selected_position = null;

    private Context mCtx;
    private List<KeywordsModel> followList;
    View view;
    String clickedKeyword;
    private OnItemClickkeywords mCallbackkeywords;

    /**
     * This adapter always passes flag 1. keyword carries the keyword text as stored, not
     * capitalised.
     */
    public interface OnItemClickkeywords {
        public void onClickedItemkeywords(int position, String keyword, int flag);
    }

    public KeywordsAdapter(Context mCtx, List<KeywordsModel> followList, OnItemClickkeywords callbackkeywords) {
        this.mCtx = mCtx;
        this.followList = followList;
        this.mCallbackkeywords = callbackkeywords;
    }

    @Override
    public KeywordsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = LayoutInflater.from(mCtx).inflate(R.layout.key_words_custom_layout, parent, false);
        return new KeywordsViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final KeywordsViewHolder holder, final int position) {

        final KeywordsModel follow = followList.get(position);

        String keyword = follow.getKeyword();
        // Upper-cases just the first character, e.g. "wedding" shows as "Wedding". An empty
        // keyword makes substring(0, 1) throw, so each keyword needs at least one character.
        String keywords = keyword.substring(0, 1).toUpperCase() + keyword.substring(1);
        holder.textViewName.setText(keywords);

        // The listener is set again on every bind and captures that bind's position and model.
        holder.textViewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickedKeyword = follow.getKeyword();
                Log.e("testing", "qty" + clickedKeyword);

                if (mCallbackkeywords != null) {

                    selected_position = position;
                    Log.e("testing", "greifgrewgignon click" + position);
                    mCallbackkeywords.onClickedItemkeywords(position, clickedKeyword, 1);
                }

            }
        });

        holder.cancel_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal uses the position captured at bind time. The following
                // notifyDataSetChanged rebinds every visible row, so later rows pick up their
                // shifted positions; e.g. removing position 1 from five items moves the old row 2
                // to position 1.
                followList.remove(position);
                KeywordsAdapter.this.notifyItemRemoved(position);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return followList.size();
    }

    /**
     * Caches the text, container and cancel views of one chip.
     */
    class KeywordsViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        RelativeLayout relativemain1;
        ImageView cancel_image;

        public KeywordsViewHolder(View itemView) {
            super(itemView);


            textViewName = itemView.findViewById(R.id.key_words_text);
            relativemain1 = itemView.findViewById(R.id.relativemain1);
            cancel_image = itemView.findViewById(R.id.cancel_image);
        }
    }
}
