/*
 * Shows a private event's details screen: a back arrow, three tab labels (Details, Organiser,
 * Highlight) and one fragment container. onCreate makes the back arrow call onBackPressed, shows
 * the Details fragment and styles the Details label as selected. Each label's click listener
 * restyles all three labels, then swaps its own fragment into the container. After any tab click,
 * only the clicked label is purple with white text and the other two are white with black text.
 */
package lorvelio.srs.PrivateEvent.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorvelio.srs.Fragment.Fragment_Event_Details_Inside_Highlight;
import lorvelio.srs.Fragment.Fragment_Event_Details_Inside_Organiser;
import lorvelio.srs.Fragment.Fragment_Event_Inside_Details;
import lorvelio.srs.R;

public class Activity_Private_Event_Details extends AppCompatActivity {
    /**
     * Held as fields so the anonymous click listeners below can restyle every label, not just the
     * one they are attached to.
     */
    ImageView Back;
    TextView Details,Organiser,Highlight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_priavte_event_details);
        Back=(ImageView)findViewById(R.id.back);
        // Delegates to onBackPressed, so the arrow behaves the same as the system Back key.
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Details=(TextView)findViewById(R.id.txtdetails);
        Organiser=(TextView)findViewById(R.id.txtorganiser);
        Highlight=(TextView)findViewById(R.id.txthighlight);
        // Initial content is the Details fragment, matching the Details label styled as selected
        // below; Organiser and Highlight keep their layout styling until some label is clicked.
        Fragment_Event_Inside_Details fragment = new Fragment_Event_Inside_Details();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is already in fragment_container before adding the new
        // one, so only one tab's content is shown. No addToBackStack is used, so Back leaves the
        // screen instead of stepping through earlier tabs.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        Details.setBackgroundColor(Color.parseColor("#673AB9"));
        Details.setTextColor(Color.parseColor("#ffffff"));
        Details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three labels are reset on every click because the previously selected tab is
                // not tracked. The purple/white selected pair and white/black unselected pair are
                // repeated in each handler, so a colour change must be made in all of them.
                Details.setBackgroundColor(Color.parseColor("#673AB9"));
                Details.setTextColor(Color.parseColor("#ffffff"));
                Organiser.setBackgroundColor(Color.parseColor("#ffffff"));
                Organiser.setTextColor(Color.parseColor("#000000"));
                Highlight.setTextColor(Color.parseColor("#000000"));
                Highlight.setBackgroundColor(Color.parseColor("#ffffff"));


                // A new fragment is created on every click, even when Details is already showing,
                // so its content is rebuilt each time.
                Fragment_Event_Inside_Details fragment = new Fragment_Event_Inside_Details();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment_container, fragment);
                transaction.commit();
            }
        });
       Organiser.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Same restyle-then-replace pattern as the Details handler, with Organiser as the
               // selected label.
               Organiser.setBackgroundColor(Color.parseColor("#673AB9"));
               Organiser.setTextColor(Color.parseColor("#ffffff"));
               Details.setBackgroundColor(Color.parseColor("#ffffff"));
               Details.setTextColor(Color.parseColor("#000000"));
               Highlight.setTextColor(Color.parseColor("#000000"));
               Highlight.setBackgroundColor(Color.parseColor("#ffffff"));
               Fragment_Event_Details_Inside_Organiser fragment = new Fragment_Event_Details_Inside_Organiser();
               FragmentManager fragmentManager = getSupportFragmentManager();
               FragmentTransaction transaction = fragmentManager.beginTransaction();
               transaction.replace(R.id.fragment_container, fragment);
               transaction.commit();
           }
       });
       Highlight.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Same pattern again, with Highlight selected and its fragment put into the
               // container.
               Highlight.setBackgroundColor(Color.parseColor("#673AB9"));
               Highlight.setTextColor(Color.parseColor("#ffffff"));
               Organiser.setBackgroundColor(Color.parseColor("#ffffff"));
               Organiser.setTextColor(Color.parseColor("#000000"));
               Details.setTextColor(Color.parseColor("#000000"));
               Details.setBackgroundColor(Color.parseColor("#ffffff"));

               Fragment_Event_Details_Inside_Highlight fragment = new Fragment_Event_Details_Inside_Highlight();
               FragmentManager fragmentManager = getSupportFragmentManager();
               FragmentTransaction transaction = fragmentManager.beginTransaction();
               transaction.replace(R.id.fragment_container, fragment);
               transaction.commit();
           }
       });
    }
}
