/*
 * Exercises the notifications screen, its public and private event tabs and its following dialog
 * against the stub store, with user 1 signed in through the registerUser preferences unless a test
 * switches. Actions by other users go in through Ui.post before a screen opens, so the screen's
 * own load picks them up. Assertions then read both the rendered text and stub.Store tables.
 * Helpers find list rows by visible text, press a button on the latest AlertDialog and settle the
 * work it starts. Two tests hold AsyncTask runs in a list to decide when a request finishes
 * relative to the activity's lifetime or to a row rebinding.
 */
package lorvelio.srs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import lorvelio.srs.Activity.Activity_AttendingDetails;
import lorvelio.srs.Activity.Activity_Event_Details;
import lorvelio.srs.Activity.Activity_Attending_List;
import lorvelio.srs.Activity.Activity_NewEventDetails;
import lorvelio.srs.Activity.Activity_Notifications;
import lorvelio.srs.Activity.Review_Activity;
import lorvelio.srs.Utility.JSONParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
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
 * My notifications and my events (Activity_Notifications: Notification_Fragment, the public and private tabs, the
 * following dialog; Activity_Attending_List, Activity_AttendingDetails, Activity_NewEventDetails). Seed: Asha (user 1)
 * owns the private "Family Reunion" (event 8: facilities 1 Lunch, 2 Stay; Meera comes for Lunch) and the public
 * "Street Food Festival"; she follows Ravi (2) and Meera (3). What another user does to her event goes through the
 * backend's own endpoints (manage_event_attending, manage_event_comment), as the event details screens send it.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MyEventsTest {
    /**
     * Title of event 8, used by the private-tab tests to find its row by text.
     */
    private static final String REUNION = "Family Reunion";
    private Context app;

    @Before
    public void signedIn() {
        Ui.begin();
        app = RuntimeEnvironment.getApplication();
        // Every test starts as user 1; tests that need another user call as again before opening a
        // screen.
        as("1");
    }

    /**
     * Writes only userId; commit is synchronous, so the value is stored before the next screen
     * reads it.
     */
    private void as(String userId) {
        app.getSharedPreferences("registerUser", Context.MODE_PRIVATE).edit().putString("userId", userId).commit();
    }

    /** Ravi RSVPs for two to Lunch and Stay of the Family Reunion and comments on it. */
    private static void raviAttendsAndComments() throws Exception {
        // User 2 RSVPs for a party of two to facilities 1 and 2 of event 8; several facility ids
        // go as indexed form keys facility_id[0] and facility_id[1].
        assertEquals("success", Ui.post("manage_event_attending", "user_id", "2", "event_id", "8", "event_type", "private",
                "attending_count", "2", "facility_id[0]", "1", "facility_id[1]", "2").getString("status"));
        // Each status is asserted, so a rejected stub request fails here rather than at a later
        // text check.
        assertEquals("success", Ui.post("manage_event_comment", "user_id", "2", "event_id", "8",
                "comment", "Count us in!", "rating_from", "android").getString("status"));
    }

    /**
     * Collects the message of each notifications row whose user_id equals the given id, in table
     * order; a row without user_id yields an empty string and never matches a non-empty id.
     */
    private static List<String> notificationsOf(String userId) {
        List<String> out = new ArrayList<String>();
        JSONArray rows = stub.Store.table("notifications");
        for (int i = 0; i < rows.length(); i++) {
            if (userId.equals(rows.optJSONObject(i).optString("user_id"))) {
                out.add(rows.optJSONObject(i).optString("message"));
            }
        }
        return out;
    }

    /**
     * Starts a new notifications activity on every call, so it loads whatever the store holds at
     * that moment.
     */
    private Activity notifications() {
        return Ui.start(new Intent(app, Activity_Notifications.class));
    }

    /** The row of the list that shows the text, or null. */
    private static View row(Activity screen, int listId, String text) {
        // Only children currently laid out are searched, so a row scrolled out of view is not
        // found; the tall screen qualifier on the class leaves room for more rows.
        RecyclerView list = (RecyclerView) screen.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            // contains matches substrings, so the first laid-out row whose text includes the given
            // text is returned.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts shown in the view. */
    private static String texts(View view) {
        // A hidden view, or one under a hidden ancestor, adds nothing, so text of widgets that are
        // gone or invisible is never matched.
        if (!view.isShown()) {
            return "";
        }
        // A TextView, including subclasses such as buttons, ends the recursion with its own text.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup skips the loop and gives an empty
        // string; a newline follows each child's text so texts of neighbouring views do not run
        // together.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
        }
        return out.toString();
    }

    /**
     * Presses a button on whichever dialog was shown last, then settles so the work the button
     * starts is finished before the caller asserts.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Ui.settle();
    }

    /**
     * Inserts a private event owned and created by user 1 straight into the store without an
     * endpoint; the logo path includes the id, so each inserted event gets its own image path.
     */
    private static void privateEvent(String id, String title, JSONArray facilities) throws Exception {
        stub.Store.insert("events", new JSONObject().put("event_id", id).put("user_id", "1").put("created_by", "1")
                .put("event_type", "private").put("title", title).put("start_date", "2030-11-02").put("end_date", "2030-11-02")
                .put("description", "").put("logo_path", "http://www.app-backend.example/stub-images/event" + id + ".png")
                .put("status", "active").put("facility_data", facilities));
    }

    @Test
    public void iSeeWhatAnotherUserDidToMyEvent() throws Exception {
        raviAttendsAndComments();
        // Read after the posts, so every message the backend stored for user 1, including those
        // for the new RSVP and comment, must appear on screen.
        List<String> mine = notificationsOf("1");
        Activity screen = notifications();
        String texts = Ui.texts(screen);
        assertTrue(texts, texts.contains("Ravi Kumar"));
        for (String message : mine) {
            assertTrue(message + " in " + texts, texts.contains(message));
        }
        // The seeded follow by user 3 is shown, while a follow notice naming the signed-in user
        // herself must not be.
        assertTrue(texts, texts.contains("Meera Pillai started following you"));
        assertFalse(texts, texts.contains("Asha Menon started following you"));
        // The switch starts checked because notifications are on for user 1 in the seed.
        assertTrue(((SwitchCompat) screen.findViewById(R.id.switcher)).isChecked());
    }

    @Test
    public void clearingEmptiesOnlyMyNotifications() {
        Activity screen = notifications();
        Ui.click(screen, R.id.linearmain_clear);
        assertTrue(Ui.texts(screen).contains("Are you sure you want to clear Notifications?"));
        answer(AlertDialog.BUTTON_POSITIVE);
        String texts = Ui.texts(screen);
        assertTrue(texts, texts.contains("No Notifications Found"));
        // After clearing, user 1's rows are gone but user 2's single row stays, so clearing is
        // limited to the signed-in user's notifications.
        assertFalse(texts, texts.contains("Meera Pillai"));
        assertTrue(notificationsOf("1").isEmpty());
        assertEquals(1, notificationsOf("2").size());
    }

    @Test
    public void sayingNoToClearingKeepsMyNotifications() {
        Activity screen = notifications();
        Ui.click(screen, R.id.linearmain_clear);
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Two is the seeded number of notifications for user 1, unchanged after the negative
        // answer.
        assertEquals(2, notificationsOf("1").size());
        assertTrue(Ui.texts(screen).contains("Meera Pillai started following you"));
    }

    @Test
    public void leavingBeforeTurningOffIsAnsweredDoesNotCrash() throws Exception {
        // setup runs the full create-to-resume lifecycle, and settle lets the first load finish
        // before requests are intercepted.
        ActivityController<Activity_Notifications> screen = Robolectric.buildActivity(Activity_Notifications.class).setup();
        Ui.settle();
        List<Runnable> requests = new ArrayList<Runnable>();
        // From here on each AsyncTask run is added to the list instead of executed, so the
        // switch's request is held while the activity is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(requests::add);
        Ui.click(screen.get(), R.id.switcher);
        screen.destroy();
        // The held request runs only after destroy; the test requires this not to crash and the
        // status to end inactive in the store.
        requests.get(0).run();
        Ui.settle();
        assertEquals("inactive", stub.Store.find("users", "user_id", "1").getString("notification_status"));
    }

    @Test
    public void withNoNotificationsTheScreenSaysSo() {
        // User 3 has no notification rows in the seed.
        as("3");
        String texts = Ui.texts(notifications());
        assertTrue(texts, texts.contains("No Notifications Found"));
    }

    @Test
    public void turnedOffIGetNoMoreNotifications() throws Exception {
        Activity screen = notifications();
        Ui.click(screen, R.id.switcher);
        assertEquals("Notifications turned off", Ui.toast());
        assertEquals("inactive", stub.Store.find("users", "user_id", "1").getString("notification_status"));
        // With notifications off, both posts still succeed but add no rows for user 1, so the
        // count stays at the seeded two.
        raviAttendsAndComments();
        assertEquals(2, notificationsOf("1").size());
        // A new screen reads the stored inactive status and shows the switch unchecked.
        assertFalse(((SwitchCompat) notifications().findViewById(R.id.switcher)).isChecked());
    }

    @Test
    public void thePublicTabListsMyPublicEventsWithTheirCounts() {
        Activity screen = notifications();
        Ui.click(screen, R.id.public_events);
        // Reads only the events list, not the whole screen, so titles elsewhere on the screen
        // don't count.
        String texts = texts(screen.findViewById(R.id.recycler_view2));
        assertTrue(texts, texts.contains("Street Food Festival"));
        // The seeded public event has one attendee and nobody interested, shown as Attending-1 and
        // Interested-0; another user's public event and the private reunion stay off this tab.
        assertTrue(texts, texts.contains("Attending-1"));
        assertTrue(texts, texts.contains("Interested-0"));
        assertFalse(texts, texts.contains("Jazz Night at Cubbon Park"));
        assertFalse(texts, texts.contains(REUNION));
    }

    @Test
    public void myApprovedPublicEventShowsAsApproved() {
        Activity screen = notifications();
        Ui.click(screen, R.id.public_events);
        View row = row(screen, R.id.recycler_view2, "Street Food Festival");
        // For an event whose status is active, the approved label shows and the pending label
        // stays hidden.
        assertTrue(row.findViewById(R.id.textapproved).isShown());
        assertFalse(row.findViewById(R.id.textpending).isShown());
    }

    @Test
    public void myApprovedPublicEventSentCapitalisedOpensItsDetails() throws Exception {
        // The status is rewritten as Active with a capital in the store, and the test requires the
        // row still to open its details, so the status check must ignore case.
        stub.Store.find("events", "event_id", "3").put("status", "Active");
        Activity screen = notifications();
        Ui.click(screen, R.id.public_events);
        row(screen, R.id.recycler_view2, "Street Food Festival").findViewById(R.id.imgprofile).performClick();
        // The event id reaches the details screen through the eventid key of the productdetails
        // preferences.
        assertEquals("3", app.getSharedPreferences("productdetails", Context.MODE_PRIVATE).getString("eventid", ""));
        assertEquals(Activity_Event_Details.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void iSeeTheAttendeesPerFacilityAndTheNamesBehindThem() throws Exception {
        raviAttendsAndComments();
        Activity screen = notifications();
        Ui.click(screen, R.id.private_events);
        // The private tab leaves out the public event.
        assertFalse(texts(screen.findViewById(R.id.recycler_view2)).contains("Street Food Festival"));
        row(screen, R.id.recycler_view2, REUNION).findViewById(R.id.textattending).performClick();
        Activity facilities = Ui.next();
        assertTrue(facilities instanceof Activity_Attending_List);
        // Lunch shows 3: the one seeded attendee from user 3 plus user 2's party of two; Stay
        // shows 2, only user 2's party, since user 3 picked Lunch alone.
        assertEquals("3", ((TextView) row(facilities, R.id.recycler_view2, "Lunch").findViewById(R.id.count)).getText().toString());
        assertEquals("2", ((TextView) row(facilities, R.id.recycler_view2, "Stay").findViewById(R.id.count)).getText().toString());

        // Tapping a facility row opens the list of people behind that count.
        row(facilities, R.id.recycler_view2, "Stay").findViewById(R.id.linearlayout1).performClick();
        Activity stay = Ui.next();
        assertTrue(stay instanceof Activity_AttendingDetails);
        String texts = Ui.texts(stay);
        assertTrue(texts, texts.contains("Stay"));
        // Each attendee appears with the party size in parentheses, so user 2 shows with 2; user
        // 3, who chose only Lunch, is absent from Stay.
        assertTrue(texts, texts.contains("Ravi Kumar (2)"));
        assertTrue(texts, texts.contains("ravi.kumar@mail.example"));
        assertFalse(texts, texts.contains("Meera Pillai"));
    }

    @Test
    public void aFacilityNobodyPickedHasNoAttendees() throws Exception {
        // Event 930 has one facility and no RSVPs, so its count is 0 and its attendee screen shows
        // the empty-data message.
        privateEvent("930", "Test Garden Party", new JSONArray().put(new JSONObject().put("id", "1").put("facility_name", "Parking")));
        Activity screen = notifications();
        Ui.click(screen, R.id.private_events);
        row(screen, R.id.recycler_view2, "Test Garden Party").findViewById(R.id.textattending).performClick();
        Activity facilities = Ui.next();
        assertEquals("0", ((TextView) row(facilities, R.id.recycler_view2, "Parking").findViewById(R.id.count)).getText().toString());
        row(facilities, R.id.recycler_view2, "Parking").findViewById(R.id.linearlayout1).performClick();
        String texts = Ui.texts(Ui.next());
        assertTrue(texts, texts.contains("No Data Found"));
    }

    /** The attendance row is put in the store: the backend takes a private RSVP only with a facility. */
    @Test
    public void anEventWithoutFacilitiesListsItsAttendees() throws Exception {
        // With an empty facility list, tapping attending opens Activity_NewEventDetails instead of
        // the per-facility list, and the stored count of 3 shows in parentheses beside user 2.
        privateEvent("931", "Test Book Club", new JSONArray());
        stub.Store.insert("attending", new JSONObject().put("user_id", "2").put("event_id", "931")
                .put("attending_count", "3").put("facility_ids", new JSONArray()));
        Activity screen = notifications();
        Ui.click(screen, R.id.private_events);
        row(screen, R.id.recycler_view2, "Test Book Club").findViewById(R.id.textattending).performClick();
        Activity attendees = Ui.next();
        assertTrue(attendees instanceof Activity_NewEventDetails);
        String texts = Ui.texts(attendees);
        assertTrue(texts, texts.contains("Ravi Kumar (3)"));
        assertTrue(texts, texts.contains("ravi.kumar@mail.example"));
        assertFalse(texts, texts.contains("No Data Found"));
    }

    @Test
    public void deletingMyEventTakesItOffTheLists() {
        Activity screen = notifications();
        Ui.click(screen, R.id.private_events);
        // Deleting the reunion asks first; confirming removes event 8 from the store.
        row(screen, R.id.recycler_view2, REUNION).findViewById(R.id.imgdelete).performClick();
        assertTrue(Ui.texts(screen).contains("Sure you want to delete this Event ?"));
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(texts(screen.findViewById(R.id.recycler_view2)).contains(REUNION));
        // The private tab then shows the empty-data message, since event 8 is user 1's only
        // private event in the seed.
        assertTrue(Ui.texts(screen).contains("No Data Found"));
        assertNull(stub.Store.find("events", "event_id", "8"));
        List<NameValuePair> ravi = new ArrayList<NameValuePair>();
        ravi.add(new BasicNameValuePair("user_id", "2"));
        // Reads user 2's saved events through the app's own JSONParser with a GET, to show the
        // delete also removed event 8 from users who saved it.
        JSONObject saved = new JSONParser().makeHttpRequest("https://www.app-backend.example/api/user_saved_events", "GET", ravi);
        assertEquals(0, saved.optJSONArray("events").length());
    }

    @Test
    public void sayingNoKeepsTheEvent() {
        Activity screen = notifications();
        Ui.click(screen, R.id.private_events);
        row(screen, R.id.recycler_view2, REUNION).findViewById(R.id.imgdelete).performClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        // After the negative answer the row stays on screen and event 8 stays in the store.
        assertTrue(texts(screen.findViewById(R.id.recycler_view2)).contains(REUNION));
        assertNotNull(stub.Store.find("events", "event_id", "8"));
    }

    @Test
    public void theFollowingDialogListsWhomIFollowAndWhere() {
        Activity screen = notifications();
        Ui.click(screen, R.id.followed_events);
        String texts = Ui.texts(screen);
        assertTrue(texts, texts.contains("Ravi Kumar"));
        // The dialog shows each followed user with city and area joined by a comma, and not the
        // empty-following text.
        assertTrue(texts, texts.contains("Bangalore,Whitefield"));
        assertTrue(texts, texts.contains("Meera Pillai"));
        assertFalse(texts, texts.contains("Not following anyone yet"));
    }

    @Test
    public void aFollowingRowWithoutAPictureKeepsTheLogoWhenAPictureWasStillLoading() throws Exception {
        Activity screen = notifications();
        Ui.click(screen, R.id.followed_events);
        RecyclerView list = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.followingRecyclerView);
        // Positions 0 and 1 are the two followed users; the holder at 1 belongs to the user
        // without a picture.
        RecyclerView.ViewHolder meera = list.findViewHolderForAdapterPosition(1);
        // Clearing the first row's request and Glide's memory cache makes the next load of that
        // picture go out rather than come from memory.
        Glide.clear((ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view1));
        Glide.get(app).clearMemory();
        // Rebinding the same holder to position 0 and straight back to 1 starts a picture load and
        // then returns the holder to a user without one.
        list.getAdapter().bindViewHolder(meera, 0); // scrolled: the row shows Ravi, whose picture starts loading
        list.getAdapter().bindViewHolder(meera, 1); // and back to Meera before it came
        // The two seconds give Glide's background threads time to finish the earlier load before
        // settle delivers its result.
        Thread.sleep(2000);
        Ui.settle();
        ImageView picture = (ImageView) meera.itemView.findViewById(R.id.image_view1);
        // The test expects the late result not to replace the slidinglogo drawable on the
        // pictureless row.
        assertEquals(R.drawable.slidinglogo, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void followingNobodyTheDialogSaysSo() throws Exception {
        // User 60 is inserted with no follow rows, so the dialog has nobody to list.
        stub.Store.insert("users", new JSONObject().put("user_id", "60").put("name", "Test Newcomer")
                .put("email", "newcomer@mail.example").put("notification_status", "active"));
        as("60");
        Activity screen = notifications();
        Ui.click(screen, R.id.followed_events);
        assertTrue(Ui.texts(screen).contains("Not following anyone yet"));
    }

    @Test
    public void theReviewScreensFollowingDialogListsWhomIFollow() {
        // The review screen has its own followed_events button; the same follow list shows there,
        // with user 3's city and area joined by a comma.
        Activity screen = Ui.start(new Intent(app, Review_Activity.class));
        Ui.click(screen, R.id.followed_events);
        String texts = Ui.texts(screen);
        assertTrue(texts, texts.contains("Meera Pillai"));
        assertTrue(texts, texts.contains("Kochi,Kakkanad"));
    }
}
