/*
 * Drives the seven CV section editors against a backend started from the seed file. It checks
 * three things: each editor shows the stored values, emptying a required field makes save raise a
 * refusal dialog, and saving every section marks it on the hub and survives a fresh login. Each
 * test reaches the hub through logInToHub, which relies on the preferences startBackend writes
 * before the app starts. The helpers refusal and save share one pattern: tap a hub button, act,
 * tap save, read the latest dialog and tap Ok. After that, refusal presses back to reach the hub,
 * while save expects the confirmation itself to land on a hub.
 */
package misaza.id.front.profile.edit_profile;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;

import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.front.profile.EditCVTaaruf;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;
import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seven plain section editors, each opened from the CV hub. */
@RunWith(RobolectricTestRunner.class)
public class CvEditorsTest {

    /**
     * Started from the seed file before each test and stopped after it.
     */
    Backend backend;
    AppHost app = new AppHost();

    /**
     * Writes the intro flag and a last tab of 4 before any app.start, so the launch in logInToHub
     * reads them rather than defaults.
     */
    @Before
    public void startBackend() {
        backend = AppHost.backend(Paths.get("stubs/server/seed.json"));
        UserPreferences prefs = new UserPreferences(RuntimeEnvironment.getApplication());
        prefs.setString("openonboardingintro", "1");
        prefs.setInt("lasttabs", 4);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Asserts the hub is the current screen, so a failed login or a wrong tap fails here rather
     * than in a later lookup.
     */
    void logInToHub(String email, String password) {
        app.start();
        app.settle();
        app.login(email, password);
        app.play("tap:btn_edit");
        app.settle();
        assertTrue(app.current instanceof EditCVTaaruf);
    }

    String text(int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    /**
     * The isShowing check keeps a dismissed dialog from an earlier step from passing as the
     * current one; the message is read from android.R.id.message, the view an AlertDialog uses.
     */
    String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Compares each adapter item by toString; when several match the last one is selected, and
     * when none match the selection is left as it was with no error.
     */
    void select(int spinner, String item) {
        Spinner s = app.current.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) if (s.getItemAtPosition(i).toString().equals(item)) s.setSelection(i);
    }

    /**
     * True only when the drawable on the icon was created from R.drawable.ic_correct.
     */
    boolean checked(int icon) {
        ImageView v = app.current.findViewById(icon);
        return shadowOf(v.getDrawable()).getCreatedFromResId() == R.drawable.ic_correct;
    }

    /** Opens an editor from the hub, taps save and returns the dialog's message, leaving the editor. */
    String refusal(String button, String save, String... steps) {
        // The message is read straight after the save tap with no settle, so the refusal dialog
        // has to be raised by the tap itself.
        app.play("tap:" + button);
        app.settle();
        for (String step : steps) app.play(step);
        app.play("tap:" + save);
        String message = dialogMessage();
        app.play("tap:Ok");
        app.settle();
        // Back after Ok leaves the editor, so the next call starts again from the hub.
        app.play("back");
        app.settle();
        return message;
    }

    @Test
    public void editorsShowStoredValuesAndRefuseAMissingRequiredField() {
        // Siti has a job, education, family and two questions stored; the other sections are empty.
        logInToHub("siti@example.com", "siti12345");
        app.play("tap:btn_edit_pekerjaan");
        app.settle();
        assertEquals("Perawat", text(R.id.edit_pekerjaan_text));
        app.play("back");
        app.settle();
        // Typing an empty value clears the stored job before save, which is what provokes the
        // refusal.
        assertEquals("Mohon isi pekerjaan dengan lengkap dan benar..", refusal("btn_edit_pekerjaan", "btn_save_pekerjaan",
                "type:edit_pekerjaan_text="));

        app.play("tap:btn_edit_pendidikan");
        app.settle();
        assertEquals("3 juz", text(R.id.hafalan_pendidikan_text));
        // The equality holds only if the spinner's adapter holds a String equal to the stored
        // level.
        assertEquals("D3", ((Spinner) app.current.findViewById(R.id.pendiikan_edit)).getSelectedItem());
        app.play("back");
        app.settle();
        assertEquals("Mohon isi keahlian dengan lengkap..", refusal("btn_edit_pendidikan", "btn_save_pendidikan",
                "type:keahlian_pendidikan_text="));

        app.play("tap:btn_edit_sekilas_keluarga");
        app.settle();
        assertEquals("Pak Ahmad", text(R.id.ayah_text));
        assertEquals("081299990004", text(R.id.nomor_wali_text));
        app.play("back");
        app.settle();
        assertEquals("Mohon di deskripsikan domisili dengan lengkap..", refusal("btn_edit_sekilas_keluarga",
                "btn_save_keluarga", "type:domisili_keluarga_text="));

        app.play("tap:btn_edit_pertanyaan_penting");
        app.settle();
        assertEquals("Apa target hafalan anda tahun ini?", text(R.id.pertanyaan_2_text));
        app.play("back");
        app.settle();
        assertEquals("Mohon isi pertanyaan 2 dengan benar..", refusal("btn_edit_pertanyaan_penting",
                "btn_pertanyaan_save", "type:pertanyaan_2_text="));

        // These two sections have nothing stored for this user, so save with no steps is refused
        // with the message of their first missing field.
        assertEquals("Mohon isi bentuk fisik dengan benar..", refusal("btn_edit_kriteria_pasangan", "btn_kriteria_save"));
        assertEquals("Mohon di isi dengan lengkap..", refusal("btn_edit_persiapan_pernikahan", "btn_persiapan_save"));
        // The misi field is not empty here, so the refusal shows the editor also rejects a short
        // misi while the visi is filled.
        assertEquals("Mohon isi misi dengan lengkap..", refusal("btn_edit_visi_misi", "btn_visi_misi",
                "type:visi_text=Keluarga sakinah dunia akhirat", "type:misi_text=Saling"));
    }

    /** Fills an editor opened from the hub, saves, confirms, and is back on a new hub. */
    void save(String button, String save, String done, Runnable fill) {
        app.play("tap:" + button);
        app.settle();
        fill.run();
        app.play("tap:" + save);
        app.settle();
        assertEquals(done, dialogMessage());
        app.play("tap:Ok");
        app.settle();
        assertTrue(app.current instanceof EditCVTaaruf);
    }

    @Test
    public void savedSectionsAreCheckedOnTheHubAndComeBackOnTheNextLogin() {
        // Budi has none of these sections yet.
        logInToHub("budi@example.com", "budi12345");
        // Order here does not follow the save order; only the set of seven icons matters, checked
        // all unchecked before and all checked after.
        int[] icons = {R.id.c_kriteria, R.id.c_pekerjaan, R.id.c_pendidikan, R.id.c_persiapan, R.id.c_pertanyaan,
                R.id.c_keluarga, R.id.c_visimisi};
        for (int icon : icons) assertFalse(checked(icon));

        // Each string is an "id=value" pair played as a type step after the spinner choice.
        save("btn_edit_kriteria_pasangan", "btn_kriteria_save", "Yai !!, Kriteria pasangan berhasil diperbarui", () -> {
            select(R.id.bentuk_fisik_text, "Sedang");
            for (String s : new String[] {"warna_kulit_text=Kuning langsat", "tinggi_badan_text=155-165",
                    "berat_badan_text=45-60", "usia_text=22-30", "domisili_text=Jabodetabek", "suku_text=Bebas",
                    "kriteria_pendidikan_text=S1", "status_pernikahan_text=Belum menikah"}) app.play("type:" + s);
        });
        save("btn_edit_pekerjaan", "btn_save_pekerjaan", "Yai !!, Pekerjaan berhasil diperbarui", () -> {
            app.play("type:deskripsi_pekerjaan_text=Usaha katering untuk acara keluarga");
        });
        save("btn_edit_pendidikan", "btn_save_pendidikan", "Yai !!, Pendidikan berhasil diperbarui", () -> {
            select(R.id.pendiikan_edit, "S1");
            for (String s : new String[] {"hafalan_pendidikan_text=Juz 30", "keahlian_pendidikan_text=Memasak",
                    "prestasi_pendidikan_text=Juara lomba masak"}) app.play("type:" + s);
        });
        save("btn_edit_persiapan_pernikahan", "btn_persiapan_save", "Yai !!, persiapan pernikahan berhasil diperbarui", () -> {
            for (String s : new String[] {"restu_text=Orang tua merestui", "ilmu_text=Kajian pekanan",
                    "jangka_text=1 tahun", "acara_text=Walimah sederhana", "domisili_menikah_text=Depok",
                    "jangka_pendek_text=Menabung bersama", "jangka_panjang_text=Rumah sendiri"}) app.play("type:" + s);
        });
        save("btn_edit_pertanyaan_penting", "btn_pertanyaan_save", "Yai !!, Pertanyaan penting berhasil diperbarui", () -> {
            app.play("type:pertanyaan_1_text=Bagaimana anda mengatur keuangan?");
            app.play("type:pertanyaan_2_text=Apa kesibukan anda sehari-hari?");
        });
        save("btn_edit_sekilas_keluarga", "btn_save_keluarga", "Yai !!, tentang keluarga berhasil diperbarui", () -> {
            app.play("type:ayah_text=Pak Slamet");
            app.play("type:ibu_text=Bu Sumini");
            select(R.id.anakke_spinner, "1");
            select(R.id.dari_saudara_spinner, "2");
            app.play("type:domisili_keluarga_text=Depok");
        });
        save("btn_edit_visi_misi", "btn_visi_misi", "Yai !!, Visi, Misi dan seputar pernikahan berhasil diperbarui", () -> {
            app.play("type:visi_text=Keluarga sakinah dunia akhirat");
            app.play("type:misi_text=Saling menasihati dalam kebaikan");
        });
        // All seven icons turn to ic_correct after the seven saves, without leaving the hub.
        for (int icon : icons) assertTrue(checked(icon));

        // The server kept every section: a new login brings them back into the editors.
        new SessionPreferences(app.current).clearAll();
        logInToHub("budi@example.com", "budi12345");
        for (int icon : icons) assertTrue(checked(icon));
        app.play("tap:btn_edit_visi_misi");
        app.settle();
        assertEquals("Saling menasihati dalam kebaikan", text(R.id.misi_text));
        app.play("back");
        app.settle();
        app.play("tap:btn_edit_kriteria_pasangan");
        app.settle();
        // The spinner choice comes back as well as the typed text, so spinner values survive the
        // round trip.
        assertEquals("Sedang", ((Spinner) app.current.findViewById(R.id.bentuk_fisik_text)).getSelectedItem());
        assertEquals("Jabodetabek", text(R.id.domisili_text));
    }
}
