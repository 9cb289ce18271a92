/*
 * Shows the business's events under three tabs that swap one fragment at a time into
 * fragment_container. showTab is the only path: the first-creation call and each tab click both go
 * through it, and it recolours all three tabs before replacing the fragment. The title comes from
 * the "BusinessName" pref, or "My Events" when that is empty.
 */
package lorvelio.srs.Activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorvelio.srs.Fragment.Active_Events_Fragments;
import lorvelio.srs.Fragment.New_Events_Fragments;
import lorvelio.srs.Fragment.View_Events_Fragment;
import lorvelio.srs.R;

/**
 * The events of one of my businesses (the one written to prefs "BusinessUser" by the "my services"
 * list). Tabs: all events (View_Events_Fragment, shown first), the active ones
 * (Active_Events_Fragments) and new ones (New_Events_Fragments). The fragments restart this
 * screen after a change, so it takes no extras.
 */
public class View_Event_List_Activity extends AppCompatActivity {

    /**
     * showTab picks the highlighted tab by comparing references against these three fields, so
     * they must be assigned before its first call.
     */
    TextView all_events_tab, active_events_tab, new_events_tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_event_list);

        // A missing key reads as "", which the title check below turns into "My Events".
        SharedPreferences business = getSharedPreferences("BusinessUser", MODE_PRIVATE);
        String businessName = business.getString("BusinessName", "");

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView title = (TextView) findViewById(R.id.textview_title1);
        title.setText(businessName.length() != 0 ? businessName : "My Events");

        all_events_tab = (TextView) findViewById(R.id.all_events_tab);
        active_events_tab = (TextView) findViewById(R.id.active_events_tab);
        new_events_tab = (TextView) findViewById(R.id.new_events_tab);

        // Each click builds a new fragment, so tapping the tab that is already selected reloads
        // its list rather than doing nothing.
        all_events_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(all_events_tab, new View_Events_Fragment());
            }
        });
        active_events_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(active_events_tab, new Active_Events_Fragments());
            }
        });
        new_events_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(new_events_tab, new New_Events_Fragments());
            }
        });

        // After re-creation the fragment manager restores the fragment that was showing, so only a
        // first start loads the all-events list; calling showTab here then would replace the
        // restored list with a new one.
        if (savedInstanceState == null) {
            showTab(all_events_tab, new View_Events_Fragment());
        }
    }

    /**
     * Colours the selected tab pink (#e20563) with white text and the other two white with black
     * text, then shows the given fragment. For example, tapping "active" turns active_events_tab
     * pink, and all_events_tab and new_events_tab white.
     */
    private void showTab(TextView selected, Fragment fragment) {
        TextView[] tabs = {all_events_tab, active_events_tab, new_events_tab};
        for (TextView tab : tabs) {
            if (tab == selected) {
                tab.setBackgroundColor(Color.parseColor("#e20563"));
                tab.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tab.setBackgroundColor(Color.parseColor("#ffffff"));
                tab.setTextColor(Color.parseColor("#000000"));
            }
        }
        // replace removes whatever fragment is in the container, so only one tab's list exists at
        // a time; commit schedules the change rather than running it immediately.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }
}
