/*
 * Checks three things about the app's entry screens: where the splash screen sends a user, based
 * on the userId stored under "registerUser"; that the home screen copies the device's last known
 * position into "placeslocation"; and that each drawer item starts its own screen. The home-screen
 * tests call Ui.begin before building the activity, so the backend is up and background tasks run
 * on the test thread.
 */
package lorvelio.srs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import android.app.Activity;

import lorvelio.srs.Activity.Activity_Followed;
import lorvelio.srs.Activity.Activity_Interested;
import lorvelio.srs.Activity.Activity_QRCode;
import lorvelio.srs.Activity.Activity_Service_intersted;
import lorvelio.srs.Activity.Activity_login;
import lorvelio.srs.Activity.SplashActivity;
import lorvelio.srs.Flowing_Drawer.Flowing_Drawer_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class StartTest {

    /**
     * Stores the id first, because the splash screen reads it when it starts. commit is used so
     * the write is done before the activity is built. Idling the main looper for 3 seconds lets
     * anything the splash screen posts with a delay of up to that long run, and null comes back if
     * no screen was asked for.
     */
    private Intent splashNext(String userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("registerUser", Context.MODE_PRIVATE)
                .edit().putString("userId", userId).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashSendsASignedOutUserToLogin() {
        // "0" is the id for a signed-out user.
        assertEquals(Activity_login.class.getName(), splashNext("0").getComponent().getClassName());
    }

    @Test
    public void splashSendsASignedInUserHome() {
        assertEquals(Flowing_Drawer_Main.class.getName(), splashNext("7").getComponent().getClassName());
    }

    @Test
    public void theHomeScreenKeepsTheDevicesPositionForTheScreensThatSendIt() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        // The position is set before setup, so it is already there when the home screen starts.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Ui.begin();
        Robolectric.buildActivity(Flowing_Drawer_Main.class).setup();
        SharedPreferences position = RuntimeEnvironment.getApplication().getSharedPreferences("placeslocation", Context.MODE_PRIVATE);
        // The values are compared as text, so 12.97 must come back as exactly "12.97".
        assertEquals("12.97", position.getString("Latitudevalue", ""));
        assertEquals("77.59", position.getString("Longitudevalue", ""));
    }

    @Test
    public void theHomeDrawerOpensTheScreensNoOtherScreenStarts() {
        Ui.begin();
        Activity home = Robolectric.buildActivity(Flowing_Drawer_Main.class).setup().get();
        int[] items = {R.id.drawer_interested, R.id.drawer_followed, R.id.drawer_services, R.id.drawer_scan};
        Class<?>[] screens = {Activity_Interested.class, Activity_Followed.class, Activity_Service_intersted.class, Activity_QRCode.class};
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            // A click may start other screens as well, so intents are taken from the queue until
            // the expected class appears. If the queue runs out, next is null and the assertion
            // below fails.
            while (next != null && !next.getComponent().getClassName().equals(screens[i].getName())) {
                next = shadowOf(home).getNextStartedActivity();
            }
            assertEquals(screens[i].getName(), next == null ? null : next.getComponent().getClassName());
        }
    }
}
