/*
 * Robolectric tests of the profile screen for a signed-in user. Each test seeds rows through
 * stub.Store and signs a user in by writing the registerUser preferences. It then starts
 * Activity_Profile and reads the visible texts or clicks tabs and rows. It checks the texts, the
 * keys a click writes to the productdetails or followerdetails preferences, or the next activity
 * started. The leave-while-loading tests hold back a tab's background load until the screen is
 * destroyed, and pass only if delivering it afterwards throws nothing.
 */
package lorvelio.srs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import lorvelio.srs.Activity.Activity_Event_Details;
import lorvelio.srs.Activity.Activity_Followed_Details;
import lorvelio.srs.Activity.Activity_Profile;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen (Activity_Profile) and its four lists. */
@RunWith(AppTestRunner.class)
public class ProfileTest {
    /**
     * The application context, used both to write the sign-in preferences before a screen starts
     * and to read back what a row click stored.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** User 50 attends 901 (public) and 902 (private), is interested in 903; user 51 attends 903. */
    @Before
    public void aUserWithEvents() throws Exception {
        Ui.begin();
        stub.Store.insert("users", new JSONObject().put("user_id", "50").put("name", "Tara Das")
                .put("email", "tara.das@mail.example").put("profile_pic_path", "").put("mobile", ""));
        // The creator id matters: 903 is created by user 2, which the interested-row click must
        // report as postCustomerId.
        event("901", "1", "public", "Jazz Test Night", "2030-06-14");
        event("902", "2", "private", "Family Test Dinner", "2030-07-01");
        event("903", "2", "public", "Test Craft Fair", "2030-08-09");
        // Of these links only 901 fits the default public-attending tab for user 50: 902 is
        // private, and user 50 is only interested in 903, while the 903 attendance belongs to user
        // 51.
        row("attending", "50", "901");
        row("attending", "50", "902");
        row("attending", "51", "903");
        row("interested", "50", "903");
        // User 50 follows user 1, the only row the followed tab can show.
        stub.Store.insert("follows", new JSONObject().put("user_id", "50").put("following_id", "1"));
    }

    /**
     * Builds an active event whose description is "About " plus the title and whose logo URL ends
     * in the event id, so event 901 gets a path ending in event901.png.
     */
    private void event(String id, String creator, String type, String title, String date) throws Exception {
        stub.Store.insert("events", new JSONObject().put("event_id", id).put("user_id", creator)
                .put("event_type", type).put("title", title).put("start_date", date)
                .put("description", "About " + title)
                .put("logo_path", "http://www.app-backend.example/stub-images/event" + id + ".png")
                .put("status", "active"));
    }

    /**
     * Links a user to an event in the given table; the same two-field shape serves both attending
     * and interested.
     */
    private void row(String table, String userId, String eventId) throws Exception {
        stub.Store.insert(table, new JSONObject().put("user_id", userId).put("event_id", eventId));
    }

    /**
     * commit() writes synchronously, so the user id is in place when the activity reads it on
     * creation; only the id varies between tests, while the name and mail stay fixed.
     */
    private Activity profile(String userId) {
        app.getSharedPreferences("registerUser", Context.MODE_PRIVATE).edit().putString("userId", userId)
                .putString("name", "Tara Das").putString("mailid", "tara.das@mail.example").commit();
        return Ui.start(new Intent(app, Activity_Profile.class));
    }

    /**
     * getChildAt(0) is the first laid-out child, which is the top row only while the list has not
     * scrolled.
     */
    private View firstRow(Activity profile) {
        return ((RecyclerView) profile.findViewById(R.id.recycler_view2)).getChildAt(0);
    }

