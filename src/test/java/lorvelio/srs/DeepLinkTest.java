/*
 * Drives ParseDeepLinkActivity with VIEW intents and checks which screen it starts and what it
 * writes to shared preferences. Each test goes through open(), which first writes the given user
 * id to the registerUser preferences, so that value is in place before the activity is built.
 * stored() then reads back the preference the link handler is expected to have written.
 */
package lorvelio.srs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import lorvelio.srs.Activity.Activity_About_us;
import lorvelio.srs.Activity.Activity_AdminEvents;
import lorvelio.srs.Activity.Activity_ScanEventDetails;
import lorvelio.srs.Activity.Activity_login;
import lorvelio.srs.Activity.Pandit_Profile_Activity;
import lorvelio.srs.Activity.SplashActivity;
import lorvelio.srs.DeepLink.ParseDeepLinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class DeepLinkTest {

    private String open(String userId, String link) {
        Context app = RuntimeEnvironment.getApplication();
        // commit() is synchronous, so the user id is written before the activity reads it during
        // setup.
        app.getSharedPreferences("registerUser", Context.MODE_PRIVATE).edit().putString("userId", userId).commit();
        // setClass makes the intent explicit, so the parser activity is reached without resolving
        // intent filters.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, ParseDeepLinkActivity.class);
        Activity activity = Robolectric.buildActivity(ParseDeepLinkActivity.class, intent).setup().get();
        // getNextStartedActivity returns null when nothing was started, so a handler that starts
        // no screen makes this line throw instead of returning a name.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private String stored(String file, String key) {
        // The empty-string default lets tests assert that nothing was stored, as the invalid-id
        // and logged-out cases do.
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    @Test
    public void anEventLinkOpensTheEventWhoseIdItCarries() {
        // The path segment after ed/ carries the event id in base64, and the parser must write the
        // plain id to productdetails before opening the event screen.
        assertEquals(Activity_ScanEventDetails.class.getName(), open("4", "https://www.app-backend.example/ed/MTI="));
        assertEquals("12", stored("productdetails", "eventid"));
    }

    @Test
    public void anAdminEventLinkOpensTheAdminEvent() {
        assertEquals(Activity_AdminEvents.class.getName(), open("4", "https://www.app-backend.example/aed/Nw=="));
        assertEquals("7", stored("productdetails", "eventid"));
    }

    @Test
    public void aBusinessLinkOpensTheProvider() {
        assertEquals(Pandit_Profile_Activity.class.getName(),
                open("4", "https://www.app-backend.example/business_details?business_id=3"));
        assertEquals("3", stored("BusinessIDdetails", "BusinessId"));
    }

    @Test
    public void theCampaignLinkOpensAboutUsAndAnyOtherPathTheSplash() {
        // Only the campaigns path maps to the about-us screen, and an unrecognised path falls back
        // to the splash screen.
        assertEquals(Activity_About_us.class.getName(), open("4", "https://www.app-backend.example/campaigns/xmas"));
        assertEquals(SplashActivity.class.getName(), open("4", "https://www.app-backend.example/nowhere"));
    }

    @Test
    public void anEventLinkWhoseIdIsNotBase64GoesToTheSplash() {
        // A single character is not a valid base64 length, so both event link forms fall back to
        // the splash screen and store no event id.
        assertEquals(SplashActivity.class.getName(), open("4", "https://www.app-backend.example/ed/M"));
        assertEquals(SplashActivity.class.getName(), open("4", "https://www.app-backend.example/aed/M"));
        assertEquals("", stored("productdetails", "eventid"));
    }

    @Test
    public void aLinkWithoutAStoredUserGoesToLogin() {
        // The test uses the literal string "null" as the stored user id for a logged-out user; the
        // link is not acted on, so no event id is written.
        assertEquals(Activity_login.class.getName(), open("null", "https://www.app-backend.example/ed/MTI="));
        assertEquals("Please Login for Details", Ui.toast());
        assertEquals("", stored("productdetails", "eventid"));
    }
}
