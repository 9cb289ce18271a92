/*
 * Keeps one tick flag per item and a display adapter holding a single row: the summary text. A tap
 * edits a copy of the flags in a dialog; only OK stores that copy, rewrites the summary and
 * reports to the listener. setItems replaces the names and clears every tick.
 */
package lorvelio.srs.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner that picks several entries. A tap opens a multi-choice dialog over the items; OK keeps
 * the ticks, shows the chosen names joined by ", " as the spinner's text, and reports the chosen
 * positions, names and ids to the listener. Cancel drops the ticks made in the dialog.
 * Items and ids pair up by position.
 */
public class MultiSelectionSpinner extends AppCompatSpinner {

    public interface OnMultipleItemsSelectedListener {
        void selectedIndices(List<Integer> indices);

        void selectedStrings(List<String> strings);

        void selectedIds(List<String> ids);
    }

    /**
     * Summary text shown at start and whenever no item is ticked.
     */
    private static final String NOTHING_SELECTED = "Select";

    private List<String> items = new ArrayList<String>();
    private List<String> itemsid = new ArrayList<String>();
    /**
     * After setItems this array has the same length as items; before that it is empty.
     */
    private boolean[] selection = new boolean[0];
    private OnMultipleItemsSelectedListener listener;
    private final ArrayAdapter<String> displayAdapter;

    public MultiSelectionSpinner(Context context) {
        this(context, null);
    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
        displayAdapter.add(NOTHING_SELECTED);
        super.setAdapter(displayAdapter);
    }

    /** Sets the names to choose from and clears the selection. */
    public void setItems(List<String> items) {
        // The list is copied, so later changes to the caller's list cannot shift positions under
        // the tick array.
        this.items = items == null ? new ArrayList<String>() : new ArrayList<String>(items);
        selection = new boolean[this.items.size()];
        updateDisplay();
    }

    /** Sets the id reported for each item, by position. */
    public void setItemsid(List<String> itemsid) {
        // Lengths are not matched against items. reportSelection leaves out ids past the end: with
        // 3 items and 2 ids, ticks at 0 and 2 report only the first id.
        this.itemsid = itemsid == null ? new ArrayList<String>() : new ArrayList<String>(itemsid);
    }

    public void setListener(OnMultipleItemsSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // With no items, a tap opens nothing but still reports that the click was handled.
        if (items.isEmpty()) {
            return true;
        }
        // The dialog ticks this clone, so closing it by Cancel or back leaves selection untouched.
        final boolean[] pending = selection.clone();
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items.toArray(new String[0]), pending,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                pending[which] = isChecked;
                            }
                        })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Keeps the clone as the new selection. The next tap clones again, so one
                        // dialog's edits never reach another's array.
                        selection = pending;
                        updateDisplay();
                        reportSelection();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    public List<Integer> getSelectedIndices() {
        List<Integer> indices = new ArrayList<Integer>();
        // Positions come out in ascending order, which orders the names and ids reported too.
        for (int i = 0; i < selection.length; i++) {
            if (selection[i]) {
                indices.add(i);
            }
        }
        return indices;
    }

    private void reportSelection() {
        if (listener == null) {
            return;
        }
        // Ticks at 1 and 3 give indices [1, 3], names [items 1, items 3] and, where present, the
        // ids at 1 and 3.
        List<Integer> indices = getSelectedIndices();
        List<String> names = new ArrayList<String>();
        List<String> ids = new ArrayList<String>();
        for (Integer i : indices) {
            names.add(items.get(i));
            if (i < itemsid.size()) {
                ids.add(itemsid.get(i));
            }
        }
        listener.selectedIndices(indices);
        listener.selectedStrings(names);
        listener.selectedIds(ids);
    }

    /**
     * Items A, B and C with A and C ticked give "A, C"; nothing ticked gives "Select".
     */
    private void updateDisplay() {
        List<String> names = new ArrayList<String>();
        for (Integer i : getSelectedIndices()) {
            names.add(items.get(i));
        }
        // Clearing before the add keeps the adapter at exactly one row.
        displayAdapter.clear();
        displayAdapter.add(names.isEmpty() ? NOTHING_SELECTED : TextUtils.join(", ", names));
        displayAdapter.notifyDataSetChanged();
    }
}
