/*
 * Covers the splash start. Before each test a backend is started from the seed file; a test may
 * stop it, or swap in one with its own seed, before app.start(). After settle() the test reads the
 * latest alert's message and which activity is current, and checks what the fetched config left in
 * user and session preferences.
 */
package misaza.id.front.intro;

import android.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import misaza.id.AppHost;
import misaza.id.front.auth.LoginForm;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;
import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    Backend backend;
    AppHost app = new AppHost();

    @Before
    public void startBackend() {
        backend = AppHost.backend(Paths.get("stubs/server/seed.json"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Returns "" when no alert has been shown, so the endsWith and equals checks fail plainly
     * instead of throwing.
     */
    String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? "" : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void withoutBackendShowsConnectionDialog() {
        // With the backend stopped on a fresh install the config fetch fails: the alert's message
        // ends in that status code and the app stays on the splash.
        backend.stop();
        app.start();
        app.settle();
        assertTrue(dialogMessage().endsWith("status code 101"));
        assertEquals(SplashActivity.class, app.current.getClass());
    }

    @Test
    public void configLandsInPreferencesAndFirstRunShowsIntroOnce() {
        app.start();
        app.settle();
        UserPreferences prefs = new UserPreferences(RuntimeEnvironment.getApplication());
        // The token, the coin value, the base url and the photo url all come from the fetched
        // config. The photo url is the base url followed by "/loadfoto?img=".
        assertEquals("misaza-dev-app-token", prefs.getTokenPermission());
        assertEquals(10, prefs.getKoinBalance());
        assertEquals(backend.url(), new SessionPreferences(RuntimeEnvironment.getApplication()).getBaseUrl());
        assertEquals(backend.url() + "/loadfoto?img=", prefs.getPhotoUrl());
        assertEquals(OnBoarding.class, app.current.getClass());

        app.play("tap:btn_mulai");
        app.settle();
        assertEquals(LoginForm.class, app.current.getClass());
        // A second start skips onboarding, because tapping the start button recorded that the
        // first run is done.
        app.start();
        app.settle();
        assertEquals(LoginForm.class, app.current.getClass());
    }

    @Test
    public void maintenanceBlocksTheStartAndAFailedFetchGoesOnWithStoredConfig() throws Exception {
        Path seed = Files.createTempFile("seed", ".json");
        // The seed's config carries a maintenance message. The splash shows exactly that text and
        // goes no further.
        Files.writeString(seed, "{\"config\":{\"o\":\"1\",\"aj\":\"1\",\"ak\":\"Server sedang diperbaiki\"}}");
        backend.stop();
        backend = AppHost.backend(seed);
        app.start();
        app.settle();
        assertEquals("Server sedang diperbaiki", dialogMessage());
        assertEquals(SplashActivity.class, app.current.getClass());

        // Here the stored maintenance flag is cleared and the backend stopped, so the fetch fails
        // and the start goes on with the stored config, reaching onboarding as a first run does.
        new UserPreferences(RuntimeEnvironment.getApplication()).setString("is_maintenance", "0");
        backend.stop();
        app.start();
        app.settle();
        assertEquals(OnBoarding.class, app.current.getClass());
    }
}
