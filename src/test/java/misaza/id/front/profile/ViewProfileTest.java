/*
 * Checks the profile screen as a logged-in user sees it, both for the user's own profile opened
 * from the account tab and for another seeded user's profile opened through openProfile(). For
 * another profile it also covers marking a favourite, blocking, sending a CV and sending a direct
 * message; the last two are paid in coins tracked in user preferences. Each test starts the
 * backend and logs in first.
 */
package misaza.id.front.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.front.main.HomeMainActivity;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;
import misaza.id.helper.WrapContentViewPager;
import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Siti (id 4, 50 coins on the server) views her own profile and Andi's (id 1, one question). */
@RunWith(RobolectricTestRunner.class)
public class ViewProfileTest {

    Backend backend;
    AppHost app = new AppHost();
    UserPreferences prefs;

    @Before
    public void logIn() {
        backend = app.launch(4);
        prefs = new UserPreferences(RuntimeEnvironment.getApplication());
        app.login("siti@example.com", "siti12345");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    String text(int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    /** Opens a profile the way the swipe deck and the search grid do. */
    void openProfile(String pid) {
        // The session keys are written before the launch, for the screen to read when it starts;
        // "isvip" is left empty.
        SessionPreferences session = new SessionPreferences(app.current);
        session.setString("pid", pid);
        session.setString("asalprofile", "19");
        session.setString("isvip", "");
        ViewProfile.launch(app.current);
        app.settle();
    }

    @Test
    public void accountTabOpensOwnProfileWithPhotoAndCv() {
        app.play("tap:vprofile");
        app.settle();
        assertTrue(app.current instanceof ViewProfile);
        assertEquals("Siti Aminah", text(R.id.nama_peserta_text));
        // The own profile shows one photo page in the pager.
        assertEquals(1, ((WrapContentViewPager) app.current.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("Pendidikan: D3 Keperawatan", ((TextView) ((LinearLayout) app.current.findViewById(R.id.layout_pendidikan)).getChildAt(0)).getText());
        // Sections are built as child TextViews, so rows are read by index. Child 5 of the family
        // section holds the guardian's number, which shows on one's own profile.
        assertEquals("Nomor wali: 081299990004", ((TextView) ((LinearLayout) app.current.findViewById(R.id.layout_keluarga)).getChildAt(5)).getText());
        // There is no send-CV button on one's own profile.
        assertEquals(View.GONE, app.current.findViewById(R.id.send_cv).getVisibility());
    }

    @Test
    public void anotherProfileShowsThatUsersDataWithoutPrivateOnes() {
        openProfile("1");
        assertEquals("Andi Pratama", text(R.id.nama_peserta_text));
        assertTrue(text(R.id.status_container).endsWith("Jakarta Selatan"));
        assertEquals("VIP", text(R.id.vip_aktif_profile));
        assertEquals("Visi: Keluarga sakinah mawaddah warahmah", ((TextView) ((LinearLayout) app.current.findViewById(R.id.layout_visimisi)).getChildAt(1)).getText());
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.send_cv).getVisibility());
        // The viewed profile is kept in the session with its name, while its token is null.
        assertEquals("Andi Pratama", new SessionPreferences(app.current).getLastViewedProfile().getNama());
        assertEquals(null, new SessionPreferences(app.current).getLastViewedProfile().getToken());
    }

    @Test
    public void favouriteIsKeptAndCounted() {
        openProfile("1");
        // The counter starts at "0" and reads "1" when the profile is opened again after the
        // favourite, so the favourite is kept across openings.
        assertEquals("0", text(R.id.counter_text));
        app.play("tap:favoritecontainerProfile");
        app.settle();
        assertEquals("Ditambahkan ke favorit", ShadowToast.getTextOfLatestToast());
        openProfile("1");
        assertEquals("1", text(R.id.counter_text));
    }

    @Test
    public void blockedProfileCannotBeOpenedAgain() {
        openProfile("1");
        // Block, then confirm "Blokir" in the dialog; the screen closes back to home.
        app.play("tap:btn_block_user_profile");
        app.play("tap:Blokir");
        app.settle();
        assertEquals(HomeMainActivity.class, app.current.getClass());
        openProfile("1");
        // A blocked profile no longer opens: a toast shows and home stays current.
        assertEquals("Profil tidak ditemukan", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeMainActivity.class, app.current.getClass());
    }

    @Test
    public void cvNeedsEveryAnswerAndCostsBcOnce() {
        openProfile("1");
        // The balance is read before sending so the check below can show that the CV price is
        // taken once.
        int balance = prefs.getFloatBalance();
        app.play("tap:send_cv");
        app.settle();
        assertEquals("Apa yang anda harapkan dari pasangan?", text(R.id.pertanyaan_1_cv));
        // This profile has one question, so the second answer's container is hidden.
        assertEquals(View.GONE, app.current.findViewById(R.id.pertanyan_2_container).getVisibility());
        app.play("tap:btn_kirim_cv");
        // The empty answer is refused at once, before anything is settled.
        assertEquals("Mohon isi jawaban 1 dengan benar..", ShadowToast.getTextOfLatestToast());
        app.play("type:jawaban1=Saling menasihati dalam kebaikan");
        app.play("tap:btn_kirim_cv");
        app.settle();
        assertEquals("CV terkirim kepada Andi Pratama", ShadowToast.getTextOfLatestToast());
        // Exactly one CV price, prefs.getCvCoin(), has been taken from the local balance.
        assertEquals(balance - prefs.getCvCoin(), prefs.getFloatBalance());

        openProfile("1");
        app.play("tap:send_cv");
        app.settle();
        app.play("type:jawaban1=Lagi");
        app.play("tap:btn_kirim_cv");
        app.settle();
        // A second CV to the same user is refused with a dialog, and the balance is left
        // unchanged.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(balance - prefs.getCvCoin(), prefs.getFloatBalance());
    }

    @Test
    public void instantMessageNeedsTextAndCoins() {
        openProfile("1");
        int balance = prefs.getFloatBalance();
        app.play("tap:send_message");
        app.settle();
        assertTrue(app.current instanceof PesanLangsungSuka);
        app.play("tap:btn_kirim_pesan");
        assertEquals("Pesan tidak boleh kosong", ShadowToast.getTextOfLatestToast());
        app.play("type:input_pesan=Assalamualaikum, salam kenal");
        app.play("tap:btn_kirim_pesan");
        app.settle();
        assertEquals("Pesan terkirim kepada Andi Pratama", ShadowToast.getTextOfLatestToast());
        // The message price is read from prefs.getKoinBalance() and is taken from the balance in
        // getFloatBalance().
        assertEquals(balance - prefs.getKoinBalance(), prefs.getFloatBalance());

        // Local coins short of the price: the refusal, and nothing is sent.
        prefs.setFloatBalance(prefs.getKoinBalance() - 1);
        openProfile("1");
        app.play("tap:send_message");
        app.settle();
        app.play("type:input_pesan=Sekali lagi");
        app.play("tap:btn_kirim_pesan");
        app.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After the refusal the balance still sits exactly one coin below the price, so nothing
        // was taken.
        assertEquals(prefs.getKoinBalance() - 1, prefs.getFloatBalance());
    }
}
