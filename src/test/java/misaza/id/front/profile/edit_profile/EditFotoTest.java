/*
 * Checks that a picture picked from the gallery is stored and served back byte for byte, both from
 * the profile photo editor and from the identity card editor. Setup launches on the account tab,
 * logs in and opens the CV hub. pickAndSave first taps save with no picture to get the refusal. It
 * then answers the captured gallery intent with a freshly written PNG and saves. The file's bytes
 * are kept in picture, and each test downloads the served URL and compares against them.
 */
package misaza.id.front.profile.edit_profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.front.profile.EditCVTaaruf;
import misaza.id.front.profile.ViewProfile;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;
import server.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A photo picked from the gallery in EditFoto, and an identity card in EditVerifikasiData, uploaded and served back. */
@RunWith(RobolectricTestRunner.class)
public class EditFotoTest {

    Backend backend;
    AppHost app = new AppHost();
    /**
     * Set by pickAndSave and compared with every download.
     */
    byte[] picture;

    @Before
    public void logInToHub() throws Exception {
        // launch returns the backend it started, which stopBackend later stops.
        backend = app.launch(4);
        app.login("budi@example.com", "budi12345");
        app.play("tap:btn_edit");
        app.settle();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Reads the whole response body; try-with-resources closes the stream even when the read
     * throws.
     */
    static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Unlike a showing check, this only reads the latest dialog's message view.
     */
    String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Refuses a save without a photo, then picks a new picture from the gallery and saves it. */
    void pickAndSave(String missing, String saved) throws Exception {
        // Save is tapped before any pick, so the first dialog must be the missing-photo refusal.
        app.play("tap:btn_foto_save");
        assertEquals(missing, dialogMessage());
        app.play("tap:Ok");
        app.settle();

        app.play("tap:btn_pilih_foto");
        // Robolectric does not run a gallery; the started intent is taken off the queue here and
        // answered by hand below.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // An 8 by 8 RGB image with one pixel set is written to a temp file that is deleted when
        // the JVM exits.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 3, 0xCC3366);
        File file = File.createTempFile("picked", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        // The reference is the encoded file content, not the in-memory image, since the upload
        // sends the file the Uri points at.
        picture = Files.readAllBytes(file.toPath());
        // Delivers RESULT_OK with the file Uri to the current activity, as a gallery would.
        shadowOf(app.current).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        app.play("tap:btn_foto_save");
        app.settle();
        assertEquals(saved, dialogMessage());
        app.play("tap:Ok");
        app.settle();
        // After Ok on the success dialog the app is back on the hub.
        assertTrue(app.current instanceof EditCVTaaruf);
    }

    @Test
    public void pickedPhotoIsTheOneTheProfileLoads() throws Exception {
        app.play("tap:btn_edit_foto");
        app.settle();
        pickAndSave("Mohon pilih foto terlebih dahulu..", "Foto profil berhasil diperbarui");
        // The account tab and the hub read the stored profile.
        assertArrayEquals(picture, get(new SessionPreferences(app.current).getProfile().getFoto1Url()));

        // Another member opening Budi's profile loads the new photo.
        new SessionPreferences(app.current).clearAll();
        app.start();
        app.settle();
        app.login("siti@example.com", "siti12345");
        SessionPreferences session = new SessionPreferences(app.current);
        // ViewProfile.launch runs after these keys are in the session, and the test then reads the
        // last viewed profile that launch stored.
        session.setString("pid", "2");
        session.setString("asalprofile", "19");
        ViewProfile.launch(app.current);
        app.settle();
        assertArrayEquals(picture, get(session.getLastViewedProfile().getFoto1Url()));
    }

    @Test
    public void identityCardIsServedBackThroughTheConfiguredAddress() throws Exception {
        app.play("tap:btn_edit_verifikasi");
        app.settle();
        assertEquals("Verifikasi Data", ((TextView) app.current.findViewById(R.id.edit_foto_title)).getText().toString());
        pickAndSave("Mohon pilih foto KTP terlebih dahulu..", "Foto KTP terkirim, data anda akan segera diverifikasi");
        String address = new UserPreferences(app.current).getKtpUrl();
        // The stored address ends in "/loadktp?img=", so a file name appended to it forms the
        // download URL.
        assertEquals(backend.url() + "/loadktp?img=", address);
        // The name comes from the backend's identityCards map, looked up by key 2.
        assertArrayEquals(picture, get(address + backend.identityCards.get(2)));
    }
}
