package lorvelio.srs.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter whose last item is a hint (e.g. "Select Category"): the caller adds the hint
 * last and selects position getCount(), so the hint shows as the spinner's text but is not listed
 * in the drop-down.
 */
public class spinnerAdapter extends ArrayAdapter<String> {

    public spinnerAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        return count > 0 ? count - 1 : count;
    }
}
