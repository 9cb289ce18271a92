/*
 * Robolectric tests of the home screen opened as a seeded user. They cover the name, highlights
 * and banner slider, which banners a stored location adds, and the link a banner opens. They also
 * check that panels expand one at a time, and where each card, button and scan option leads. The
 * mobile-number gate before creating an event is exercised through Activity_FacebookOTP. QR codes
 * are decoded from pictures handed back as if chosen in the gallery, where only an event link with
 * a Base64 id stores the id and opens the event details.
 */
package lorvelio.srs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import lorvelio.srs.Activity.Activity_EventServices;
import lorvelio.srs.Activity.Activity_PrivateInvitation;
import lorvelio.srs.Activity.Activity_Profile;
import lorvelio.srs.Activity.Activity_PublicEvent;
import lorvelio.srs.Activity.Activity_QRCameraScanner;
import lorvelio.srs.Activity.Activity_ScanEventDetails;
import lorvelio.srs.Activity.Create_Event;
import lorvelio.srs.Activity.Create_Service_Activity;
import lorvelio.srs.Flowing_Drawer.Flowing_Drawer_Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home dashboard (Fragment_Launch in Flowing_Drawer_Main) and the mobile-number update. */
@RunWith(AppTestRunner.class)
public class DashboardTest {
    /**
     * The application context, used for the preferences the screens read and for building intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void backend() {
        // Resets the shared test state so that each test starts from the seed.
        Ui.begin();
    }

    /** Opens the home screen as the signed-in user with this id of the users seed. */
    private Activity home(String userId) {
        // The name and mail are copied from the user's row in the store, so the preferences match
        // what the server side holds.
        app.getSharedPreferences("registerUser", Context.MODE_PRIVATE).edit()
                .putString("userId", userId)
                .putString("name", stub.Store.find("users", "user_id", userId).optString("name"))
                .putString("mailid", stub.Store.find("users", "user_id", userId).optString("email")).commit();
        return Ui.start(new Intent(app, Flowing_Drawer_Main.class));
    }

