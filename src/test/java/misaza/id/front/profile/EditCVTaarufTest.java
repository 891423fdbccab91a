/*
 * Exercises the CV hub and its section editors for a seeded user whose CV starts empty; each test
 * logs in and taps the account tab's edit button to reach the hub. One test maps every hub button
 * to the activity it starts. Another walks each section through an empty save, which must show
 * that editor's own message, then a filled save, which must show a success dialog and mark the
 * section done on the hub, and finally reads the stored profile straight from the backend's login
 * reply. fill() walks the view tree to fill texts and spinners, and dialogMessage() reads the
 * latest dialog.
 */
package misaza.id.front.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import api.ApiClient;
import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.front.profile.edit_profile.EditBiodata;
import misaza.id.front.profile.edit_profile.EditFoto;
import misaza.id.front.profile.edit_profile.EditGambaranFisik;
import misaza.id.front.profile.edit_profile.EditGambaranPribadi;
import misaza.id.front.profile.edit_profile.EditInformasiKeagamaan;
import misaza.id.front.profile.edit_profile.EditInformasiTambahanPrivate;
import misaza.id.front.profile.edit_profile.EditInformasiUmum;
import misaza.id.front.profile.edit_profile.EditInformasiTambahanPublik;
import misaza.id.front.profile.edit_profile.EditKondisiFinansial;
import misaza.id.front.profile.edit_profile.EditKriteriaPasangan;
import misaza.id.front.profile.edit_profile.EditPekerjaan;
import misaza.id.front.profile.edit_profile.EditPendidikan;
import misaza.id.front.profile.edit_profile.EditPersiapanPernikahan;
import misaza.id.front.profile.edit_profile.EditPertanyaanPenting;
import misaza.id.front.profile.edit_profile.EditSekilasTentangSaya;
import misaza.id.front.profile.edit_profile.EditVerifikasiData;
import misaza.id.front.profile.edit_profile.EditVisiMisi;
import misaza.id.helper.UserPreferences;
import server.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The CV hub as a new user (seeded with an empty CV) reaches it from the account tab's "Edit CV". */
@RunWith(RobolectricTestRunner.class)
public class EditCVTaarufTest {

    static final String EMAIL = "rahmat@example.com", PASSWORD = "rahmat12345";
    /**
     * fill() treats any text shorter than this as unfilled and replaces it, and the backend must
     * give this exact text back for each section.
     */
    static final String TEXT = "Isian lengkap untuk bagian ini, ditulis dengan jujur dan sungguh-sungguh.";

    Backend backend;
    AppHost app = new AppHost();

