package lorvelio.srs.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Place suggestions for an autocomplete field: each row is a PlaceAutocomplete (place id and the
 * description shown). Rows are added with add()/addAll(); the filter matches on the description.
 */
public class PlaceArrayAdapter extends ArrayAdapter<PlaceArrayAdapter.PlaceAutocomplete> {

    public PlaceArrayAdapter(Context context, int resource) {
        super(context, resource);
    }

    public static class PlaceAutocomplete {

        public CharSequence placeId;
        public CharSequence description;

        public PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        @Override
        public String toString() {
            return String.valueOf(description);
        }
    }
}
