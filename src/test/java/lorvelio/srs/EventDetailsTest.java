/*
 * Exercises the event details screen and its tabs, the private-event attending flow and the admin
 * event screen against stubbed backend data. Assertions cover views, started intents, dialogs and
 * the rows written to stub.Store tables. The @Before method stores the signed-in user and a fixed
 * location in shared preferences. Each screen is then opened by writing an event id into
 * productdetails before it starts, so that preference has to be set first. Helpers reach into the
 * current tab's fragment and read store rows back by key/value pairs. They can also hold
 * background tasks through ShadowPausedAsyncTask, so a test can destroy a screen before its
 * requests finish.
 */
package lorvelio.srs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import lorvelio.srs.Activity.Activity_AdminEvents;
import lorvelio.srs.Activity.Activity_Event_Details;
import lorvelio.srs.Activity.Activity_Notifications;
import lorvelio.srs.Activity.Activity_PrivateInvitation;
import lorvelio.srs.Activity.Activity_PublicEvent;
import lorvelio.srs.Activity.Activity_private_event_Attending;
import lorvelio.srs.Activity.HostImageGalleryActivity;
import lorvelio.srs.Fragment.Fragment_Event_Details_Inside_Highlight;
import lorvelio.srs.Fragment.Fragment_Event_Details_Inside_Organiser;
import lorvelio.srs.Fragment.Fragment_Event_Inside_Details;
import lorvelio.srs.PrivateEvent.Activity.Activity_Private_Event_Details;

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
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The event screen (Activity_Event_Details) with its Details / Organiser / Highlight tabs, the private RSVP screen
 * and the admin event screen, as Meera (user 3) in central Bengaluru uses them.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h1200dp")
public class EventDetailsTest {
    /**
     * Titles of two stub events, used to find cards on the deck and to build the expected
     * notification and share texts.
     */
    private static final String JAZZ = "Jazz Night at Cubbon Park", SUMMIT = "Bengaluru Tech Summit";
    /**
     * User ids are kept as strings because they are written to preferences and compared with store
     * fields read through optString.
     */
    private static final String MEERA = "3", RAVI = "2", ASHA = "1";
    private Context app;

    @Before
    public void meeraInTheCentre() {
        Ui.begin();
        app = RuntimeEnvironment.getApplication();
        // Every test runs as MEERA unless it overwrites userId, as the self-follow test and rsvp()
        // do.
        app.getSharedPreferences("registerUser", Context.MODE_PRIVATE).edit().putString("userId", MEERA).commit();
        // Coordinates are stored as strings, and the distance texts asserted later depend on this
        // position.
        app.getSharedPreferences("placeslocation", Context.MODE_PRIVATE).edit()
                .putString("Latitudevalue", "12.97").putString("Longitudevalue", "77.59").commit();
    }

    /** Opens the event as the lists do: its id (and the poster) in productdetails, then the screen. */
    private Activity details(String eventId, String postedBy) {
        // Both keys go in one commit, so the screen finds the event id and its poster together
        // when it starts.
        app.getSharedPreferences("productdetails", Context.MODE_PRIVATE).edit()
                .putString("eventid", eventId).putString("postCustomerId", postedBy).commit();
        return Ui.start(new Intent(app, Activity_Event_Details.class));
    }

    /** As details(), keeping the controller that can destroy the screen. */
    private ActivityController<Activity_Event_Details> detailsController(String eventId, String postedBy) {
        app.getSharedPreferences("productdetails", Context.MODE_PRIVATE).edit()
                .putString("eventid", eventId).putString("postCustomerId", postedBy).commit();
        // setup() runs create, start and resume. Keeping the controller lets a test later pause,
        // stop and destroy this same instance.
        ActivityController<Activity_Event_Details> controller =
                Robolectric.buildActivity(Activity_Event_Details.class, new Intent(app, Activity_Event_Details.class)).setup();
        Ui.settle();
        return controller;
    }

