/*
 * Robolectric tests drive the public events screen from start to finish. Before each test, a user
 * id and a position are stored in shared preferences; the test then opens the activity and checks
 * the swipe deck, the sponsored strip, the intents it started and the preferences it wrote.
 * Helpers turn views into ordered title lists, so assertions compare order as well as membership.
 * Filter tests change the radius, category or dates through real input and press continue, which
 * rebuilds the deck. Scan tests render a QR code to PNG with ZXing and feed it back as a gallery
 * pick, and some tests edit stub.Store rows before opening the screen.
 */
package lorvelio.srs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import lorvelio.srs.Activity.Activity_AdminEvents;
import lorvelio.srs.Activity.Activity_Event_Details;
import lorvelio.srs.Activity.Activity_PublicEvent;
import lorvelio.srs.Activity.Activity_QRCameraScanner;
import lorvelio.srs.Activity.Activity_ScanEventDetails;
import lorvelio.srs.Entity.Data;
import lorvelio.srs.Flowing_Drawer.Flowing_Drawer_Main;
import lorvelio.srs.Fragment.fragment_home;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The public events screen (fragment_home in Activity_PublicEvent): strip, deck, card routes, filter, scan entry. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h1200dp")
public class PublicEventsTest {
    /**
     * Titles held by the stub events; deck and strip assertions compare against these in order.
     */
    private static final String JAZZ = "Jazz Night at Cubbon Park", MARATHON = "City Marathon", FOOD = "Street Food Festival",
            SUMMIT = "Bengaluru Tech Summit", EXPO = "Art Expo";
    /**
     * Application context the helpers use to read and write the preference files that the screens
     * share.
     */
    private Context app;

    /** Asha, with the position that the events screens read (placeslocation) in central Bengaluru. */
    @Before
    public void signedInInTheCentre() {
        // Ui.begin runs first; the preferences are then written so that any activity started later
        // in the test reads them.
        Ui.begin();
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the user id is in place before any activity starts;
        // apply could still be pending.
        app.getSharedPreferences("registerUser", Context.MODE_PRIVATE).edit().putString("userId", "1").commit();
        at("12.97", "77.59");
    }

    /**
     * The screen reads this position when it opens, so a test must call this before open() for it
     * to take effect, as the nothing-nearby test does.
     */
    private void at(String latitude, String longitude) {
        app.getSharedPreferences("placeslocation", Context.MODE_PRIVATE).edit()
                .putString("Latitudevalue", latitude).putString("Longitudevalue", longitude).commit();
    }

    private Activity open() {
        return Ui.start(new Intent(app, Activity_PublicEvent.class));
    }

