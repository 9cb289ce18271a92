/*
 * Caches the text and colour image of one product feed row and keeps the listener handed in by
 * ProductAdapter with the row.
 */
package lorvelio.srs.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorvelio.srs.Adapter.ProductAdapter;
import lorvelio.srs.R;

public class ViewHolderFeed extends RecyclerView.ViewHolder {
	
	public TextView 				textView1;
	public ImageView 				image_colour;
	ProductAdapter.FeederItemListener	mFeedItemListener;
	
	public ViewHolderFeed(View itemView, ProductAdapter.FeederItemListener feedItemListener) {
		super(itemView);

		textView1 = itemView.findViewById(R.id.textView1);

		// The field is image_colour but the layout id is image_color.
		image_colour = itemView.findViewById(R.id.image_color);


		this.mFeedItemListener = feedItemListener;
	}

}
