package lorvelio.srs.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import lorvelio.srs.Flowing_Drawer.Flowing_Drawer_Main;
import lorvelio.srs.R;

/**
 * The launcher. After a short pause a signed-in user goes to the home screen and anyone else to
 * login; a user id that is "", "null" or "0" counts as signed out, as in ParseDeepLinkActivity.
 */
public class SplashActivity extends AppCompatActivity {
    private static final int SPLASH_TIME_OUT = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences preferences = getSharedPreferences("registerUser", MODE_PRIVATE);
                String userId = preferences.getString("userId", "");
                if (userId.equals("") || userId.equals("null") || userId.equals("0")) {
                    startActivity(new Intent(SplashActivity.this, Activity_login.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, Flowing_Drawer_Main.class));
                }
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
