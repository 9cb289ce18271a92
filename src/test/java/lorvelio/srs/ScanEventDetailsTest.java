/*
 * Robolectric tests of Activity_ScanEventDetails as a scan opens it. Setup commits a user id and a
 * location to preferences. scanned() writes the event id to productdetails and then starts the
 * screen. Tests click views and check icon resources, visible texts, started intents and rows in
 * the stub store's tables. They cover a known event, an unknown one and a private one, network
 * failures, the tabs, sharing, the gallery and the save prompt on leaving.
 */
package lorvelio.srs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorvelio.srs.Activity.Activity_ScanEventDetails;
import lorvelio.srs.Activity.Activity_private_event_Attending;
import lorvelio.srs.Activity.HostImageGalleryActivity;
import lorvelio.srs.Flowing_Drawer.Flowing_Drawer_Main;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanned event (Activity_ScanEventDetails), opened as the scanners and the /ed/ link open it, by Meera
 * (user 3) in central Bengaluru: its state, toggles, tabs, sharing, gallery, and the offer to save it on leaving.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h1200dp")
public class ScanEventDetailsTest {
    /**
     * Title of event 1 in the stub data, and the id of the user every test signs in as.
     */
    private static final String JAZZ = "Jazz Night at Cubbon Park", MEERA = "3";
    /**
     * Application context, set before each test and used for all preference access.
     */
    private Context app;

    @Before
    public void meeraInTheCentre() {
        Ui.begin();
        app = RuntimeEnvironment.getApplication();
        // The screen reads the user from registerUser/userId; commit() writes synchronously, so
        // the value is there before any screen starts.
        app.getSharedPreferences("registerUser", Context.MODE_PRIVATE).edit().putString("userId", MEERA).commit();
        // The coordinates are stored as strings, the form the screen reads back.
        app.getSharedPreferences("placeslocation", Context.MODE_PRIVATE).edit()
                .putString("Latitudevalue", "12.97").putString("Longitudevalue", "77.59").commit();
    }

    /** What a scan does: the decoded id goes to productdetails, then the screen opens. */
    private Activity scanned(String eventId) {
        // The id must be committed before the start, because the intent below carries no extras
        // and the screen takes the id from preferences.
        app.getSharedPreferences("productdetails", Context.MODE_PRIVATE).edit().putString("eventid", eventId).commit();
        return Ui.start(new Intent(app, Activity_ScanEventDetails.class));
    }

    private static int icon(Activity screen, int id) {
        // getCreatedFromResId gives the drawable resource the ImageView was set from, so icons are
        // compared by resource id.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Intent started(Activity screen) {
        // Each call consumes one started intent and returns the next one, or null when none is
        // left.
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Walks every row of the stub table for a matching user_id and event_id pair; optString yields
     * "" for an absent field, so a row missing either one never matches.
     */
    private static boolean stored(String table, String userId, String eventId) {
        JSONArray rows = stub.Store.table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (userId.equals(row.optString("user_id")) && eventId.equals(row.optString("event_id"))) {
                return true;
            }
        }
        return false;
    }

