/*
 * Exercises the search filter screen against a backend launched on tab 0. The tests cover the age
 * and radius sliders narrowing the search grid, moving the location, hiding an account from
 * search, and the VIP gates a free account meets. searchNames switches the ViewPager to the page
 * titled "Pencarian" and collects the names shown. Each test compares those sets before and after
 * a filter change and a back press.
 */
package misaza.id.front.setting;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.TreeSet;

import api.ApiClient;
import io.apptik.widget.MultiSlider;
import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.front.auth.LoginForm;
import misaza.id.helper.UserPreferences;
import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    Backend backend;
    AppHost app = new AppHost();
    /**
     * Application-level preferences the app reads; one test writes the radius here before login.
     */
    UserPreferences prefs;

    @Before
    public void startApp() {
        backend = app.launch(0);
        prefs = new UserPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Opens the search tab and gives the names on its grid. */
    Set<String> searchNames() {
        ViewPager pager = app.current.findViewById(R.id.view_pager);
        // If no page has that title the pager stays where it is; if several do, the last one is
        // chosen.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if ("Pencarian".equals(pager.getAdapter().getPageTitle(i))) pager.setCurrentItem(i);
        }
        app.settle();
        RecyclerView grid = app.current.findViewById(R.id.inboxlist);
        Set<String> names = new TreeSet<>();
        // Only attached grid children are read, and the TreeSet drops duplicates, so equality with
        // Set.of does not depend on order.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.name_aktif)).getText().toString());
        }
        return names;
    }

    void step(String step) {
        app.play(step);
        app.settle();
    }

    @Test
    public void vipNarrowsAgeAndRadius() {
        app.login("andi@example.com", "rahasia123");
        // Six names show before any filter is set.
        assertEquals(6, searchNames().size());
        step("tap:btnsetting");
        MultiSlider age = app.current.findViewById(R.id.range_slider6);
        // Thumb values come from ApiClient.getAge on two birth dates, so the range moves with
        // today's date as the app's own ages do; the younger age goes on the lower thumb.
        age.getThumb(0).setValue(ApiClient.getAge("1997-05-19"));
        age.getThumb(1).setValue(ApiClient.getAge("1995-01-07"));
        ((MultiSlider) app.current.findViewById(R.id.range_slider5)).getThumb(0).setValue(20);
        // Setting the radius thumb to 20 updates the label to "20 km" without a settle.
        assertEquals("20 km", ((TextView) app.current.findViewById(R.id.distance_txt)).getText().toString());
        step("back");
        // After back the grid reflects both the age range and the radius.
        assertEquals(Set.of("Aisyah Putri", "Dewi Lestari", "Fatimah Zahra", "Siti Aminah"), searchNames());
    }

    @Test
    public void settingLokasiMovesTheNearbyList() {
        // Written before login, so the first search already uses a 20 km radius.
        prefs.setSearchRadius(20);
        app.login("andi@example.com", "rahasia123");
        assertEquals(Set.of("Aisyah Putri", "Dewi Lestari", "Fatimah Zahra", "Khadijah Rahma", "Siti Aminah"), searchNames());
        step("tap:btnsetting");
        step("tap:pilih_lokasi_txt");
        step("tap:Bogor");
        // Choosing a city keeps the user on Filter rather than closing it.
        assertEquals(Filter.class, app.current.getClass());
        step("back");
        // The grid after back holds other names, so the search follows the chosen location.
        assertEquals(Set.of("Nurul Fitri", "Zainab Lestari"), searchNames());
    }

    @Test
    public void hideMeTakesTheUserOutOfSearchUntilShownAgain() {
        app.login("siti@example.com", "siti12345");
        step("tap:btn_setting");
        step("tap:setting_filter");
        step("tap:switchshohide");
        assertEquals("Update berhasil, akun anda tidak akan muncul dalam pencarian", ShadowToast.getTextOfLatestToast());
        step("back");
        step("tap:setting_logout");
        assertEquals(LoginForm.class, app.current.getClass());
        app.login("budi@example.com", "budi12345");
        // The hide switch stays in force across logout, and another account's search no longer
        // lists the hidden one.
        assertFalse(searchNames().contains("Siti Aminah"));
    }

    @Test
    public void freeUserMeetsTheVipGates() {
        app.login("budi@example.com", "budi12345");
        step("tap:btnsetting");
        step("tap:switchvip");
        assertEquals(app.current.getString(R.string.premium_aktif_setting), ShadowToast.getTextOfLatestToast());
        // For a free account the VIP switch shows the premium toast and the stored value stays 0.
        assertEquals(0, prefs.getIntByKey("switchvip"));
        assertTrue(app.current.findViewById(R.id.l_sembunyi).getVisibility() != View.VISIBLE);

        // The radius is read first so the check below can show that moving the thumb to the
        // maximum leaves it unchanged.
        int radius = prefs.getSearchRadius();
        ((MultiSlider) app.current.findViewById(R.id.range_slider5)).getThumb(0).setValue(prefs.getMaxRadius());
        app.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(radius, prefs.getSearchRadius());
        step("back");
        // After back closes the dialog, the location tap for a free account opens a dialog instead
        // of a picker.
        step("tap:pilih_lokasi_txt");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()
                .startsWith("Pindah Lokasi Koordinat?"));
    }
}
