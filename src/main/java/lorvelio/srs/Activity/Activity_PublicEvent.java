package lorvelio.srs.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import lorvelio.srs.Fragment.fragment_home;
import lorvelio.srs.R;

/**
 * Public events near the user. The screen itself is fragment_home, which on reload and after a
 * filter replaces itself inside R.id.fragment_container.
 */
public class Activity_PublicEvent extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_event);

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, new fragment_home());
            transaction.commit();
        }
    }
}