    private static View tab(Activity screen) {
        // The tab content is whichever fragment currently sits in fragment_container.
        return ((AppCompatActivity) screen).getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    @Test
    public void aScannedEventShowsWithMyStateAndItsDetails() {
        // Event 1 starts as not attending and interested for this user, as the icons and the
        // toggle test below show.
        Activity screen = scanned("1");

        String texts = Ui.texts(screen);
        // The date and time are shown as "14 Jun 2030 : 06:00 PM".
        assertTrue(texts, texts.contains(JAZZ + "\n") && texts.contains("14 Jun 2030 : 06:00 PM")
                && texts.contains("Cubbon Park bandstand, Bengaluru") && texts.contains("Days To Go"));
        assertFalse(texts, texts.contains("No data found"));
        assertEquals(R.drawable.attendingnot, icon(screen, R.id.attending));
        assertEquals(R.drawable.interesteddetails, icon(screen, R.id.interested));
    }

    @Test
    public void anUnknownEventSaysNoDataAndLeavesWithoutAsking() {
        // No stub event has id 99.
        Activity screen = scanned("99");

        assertTrue(Ui.texts(screen).contains("No data found"));
        // With no event loaded, back goes straight home with no save prompt.
        screen.onBackPressed();
        assertFalse(Ui.texts(screen).contains("Do you want to save this Event ?"));
        assertEquals(Flowing_Drawer_Main.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void attendingAndInterestAreToggledFromTheScannedEvent() {
        Activity screen = scanned("1");

        // Each click flips one state: attending turns on and gains a row, while interested was on,
        // so it turns off and its row goes away.
        Ui.click(screen, R.id.attending);
        assertEquals(R.drawable.check_blue, icon(screen, R.id.attending));
        assertTrue(stored("attending", MEERA, "1"));
        Ui.click(screen, R.id.interested);
        assertEquals(R.drawable.interestednot, icon(screen, R.id.interested));
        assertFalse(stored("interested", MEERA, "1"));
    }

    @Test
    public void aScanOpenedWithoutAConnectionSaysNoData() {
        app.getSharedPreferences("productdetails", Context.MODE_PRIVATE).edit().putString("eventid", "1").commit();
        List<Runnable> loading = new ArrayList<Runnable>();
        // AsyncTasks are queued instead of run, so the test decides when the load happens; the
        // first queued task is the details request made in onCreate.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        Activity screen = Robolectric.buildActivity(Activity_ScanEventDetails.class).setup().get();
        Ui.unreachable("www.app-backend.example", loading.get(0)); // the event's details, asked for first thing in onCreate
        Ui.settle();

        // Unlike an unknown id, the "No data found" text here comes from the failed request.
        assertTrue(Ui.texts(screen).contains("No data found"));
    }

    @Test
    public void attendingWhileTheBackendCannotBeReachedLeavesTheScreenUp() {
        Activity screen = scanned("1");
        // The click's request fails, so no row is stored, the progress dialog is no longer showing
        // and the screen stays open.
        Ui.unreachable("www.app-backend.example", () -> Ui.click(screen, R.id.attending));
        assertFalse(stored("attending", MEERA, "1"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aScannedPrivateEventOpensTheRsvp() {
        // Event 8 is private: the interested row is hidden and attending opens the RSVP screen
        // instead of toggling.
        Activity screen = scanned("8");

        assertEquals(View.GONE, screen.findViewById(R.id.linearinterested).getVisibility());
        Ui.click(screen, R.id.attending);
        assertEquals(Activity_private_event_Attending.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void theTabsShowTheOrganiserWithTheCreatorAndTheHighlights() {
        Activity screen = scanned("1");

        Ui.click(screen, R.id.txtorganiser);
        String organiser = Ui.texts(screen);
        assertTrue(organiser, organiser.contains("Ravi Kumar") && organiser.contains("Bring a mat, the lawn gets damp."));
        // Opening the organiser tab also stores the creator's image URL in the organiserName
        // preferences.
        assertEquals("http://www.app-backend.example/stub-images/user2.png",
                app.getSharedPreferences("organiserName", Context.MODE_PRIVATE).getString("postedCustomerImage", ""));
        Ui.click(screen, R.id.txthighlight);
        assertTrue(Ui.texts(screen).contains("Live jazz quartet"));
        Ui.click(screen, R.id.txtdetails);
        // The details tab's own fragment holds the eventdate view.
        assertTrue(((TextView) tab(screen).findViewById(R.id.eventdate)).getText().toString().startsWith("14 Jun 2030"));
    }

    @Test
    public void theScannedEventsImageIsSharedWithItsLink() {
        Activity screen = scanned("1");
        Ui.click(screen, R.id.imgshare);

        // The started intent is a chooser, and EXTRA_INTENT holds the send intent inside it.
        Intent send = started(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        // The image goes out as a content URI under the app's FileProvider cache path.
        assertEquals("content://lorvelio.srs.provider/cache/event_share.png", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text carries the title, the start and end times and the event's /ed/ link.
        assertTrue(text, text.startsWith("Hey, check out Eventia Event \n" + JAZZ + "\n2030-06-14, 06:00 PM to 2030-06-14, 10:00 PM")
                && text.contains("https://www.app-backend.example/ed/MQ=="));
    }

    @Test
    public void theImageOpensTheGallery() {
        Activity screen = scanned("1");
        Ui.click(screen, R.id.details_image);

        Intent gallery = started(screen);
        assertEquals(HostImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery gets the event's image URLs under KEY_IMAGES and a title under KEY_TITLE.
        assertEquals(Arrays.asList("http://www.app-backend.example/stub-images/event1-1.png"),
                gallery.getStringArrayListExtra("KEY_IMAGES"));
        assertEquals("Gallery Images", gallery.getStringExtra("KEY_TITLE"));
    }

    @Test
    public void leavingAnUnsavedEventSavesItAfterYesAndGoesHome() {
        Activity screen = scanned("1");
        // The on-screen back view raises the same save prompt as the system back key does in the
        // next tests.
        Ui.click(screen, R.id.back);

        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to save this Event ?", shadowOf(ask).getMessage().toString());
        // Yes stores a saved row for this user and event, then goes home and finishes.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.settle();

        assertTrue(stored("saved", MEERA, "1"));
        assertEquals(Flowing_Drawer_Main.class.getName(), started(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingWithNoGoesHomeWithoutSaving() {
        Activity screen = scanned("1");
        screen.onBackPressed();

        // No goes home and finishes without storing anything.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Ui.settle();

        assertFalse(stored("saved", MEERA, "1"));
        assertEquals(Flowing_Drawer_Main.class.getName(), started(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSavedEventLeavesWithoutAsking() throws Exception {
        // A saved row already present for this user and event means back asks nothing.
        stub.Store.insert("saved", new JSONObject().put("user_id", MEERA).put("event_id", "1"));
        Activity screen = scanned("1");
        screen.onBackPressed();

        assertFalse(Ui.texts(screen).contains("Do you want to save this Event ?"));
        assertEquals(Flowing_Drawer_Main.class.getName(), started(screen).getComponent().getClassName());
    }
}
