package lorvelio.srs.Flowing_Drawer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        SharedPreferences sp = getSharedPreferences("registerUser", MODE_PRIVATE);
        TextView drawerName = (TextView) findViewById(R.id.drawer_name);
        drawerName.setText(sp.getString("name", ""));
        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
