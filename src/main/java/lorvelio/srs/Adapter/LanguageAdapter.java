/*
 * Presents a checklist of languages, one CheckBox per LanguageModel, and remembers which rows the
 * user ticked. onBindViewHolder sets each box's label and restores its tick from mChecked. The
 * click listener records the new state under the same position, so ticks survive scrolling and
 * view reuse.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import lorvelio.srs.R;
import lorvelio.srs.model.LanguageModel;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    private Context mCtx;
    private List<LanguageModel> languageList;
    /**
     * Maps adapter position to ticked state, and get() yields false for positions never recorded,
     * so every row starts unticked. Entries are keyed by position, not by the LanguageModel.
     */
    private final SparseBooleanArray mChecked = new SparseBooleanArray();

    public LanguageAdapter(Context mCtx, List<LanguageModel> languageList) {
        this.mCtx = mCtx;
        this.languageList = languageList;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mCtx).inflate(R.layout.lanuage_layout, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, final int position) {

        LanguageModel follow = languageList.get(position);
        holder.mLanguage.setText(follow.getLanguage());
        // The tick is restored here because the CheckBox may be recycled from another row and
        // would otherwise show that row's state.
        holder.mLanguage.setChecked(mChecked.get(position));

        // The cast to CheckBox holds because the listener sits on mLanguage. The tick is kept per
        // position for the next bind; the id and text read here go nowhere, and any exception is
        // swallowed.
        holder.mLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    CheckBox ch1 = (CheckBox) v;
                    mChecked.put(position, ch1.isChecked());
                    int id = ch1.getId();
                    String getTextCheck = ch1.getText().toString();


                }catch (Exception e){}

            }
        });

    }

    @Override
    public int getItemCount() {
        return languageList.size();
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        /**
         * The single checkbox carries both the language label and the tick.
         */
        CheckBox mLanguage;

        public LanguageViewHolder(View itemView) {
            super(itemView);

            mLanguage = itemView.findViewById(R.id.language_check_box);
        }
    }
    
}