    @Before
    public void openHub() throws Exception {
        backend = app.launch(4);
        app.login(EMAIL, PASSWORD);
        app.play("tap:btn_edit");
        app.settle();
        assertEquals(EditCVTaaruf.class, app.current.getClass());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void eachButtonOpensItsEditor() {
        Object[][] buttons = {{"btn_edit_verifikasi", EditVerifikasiData.class}, {"btn_edit_foto", EditFoto.class},
                {"btn_edit_biodata", EditBiodata.class}, {"btn_edit_gambaran_fisik", EditGambaranFisik.class},
                {"btn_edit_gambaran_pribadi", EditGambaranPribadi.class}, {"btn_edit_aqidah", EditInformasiKeagamaan.class},
                {"btn_edit_sekilas_keluarga", EditSekilasTentangSaya.class}, {"btn_edit_pendidikan", EditPendidikan.class},
                {"btn_edit_pekerjaan", EditPekerjaan.class}, {"btn_edit_kondisi_finansial", EditKondisiFinansial.class},
                {"btn_edit_visi_misi", EditVisiMisi.class}, {"btn_edit_persiapan_pernikahan", EditPersiapanPernikahan.class},
                {"btn_edit_kriteria_pasangan", EditKriteriaPasangan.class}, {"btn_edit_pertanyaan_penting", EditPertanyaanPenting.class},
                {"btn_edit_informasi_tambahan_pribadi", EditInformasiTambahanPrivate.class},
                {"btn_edit_informasi_tambahan_publik", EditInformasiTambahanPublik.class}, {"lihat_cv", ViewProfile.class}};
        // The taps are not settled. Each tap's intent is popped from the started-activity queue
        // and compared by class name, so the hub stays current for the next button.
        for (Object[] button : buttons) {
            app.play("tap:" + button[0]);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), next.getComponent().getClassName());
        }
        // With nothing saved yet, the hub still reports the profile as incomplete.
        assertEquals("Profil belum lengkap", text(R.id.siap_profile_edit));
    }

    @Test
    public void everySectionSavesAndTheCvBecomesReady() throws Exception {
        // Each row holds the hub button's text, the message an empty save of that editor shows,
        // and the id of that section's check icon on the hub.
        Object[][] sections = {{"Biodata", "Isi Tanggal lahir dengan benar..", R.id.c_biodata},
                {"Gambaran Fisik", "Isi tipe badan dengan benar..", R.id.c_gambaran_fisik},
                {"Gambaran Pribadi", "Mohon di deskripsikan dengan lengkap..", R.id.c_gambaran_pribadi},
                {"Informasi Keagamaan", "Mohon di isi aqidah dengan lengkap..", R.id.c_agama},
                {"Informasi Tambahan Pribadi", "Mohon isi informasi tambahan dengan lengkap..", R.id.c_informasi_pribadi},
                {"Informasi Tambahan Publik", "Mohon isi informasi tambahan dengan lengkap..", R.id.c_informasi_publik},
                {"Kondisi Finansial", "Mohon di isi dengan lengkap..", R.id.c_finansial},
                {"Kriteria Pasangan", "Mohon isi bentuk fisik dengan benar..", R.id.c_kriteria},
                {"Pekerjaan", "Mohon isi pekerjaan dengan lengkap dan benar..", R.id.c_pekerjaan},
                {"Pendidikan", "Mohon pilih pendidikan dengan benar..", R.id.c_pendidikan},
                {"Persiapan Pernikahan", "Mohon di isi dengan lengkap..", R.id.c_persiapan},
                {"Pertanyaan Penting", "Mohon isi pertanyaan 1 dengan benar..", R.id.c_pertanyaan},
                {"Sekilas Keluarga", "Mohon di deskripsikan dengan lengkap..", R.id.c_keluarga},
                {"Visi Misi Pernikahan", "Mohon isi visi dengan benar..", R.id.c_visimisi}};
        for (Object[] section : sections) {
            open((String) section[0], (String) section[1]);
            // Biodata is the only section that needs more than filled text: its name must be long
            // enough and its birth date set.
            if (section[0].equals("Biodata")) {
                // A too short name is refused first; the birth date comes from the picker.
                ((EditText) app.current.findViewById(R.id.nama_text_biodata)).setText("R");
                save("Mohon menggunakan nama yang jelas yaa..");
                app.play("tap:date_text_biodata");
                DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
                // DatePicker months count from zero, so 4 is May; the backend later stores the
                // date as "1995-05-05".
                picker.updateDate(1995, 4, 5);
                picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                app.settle();
            }
            // Every section, Biodata included, is then filled, saved and checked the same way.
            saveFilled((Integer) section[2]);
        }
        // Once all fourteen sections are saved, the hub reports the profile as ready.
        assertEquals("Siap Taaruf", text(R.id.siap_profile_edit));

        JSONObject saved = serverProfile();
        assertEquals("1995-05-05", saved.getString("tanggallahir"));
        for (String field : new String[] {"bio", "hallain", "pekerjaan"}) {
            // These plain fields come back encoded and pass through ApiClient.formatText. The
            // section fields below are read from nested JSON objects without it.
            assertEquals(field, TEXT, ApiClient.formatText(saved.getString(field)));
        }
        String[][] sectionFields = {{"fisik_json", "olahraga"}, {"pribadi_json", "idola"}, {"agama_json", "aqidah"},
                {"informasi_json", "informasi"}, {"finansial_json", "tabungan"}, {"kriteria_json", "sifat"},
                {"pendidikan_json", "hafalan"}, {"persiapan_json", "restu"}, {"pertanyaan_json", "pertanyaan1"},
                {"keluarga_json", "ayah"}, {"visi_misi_json", "visi"}};
        for (String[] field : sectionFields) assertEquals(field[0], TEXT, saved.getJSONObject(field[0]).getString(field[1]));
        // The backend also flags the user as ready.
        assertEquals(1, saved.getInt("siap_taaruf"));
    }

    @Test
    public void aHeightTypedOverAnotherIsCheckedAsItWillRead() {
        app.play("tap:Gambaran Fisik");
        app.settle();
        EditText height = app.current.findViewById(R.id.tinggi_badan_text_pribadi);
        height.setText("165");
        // Editable.replace swaps all three digits of "165" for "170" in one edit, and the field
        // must then read exactly "170" with nothing of the old value left.
        height.getText().replace(0, 3, "170");
        assertEquals("170", height.getText().toString());
    }

    /** Opens the section's editor from the hub and saves it empty: the editor's own message. */
    void open(String button, String message) {
        app.play("tap:" + button);
        app.settle();
        save(message);
    }

    void save(String message) {
        app.play("tap:Simpan");
        app.settle();
        assertEquals(message, dialogMessage());
        // Back dismisses the message, so the same editor is still current for the filled save that
        // follows.
        app.play("back");
    }

    /** Fills every field, saves, and follows the "Ok" back to the hub, where the section is checked. */
    void saveFilled(int check) {
        // There are two passes with a settle between them, so that any view that appears after the
        // first pass is filled by the second.
        fill(app.current.getWindow().getDecorView());
        app.settle();
        fill(app.current.getWindow().getDecorView());
        app.play("tap:Simpan");
        app.settle();
        // Only the first six characters of the success message are compared.
        assertEquals("Yai !!", dialogMessage().substring(0, 6));
        app.play("tap:Ok");
        app.settle();
        assertEquals(EditCVTaaruf.class, app.current.getClass());
        ImageView icon = app.current.findViewById(check);
        // The hub's icon for the section must have been set from the ic_correct drawable.
        assertEquals(R.drawable.ic_correct, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** Every empty text gets TEXT (numbers for height and weight); every spinner its first real item. */
    static void fill(View view) {
        // Length decides what counts as unfilled. For example, the one-letter name typed earlier
        // is shorter than TEXT and gets overwritten with TEXT.
        if (view instanceof EditText && ((EditText) view).length() < TEXT.length()) {
            // The view's id entry name picks the value: ids containing "tinggi" or "berat" get
            // "170"; every other short text gets TEXT.
            String id = view.getResources().getResourceEntryName(view.getId());
            ((EditText) view).setText(id.contains("tinggi") || id.contains("berat") ? "170" : TEXT);
        } else if (view instanceof Spinner && ((Spinner) view).getSelectedItemPosition() == 0) {
            ((Spinner) view).setSelection(1);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) fill(((ViewGroup) view).getChildAt(i));
        }
    }

    String text(int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the platform message view of the latest dialog, or returns "" once that dialog has
        // been closed.
        return dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : "";
    }

    /** The user as the backend's login now answers it (the profile every screen gets). */
    JSONObject serverProfile() throws Exception {
        // Logs in as the app does. The app token and credentials are sent as JSON, encrypted with
        // the backend key and posted to the login path; the decrypted reply's "res" is the stored
        // profile.
        String request = new JSONObject().put("token", UserPreferences.getInstance(app.current).getTokenPermission())
                .put("email", EMAIL).put("password", PASSWORD).toString();
        String body = new JSONObject().put("data", ApiClient.encrypt(Backend.KEY, request)).toString();
        String reply = ApiClient.decrypt(Backend.KEY, ApiClient.post(body, backend.url() + ApiClient.LOGIN_PATH));
        return new JSONObject(reply).getJSONObject("res");
    }
}
