/*
 * Drives the login screen by typing a name and an email and pressing the button, then checks what
 * it leaves in the registerUser preferences and which activity it starts next. Each test gets a
 * new login activity from open, so the fields and the recorded next activity start empty.
 */
package lorvelio.srs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import lorvelio.srs.Activity.Activity_login;
import lorvelio.srs.Flowing_Drawer.Flowing_Drawer_Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class LoginTest {
    private Activity login;

    @Before
    public void open() {
        Ui.begin();
        login = Ui.start(new Intent(RuntimeEnvironment.getApplication(), Activity_login.class));
    }

    /**
     * Reads the same preferences file the login screen writes; the tests check its userId, name
     * and mailid keys.
     */
    private SharedPreferences user() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("registerUser", Context.MODE_PRIVATE);
    }

    private void signIn(String name, String email) {
        Ui.type(login, R.id.login_name, name);
        Ui.type(login, R.id.login_email, email);
        Ui.click(login, R.id.login_button);
    }

    @Test
    public void aKnownEmailSignsInAsThatUserAndGoesHome() {
        // The email is typed with capitals, but the assertions expect the existing user's id 1 and
        // a lower-cased mailid, so the match ignores case and the saved address is lower-cased.
        signIn("Asha M", "Asha.Menon@mail.example");
        assertEquals("1", user().getString("userId", ""));
        assertEquals("Asha M", user().getString("name", ""));
        assertEquals("asha.menon@mail.example", user().getString("mailid", ""));
        assertEquals(Flowing_Drawer_Main.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewEmailGetsANewUser() {
        signIn("Meera Iyer", "meera.iyer@mail.example");
        String id = user().getString("userId", "");
        // Only freshness is checked: the new id must not be empty or one of the ids 1 and 2 that
        // the other tests use for existing users.
        assertFalse(id.isEmpty() || id.equals("1") || id.equals("2"));
        assertEquals("meera.iyer@mail.example", user().getString("mailid", ""));
    }

    @Test
    public void anEmptyFieldIsRefused() {
        // A single space must count as an empty email: the test expects the toast, no userId key
        // and no next activity.
        signIn("Meera Iyer", " ");
        assertEquals("Please enter your email", Ui.toast());
        assertFalse(user().contains("userId"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
