/*
 * Robolectric tests of the QR scanning screens. Each camera test builds an NV21 preview frame with
 * QR codes drawn by zxing's writer and pushes it through the shadow camera into the scanner
 * fragment. It then checks which activity started, what id landed in the productdetails
 * preferences, whether a tone played and whether the scanner finished. The scanner-app test
 * answers the zxing SCAN intent with the text decoded from the QR picture the backend serves.
 * Other tests check that the test screen keeps one fragment in its container across recreation,
 * and which activity resolves browsable event links.
 */
package lorvelio.srs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import lorvelio.srs.Activity.Activity_QRCameraScanner;
import lorvelio.srs.Activity.Activity_QRCode;
import lorvelio.srs.Activity.Activity_ScanEventDetails;
import lorvelio.srs.Activity.BarcodeFragment;
import lorvelio.srs.Activity.BarcodeFragmentTestActivity;
import lorvelio.srs.DeepLink.ParseDeepLinkActivity;
import lorvelio.srs.Flowing_Drawer.Flowing_Drawer_Main;
import lorvelio.srs.QRScanner.BarcodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The QR scanners: the camera scanner (J22), the scanner-app scan (J23) and the scanner test screen (J32). */
@RunWith(AppTestRunner.class)
public class QRScannerTest {
    // The camera's preview size as the shadow camera reports it.
    private static final int WIDTH = 640, HEIGHT = 480;

