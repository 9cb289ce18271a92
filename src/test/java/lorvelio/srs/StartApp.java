package lorvelio.srs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import lorvelio.srs.Activity.Activity_login;
import lorvelio.srs.Activity.SplashActivity;
import lorvelio.srs.DeepLink.ParseDeepLinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app as its host would (README): the stand-in backend up, the launcher (or, with
 * -Dlink=URI, ParseDeepLinkActivity with that link; -Duser=ID starts as that stored user), then each screen that the app opens in turn,
 * printing its texts and saving a PNG of it under target/screens. On the login screen it signs in
 * with -Dname and -Demail as a new user would. Not a test: run only by name.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Ui.begin();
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
        Activity screen = Ui.start(intent);
        for (int n = 1; screen != null && n <= 10; n++) {
            show(n, screen);
            Ui.settle(Duration.ofSeconds(3));
            if (screen instanceof Activity_login) {
                Ui.type(screen, R.id.login_name, System.getProperty("name", "Meera Iyer"));
                Ui.type(screen, R.id.login_email, System.getProperty("email", "meera.iyer@mail.example"));
                show(n, screen);
                Ui.click(screen, R.id.login_button);
            }
            screen = Ui.next();
        }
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
