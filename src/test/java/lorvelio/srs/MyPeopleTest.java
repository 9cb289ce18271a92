/*
 * Opens the interested-events, followers, follower-details and saved-invitations screens, as user
 * 1 unless a test switches users. Tests first change data through Ui.post or direct stub.Store
 * inserts, then check rendered text, started activities and store rows. closedWhileLoading queues
 * every AsyncTask run so a screen is destroyed before its list load ends, then runs the queued
 * loads to check the progress dialog closed and nothing breaks afterwards.
 */
package lorvelio.srs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import lorvelio.srs.Activity.Activity_Event_Details;
import lorvelio.srs.Activity.Activity_Followed;
import lorvelio.srs.Activity.Activity_Followed_Details;
import lorvelio.srs.Activity.Activity_Interested;
import lorvelio.srs.Activity.Activity_PrivateInvitation;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My interested events (Activity_Interested), my followers (Activity_Followed → Activity_Followed_Details) and my saved
 * private events (Activity_PrivateInvitation). Seed: Asha (1) is interested in "Mumbai Music Carnival" and followed by
 * Meera (3), who runs the past "Old Book Fair" and the upcoming "City Marathon"; Ravi (2) saved Asha's private
 * "Family Reunion". What is done elsewhere (interest, follow, save) goes through the backend's endpoints as the event
 * details screens send it.
 */
@RunWith(AppTestRunner.class)
public class MyPeopleTest {
    private Context app;

    @Before
    public void signedIn() {
        Ui.begin();
        app = RuntimeEnvironment.getApplication();
        as("1");
    }

    /**
     * commit is synchronous, so the userId is stored before the screen opened next reads it.
     */
    private void as(String userId) {
        app.getSharedPreferences("registerUser", Context.MODE_PRIVATE).edit().putString("userId", userId).commit();
    }

    private Activity open(Class<? extends Activity> screen) {
        return Ui.start(new Intent(app, screen));
    }

    /**
     * Returns the first laid-out row, which is the first item only while the list is unscrolled;
     * it is null when the list has no children.
     */
    private static View firstRow(Activity screen, int listId) {
        return ((RecyclerView) screen.findViewById(listId)).getChildAt(0);
    }

    /**
     * Inserts an event whose owner and creator are the same user, with no facilities or
     * description.
     */
    private static void event(String id, String creator, String type, String title) throws Exception {
        stub.Store.insert("events", new JSONObject().put("event_id", id).put("user_id", creator).put("created_by", creator)
                .put("event_type", type).put("title", title).put("start_date", "2030-10-10").put("end_date", "2030-10-10")
                .put("logo_path", "http://www.app-backend.example/stub-images/event" + id + ".png").put("status", "active"));
    }

    /**
     * Scans the saved table for the first row with both ids, compared as strings, or returns null.
     */
    private static JSONObject savedRow(String userId, String eventId) {
        for (int i = 0; i < stub.Store.table("saved").length(); i++) {
            JSONObject row = stub.Store.table("saved").optJSONObject(i);
            if (row.optString("user_id").equals(userId) && row.optString("event_id").equals(eventId)) {
                return row;
            }
        }
        return null;
    }

    /** Opens the screen and closes it, as a rotation does, while its list loads; then the load ends. */
    private static void closedWhileLoading(Class<? extends Activity> screen) {
        List<Runnable> loading = new ArrayList<Runnable>();
        // The override must come before setup, because the list load starts while the activity is
        // created; the load is then only queued and the progress dialog stays up.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Tearing the activity down must dismiss the dialog; the queued loads then run against a
        // destroyed activity, and settle delivers their results.
        controller.pause().stop().destroy();
        assertFalse(progress.isShowing());
        for (Runnable load : loading) {
            load.run();
        }
        Ui.settle();
    }

    @Test
    public void interestedListsThePublicEventsIMarkedElsewhere() throws Exception {
        // Interest in public event 2 goes through the endpoint, while interest in private event 8
        // is inserted directly; only public events are listed, so the reunion stays off and an
        // event user 1 never marked does not appear.
        assertEquals("success", Ui.post("manage_event_interested", "user_id", "1", "event_id", "2", "event_type", "public")
                .getString("status"));
        stub.Store.insert("interested", new JSONObject().put("user_id", "1").put("event_id", "8"));
        String texts = Ui.texts(open(Activity_Interested.class));
        assertTrue(texts, texts.contains("Mumbai Music Carnival"));
        assertTrue(texts, texts.contains("City Marathon"));
        assertFalse(texts, texts.contains("Family Reunion"));
        assertFalse(texts, texts.contains("Jazz Night at Cubbon Park"));
    }