    /**
     * Runs before each test and registers camera 0 as back-facing with a 90-degree orientation, so
     * the scanner fragment has a camera the shadow knows about when the screen is set up.
     */
    @Before
    public void aPhoneWithABackCamera() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    /**
     * NO_WRAP keeps a line break out of the encoded id, so no newline ends up inside the link text
     * that becomes the QR code.
     */
    private static String base64(String id) {
        return Base64.encodeToString(id.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Builds the link form the camera scanner accepts, the /ed/ path followed by the base64 of the
     * id; the tests draw these strings into frames and also look for them in the toast text.
     */
    private static String eventLink(String id) {
        return "https://www.app-backend.example/ed/" + base64(id);
    }

    /** An NV21 camera frame of a white scene holding the given QR codes side by side. */
    private static byte[] frame(String... texts) throws Exception {
        // NV21 is a luminance plane of WIDTH*HEIGHT bytes followed by an interleaved chroma plane
        // at quarter resolution with two bytes per sample, so 640*480*3/2 = 460800 bytes.
        byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
        // A luminance of 255 makes the whole scene white; this first plane is the brightness a
        // barcode decoder reads.
        Arrays.fill(nv21, 0, WIDTH * HEIGHT, (byte) 255);
        // 128 is the neutral chroma value, so the chroma plane adds no colour.
        Arrays.fill(nv21, WIDTH * HEIGHT, nv21.length, (byte) 128);
        // Each code is 640/2 - 20 = 300 pixels square, so two fit side by side in the 640-wide
        // frame with a margin.
        int size = WIDTH / 2 - 20;
        for (int n = 0; n < texts.length; n++) {
            // The writer's BitMatrix is size by size, quiet zone included, and its set bits are
            // the dark modules.
            BitMatrix qr = new QRCodeWriter().encode(texts[n], BarcodeFormat.QR_CODE, size, size);
            // Code n starts at x = 10 + n*320, so the first spans 10..309 and the second 330..629,
            // and both start at y = (480-300)/2 = 90; a third code would run past the right edge,
            // and no test passes more than two.
            int left = 10 + n * (WIDTH / 2), top = (HEIGHT - size) / 2;
            for (int y = 0; y < qr.getHeight(); y++) {
                for (int x = 0; x < qr.getWidth(); x++) {
                    if (qr.get(x, y)) {
                        // A dark module sets luminance 0 at row top+y, column left+x of the Y
                        // plane; the chroma bytes are left as they are.
                        nv21[(top + y) * WIDTH + left + x] = 0;
                    }
                }
            }
        }
        // With no texts the frame stays plain white, which the no-code test depends on.
        return nv21;
    }

    /**
     * The permission is granted on the shadow application before the activity is built, so it is
     * already held while setup() runs create, start and resume.
     */
    private static AppCompatActivity startWithCamera(Class<? extends AppCompatActivity> screen) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The camera shows the scanner fragment one preview frame. */
    private static void show(Fragment scanner, byte[] frame) {
        // Reads the fragment's private "camera" field by reflection, so the fragment must have
        // opened its camera during setup or the next line gets null.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        // The shadow hands the bytes to the preview callback registered on that Camera as one
        // frame.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    private static BarcodeReader cameraScanner(Activity activity) {
        // The screen must be an AppCompatActivity that hosts its scanner under
        // R.id.barcode_fragment; the cast fails for any other fragment type.
        return (BarcodeReader) ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.barcode_fragment);
    }

    private static String stored(String file, String key) {
        // A missing key reads back as "", which is what the tests compare against when nothing
        // should have been stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    @Test
    public void theCameraSeeingAnEventsQrOpensThatEvent() throws Exception {
        Activity scanner = startWithCamera(Activity_QRCameraScanner.class);
        show(cameraScanner(scanner), frame(eventLink("12")));

        // Opening the event means all four effects together: the details screen starts, id "12" is
        // stored, exactly one tone plays and the scanner finishes.
        assertEquals(Activity_ScanEventDetails.class.getName(),
                shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
        assertEquals("12", stored("productdetails", "eventid"));
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertTrue(scanner.isFinishing());
    }

    /** The camera scanner after it saw one code that is not an event's link: it says so, opens nothing and closes. */
    private static void openedNothing(Activity scanner) {
        // Shared by both failing cases; the scanner is finishing afterwards, so each case needs a
        // new scanner.
        assertEquals("Result Not Found", Ui.toast());
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertEquals("", stored("productdetails", "eventid"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void aCodeWithoutAnEventLinkOrWithoutBase64AfterItOpensNothing() throws Exception {
        Activity scanner = startWithCamera(Activity_QRCameraScanner.class);
        // A bare number, with no event link around it.
        show(cameraScanner(scanner), frame("12345678"));
        openedNothing(scanner);
        // The first scanner is finishing, so a fresh one is started for the second code.
        scanner = startWithCamera(Activity_QRCameraScanner.class);
        // The prefix is right, but the tail after /ed/ is not base64 text.
        show(cameraScanner(scanner), frame("https://www.app-backend.example/ed/jazz-night"));
        openedNothing(scanner);
    }

    @Test
    public void severalCodesInOneFrameAreListedAndOpenNothing() throws Exception {
        Activity scanner = startWithCamera(Activity_QRCameraScanner.class);
        // Two event links, 320 pixels apart, in the same frame.
        show(cameraScanner(scanner), frame(eventLink("12"), eventLink("7")));

        String toast = Ui.toast();
        // The toast lists each decoded text followed by ", ", so each link is checked together
        // with its separator and their order is left open; with several codes nothing is opened or
        // stored and the scanner stays up.
        assertTrue(toast, toast.startsWith("Barcodes: "));
        assertTrue(toast, toast.contains(eventLink("12") + ", ") && toast.contains(eventLink("7") + ", "));
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertEquals("", stored("productdetails", "eventid"));
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void aFrameWithoutACodeLeavesTheScannerLooking() throws Exception {
        Activity scanner = startWithCamera(Activity_QRCameraScanner.class);
        // frame() with no texts gives a blank white scene.
        show(cameraScanner(scanner), frame());

        // No toast, no tone and no finish mean the scanner goes on waiting for later frames.
        assertNull(Ui.toast());
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void aDeniedCameraIsReportedAndClosesTheScanner() {
        // No permission is granted here, so setup() leaves the activity asking for CAMERA.
        Activity scanner = Robolectric.buildActivity(Activity_QRCameraScanner.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(scanner).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));

        // The reply reuses the recorded request code and permissions, so it matches the request
        // the activity made.
        scanner.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals("Camera permission denied!", Ui.toast());
        assertTrue(scanner.isFinishing());
        // After the denial the fragment's camera field is still null, so show() could not drive
        // this scanner.
        assertNull(ReflectionHelpers.getField(cameraScanner(scanner), "camera"));
    }

    /** Starts Activity_QRCode as the app does, on a phone that has the zxing scanner app. */
    private static Activity startWithScannerApp() {
        // Runs before the activity is built, because the scan is already requested by the time
        // setup() returns.
        Ui.installScannerApp();
        return Robolectric.buildActivity(Activity_QRCode.class).setup().get();
    }

    /** What a scanner reads off the event's QR picture as the backend serves it (qrcode_path). */
    private static String servedQrText(String id) throws Exception {
        // Asks the backend for the event's details as user 1 and takes qrcode_path from the first
        // event returned.
        String path = Ui.post("user_event_details", "event_id", id, "user_id", "1")
                .getJSONArray("events").getJSONObject(0).getString("qrcode_path");
        // The PNG is fetched from that URL and its ARGB pixels go through a luminance source,
        // HybridBinarizer and QRCodeReader. The scan result is therefore the text the served
        // picture actually carries.
        BufferedImage png = ImageIO.read(new URL(path));
        int[] pixels = png.getRGB(0, 0, png.getWidth(), png.getHeight(), null, 0, png.getWidth());
        LuminanceSource source = new RGBLuminanceSource(png.getWidth(), png.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void theScannerAppsTextOpensTheEvent() throws Exception {
        Ui.begin();
        Activity screen = startWithScannerApp();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // The scan is requested with the zxing client's SCAN action.
        assertEquals("com.google.zxing.client.android.SCAN", asked.intent.getAction());

        // SCAN_RESULT and SCAN_RESULT_FORMAT are the extras in which the zxing scanner app returns
        // a scan.
        Intent result = new Intent().putExtra("SCAN_RESULT", servedQrText("2"))
                .putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        // Replying to the intent that was started routes the result to onActivityResult under its
        // request code.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, result);

        assertEquals(Activity_ScanEventDetails.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", stored("productdetails", "eventid"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aScanWithoutContentGoesHome() {
        Activity screen = startWithScannerApp();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();

        // A cancelled result with no data intent stands for a scan with no content.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);

        // Without content the screen goes home to Flowing_Drawer_Main instead of the event screen,
        // and stores nothing.
        assertEquals("Result Not Found", Ui.toast());
        assertEquals(Flowing_Drawer_Main.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", stored("productdetails", "eventid"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theTestScreenRunsTheScannerInItsContainerAndReportsNothing() throws Exception {
        // Uses the same camera-granting start as the scanner, since the test screen's fragment
        // opens the camera too.
        AppCompatActivity screen = startWithCamera(BarcodeFragmentTestActivity.class);
        Fragment scanner = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(scanner instanceof BarcodeFragment);
        // The fragment's view must be a direct child of the container view.
        assertSame(screen.findViewById(R.id.container), scanner.getView().getParent());

        // On this screen even an event link starts nothing and stores nothing.
        show(scanner, frame(eventLink("12")));

        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", stored("productdetails", "eventid"));
    }

    @Test
    public void theTestScreenKeepsOneScannerWhenTurned() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // recreate() destroys and rebuilds the activity as a rotation would; the fragment manager
        // restores the old fragment, so one fragment and one container child show no second
        // scanner was added.
        AppCompatActivity screen = Robolectric.buildActivity(BarcodeFragmentTestActivity.class).setup().recreate().get();
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.container)).getChildCount());
    }

    private static ResolveInfo opener(String link) {
        // A VIEW intent in the BROWSABLE category, the shape a browser sends for a tapped link.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // MATCH_DEFAULT_ONLY considers only activities in the DEFAULT category; null means no
        // activity matches.
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
    }

    @Test
    public void eventLinksOpenedOutsideTheAppComeToTheLinkParser() {
        // Both the /ed/ and /aed/ paths on the backend host reach the link parser, while the same
        // /ed/ path on another host resolves to nothing.
        assertEquals(ParseDeepLinkActivity.class.getName(), opener(eventLink("12")).activityInfo.name);
        assertEquals(ParseDeepLinkActivity.class.getName(), opener("https://www.app-backend.example/aed/Nw==").activityInfo.name);
        assertNull(opener("https://www.elsewhere.example/ed/MTI="));
    }
}
