/*
 * Checks the login form against the seeded backend. A known account reaches HomeMainActivity with
 * its session, profile, token and balance stored, and it is still logged in after a restart. An
 * empty password, a wrong password and an unknown email each leave LoginForm in front with no
 * session.
 */
package misaza.id.front.auth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import misaza.id.AppHost;
import misaza.id.front.main.HomeMainActivity;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;
import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginFormTest {

    Backend backend;
    AppHost app = new AppHost();
    SessionPreferences session;

    @Before
    public void startAtLogin() {
        backend = app.launch(0);
        session = new SessionPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void seededAccountLogsInAndStoresProfile() {
        app.login("andi@example.com", "rahasia123");
        assertEquals(HomeMainActivity.class, app.current.getClass());
        assertTrue(session.isLoggedIn());
        assertEquals("Andi Pratama", session.getProfile().getNama());
        assertEquals(session.getProfile().getToken(), session.getAuthToken());
        assertEquals(32, session.getAuthToken().length());
        assertEquals(100, new UserPreferences(RuntimeEnvironment.getApplication()).getFloatBalance());

        // start() runs newProcess, which drops the preference singletons and AppController's
        // lists, and then launches SplashActivity again. Reaching HomeMainActivity once more shows
        // the login was kept in stored preferences, not in memory.
        app.start();
        app.settle();
        assertEquals(HomeMainActivity.class, app.current.getClass());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        app.login("andi@example.com", "");
        // The empty password is answered with a toast. The wrong password and the unknown email
        // below are answered with an alert dialog.
        assertEquals("Email dan password harus diisi", ShadowToast.getTextOfLatestToast());
        app.login("andi@example.com", "salah");
        assertEquals("Password salah", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Closes the alert dialog, because play types into a showing dialog rather than the form.
        app.play("back");
        app.login("tidakada@example.com", "rahasia123");
        assertEquals("Email tidak terdaftar", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(LoginForm.class, app.current.getClass());
        assertFalse(session.isLoggedIn());
    }
}
