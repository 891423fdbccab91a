/*
 * Logs in, opens the CV hub, then starts the general questions screen directly by intent. It
 * checks the question list, the unsaved-exit dialog, one saved answer and that answer coming back.
 * Two more editor screens are opened the same way to check that their back button returns to the
 * hub. The backend is assigned inside the test, and stopBackend relies on that.
 */
package misaza.id.front.profile.edit_profile;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.front.profile.EditCVTaaruf;
import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The general questions (EditInformasiUmum) and the two screens that only lead back to the CV hub. */
@RunWith(RobolectricTestRunner.class)
public class EditInformasiUmumTest {

    Backend backend;
    AppHost app = new AppHost();

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Starts the screen from the current activity; settle lets app.current become the new screen.
     */
    void open(Class<?> screen) {
        app.current.startActivity(new Intent(app.current, screen));
        app.settle();
    }

    /**
     * getChildAt returns only attached rows, so this works because all three questions are laid
     * out at once.
     */
    TextView row(int position, int id) {
        RecyclerView list = app.current.findViewById(R.id.pertanyaanList);
        return list.getChildAt(position).findViewById(id);
    }

    @Test
    public void answersAreSavedAndComeBackAndTheOtherScreensLeadToTheHub() {
        backend = app.launch(4);
        app.login("budi@example.com", "budi12345");
        app.play("tap:btn_edit");
        app.settle();

        open(EditInformasiUmum.class);
        // The backend serves three questions, and the first one is shown numbered.
        assertEquals(3, ((RecyclerView) app.current.findViewById(R.id.pertanyaanList)).getAdapter().getItemCount());
        assertEquals("1. Apa kegiatan anda di akhir pekan?", row(0, R.id.pertanyaan).getText().toString());
        // Leaving before a save asks first; "Batal" stays.
        app.play("back");
        assertEquals("Informasi belum disimpan, anda yakin ingin keluar?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        app.play("tap:Batal");
        app.settle();
        assertTrue(app.current instanceof EditInformasiUmum);

        ((EditText) row(0, R.id.etjawaban)).setText("Olahraga & kajian");
        app.play("tap:send_pertanyaan");
        app.settle();
        assertEquals("Data berhasil dikirim, silahkan cek di profile anda", ShadowToast.getTextOfLatestToast());
        app.play("back");
        app.settle();
        assertTrue(app.current instanceof EditCVTaaruf);

        open(EditInformasiUmum.class);
        assertEquals("Olahraga & kajian", row(0, R.id.etjawaban).getText().toString());
        // Row 1 stays empty, so only the answered question is stored, not a copy of the first
        // answer.
        assertEquals("", row(1, R.id.etjawaban).getText().toString());

        // Both screens use the same back button id.
        for (Class<?> screen : new Class<?>[] {EditPengalaman.class, EditRencanaKedepan.class}) {
            open(screen);
            app.play("tap:back_btn_edit_pendidikan");
            app.settle();
            assertTrue(app.current instanceof EditCVTaaruf);
        }
    }
}
