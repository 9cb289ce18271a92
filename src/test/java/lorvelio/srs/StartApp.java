package lorvelio.srs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorvelio.srs.Activity.Activity_login;
import lorvelio.srs.Activity.SplashActivity;
import lorvelio.srs.DeepLink.ParseDeepLinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

/**
 * Starts the app as its host would (README): the stand-in backend up, the launcher (or, with
 * -Dlink=URI, ParseDeepLinkActivity with that link; -Duser=ID starts as that stored user; the
 * device stands at -Dlat/-Dlng, by default in Bangalore), then each screen that the app opens in turn,
 * printing its texts and saving a PNG of it under target/screens. On the login screen it signs in
 * with -Dname and -Demail as a new user would; -Dsteps="click:Public Events;type:id=text;back" are
 * the user's further actions, one at a time once the screen is still. Not a test: run only by name.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Ui.begin();
        // a phone with a back camera and the barcode scanner app, where the user allowed the app's permissions earlier
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Ui.installScannerApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(Double.parseDouble(System.getProperty("lat", "12.9716")));
        here.setLongitude(Double.parseDouble(System.getProperty("lng", "77.5946")));
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        String link = System.getProperty("link", "");
        String user = System.getProperty("user", "");
        if (!user.isEmpty()) {
            RuntimeEnvironment.getApplication().getSharedPreferences("registerUser", 0).edit()
                    .putString("userId", user)
                    .putString("name", stub.Store.find("users", "user_id", user).optString("name"))
                    .putString("mailid", stub.Store.find("users", "user_id", user).optString("email")).commit();
        }
        Intent intent;
        if (link.isEmpty()) {
            intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.setClass(RuntimeEnvironment.getApplication(), ParseDeepLinkActivity.class);
        }
        List<String> steps = new ArrayList<>(Arrays.asList(System.getProperty("steps", "").split(";")));
        steps.removeAll(Arrays.asList(""));
        Deque<Activity> below = new ArrayDeque<>();
        boolean acted = false;
        Activity screen = Ui.start(intent);
        show(1, screen);
        for (int n = 2; n <= 60; n++) {
            Ui.settle(Duration.ofSeconds(3));
            if (screen instanceof Activity_login && !screen.isFinishing()) {
                Ui.type(screen, R.id.login_name, System.getProperty("name", "Meera Iyer"));
                Ui.type(screen, R.id.login_email, System.getProperty("email", "meera.iyer@mail.example"));
                show(n++, screen);
                Ui.click(screen, R.id.login_button);
            }
            Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (asked != null && asked.getComponent() == null) {
                // for another app (browser, dialer, share, maps, permission prompt): printed, the run stays here
                Intent inner = asked.getParcelableExtra(Intent.EXTRA_INTENT);
                Intent shown = inner != null ? inner : asked;
                System.out.println("[intent to another app] " + asked.getAction() + (inner != null ? " of " + shown.getAction() : "")
                        + " data=" + shown.getData() + " type=" + shown.getType() + " text=" + shown.getStringExtra(Intent.EXTRA_TEXT));
                asked = null;
            }
            Activity next = asked == null ? null : Ui.start(asked);
            if (next != null) {
                acted = false;
                if (!screen.isFinishing()) {
                    below.push(screen);
                }
                screen = next;
            } else if (screen.isFinishing() && !below.isEmpty()) {
                screen = below.pop();
            } else if (acted) {
                acted = false;
            } else if (!steps.isEmpty()) {
                String step = steps.remove(0);
                System.out.println("---- " + step);
                act(screen, step);
                acted = !step.startsWith("type:");
                continue;
            } else {
                break;
            }
            show(n, screen);
        }
    }

    /**
     * One user action: click:<text or view id>, type:<view id>=<text>, drag:<view id> (leftwards), scan:<text> (what
     * the scanner app reads), or back.
     */
    private static void act(Activity screen, String step) {
        if (step.equals("back")) {
            screen.onBackPressed();
            return;
        }
        String what = step.substring(step.indexOf(':') + 1);
        if (step.startsWith("scan:")) {
            // the scanner app that the screen asked read this text
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("SCAN_RESULT", what));
            return;
        }
        View view = find(screen, step.startsWith("type:") ? what.substring(0, what.indexOf('=')) : what);
        if (view == null) {
            System.out.println("[nothing shows " + what + "]");
            return;
        }
        if (step.startsWith("type:")) {
            ((TextView) view).setText(what.substring(what.indexOf('=') + 1));
            return;
        }
        if (step.startsWith("drag:")) {
            Ui.drag(view, -view.getWidth() * 0.6f);
            return;
        }
        // a label or a container is tapped with the control it holds or names: the clickable view in it
        // or beside it, else around it
        ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getParent();
        for (int i = 0; i < group.getChildCount() && !view.isClickable(); i++) {
            if (group.getChildAt(i).isClickable() && group.getChildAt(i).isShown()) {
                view = group.getChildAt(i);
            }
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        System.out.println("[tap " + view.getClass().getSimpleName() + "]");
        view.performClick();
    }

    private static View find(Activity screen, String what) {
        int id = screen.getResources().getIdentifier(what, "id", screen.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> roots = new ArrayList<>();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(screen.getWindow().getDecorView());
        for (View root : roots) {
            View found = id != 0 ? root.findViewById(id) : null;
            if (found == null) {
                found = withText(root, what);
            }
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void show(int n, Activity screen) throws Exception {
        String name = screen.getClass().getSimpleName();
        File png = new File("target/screens/" + n + "-" + name + ".png");
        Ui.savePng(screen, png);
        System.out.println("==== screen " + n + ": " + name + " (" + png + ")");
        System.out.print(Ui.texts(screen));
        if (Ui.toast() != null) {
            System.out.println("[toast] " + Ui.toast());
            ShadowToast.reset();
        }
    }
}
