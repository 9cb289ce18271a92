/*
 * Lists keywords as removable chips built from key_words_custom_layout. Each row shows a keyword
 * with its first letter upper-cased, plus a cancel icon that deletes that keyword from the list.
 * The list is the caller's reference, so a removal here also removes the entry from the caller's
 * list.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorvelio.srs.R;
import lorvelio.srs.model.KeywordsModel;

import java.util.List;

public class KeyWords_New_Adapter extends RecyclerView.Adapter<KeyWords_New_Adapter.Keywords_New_ViewHolder> {

    Integer selected_position = null;

    private Context mCtx;
    private List<KeywordsModel> followList;
    View view;
    String qty1;
    private KeywordsAdapter.OnItemClickkeywords mCallbackkeywords;

    public KeyWords_New_Adapter(Context mCtx, List<KeywordsModel> followList) {
        this.mCtx = mCtx;
        this.followList = followList;
    }

    @Override
    public Keywords_New_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = LayoutInflater.from(mCtx).inflate(R.layout.key_words_custom_layout, parent, false);
        return new Keywords_New_ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final KeyWords_New_Adapter.Keywords_New_ViewHolder holder, final int position)
    {
        final KeywordsModel follow = followList.get(position);

        String keyword = follow.getKeyword();
        // Only the first character is upper-cased and the rest is kept as given, e.g. "plumber"
        // becomes "Plumber". The keyword must be non-null and at least one character long, since
        // substring(0, 1) throws on an empty string.
        String keywords = keyword.substring(0, 1).toUpperCase() + keyword.substring(1);
        holder.textViewName.setText(keywords);

        holder.cancel_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Calling notifyDataSetChanged after notifyItemRemoved rebinds the remaining rows,
                // which gives each of them a listener holding its new position.
                followList.remove(position);
                KeyWords_New_Adapter.this.notifyItemRemoved(position);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return followList.size();
    }

    public class Keywords_New_ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        RelativeLayout relativemain1;
        ImageView cancel_image;

        public Keywords_New_ViewHolder(View itemView)
        {
            super(itemView);
            textViewName = itemView.findViewById(R.id.key_words_text);
            relativemain1 = itemView.findViewById(R.id.relativemain1);
            cancel_image = itemView.findViewById(R.id.cancel_image);
        }
    }
}
