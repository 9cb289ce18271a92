/*
 * Initializes AccountKit with the application context whenever this Application's onCreate runs.
 */
package lorvelio.srs;

import android.app.Application;

import com.facebook.accountkit.AccountKit;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AccountKit.initialize(getApplicationContext());
    }
}