    /** Opens the public deck and taps the card with this title (its "next" arrow or, for an admin event, the card). */
    private Activity fromDeck(String title, int tapped) {
        // Looks through the deck frame's current child views for the card whose bookText matches,
        // clicks the given view on it and returns the screen that the click opens.
        Activity deck = Ui.start(new Intent(app, Activity_PublicEvent.class));
        ViewGroup frame = (ViewGroup) deck.findViewById(R.id.frame);
        for (int i = 0; i < frame.getChildCount(); i++) {
            View card = frame.getChildAt(i);
            if (title.equals(((TextView) card.findViewById(R.id.bookText)).getText().toString())) {
                card.findViewById(tapped).performClick();
                return Ui.next();
            }
        }
        // Failing here separates a missing card from a wrong screen later in the test.
        throw new AssertionError("no card " + title);
    }

    /**
     * Returns the view of whichever fragment currently fills fragment_container, that is, the
     * selected tab; it changes after each tab click.
     */
    private static View tab(Activity screen) {
        return ((AppCompatActivity) screen).getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    private static void clickInTab(Activity screen, int id) {
        tab(screen).findViewById(id).performClick();
        Ui.settle();
    }

    /**
     * Compares the resource id the drawable was created from, so the attending and interested
     * icons are checked by resource rather than by pixels.
     */
    private static int icon(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * getNextStartedActivity removes the intent it returns. Two calls in a row therefore see
     * successive starts, and they return null once none remain.
     */
    private static Intent started(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Reads only the RecyclerView's attached children, so the list holds only rows laid out at the
     * configured screen size.
     */
    private static List<String> rowTexts(View list, int id) {
        RecyclerView rows = (RecyclerView) list;
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The store's rows of a table whose keys read as the given pairs. */
    private static List<JSONObject> rows(String table, String... keyValues) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        JSONArray all = stub.Store.table(table);
        outer:
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.optJSONObject(i);
            // keyValues alternates key and value and must come in pairs. A row is kept only when
            // every pair matches its optString value, so a key missing from a row matches only an
            // empty value.
            for (int k = 0; k < keyValues.length; k += 2) {
                if (!keyValues[k + 1].equals(row.optString(keyValues[k]))) {
                    continue outer;
                }
            }
            found.add(row);
        }
        return found;
    }

    /** Holds the background tasks started from now on, as a slow network would; run them to let them finish. */
    private static List<Runnable> holdTasks() {
        List<Runnable> held = new ArrayList<Runnable>();
        // The executor override stays in place for the rest of the test, so every task queued
        // after this call waits in the list.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    private static void run(List<Runnable> held) {
        // An index loop rather than for-each, so tasks that queue further tasks while running are
        // also run in the same pass, without a concurrent-modification failure.
        for (int i = 0; i < held.size(); i++) {
            held.get(i).run();
        }
        Ui.settle();
    }

    /**
     * Defaults the sender to MEERA, the signed-in user in most tests.
     */
    private static boolean notified(String userId, String message) {
        return notified(userId, MEERA, message);
    }

    private static boolean notified(String userId, String fromUserId, String message) {
        // A notification counts only when recipient, sender and the exact message text all match
        // one row.
        return !rows("notifications", "user_id", userId, "from_user_id", fromUserId, "message", message).isEmpty();
    }

    // ---- the event screen and its tabs ----

    @Test
    public void anEventFromTheDeckShowsItsDetailsReviewsAndMyState() {
        // imgnext is the card's next arrow; admin cards are opened by tapping relative1 instead.
        Activity screen = fromDeck(JAZZ, R.id.imgnext);

        assertTrue(screen instanceof Activity_Event_Details);
        String texts = Ui.texts(screen);
        assertTrue(texts, texts.contains(JAZZ + "\n") && texts.contains("14 Jun 2030 : 06:00 PM")
                && texts.contains("Cubbon Park bandstand, Bengaluru") && texts.contains("0.8 km")
                && texts.contains("Days To Go") && texts.contains("An evening of live jazz under the trees."));
        // a one-day event shows no end date
        assertFalse(texts, texts.contains("\nto\n"));
        assertEquals(Arrays.asList("Asha Menon"), rowTexts(tab(screen).findViewById(R.id.recycler_view2), R.id.textratingname));
        assertTrue(texts, texts.contains("Loved the music") && texts.contains("5.0"));
        // Meera is interested in the jazz night, not attending
        assertEquals(R.drawable.attendingnot, icon(screen, R.id.attending));
        assertEquals(R.drawable.interesteddetails, icon(screen, R.id.interested));
        Fragment details = ((AppCompatActivity) screen).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The map is read from the fragment's private gmap field by reflection. Its first marker
        // must sit at the event's coordinates to within 1e-9.
        Marker marker = ((GoogleMap) ReflectionHelpers.getField(details, "gmap")).getMarkers().get(0);
        assertEquals(12.9763, marker.getPosition().latitude, 1e-9);
        assertEquals(77.5929, marker.getPosition().longitude, 1e-9);
    }

    @Test
    public void theTabsShowTheOrganiserWithCommentsAndTheHighlights() {
        // Opens the jazz night as posted by RAVI, whose name and comments the organiser tab then
        // shows.
        Activity screen = details("1", RAVI);

        Ui.click(screen, R.id.txtorganiser);
        String organiser = Ui.texts(screen);
        assertTrue(organiser, organiser.contains("Ravi Kumar") && organiser.contains("FOLLOW"));
        assertEquals(Arrays.asList("Great line-up this year!", "Bring a mat, the lawn gets damp."),
                rowTexts(tab(screen).findViewById(R.id.recycler_view2), R.id.view_comment));

        Ui.click(screen, R.id.txthighlight);
        // Highlights are separated by blank lines, and trim drops any whitespace at either end of
        // the view text.
        assertEquals("Live jazz quartet\n\nFood trucks\n\nOpen-air seating",
                ((TextView) tab(screen).findViewById(R.id.texthighlights)).getText().toString().trim());

        // Switching back checks that the details tab is shown again with its date text.
        Ui.click(screen, R.id.txtdetails);
        assertTrue(Ui.texts(screen).contains("14 Jun 2030 : 06:00 PM"));
    }

    @Test
    public void attendingAPublicEventIsToggledAndToldToTheOrganiser() {
        Activity screen = details("1", RAVI);

        // The first click adds an attending row and notifies the poster. The second click removes
        // the row, and the icon follows each state.
        Ui.click(screen, R.id.attending);
        assertEquals(R.drawable.check_blue, icon(screen, R.id.attending));
        assertEquals(1, rows("attending", "user_id", MEERA, "event_id", "1").size());
        assertTrue(notified(RAVI, "Meera Pillai is attending " + JAZZ));

        Ui.click(screen, R.id.attending);
        assertEquals(R.drawable.attendingnot, icon(screen, R.id.attending));
        assertEquals(0, rows("attending", "user_id", MEERA, "event_id", "1").size());
    }

    @Test
    public void markingInterestIsStoredAndToldToTheOrganiser() {
        // Event 3 starts as not interested for MEERA, unlike the jazz night in the deck test.
        Activity screen = details("3", ASHA);

        assertEquals(R.drawable.interestednot, icon(screen, R.id.interested));
        Ui.click(screen, R.id.interested);

        assertEquals(R.drawable.interesteddetails, icon(screen, R.id.interested));
        assertEquals(1, rows("interested", "user_id", MEERA, "event_id", "3").size());
        assertTrue(notified(ASHA, "Meera Pillai is interested in Street Food Festival"));
    }

    @Test
    public void aFinishedEventOffersNoAttendingOrInterest() {
        // Event 7 has already ended, so both the attending and the interested rows are hidden.
        Activity screen = details("7", MEERA);

        assertTrue(Ui.texts(screen).contains("Old Book Fair"));
        assertEquals(View.GONE, screen.findViewById(R.id.linearattending).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.linearinterested).getVisibility());
    }

    @Test
    public void anEventEndingTodayStillOffersAttendingAndInterest() throws Exception {
        // Copies event 7 under a new id, with a start two days ago and an end today, so the result
        // does not depend on the calendar date the test runs on.
        stub.Store.insert("events", new JSONObject(stub.Store.find("events", "event_id", "7").toString()).put("event_id", "950")
                .put("start_date", LocalDate.now().minusDays(2).toString()).put("end_date", LocalDate.now().toString()));
        Activity screen = details("950", MEERA);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearattending).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearinterested).getVisibility());
    }

    @Test
    public void anEventNoLongerThereLeavesTheScreenEmpty() {
        // The store has no event 999, so the main layout is never shown.
        Activity screen = details("999", MEERA);

        assertFalse(screen.findViewById(R.id.linearlayoutmain).isShown());
    }

    @Test
    public void sharingSendsTheEventAsTextWithItsLink() {
        Activity screen = details("1", RAVI);
        // The header share builds a chooser whose wrapped SEND intent carries plain text with the
        // title, the start and end, and a link in the ed/ form that DeepLinkTest parses.
        Ui.click(screen, R.id.imgshare);

        Intent chooser = started(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Hey, check out Eventora Event \n" + JAZZ + "\n14-06-2030, 06:00 PM to 14-06-2030, 10:00 PM"));
        assertTrue(text, text.contains("https://www.app-backend.example/ed/MQ=="));
    }

    @Test
    public void theGalleryShowsTheEventsImagesAndOneFullScreen() {
        Activity screen = details("1", RAVI);
        // Event 1 has one image, so the grid has one child and the full-screen view titles it 1 of
        // 1.
        Ui.click(screen, R.id.details_image);

        Activity gallery = Ui.next();
        assertTrue(gallery instanceof HostImageGalleryActivity);
        assertTrue(Ui.texts(gallery).contains("Gallery Images"));
        RecyclerView grid = (RecyclerView) ((ViewGroup) gallery.findViewById(R.id.gallery_container)).getChildAt(0);
        assertEquals(1, grid.getChildCount());
        assertEquals("http://www.app-backend.example/stub-images/event1-1.png", grid.getChildAt(0).getContentDescription());
        grid.getChildAt(0).performClick();

        Activity full = Ui.next();
        assertTrue(full instanceof FullScreenImageGalleryActivity);
        assertEquals("1 of 1", full.getTitle().toString());
    }

    @Test
    public void theHeaderOpensNotificationsAndInvitations() {
        Activity screen = details("1", RAVI);

        // Each header icon starts a different screen; started() consumes the first intent before
        // the second click.
        Ui.click(screen, R.id.notification_image);
        assertEquals(Activity_Notifications.class.getName(), started(screen).getComponent().getClassName());
        Ui.click(screen, R.id.meassage_image);
        assertEquals(Activity_PrivateInvitation.class.getName(), started(screen).getComponent().getClassName());
    }

    // ---- the details tab ----

    @Test
    public void aRatingWithAReviewIsStoredAndShownOnTheReloadedEvent() {
        Activity screen = details("1", RAVI);
        // The review dialog is the latest one shown, and a rating of 4 is stored as the string
        // 4.0.
        clickInTab(screen, R.id.writereviews);
        Dialog review = ShadowDialog.getLatestDialog();
        ((RatingBar) review.findViewById(R.id.rating)).setRating(4);
        ((TextView) review.findViewById(R.id.writereview)).setText("Good sound, long queues");
        review.findViewById(R.id.butsubmit).performClick();
        Ui.settle();

        assertEquals("Thank you for your review", Ui.toast());
        List<JSONObject> stored = rows("ratings", "user_id", MEERA, "event_id", "1");
        assertEquals("4.0", stored.get(0).optString("rating"));
        assertEquals("Good sound, long queues", stored.get(0).optString("review"));
        assertTrue(notified(RAVI, "Meera Pillai rated " + JAZZ + " 4.0"));
        // After a successful review the screen finishes and is started again. The reloaded
        // instance lists the new reviewer after the existing one.
        assertTrue(screen.isFinishing());
        Activity reloaded = Ui.next();
        assertEquals(Arrays.asList("Asha Menon", "Meera Pillai"),
                rowTexts(tab(reloaded).findViewById(R.id.recycler_view2), R.id.textratingname));
    }

    @Test
    public void aReviewWithoutARatingIsRefused() {
        // With text but no rating, submitting is refused with a toast and no row is written.
        Activity screen = details("1", RAVI);
        clickInTab(screen, R.id.writereviews);
        Dialog review = ShadowDialog.getLatestDialog();
        ((TextView) review.findViewById(R.id.writereview)).setText("No stars");
        review.findViewById(R.id.butsubmit).performClick();
        Ui.settle();

        assertEquals("Please Select Rating", Ui.toast());
        assertEquals(0, rows("ratings", "user_id", MEERA).size());
    }

    @Test
    public void theQrImageIsSharedThroughTheFileProvider() {
        Activity screen = details("1", RAVI);
        // This share, from inside the tab, sends a PNG named after the URL-encoded event title
        // from the cache directory, exposed through the app's file provider. Its text prefix
        // differs from that of the header share.
        clickInTab(screen, R.id.imgshare);

        Intent send = started(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://lorvelio.srs.provider/cache/" + Uri.encode(JAZZ) + ".png", image.toString());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey, check out Spreadit Event \n" + JAZZ));
    }

    @Test
    public void addingToTheCalendarGivesTheEventsDays() {
        Activity screen = details("2", MEERA);
        // The calendar intent carries begin and end in milliseconds. GregorianCalendar months are
        // zero-based, so month 6 is July, and the one-day marathon has equal begin and end.
        clickInTab(screen, R.id.calender);

        Intent insert = started(screen);
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("City Marathon", insert.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals(new GregorianCalendar(2030, 6, 2).getTimeInMillis(), insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(new GregorianCalendar(2030, 6, 2).getTimeInMillis(), insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }

    @Test
    public void aFailedDetailsRequestShowsNoDetailsAndAddsNothingToTheCalendar() {
        // the details tab's backend cannot be reached; the rest of the screen's can
        Ui.unreachable("www.appserver.example", () -> {
            // With the details request failing, the tab has no date data, so the calendar click
            // starts nothing.
            Activity screen = details("2", MEERA);
            assertFalse(Ui.texts(screen).contains("Days To Go"));
            clickInTab(screen, R.id.calender);
            assertNull(started(screen));
        });
    }

    @Test
    public void leavingWhileTheDetailsTabLoadsOpensNothing() {
        ActivityController<Activity_Event_Details> controller = detailsController("1", RAVI);
        // Tasks are held only after setup, so only the details tab's reload waits. The screen is
        // destroyed before that reload runs, and its late result must start no activity.
        List<Runnable> loading = holdTasks();
        Ui.click(controller.get(), R.id.txtdetails);
        controller.pause().stop().destroy();
        run(loading);

        assertNull(started(controller.get()));
    }

    @Test
    public void theLinksAndTheDirectionsOpenOutside() {
        // websitelink and addbook open their stored URLs unchanged, one https and one http.
        // Directions target the maps app's navigation scheme with the event's coordinates.
        Activity screen = details("2", MEERA);
        assertTrue(Ui.texts(screen).contains("Start at gate 2"));

        clickInTab(screen, R.id.websitelink);
        assertEquals("https://citymarathon.example/register", started(screen).getDataString());
        clickInTab(screen, R.id.addbook);
        assertEquals("http://citymarathon.example/route", started(screen).getDataString());
        clickInTab(screen, R.id.imgdirection);
        Intent directions = started(screen);
        assertEquals("google.navigation:q=12.9352,77.6245", directions.getDataString());
        assertEquals("com.google.android.apps.maps", directions.getPackage());
    }

    // ---- the organiser tab ----

    @Test
    public void aCommentIsAddedToTheOrganiserTabsList() {
        Activity screen = details("1", RAVI);
        // The comment button lives in the organiser tab, so that tab has to be selected first.
        Ui.click(screen, R.id.txtorganiser);
        clickInTab(screen, R.id.comment);
        Dialog write = ShadowDialog.getLatestDialog();
        ((TextView) write.findViewById(R.id.commentdesc)).setText("See you there");
        write.findViewById(R.id.butsubmit).performClick();
        Ui.settle();

        assertEquals("Comment added successfully", Ui.toast());
        assertFalse(write.isShowing());
        // The new comment is appended after the two existing ones, and the dialog closes.
        assertEquals(Arrays.asList("Great line-up this year!", "Bring a mat, the lawn gets damp.", "See you there"),
                rowTexts(tab(screen).findViewById(R.id.recycler_view2), R.id.view_comment));
        assertTrue(notified(RAVI, "Meera Pillai commented on " + JAZZ));
    }

    @Test
    public void anEmptyCommentIsRefused() {
        Activity screen = details("1", RAVI);
        Ui.click(screen, R.id.txtorganiser);
        clickInTab(screen, R.id.comment);
        // Text of only spaces counts as empty: the dialog stays open and nothing is stored.
        Dialog write = ShadowDialog.getLatestDialog();
        ((TextView) write.findViewById(R.id.commentdesc)).setText("   ");
        write.findViewById(R.id.butsubmit).performClick();
        Ui.settle();

        assertEquals("Please enter Comment", Ui.toast());
        assertTrue(write.isShowing());
        assertEquals(0, rows("comments", "user_id", MEERA).size());
    }

    @Test
    public void followingTheOrganiserTurnsTheButtonToUnfollow() {
        Activity screen = details("1", RAVI);
        Ui.click(screen, R.id.txtorganiser);
        // Following shows a toast, stores the follow, notifies the organiser and reopens the
        // screen. On the reloaded screen the button reads UN FOLLOW.
        clickInTab(screen, R.id.follow);

        assertEquals("You are now following Ravi Kumar", Ui.toast());
        assertEquals(1, rows("follows", "user_id", MEERA, "following_id", RAVI).size());
        assertTrue(notified(RAVI, "Meera Pillai started following you"));
        Activity reloaded = Ui.next();
        Ui.click(reloaded, R.id.txtorganiser);
        assertEquals("UN FOLLOW", ((TextView) tab(reloaded).findViewById(R.id.follow)).getText().toString());
    }

    @Test
    public void theOrganiserCannotFollowHimself() {
        // Signed in as the poster, the follow click starts nothing and stores no self-follow row.
        app.getSharedPreferences("registerUser", Context.MODE_PRIVATE).edit().putString("userId", RAVI).commit();
        Activity screen = details("1", RAVI);
        Ui.click(screen, R.id.txtorganiser);
        clickInTab(screen, R.id.follow);

        assertNull(started(screen));
        assertEquals(0, rows("follows", "following_id", RAVI, "user_id", RAVI).size());
    }

    @Test
    public void leavingWhileTheOrganiserTabLoadsAndAFollowAndACommentAreSentOpensNothing() {
        ActivityController<Activity_Event_Details> controller = detailsController("1", RAVI);
        Activity screen = controller.get();
        // The follow and the comment are both sent while tasks are held, and the screen is
        // destroyed before they run. Their rows must still be stored, but no screen may be
        // started.
        List<Runnable> sending = holdTasks();
        Ui.click(screen, R.id.txtorganiser);
        clickInTab(screen, R.id.follow);
        clickInTab(screen, R.id.comment);
        Dialog write = ShadowDialog.getLatestDialog();
        ((TextView) write.findViewById(R.id.commentdesc)).setText("See you there");
        write.findViewById(R.id.butsubmit).performClick();
        controller.pause().stop().destroy();
        run(sending);

        assertEquals(1, rows("follows", "user_id", MEERA, "following_id", RAVI).size());
        assertEquals(1, rows("comments", "user_id", MEERA, "event_id", "1").size());
        assertNull(started(screen));
    }

    @Test
    public void theOrganiserCanBeCalled() {
        // Event 2's organiser number opens the dialler with a tel: URI rather than placing a call.
        Activity screen = details("2", MEERA);
        Ui.click(screen, R.id.txtorganiser);
        clickInTab(screen, R.id.textcall);

        Intent call = started(screen);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:9123456780", call.getDataString());
    }

    // ---- the private RSVP ----

    /** Ravi opens Asha's private family reunion (say from his saved events) and taps Attending. */
    private Activity rsvp() {
        // Private events hide the interested row, and tapping attending opens a separate attending
        // screen instead of toggling a state.
        app.getSharedPreferences("registerUser", Context.MODE_PRIVATE).edit().putString("userId", RAVI).commit();
        Activity screen = details("8", ASHA);
        assertEquals(View.GONE, screen.findViewById(R.id.linearinterested).getVisibility());
        Ui.click(screen, R.id.attending);
        Activity attending = Ui.next();
        assertTrue(attending instanceof Activity_private_event_Attending);
        return attending;
    }

    @Test
    public void anRsvpToAPrivateEventSendsThePersonsAndTheChosenFacilities() {
        Activity attending = rsvp();
        RecyclerView facilities = (RecyclerView) attending.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Lunch", "Stay"), rowTexts(facilities, R.id.title));
        // Select-all ticks both facilities. The count starts at 1, as the refusal test shows, then
        // goes to 2, then 3, then back to 2 after two increments and one decrement.
        Ui.click(attending, R.id.chk_select_all);
        Ui.click(attending, R.id.butincrement);
        Ui.click(attending, R.id.butincrement);
        Ui.click(attending, R.id.butdecrement);
        assertEquals("2", ((TextView) attending.findViewById(R.id.quantity)).getText().toString());
        Ui.click(attending, R.id.activate);

        assertEquals("Attendance confirmed for 2 persons", Ui.toast());
        JSONObject row = rows("attending", "user_id", RAVI, "event_id", "8").get(0);
        assertEquals("2", row.optString("attending_count"));
        // Facility ids are stored as a JSON array of strings, in list order.
        assertEquals("[\"1\",\"2\"]", row.optJSONArray("facility_ids").toString());
        assertTrue(notified(ASHA, RAVI, "Ravi Kumar is attending Family Reunion with 2 persons"));
        // On success the attending screen starts the event details screen again and finishes
        // itself.
        assertEquals(Activity_Event_Details.class.getName(), started(attending).getComponent().getClassName());
        assertTrue(attending.isFinishing());
    }

    @Test
    public void anRsvpWithoutAFacilityIsRefusedAndThePersonsStayAtLeastOne() {
        Activity attending = rsvp();
        // Decrementing from 1 still leaves 1, so the count stays at one or more. With no facility
        // ticked, submitting is refused and the screen stays open.
        Ui.click(attending, R.id.butdecrement);
        assertEquals("1", ((TextView) attending.findViewById(R.id.quantity)).getText().toString());
        Ui.click(attending, R.id.activate);

        assertEquals("Please Select Atleast one Facilities", Ui.toast());
        assertEquals(0, rows("attending", "user_id", RAVI, "event_id", "8").size());
        assertFalse(attending.isFinishing());
    }

    @Test
    public void onlyTheTickedFacilityIsSent() {
        Activity attending = rsvp();
        RecyclerView facilities = (RecyclerView) attending.findViewById(R.id.recycler_view);
        // Ticks only the second row, so only its id is sent and the toast uses the singular
        // "person".
        facilities.getChildAt(1).findViewById(R.id.chk_selected).performClick();
        Ui.click(attending, R.id.activate);

        assertEquals("Attendance confirmed for 1 person", Ui.toast());
        assertEquals("[\"2\"]", rows("attending", "user_id", RAVI, "event_id", "8").get(0).optJSONArray("facility_ids").toString());
    }

    // ---- the private event screen ----

    @Test
    public void thePrivateEventScreensTabsShowTheEventsFragments() {
        // The private details screen needs only eventid. Each tab click swaps the fragment in
        // fragment_container and gives the selected tab the purple background while the others
        // turn white.
        app.getSharedPreferences("productdetails", Context.MODE_PRIVATE).edit().putString("eventid", "8").commit();
        AppCompatActivity screen = (AppCompatActivity) Ui.start(new Intent(app, Activity_Private_Event_Details.class));
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof Fragment_Event_Inside_Details);
        assertTrue(Ui.texts(screen).contains("Menon House, Whitefield, Bengaluru"));

        Ui.click(screen, R.id.txtorganiser);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof Fragment_Event_Details_Inside_Organiser);
        assertEquals(Color.parseColor("#673AB9"), ((ColorDrawable) screen.findViewById(R.id.txtorganiser).getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) screen.findViewById(R.id.txtdetails).getBackground()).getColor());
        Ui.click(screen, R.id.txthighlight);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof Fragment_Event_Details_Inside_Highlight);
    }

    // ---- the admin event ----

    @Test
    public void anAdminEventFromTheDeckShowsItsDaysPlaceAndDistance() {
        // Admin cards open on the card body. The screen shows the category, the start and end
        // days, the place and the distance.
        Activity admin = fromDeck(SUMMIT, R.id.relative1);

        assertTrue(admin instanceof Activity_AdminEvents);
        String texts = Ui.texts(admin);
        assertTrue(texts, texts.contains(SUMMIT) && texts.contains("Technology") && texts.contains("05 Sep 2030")
                && texts.contains("06 Sep 2030") && texts.contains("Indiranagar Convention Hall, Bengaluru")
                && texts.contains("5.6 km") && texts.contains("Days To Go"));
        clickInTab(admin, R.id.imgdirection);
        assertEquals("google.navigation:q=12.9719,77.6412", started(admin).getDataString());
    }

    @Test
    public void turningAnAdminEventWhileItLoadsLeavesTheTurnedScreenUp() {
        // Tasks are held from before setup, so the first queued task is the original instance's
        // details request. Running it after recreate must not finish the recreated screen, which
        // still shows Event Details.
        app.getSharedPreferences("productdetails", Context.MODE_PRIVATE).edit().putString("eventid", "4").commit();
        List<Runnable> loading = new ArrayList<Runnable>();
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        ActivityController<Activity_AdminEvents> admin = Robolectric.buildActivity(Activity_AdminEvents.class).setup();
        admin.recreate(); // before the details came back
        loading.get(0).run(); // the details that the first screen asked for, first thing in its onCreate
        Ui.settle();

        assertFalse(admin.get().isFinishing());
        assertTrue(Ui.texts(admin.get()).contains("Event Details"));
    }

    @Test
    public void anAdminEventOpenedWithoutAConnectionShowsNoDetails() {
        // The held details request runs with its host unreachable. The main layout stays
        // invisible, and the screen stays open.
        app.getSharedPreferences("productdetails", Context.MODE_PRIVATE).edit().putString("eventid", "4").commit();
        List<Runnable> loading = new ArrayList<Runnable>();
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        Activity admin = Robolectric.buildActivity(Activity_AdminEvents.class).setup().get();
        Ui.unreachable("www.events-app.example", loading.get(0)); // the event's details, asked for first thing in onCreate
        Ui.settle();

        assertEquals(View.INVISIBLE, admin.findViewById(R.id.linearlayoutmain).getVisibility());
        assertFalse(admin.isFinishing());
    }

    @Test
    public void anAdminEventOpensItsWebsiteAndGoesToTheCalendar() {
        Activity admin = fromDeck(SUMMIT, R.id.relative1);

        clickInTab(admin, R.id.websitelink);
        assertEquals("http://techsummit.example/agenda", started(admin).getDataString());
        clickInTab(admin, R.id.calender);
        Intent insert = started(admin);
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        // Months are zero-based, so 8 is September. Begin is 5 Sep and end is 6 Sep 2030, matching
        // the two-day summit.
        assertEquals(new GregorianCalendar(2030, 8, 5).getTimeInMillis(), insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(new GregorianCalendar(2030, 8, 6).getTimeInMillis(), insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }

    @Test
    public void anAdminEventThatIsGoneShowsNoDetailsAndAddsNothingToTheCalendar() {
        // The store has no admin event 99, so no date data loads and the calendar click starts
        // nothing.
        app.getSharedPreferences("productdetails", Context.MODE_PRIVATE).edit().putString("eventid", "99").commit();
        Activity admin = Ui.start(new Intent(app, Activity_AdminEvents.class));

        assertFalse(Ui.texts(admin).contains("Days To Go"));
        clickInTab(admin, R.id.calender);
        assertNull(started(admin));
    }

    @Test
    public void closingAnAdminEventWhileItLoadsLeavesNoDialogOpen() {
        app.getSharedPreferences("productdetails", Context.MODE_PRIVATE).edit().putString("eventid", "4").commit();
        // The held tasks keep the loading dialog showing, and destroying the screen must dismiss
        // it.
        holdTasks();
        ActivityController<Activity_AdminEvents> controller =
                Robolectric.buildActivity(Activity_AdminEvents.class, new Intent(app, Activity_AdminEvents.class)).setup();
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details.isShowing());
        controller.pause().stop().destroy();

        assertFalse(details.isShowing());
    }

    @Test
    public void anAdminEventIsSharedWithItsPictureAndLink() {
        Activity admin = fromDeck(SUMMIT, R.id.relative1);
        Ui.click(admin, R.id.imgshare);

        Intent send = started(admin).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        // Admin events share an image with a fixed file name rather than one derived from the
        // title, and their link uses the aed/ form.
        assertEquals("content://lorvelio.srs.provider/cache/logicchip.png", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(SUMMIT + "\n05-09-2030, 09:00 AM to 06-09-2030, 06:00 PM")
                && text.contains("https://www.app-backend.example/aed/NA=="));
    }
}
