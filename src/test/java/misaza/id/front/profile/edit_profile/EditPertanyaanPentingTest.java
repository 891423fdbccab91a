/*
 * Links two accounts. The first saves questions 2 and 3 in the questions editor. After the session
 * is cleared, a second account logs in and opens the first account's profile through session keys
 * and ViewProfile.launch. Tapping send CV then opens KirimCV, which shows the stored question 1
 * and the two just saved, with the fourth row hidden. Sending checks the answers and succeeds once
 * all three are typed.
 */
package misaza.id.front.profile.edit_profile;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.front.profile.KirimCV;
import misaza.id.front.profile.ViewProfile;
import misaza.id.helper.SessionPreferences;
import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The questions Siti saves in EditPertanyaanPenting are the ones Fajar answers to send her his CV. */
@RunWith(RobolectricTestRunner.class)
public class EditPertanyaanPentingTest {

    Backend backend;
    AppHost app = new AppHost();

    @After
    public void stopBackend() {
        backend.stop();
    }

    String text(int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    @Test
    public void savedQuestionsAreTheOnesASenderAnswers() {
        backend = app.launch(4);
        app.login("siti@example.com", "siti12345");
        app.play("tap:btn_edit");
        app.settle();
        app.play("tap:btn_edit_pertanyaan_penting");
        app.settle();
        // Question 1 is left untouched, so KirimCV still shows the stored first question.
        app.play("type:pertanyaan_2_text=Apa kesibukan anda di akhir pekan?");
        app.play("type:pertanyaan_3_text=Kapan target anda menikah?");
        app.play("tap:btn_pertanyaan_save");
        app.settle();
        // Ok dismisses the save confirmation before the session is cleared.
        app.play("tap:Ok");
        app.settle();

        // Clearing the session and restarting makes the next login a fresh one for the second
        // account.
        new SessionPreferences(app.current).clearAll();
        app.start();
        app.settle();
        app.login("fajar@example.com", "fajar12345");
        SessionPreferences session = new SessionPreferences(app.current);
        session.setString("pid", "4");
        session.setString("asalprofile", "19");
        ViewProfile.launch(app.current);
        app.settle();
        app.play("tap:send_cv");
        app.settle();
        assertTrue(app.current instanceof KirimCV);
        assertEquals("Bagaimana anda membagi waktu antara pekerjaan dan keluarga?", text(R.id.pertanyaan_1_cv));
        assertEquals("Apa kesibukan anda di akhir pekan?", text(R.id.pertanyaan_2_cv));
        assertEquals("Kapan target anda menikah?", text(R.id.pertanyaan_3_cv));
        // Only three questions are stored, so the fourth container is GONE.
        assertEquals(View.GONE, app.current.findViewById(R.id.pertanyan_4_container).getVisibility());

        app.play("type:jawaban1=Pagi bekerja, sore bersama keluarga");
        app.play("type:jawaban2=Mengajar ngaji");
        // Tapped without a settle: the check on answer 3 runs on the tap and reports through a
        // toast.
        app.play("tap:btn_kirim_cv");
        assertEquals("Mohon isi jawaban 3 dengan benar..", ShadowToast.getTextOfLatestToast());
        app.play("type:jawaban3=Tahun depan insyaAllah");
        app.play("tap:btn_kirim_cv");
        app.settle();
        // The success toast names the recipient by the profile's full name.
        assertEquals("CV terkirim kepada Siti Aminah", ShadowToast.getTextOfLatestToast());
    }
}
