/*
 * Backs a list with rows that each pair a title from web with an image resource from imageId at
 * the same index. getView inflates a new contact_adapter row on every call and does not reuse the
 * view passed in. imageId must be at least as long as web, or binding a later row throws
 * ArrayIndexOutOfBoundsException.
 */
package lorvelio.srs.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import lorvelio.srs.R;

public class CustomList_contactus extends ArrayAdapter<String>

{

    private final Activity context;
    private final String[] web;
    private final Integer[] imageId;

    public CustomList_contactus(Activity context,
                                String[] web, Integer[] imageId) {
        super(context, R.layout.activity_contact__us, web);
        this.context = context;
        this.web = web;
        this.imageId = imageId;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.contact_adapter, null, true);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.txt);

        ImageView imageView = (ImageView) rowView.findViewById(R.id.img);
        txtTitle.setText(web[position]);

        imageView.setImageResource(imageId[position]);

        return rowView;
    }

}