    @Test
    public void anInterestedEventOpensItsDetails() {
        Activity screen = open(Activity_Interested.class);
        firstRow(screen, R.id.recycler_view2).findViewById(R.id.imgprofile).performClick();
        // The first row is the seeded interest, event 6, whose id is handed on through the eventid
        // key of the productdetails preferences.
        assertEquals("6", app.getSharedPreferences("productdetails", Context.MODE_PRIVATE).getString("eventid", ""));
        assertEquals(Activity_Event_Details.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoInterestTheListSaysSo() {
        // User 2 has no interested rows in the seed.
        as("2");
        String texts = Ui.texts(open(Activity_Interested.class));
        assertTrue(texts, texts.contains("No Data Found"));
    }

    @Test
    public void closingInterestedWhileItLoadsClosesItsProgress() {
        closedWhileLoading(Activity_Interested.class);
    }

    @Test
    public void followedListsWhoFollowsMeWithTheirFollowers() throws Exception {
        // User 2 now follows user 1 as well; the list must show both followers but not user 1
        // itself.
        assertEquals("success", Ui.post("follow_user", "user_id", "2", "follow_user_id", "1").getString("status"));
        Activity screen = open(Activity_Followed.class);
        String texts = Ui.texts(screen);
        assertTrue(texts, texts.contains("Meera Pillai"));
        assertTrue(texts, texts.contains("Ravi Kumar"));
        assertFalse(texts, texts.contains("Asha Menon"));
        // Meera is followed by Asha and Ravi
        assertEquals("2", ((TextView) firstRow(screen, R.id.recycler_view2).findViewById(R.id.followers)).getText().toString());
    }

    @Test
    public void aFollowersPastEventsLeaveOutTheUpcomingOnes() {
        Activity screen = open(Activity_Followed.class);
        // The first follower row is user 3; its past-events view shows only events already over,
        // so the book fair appears and the upcoming marathon does not.
        firstRow(screen, R.id.recycler_view2).findViewById(R.id.pastevent).performClick();
        Activity events = Ui.next();
        assertTrue(events instanceof Activity_Followed_Details);
        String texts = Ui.texts(events);
        assertTrue(texts, texts.contains("Meera Pillai"));
        assertTrue(texts, texts.contains("Old Book Fair"));
        assertFalse(texts, texts.contains("City Marathon"));
    }

    @Test
    public void withNoFollowersTheListSaysSo() throws Exception {
        // User 60 is inserted with no followers, so the list falls back to the empty-data message.
        stub.Store.insert("users", new JSONObject().put("user_id", "60").put("name", "Test Newcomer")
                .put("email", "newcomer@mail.example"));
        as("60");
        String texts = Ui.texts(open(Activity_Followed.class));
        assertTrue(texts, texts.contains("No Data Found"));
    }

    @Test
    public void closingFollowedWhileItLoadsClosesItsProgress() {
        closedWhileLoading(Activity_Followed.class);
    }

    @Test
    public void savedListsThePrivateEventsISavedElsewhere() throws Exception {
        // Events 940 and 941 belong to user 3, one private and one public; user 2 saves both, but
        // only private saved events are listed, next to the seeded saved reunion.
        event("940", "3", "private", "Test Housewarming");
        event("941", "3", "public", "Test Street Fair");
        assertEquals("success", Ui.post("manage_event_saved", "user_id", "2", "event_id", "940").getString("status"));
        assertEquals("success", Ui.post("manage_event_saved", "user_id", "2", "event_id", "941").getString("status"));
        as("2");
        String texts = Ui.texts(open(Activity_PrivateInvitation.class));
        assertTrue(texts, texts.contains("Family Reunion"));
        assertTrue(texts, texts.contains("Test Housewarming"));
        assertFalse(texts, texts.contains("Test Street Fair"));
    }

    @Test
    public void removingASavedEventTakesItOffTheList() {
        as("2");
        // User 2's only saved row is the reunion, so it is the first row.
        Activity screen = open(Activity_PrivateInvitation.class);
        firstRow(screen, R.id.recycler_view2).findViewById(R.id.imgdelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.settle();
        String texts = Ui.texts(screen);
        assertFalse(texts, texts.contains("Family Reunion"));
        assertTrue(texts, texts.contains("No Data Found"));
        // Confirming removes the saved row for user 2 and event 8 from the store, and the list
        // then shows the empty-data message.
        assertNull(savedRow("2", "8"));
    }

    @Test
    public void sayingNoKeepsTheSavedEvent() {
        as("2");
        Activity screen = open(Activity_PrivateInvitation.class);
        firstRow(screen, R.id.recycler_view2).findViewById(R.id.imgdelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Ui.settle();
        assertTrue(Ui.texts(screen).contains("Family Reunion"));
        // After the negative answer both the row on screen and the store row remain.
        assertNotNull(savedRow("2", "8"));
    }

    @Test
    public void withNothingSavedTheListSaysSo() {
        // User 1 has no saved rows in the seed.
        String texts = Ui.texts(open(Activity_PrivateInvitation.class));
        assertTrue(texts, texts.contains("No Data Found"));
    }
}