    /**
     * Returns "" for a missing key, which the gallery tests compare against to show that no event
     * id was stored.
     */
    private String stored(String file, String key) {
        return app.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    /** The titles in the swipe deck, top card first. */
    static List<String> deck(Activity screen) {
        List<String> titles = new ArrayList<String>();
        SwipeFlingAdapterView frame = (SwipeFlingAdapterView) screen.findViewById(R.id.frame);
        // A frame with no adapter yields an empty list rather than a cast failure, so empty-deck
        // cases compare equal to an empty list.
        if (frame.getAdapter() != null) {
            // Reads the adapter's data list rather than the laid-out children, so titles not yet
            // drawn still count and the order is the deck order.
            for (Data d : ((fragment_home.MyAppAdapter) frame.getAdapter()).parkingList) {
                titles.add(d.getDescription());
            }
        }
        return titles;
    }

    /** The deck card (as laid out) that shows this title. */
    private static View card(Activity screen, String title) {
        // Unlike deck, this searches only the children the frame has laid out, so a title that is
        // in the data but not drawn fails with the deck in the message.
        ViewGroup frame = (ViewGroup) screen.findViewById(R.id.frame);
        for (int i = 0; i < frame.getChildCount(); i++) {
            View card = frame.getChildAt(i);
            if (title.equals(((TextView) card.findViewById(R.id.bookText)).getText().toString())) {
                return card;
            }
        }
        throw new AssertionError("no card " + title + " in " + deck(screen));
    }

    /** The cards of the sponsored strip's first section, by title. */
    private static List<String> strip(Activity screen) {
        RecyclerView row = (RecyclerView) screen.findViewById(R.id.recycler_view_list);
        List<String> titles = new ArrayList<String>();
        // If the strip view is not found, the null check ends the loop at once and the result is
        // an empty list.
        for (int i = 0; row != null && i < row.getChildCount(); i++) {
            titles.add(((TextView) row.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    private static String started(Activity screen) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // one; null means nothing was started.
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Dialog openFilter(Activity screen) {
        // The dialog is taken as the latest one shown, so the click must open the filter and no
        // other dialog may appear after it.
        Ui.click(screen, R.id.fabFilter);
        return ShadowDialog.getLatestDialog();
    }

    /** Moves the radius bar by the given steps with the arrow keys, as a user can. */
    private static void slideRadius(Dialog filter, int... steps) {
        // Each number is pressed as key-down/key-up pairs, right for positive and left for
        // negative; passing 2, -2 sends two rights and then two lefts, moving the bar and bringing
        // it back to where it started.
        View bar = filter.findViewById(R.id.comboseekbar);
        for (int step : steps) {
            int key = step > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
            for (int i = 0; i < Math.abs(step); i++) {
                bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
                bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            }
        }
    }

    /** Taps the view, then sets the date picker that it opened and presses OK. */
    static void pickDate(View opener, int year, int month, int day) {
        opener.performClick();
        // Settling lets the click show its dialog, so getLatestDialog returns the picker and not
        // the filter.
        Ui.settle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Callers pass months 1 to 12, while DatePickerDialog counts from 0, so 7 becomes 6 for
        // July; the "2030-7-1" text in the dates test shows the screen adds the one back.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.settle();
    }

    private static void apply(Dialog filter) {
        // Settling after continue lets the deck rebuild before the caller asserts on it.
        filter.findViewById(R.id.butcontinue).performClick();
        Ui.settle();
    }

    @Test
    public void theHomeScreenOpensTheDeckOfPublicEventsNearMe() {
        // Starting from the drawer home covers the navigation; Ui.next returns the activity
        // started by the tap.
        Activity home = Ui.start(new Intent(app, Flowing_Drawer_Main.class));
        Ui.click(home, R.id.events_card1);
        Activity screen = Ui.next();

        assertTrue(screen instanceof Activity_PublicEvent);
        // nearest first; Mumbai (845 km) is outside the radius, the book fair is over, the reunion private
        assertEquals(Arrays.asList(JAZZ, EXPO, MARATHON, SUMMIT, FOOD), deck(screen));
        String texts = Ui.texts(screen);
        // The title and date must sit on consecutive lines of the same text.
        assertTrue(texts, texts.contains(JAZZ + "\n14 Jun 2030") && texts.contains("Music"));
    }

    @Test
    public void draggingTheCardsPictureBringsTheNextEvent() {
        Activity screen = open();
        View picture = card(screen, JAZZ).findViewById(R.id.cardImage);
        // A leftward drag of 60% of the picture's width throws out the top card; no activity
        // starts, so a drag on the picture is not treated as a tap.
        Ui.drag(picture, -picture.getWidth() * 0.6f);

        assertEquals(Arrays.asList(EXPO, MARATHON, SUMMIT, FOOD), deck(screen));
        assertTrue(card(screen, EXPO).isShown());
        assertNull(started(screen));
    }

    @Test
    public void theStripShowsTheSponsoredEventsNearMe() {
        Activity screen = open();

        // The strip's heading appears only when the strip has cards, as the category test checks
        // from the other side.
        assertTrue(Ui.texts(screen).contains("New Brands"));
        assertEquals(Arrays.asList(JAZZ, SUMMIT, FOOD), strip(screen));
    }

    @Test
    public void aSponsoredEventWhoseStartHasATimeShowsItsDay() throws Exception {
        // an inactive event is left out of the deck, but its sponsorship still shows in the strip
        stub.Store.find("events", "event_id", "4").put("status", "inactive").put("start_date", "2030-09-05 10:00:00");
        RecyclerView row = (RecyclerView) open().findViewById(R.id.recycler_view_list);
        // Event 4 is the strip's second card, and its date shows the day alone, without the time
        // of day.
        assertEquals(SUMMIT, ((TextView) row.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("05 Sep 2030", ((TextView) row.getChildAt(1).findViewById(R.id.textdate)).getText().toString());
    }

    @Test
    public void anEventWhoseStartHasATimeStaysInTheDeck() throws Exception {
        // The same date with a time part, but without the status change, so event 4 keeps its
        // place in the deck.
        stub.Store.find("events", "event_id", "4").put("start_date", "2030-09-05 10:00:00");
        assertEquals(Arrays.asList(JAZZ, EXPO, MARATHON, SUMMIT, FOOD), deck(open()));
    }

    @Test
    public void aSponsoredCardOpensItsEvent() {
        Activity screen = open();
        RecyclerView row = (RecyclerView) screen.findViewById(R.id.recycler_view_list);
        // The first strip card is event 1; tapping its image stores that id before the details
        // screen starts.
        row.getChildAt(0).findViewById(R.id.itemImage).performClick();

        assertEquals(Activity_Event_Details.class.getName(), started(screen));
        assertEquals("1", stored("productdetails", "eventid"));
    }

    @Test
    public void aUsersEventOpensItsDetails() {
        Activity screen = open();
        // On a user's event, this button stores the id, the type "public" and the poster's
        // customer id in productdetails before starting details.
        card(screen, JAZZ).findViewById(R.id.imgnext).performClick();

        assertEquals("1", stored("productdetails", "eventid"));
        assertEquals("public", stored("productdetails", "EventType"));
        assertEquals("2", stored("productdetails", "postCustomerId"));
        Activity details = Ui.next();
        assertTrue(details instanceof Activity_Event_Details);
        assertTrue(Ui.texts(details).contains(JAZZ));
    }

    @Test
    public void anAdminsGlobalEventOpensTheAdminEventScreen() {
        Activity screen = open();
        // An admin's global event goes to a different screen and also stores an encoded form of
        // its id next to the plain one.
        card(screen, SUMMIT).findViewById(R.id.relative1).performClick();

        assertEquals("4", stored("productdetails", "eventid"));
        assertEquals("public", stored("productdetails", "EventType"));
        assertEquals("NA==", stored("productdetails", "encodedeventid"));
        Activity admin = Ui.next();
        assertTrue(admin instanceof Activity_AdminEvents);
        String texts = Ui.texts(admin);
        assertTrue(texts, texts.contains(SUMMIT) && texts.contains("Technology"));
    }

    @Test
    public void anAdminsAdvertOpensItsWebsite() {
        Activity screen = open();
        // The same button on an admin advert opens its web address with ACTION_VIEW instead of a
        // details screen.
        card(screen, EXPO).findViewById(R.id.imgnext).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://artexpo.example/tickets", next.getDataString());
    }

    @Test
    public void aSmallerRadiusLeavesTheFartherEventsOut() {
        Activity screen = open();
        Dialog filter = openFilter(screen);
        slideRadius(filter, 2, -2);
        apply(filter);

        assertEquals(Arrays.asList(JAZZ, EXPO), deck(screen));
        assertEquals("5", stored("distance", "distance"));
    }

    @Test
    public void aCategoryKeepsOnlyItsEvents() {
        Activity screen = open();
        Dialog filter = openFilter(screen);
        Spinner categories = (Spinner) filter.findViewById(R.id.spincategory);
        // The spinner starts on its placeholder, and position 4 holds Art in the stub categories.
        assertEquals("Select Category", categories.getSelectedItem());
        categories.setSelection(4);
        Ui.settle();
        assertEquals("Art", categories.getSelectedItem());
        apply(filter);

        assertEquals(Arrays.asList(EXPO), deck(screen));
        // no sponsored Art event: no strip
        assertEquals(Arrays.asList(), strip(screen));
        assertFalse(Ui.texts(screen).contains("New Brands"));
    }

    @Test
    public void datesKeepTheEventsThatRunBetweenThem() {
        Activity screen = open();
        Dialog filter = openFilter(screen);
        // Events that run between 1 July and 20 August 2030 stay; the rest leave the deck.
        pickDate(filter.findViewById(R.id.cardviewdstartdate), 2030, 7, 1);
        pickDate(filter.findViewById(R.id.cardviewdenddate), 2030, 8, 20);
        assertEquals("2030-7-1", ((TextView) filter.findViewById(R.id.fromdate)).getText().toString());
        apply(filter);

        assertEquals(Arrays.asList(MARATHON, FOOD), deck(screen));
    }

    @Test
    public void withNothingNearbyTheScreenSaysSo() {
        // This position is far from every stub event, so both the deck and the strip come out
        // empty.
        at("28.61", "77.20");
        Activity screen = open();

        assertEquals(Arrays.asList(), deck(screen));
        assertEquals(Arrays.asList(), strip(screen));
        assertTrue(Ui.texts(screen).contains("Currently No Events Available"));
    }

    @Test
    public void theScanEntryStartsTheCameraScanner() {
        Activity screen = open();
        Ui.click(screen, R.id.fabScan);
        // In the scan dialog, the camera entry starts the scanner activity and stores nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.textcamera).performClick();

        assertEquals(Activity_QRCameraScanner.class.getName(), started(screen));
    }

    /** Taps Gallery in the scan dialog and hands the app a picture of this text's QR code, as the picker would. */
    private Activity pickQr(String text) throws Exception {
        // Any content Uri works; registering a stream for it on the shadow resolver makes the
        // app's read of this Uri return the PNG bytes.
        Uri picture = Uri.parse("content://media/external/images/media/31");
        shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(qrPng(text)));
        Activity screen = open();
        Ui.click(screen, R.id.fabScan);
        ShadowDialog.getLatestDialog().findViewById(R.id.textgallery).performClick();

        Intent asked = shadowOf(screen).getNextStartedActivity();
        // The app asks through a chooser that wraps an ACTION_PICK intent; the result is then
        // delivered with RESULT_OK and the Uri, as the system picker would.
        assertEquals(Intent.ACTION_CHOOSER, asked.getAction());
        assertEquals(Intent.ACTION_PICK, ((Intent) asked.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(picture));
        return screen;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aQrPictureFromTheGalleryOpensItsEvent() throws Exception {
        // A link that ends in a Base64 id segment; the app is expected to store event id "1" and
        // open the scan details screen.
        Activity screen = pickQr("https://www.app-backend.example/ed/MQ==");

        assertEquals(Activity_ScanEventDetails.class.getName(), started(screen));
        assertEquals("1", stored("productdetails", "eventid"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aQrPictureOfAnotherTextOrOfALinkWhoseIdIsNotBase64OpensNothing() throws Exception {
        // Each pick opens a new screen; plain text and a link whose last segment is not Base64
        // both start nothing and store no event id.
        assertNull(started(pickQr("WiFi1234")));
        assertNull(started(pickQr("https://www.app-backend.example/ed/party")));
        assertEquals("", stored("productdetails", "eventid"));
    }

    private static byte[] qrPng(String text) throws Exception {
        // The encoder returns a 300 by 300 module matrix, drawn pixel for pixel, black for set and
        // white for clear, and then compressed to PNG, which is lossless and ignores the quality
        // argument.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(qr.getWidth(), qr.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                bitmap.setPixel(x, y, qr.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }
}
