/*
 * Shows the activity_testing layout and does nothing else; it has no state and no listeners.
 */
package lorvelio.srs.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import lorvelio.srs.R;

public class Activity_testing extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing);


    }
}