    private String started(Activity screen) {
        // Robolectric hands out each started intent once, so repeated calls see successive starts,
        // and null means nothing further was started.
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private ViewPagerEx pager(Activity home) {
        // The view pager lives inside the slider library's layout, under that library's own id.
        return (ViewPagerEx) home.findViewById(R.id.slider)
                .findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
    }

    /** The banner ids of the slides, as the slider holds them. */
    private Set<String> slides(Activity home) {
        // The infinite adapter loops its pages, so getRealCount gives the number of distinct
        // slides.
        InfinitePagerAdapter adapter = (InfinitePagerAdapter) pager(home).getAdapter();
        Set<String> ids = new HashSet<String>();
        for (int i = 0; i < adapter.getRealCount(); i++) {
            // Each slide's bundle carries its banner id under "extra".
            ids.add(adapter.getRealAdapter().getSliderView(i).getBundle().getString("extra"));
        }
        return ids;
    }

    private File png(BufferedImage image) throws Exception {
        File file = File.createTempFile("picked", ".png");
        // The picture file is deleted when the test JVM exits.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** A picture holding the QR code of this text, black on white with a quiet zone. */
    private File qrPicture(String text) throws Exception {
        // The encoder adds a margin around the modules, which gives the decoder its quiet zone.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(qr.getWidth(), qr.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                // A set module becomes black and every other pixel white, in RGB with no alpha.
                image.setRGB(x, y, qr.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return png(image);
    }

    /** Taps Gallery in the scan panel and hands the app the picked file, as the picker would. */
    private void pickFromGallery(Activity home, File picture) {
        Ui.click(home, R.id.scan_text);
        Ui.click(home, R.id.textgallery);
        // The app wraps its ACTION_PICK in a chooser, and the result is delivered to that chooser
        // intent as the system would deliver it.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Lets the decode and any screen it starts finish before the test looks.
        Ui.settle();
    }

    @Test
    public void homeShowsMyNameTheHighlightsAndTheBanners() {
        Activity home = home("1");
        String texts = Ui.texts(home);
        // The message argument prints every text on the screen if the check fails.
        assertTrue(texts, texts.contains("Asha Menon"));
        assertTrue(texts, texts.contains("Invite friends and share your events"));
        // The inactive highlight of the seed must not appear.
        assertFalse(texts, texts.contains("Old offer"));
        // The highlights list holds four items for this user.
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // no location stored: the banners meant for everyone, not the local or the inactive ones
        assertEquals(new HashSet<String>(java.util.Arrays.asList("1", "2")), slides(home));
    }

    @Test
    public void aUserWithoutAPictureGetsTheFallbackArt() {
        Activity home = home("3");
        assertTrue(Ui.texts(home).contains("Meera Pillai"));
        // This user has no picture, so the profile image falls back to the bundled logo.
        assertEquals(R.drawable.slidinglogo, shadowOf(((android.widget.ImageView) home.findViewById(R.id.imageViewprofile))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bannersNearMyPlaceAreAddedAndFarOnesLeftOut() {
        // A stored location near the local banner adds it to the two shown to everyone.
        app.getSharedPreferences("placeslocation", Context.MODE_PRIVATE).edit()
                .putString("Latitudevalue", "12.97").putString("Longitudevalue", "77.59").commit();
        Activity home = home("1");
        assertEquals(new HashSet<String>(java.util.Arrays.asList("1", "2", "3")), slides(home));
    }

    @Test
    public void tappingABannerOpensItsLink() {
        Activity home = home("1");
        ViewPagerEx pager = pager(home);
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one on screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i);
            }
        }
        // The current slider's id decides which of the two links the tap must open.
        String bannerId = ((SliderLayout) home.findViewById(R.id.slider)).getCurrentSlider().getBundle().getString("extra");
        shown.performClick();
        Ui.settle();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // the seed's links: "spreadit.example/events" gets a scheme, the app drops the "www."
        assertEquals(bannerId.equals("1") ? "http://spreadit.example/events" : "https://spreadit.example/services",
                view.getDataString());
    }

    @Test
    public void eachPanelExpandsAlone() {
        Activity home = home("1");
        Ui.click(home, R.id.services_text);
        // Each tap on a panel title opens that panel and closes the others.
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearlayoutservices).getVisibility());
        Ui.click(home, R.id.events_text);
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearlayoutevent).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.linearlayoutservices).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.linearlayoutscan).getVisibility());
    }

    @Test
    public void eachCardOpensItsSection() {
        Activity home = home("1");
        Ui.click(home, R.id.events_text);
        Ui.click(home, R.id.events_card1);
        assertEquals(Activity_PublicEvent.class.getName(), started(home));
        Ui.click(home, R.id.services_text);
        Ui.click(home, R.id.service_card1);
        assertEquals(Activity_EventServices.class.getName(), started(home));
        // Each started() call consumes one intent, so every click is checked against its own
        // start.
        Ui.click(home, R.id.service_card2);
        assertEquals(Create_Service_Activity.class.getName(), started(home));
        Ui.click(home, R.id.scan_text);
        Ui.click(home, R.id.textcamera);
        assertEquals(Activity_QRCameraScanner.class.getName(), started(home));

        // Pairs of button id and expected activity, each clicked and checked in turn.
        Object[][] buttons = {
                {R.id.public_event_image_button, Activity_PublicEvent.class},
                {R.id.event_services_image_button, Activity_EventServices.class},
                {R.id.private_event_image_view, Activity_PrivateInvitation.class},
                {R.id.people_image_button, Activity_Profile.class},
                {R.id.imageViewprofile, Activity_Profile.class}};
        for (Object[] b : buttons) {
            Ui.click(home, (Integer) b[0]);
            assertEquals(((Class<?>) b[1]).getName(), started(home));
        }
    }

    @Test
    public void theScanButtonOffersGalleryAndCamera() {
        Activity home = home("1");
        Ui.click(home, R.id.scan_image_button);
        // The scan button opens a dialog offering the two sources.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(home).contains("Gallery"));
        dialog.findViewById(R.id.textcamera).performClick();
        assertEquals(Activity_QRCameraScanner.class.getName(), started(home));
        // Choosing the camera also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void createEventWithAVerifiedMobileOpensCreateEvent() {
        Activity home = home("1");
        Ui.click(home, R.id.create_an_event_image_button);
        assertEquals(Create_Event.class.getName(), started(home));
    }

    @Test
    public void createEventWithoutAMobileGoesThroughTheMobileUpdate() {
        // This user has no mobile number, so creating an event first asks for a profile update.
        Activity home = home("2");
        Ui.click(home, R.id.events_text);
        Ui.click(home, R.id.events_card2);
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(home).contains("Profile Update Mandatory"));
        // Accepting the alert opens the mobile update screen.
        asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.settle();
        Activity update = Ui.next();
        assertEquals(Activity_FacebookOTP.class, update.getClass());

        Ui.type(update, R.id.edit_mobile, "9988776655");
        Ui.click(update, R.id.button_update);
        // The typed number is stored on the user's row, after which the update screen opens the
        // create form and finishes.
        assertEquals("9988776655", stub.Store.find("users", "user_id", "2").optString("mobile"));
        assertEquals(Create_Event.class.getName(), started(update));
        assertTrue(update.isFinishing());

        // back on the dashboard the button now goes straight on
        Ui.click(home, R.id.create_an_event_image_button);
        assertEquals(Create_Event.class.getName(), started(home));
    }

    @Test
    public void theMobileUpdateRefusesAnEmptyOrMalformedNumber() {
        app.getSharedPreferences("registerUser", Context.MODE_PRIVATE).edit().putString("userId", "2").commit();
        // The update screen is opened directly, as the user with no number.
        Activity update = Ui.start(new Intent(app, Activity_FacebookOTP.class));
        Ui.click(update, R.id.button_update);
        assertEquals("Please enter your mobile number", Ui.toast());
        // A dash and only eight digits make the number invalid.
        Ui.type(update, R.id.edit_mobile, "98765-432");
        Ui.click(update, R.id.button_update);
        assertEquals("Please enter a valid 10 digit mobile number", Ui.toast());
        // Neither refusal changes the stored mobile, and neither starts another screen.
        assertEquals("", stub.Store.find("users", "user_id", "2").optString("mobile"));
        assertNull(started(update));
    }

    @Test
    public void aQrCodePickedFromTheGalleryOpensItsEvent() throws Exception {
        Activity home = home("1");
        // The id "12" Base64-encodes to "MTI=", and NO_WRAP keeps a newline off the end.
        String id = Base64.encodeToString("12".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // The encoded id is the last path segment of the event link.
        pickFromGallery(home, qrPicture("https://www.app-backend.example/ed/" + id));
        // The decoded id is kept in the productdetails preferences for the details screen.
        assertEquals("12", app.getSharedPreferences("productdetails", Context.MODE_PRIVATE).getString("eventid", ""));
        assertEquals(Activity_ScanEventDetails.class.getName(), started(home));
    }

    @Test
    public void aQrCodeOfAnotherTextOrOfALinkWhoseIdIsNotBase64OpensNothing() throws Exception {
        Activity home = home("1");
        // Neither a plain text nor an event link with a non-Base64 id stores an id or starts a
        // screen.
        pickFromGallery(home, qrPicture("WiFi1234"));
        pickFromGallery(home, qrPicture("https://www.app-backend.example/ed/party"));
        assertEquals("", app.getSharedPreferences("productdetails", Context.MODE_PRIVATE).getString("eventid", ""));
        assertNull(started(home));
    }

    @Test
    public void aPickedPictureWithoutAQrCodeOpensNothing() throws Exception {
        Activity home = home("1");
        BufferedImage plain = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // A half-blue, half-white picture holds no code, so decoding finds nothing and the
                // app stays put.
                plain.setRGB(x, y, x < 100 ? 0x3366CC : 0xFFFFFF);
            }
        }
        pickFromGallery(home, png(plain));
        assertEquals("", app.getSharedPreferences("productdetails", Context.MODE_PRIVATE).getString("eventid", ""));
        assertNull(started(home));
    }
}
