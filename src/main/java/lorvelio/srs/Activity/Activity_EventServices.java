package lorvelio.srs.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorvelio.srs.Fragment.Fragment_Event_Services;
import lorvelio.srs.R;

/**
 * The "find services around you" screen: a header and Fragment_Event_Services (service
 * categories near me, the spread business events, the radius, know more and report), which
 * does all the work itself from the stored location and user.
 */
public class Activity_EventServices extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_services);

        TextView title = (TextView) findViewById(R.id.textview_title1);
        title.setText("Services");

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // On a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new Fragment_Event_Services())
                    .commit();
        }
    }
}