    /**
     * A missing key reads as "", so an unrecorded click fails the equality check instead of
     * throwing.
     */
    private String stored(String file, String key) {
        return app.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    @Test
    public void showsMeAndThePublicEventsIAttend() {
        String texts = Ui.texts(profile("50"));
        assertTrue(texts, texts.contains("Tara Das"));
        assertTrue(texts, texts.contains("tara.das@mail.example"));
        assertTrue(texts, texts.contains("Jazz Test Night"));
        // 902 is private and 903 is only marked interested, so neither may show on the default
        // tab.
        assertFalse(texts, texts.contains("Family Test Dinner"));
        assertFalse(texts, texts.contains("Test Craft Fair"));
    }

    @Test
    public void thePrivateTabListsThePrivateEventsIAttend() {
        Activity profile = profile("50");
        Ui.click(profile, R.id.tab_private_attending);
        String texts = Ui.texts(profile);
        assertTrue(texts, texts.contains("Family Test Dinner"));
        assertFalse(texts, texts.contains("Jazz Test Night"));
    }

    @Test
    public void theInterestedTabListsTheEventsIMarked() {
        Activity profile = profile("50");
        Ui.click(profile, R.id.tab_interested);
        String texts = Ui.texts(profile);
        // Matches the description text that event() built for 903, while 901's description must be
        // absent.
        assertTrue(texts, texts.contains("About Test Craft Fair"));
        assertFalse(texts, texts.contains("About Jazz Test Night"));
    }

    @Test
    public void theFollowedTabListsWhoIFollowWithTheirFollowers() {
        Activity profile = profile("50");
        Ui.click(profile, R.id.tab_followed);
        String texts = Ui.texts(profile);
        // Only user 1 is followed, so another user's name must not appear.
        assertTrue(texts, texts.contains("Asha Menon"));
        assertFalse(texts, texts.contains("Ravi Kumar"));
        // Asha's followers: user 3 of the seed and user 50
        assertEquals("2", ((android.widget.TextView) firstRow(profile).findViewById(R.id.followers)).getText().toString());
    }

    @Test
    public void anAttendedEventRowOpensTheEvent() {
        Activity profile = profile("50");
        // The top row's image belongs to event 901, the only public event user 50 attends.
        firstRow(profile).findViewById(R.id.imgprofile).performClick();
        assertEquals("901", stored("productdetails", "eventid"));
        assertEquals(Activity_Event_Details.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anInterestedEventRowOpensTheEventOfItsCreator() {
        Activity profile = profile("50");
        Ui.click(profile, R.id.tab_interested);
        firstRow(profile).findViewById(R.id.imgprofile).performClick();
        assertEquals("903", stored("productdetails", "eventid"));
        // The creator of 903 is user 2, so postCustomerId must be "2" and not the viewer's id 50.
        assertEquals("2", stored("productdetails", "postCustomerId"));
        assertEquals(Activity_Event_Details.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFollowedRowOpensThatOrganisersEvents() {
        Activity profile = profile("50");
        Ui.click(profile, R.id.tab_followed);
        firstRow(profile).findViewById(R.id.upcoming).performClick();
        // The followed row stores the followed user's id and the kind of list to open before
        // starting the next screen.
        assertEquals("1", stored("followerdetails", "followid"));
        assertEquals("upcoming", stored("followerdetails", "eventType"));
        assertEquals(Activity_Followed_Details.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    /** I open the tab and leave the screen (or turn the phone) before its list has come; then the list comes. */
    private void leaveWhileLoading(int tab) {
        // Only the user id is written here; unlike profile(), the name and mail keys are left as
        // they were.
        app.getSharedPreferences("registerUser", Context.MODE_PRIVATE).edit().putString("userId", "50").commit();
        // setup() drives the activity through create, start and resume, so the tab is clickable.
        ActivityController<Activity_Profile> screen = Robolectric.buildActivity(Activity_Profile.class).setup();
        List<Runnable> loads = new ArrayList<Runnable>();
        // From here on each AsyncTask's work is collected into loads instead of running, so the
        // tab's load stays pending.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        Ui.click(screen.get(), tab);
        // Destroying before the load runs mirrors leaving the screen or rotating mid-load.
        screen.destroy();
        // Runs the first held load against the destroyed screen; if the tab started no task,
        // get(0) throws and the test fails. There is no assertion, so the test passes when this
        // run and the settle throw nothing.
        loads.get(0).run();
        Ui.settle();
    }

    @Test
    public void leavingWhileThePublicTabLoads() {
        leaveWhileLoading(R.id.tab_public_attending);
    }

    @Test
    public void leavingWhileTheInterestedTabLoads() {
        leaveWhileLoading(R.id.tab_interested);
    }

    @Test
    public void leavingWhileTheFollowedTabLoads() {
        leaveWhileLoading(R.id.tab_followed);
    }

    @Test
    public void withNothingAttendedTheListSaysSo() {
        // User 51 attends only 903, which is public, so the private tab must be empty and must not
        // fall back to that public event.
        Activity profile = profile("51");
        Ui.click(profile, R.id.tab_private_attending);
        String texts = Ui.texts(profile);
        assertTrue(texts, texts.contains("No Data Found"));
        assertFalse(texts, texts.contains("Test Craft Fair"));
    }
}
