/*
 * Binds a list of VerifiedModel entries to cards in a RecyclerView, filling each card's image,
 * rating, name, address, contact person and verified badge from the model's string fields.
 * onCreateViewHolder inflates a card and its holder looks up the child views once;
 * onBindViewHolder then fills them for each position, resetting text and image on blank input so a
 * recycled card shows nothing from an earlier row. Tapping a card writes that entry's id to the
 * "BusinessIDdetails" shared preferences and then opens Pandit_Profile_Activity with an intent
 * that carries no extras.
 */
package lorvelio.srs.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import lorvelio.srs.Activity.Pandit_Profile_Activity;
import lorvelio.srs.R;
import lorvelio.srs.model.VerifiedModel;

import java.util.List;

public class VerifiedListAdapter extends RecyclerView.Adapter<VerifiedListAdapter.VerifiedViewHolder> {

    private Context mCtx;
    private List<VerifiedModel> verifiedList;
    private OnItemClick mCallback;

    /**
     * businessId holds the id of the most recently tapped card and is overwritten on every tap,
     * whichever row it came from.
     */
    String businessId,verifiedStatus;


    public interface OnItemClick {
        public void onClickedItem(int position, String name, int action);
    }
    public VerifiedListAdapter(Context mCtx, List<VerifiedModel> verifiedList,OnItemClick callback) {
        this.mCtx = mCtx;
        this.verifiedList = verifiedList;
        this.mCallback = callback;
    }

    @Override
    public VerifiedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.verified_list_layout, parent, false);
        return new VerifiedListAdapter.VerifiedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VerifiedViewHolder holder, int position) {
        final VerifiedModel f = verifiedList.get(position);

        // The image loads only for a value that is non-empty and not the literal text "null"; a
        // load that fails shows slidinglogo instead.
        if (f.getVerifiedImage() != null && f.getVerifiedImage().length() != 0 && !f.getVerifiedImage().equals("null")) {
            Glide.with(mCtx).load(Uri.parse(f.getVerifiedImage())).error(R.drawable.slidinglogo).into(holder.verifiedImage);

        } else {
            // Glide.clear cancels any load still pending on this recycled view, so a late result
            // from an earlier row cannot replace the default logo set on the next line.
            Glide.clear(holder.verifiedImage);
            holder.verifiedImage.setImageResource(R.drawable.slidinglogo);
        }



        // The rating arrives as text and must parse as a float, so "4.5" fills four and a half
        // stars; a null or non-numeric value throws here.
        holder.verifiedrating.setRating(Float.parseFloat(f.getVerifiedRating()));

        Log.e("testing", "verifyname = " + f.getVerfiedName());

        String verify_name = f.getVerfiedName();

        // Only the first character is upper-cased and the rest is left as is, so "ram kumar" shows
        // as "Ram kumar". Null or blank names, addresses and contact persons show no text, so a
        // recycled card does not keep the previous row's.
        if(verify_name != null && verify_name.trim().length() != 0){

            String name1 = verify_name.substring(0, 1).toUpperCase() +
                    verify_name.substring(1);


            holder.verifiedName.setText(name1);
        } else {
            holder.verifiedName.setText("");
        }

        // Unlike the name check, the address check also treats the literal text "null" as missing.
        if(f.getVerifiedAddress() != null && f.getVerifiedAddress().trim().length() != 0 && !f.getVerifiedAddress().equals("null")) {

            String address = f.getVerifiedAddress();

            String address1 = address.substring(0, 1).toUpperCase() +
                    address.substring(1);

            holder.verified_address_textview.setText(address1);

        } else {
            holder.verified_address_textview.setText("");
        }


        Log.e("testing","name in adapter = "+f.getVerfiedName());


        // Only "active" makes the verified badge visible; "inactive" and any other value hide it.
        if(f.getVerifiedstatus().equals("inactive")){
            holder.relativeverify.setVisibility(View.GONE);
            holder.verified_text.setText("Verified ");
        }else if(f.getVerifiedstatus().equals("active")){
            holder.verified_text.setText("Verified");
            holder.relativeverify.setVisibility(View.VISIBLE);
        }else{
            holder.relativeverify.setVisibility(View.GONE);
        }


        String contact_person = f.getContact_person_name();

        // A contact person "ram" shows as "Contact Person:  Ram", with two spaces after the colon.
        if(contact_person != null && contact_person.trim().length() != 0){

            String name = contact_person.substring(0, 1).toUpperCase() +
                    contact_person.substring(1);

            holder.contact_person_name.setText("Contact Person:  " + name);

        } else {
            holder.contact_person_name.setText("");
        }

        holder.mVerifiedCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                businessId = f.getId();
                Log.e("testing", "qty = " + businessId);


                Intent i = new Intent(mCtx, Pandit_Profile_Activity.class);

                // commit() writes synchronously, so the id is already stored when startActivity
                // runs on the next lines.
                SharedPreferences prefs = mCtx.getSharedPreferences("BusinessIDdetails", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Concatenating with "" turns a null id into the text "null".
                editor.putString("BusinessId", "" + businessId);
                editor.commit();
                mCtx.startActivity(i);

            }

        });
    }

    @Override
    public int getItemCount() {
        return verifiedList.size();
    }

    /**
     * Holds the card's child views, found once per inflated card so that each later bind only sets
     * their contents.
     */
    class VerifiedViewHolder extends RecyclerView.ViewHolder {
        TextView verifiedName, verified_text;
        ImageView verifiedImage;
        RelativeLayout relativeverify;
        RatingBar verifiedrating;
        TextView verified_address_textview;
        CardView mVerifiedCard;
        TextView contact_person_name;
        public VerifiedViewHolder(View itemView) {
            super(itemView);
            verifiedName = itemView.findViewById(R.id.verified_name_text_view);
            verified_address_textview = itemView.findViewById(R.id.verified_address_textview);
            verifiedImage = itemView.findViewById(R.id.verified_image_view1);
            verifiedrating = itemView.findViewById(R.id.verified_rating_bar);
            mVerifiedCard = itemView.findViewById(R.id.verified_card_view);
            verified_text = itemView.findViewById(R.id.verified_text);
            relativeverify = itemView.findViewById(R.id.relativeverify);
            contact_person_name = itemView.findViewById(R.id.contact_person_name);
        }
    }
}
