/*
 * Builds the home screen. On a fresh start it places Fragment_Launch in fragment_container. When a
 * location fix is available, it stores the device's latitude and longitude in the placeslocation
 * prefs, then shows the registered user's name in the drawer. The menu icon opens the drawer from
 * the start edge. Four drawer entries each close the drawer and start their screen. Back closes an
 * open drawer before it leaves the activity.
 */
package lorvelio.srs.Flowing_Drawer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorvelio.srs.Activity.Activity_Followed;
import lorvelio.srs.Activity.Activity_Interested;
import lorvelio.srs.Activity.Activity_QRCode;
import lorvelio.srs.Activity.Activity_Service_intersted;
import lorvelio.srs.Activity.GpsTracker;
import lorvelio.srs.Fragment.Fragment_Launch;
import lorvelio.srs.R;

/**
 * The home screen: it hosts the dashboard and a drawer that opens the screens no other screen
 * starts.
 */
public class Flowing_Drawer_Main extends AppCompatActivity {
    DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flowing_drawer_main);
        // Runs only on a fresh start. After a configuration change the fragment manager restores
        // the existing fragment, and replacing it again would discard the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new Fragment_Launch()).commit();
        }
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // the device's position, which the event and service screens send as "placeslocation"
        GpsTracker currentLocation = new GpsTracker(this);
        // When GpsTracker reports no location, the prefs are left untouched, so any earlier stored
        // position remains.
        if (currentLocation.canGetLocation()) {
            // Both values are stored as text by concatenating with an empty string, so 12.5
            // becomes "12.5". commit writes synchronously on the main thread.
            getSharedPreferences("placeslocation", MODE_PRIVATE).edit()
                    .putString("Latitudevalue", "" + currentLocation.getLatitude())
                    .putString("Longitudevalue", "" + currentLocation.getLongitude()).commit();
        }
        SharedPreferences sp = getSharedPreferences("registerUser", MODE_PRIVATE);
        TextView drawerName = (TextView) findViewById(R.id.drawer_name);
        // Falls back to an empty name when registerUser has no name key.
        drawerName.setText(sp.getString("name", ""));
        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        open(R.id.drawer_interested, Activity_Interested.class);
        open(R.id.drawer_followed, Activity_Followed.class);
        open(R.id.drawer_services, Activity_Service_intersted.class);
        open(R.id.drawer_scan, Activity_QRCode.class);
    }

    /**
     * The class is final so the anonymous listener can capture it. The drawer is closed before the
     * new screen starts, so it is shut when the user returns.
     */
    private void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(GravityCompat.START);
                startActivity(new Intent(Flowing_Drawer_Main.this, screen));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The first Back press only closes an open drawer; the activity is left on a press made
        // while the drawer is closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
