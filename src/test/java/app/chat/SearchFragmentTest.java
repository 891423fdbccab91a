/*
 * Tests the search tab of the home pager. It covers a grid paged six cards at a time with next and
 * back buttons, and opening a profile from a card. It also checks filtering by the stored gender
 * preference, leaving out blocked users, and a page limit that shows the upgrade prompt only to
 * non-VIP users. Cards are read as "name, age" strings from the laid-out grid, each test against a
 * freshly launched stub backend.
 */
package app.chat;

import android.app.Dialog;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.front.profile.ViewProfile;
import misaza.id.front.vipMember.VipFragment;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;
import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    Backend backend;
    AppHost app = new AppHost();

    @Before
    public void startApp() {
        backend = app.launch(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Logs in (unless no email is given) and opens the search tab. */
    void openSearch(String email, String password) {
        // A null email keeps the current session, as after a restart while still logged in.
        if (email != null) app.login(email, password);
        ViewPager pager = app.current.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // String.equals matches only when the page title is a String holding exactly this
            // text.
            if ("Pencarian".equals(pager.getAdapter().getPageTitle(i))) pager.setCurrentItem(i);
        }
        app.settle();
    }

    /** "name, age" of each card on the grid. */
    List<String> cards() {
        // Only laid-out children are read, so the list holds the cards on screen.
        RecyclerView grid = app.current.findViewById(R.id.inboxlist);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            cards.add(((TextView) card.findViewById(R.id.name_aktif)).getText() + ", " + ((TextView) card.findViewById(R.id.ageText)).getText());
        }
        return cards;
    }

    @Test
    public void browsesPagesOfSixAndOpensAProfile() {
        openSearch("budi@example.com", "budi12345");
        List<String> first = cards();
        assertEquals(6, first.size());
        // Ages come from the app's own getAge, so the expectation doesn't depend on today's date.
        assertTrue(first.toString(), first.contains("Siti Aminah, " + api.ApiClient.getAge("1997-05-19")));

        app.play("tap:btnNext");
        app.settle();
        List<String> second = cards();
        // The second page holds the remaining 2 cards, none repeated from the first.
        assertEquals(2, second.size());
        for (String card : second) assertFalse(first.contains(card));

        app.play("tap:btnback");
        app.settle();
        // Going back restores the first page in the same order.
        assertEquals(first, cards());

        // Cleared so that the next started activity read is the profile launch.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((RecyclerView) app.current.findViewById(R.id.inboxlist)).getChildAt(0).findViewById(R.id.profile_aktif).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewProfile.class.getName(), opened.getComponent().getClassName());
        // The opened profile's id travels through the stored pid; the first card here is user 6.
        assertEquals("6", new SessionPreferences(RuntimeEnvironment.getApplication()).getString("pid"));
    }

    @Test
    public void readsTheStoredShowGenderAndLeavesOutTheBlocked() {
        // What EditBiodata stores for a man when it opens.
        new UserPreferences(RuntimeEnvironment.getApplication()).setShowGender("Hanya Perempuan");
        openSearch("andi@example.com", "rahasia123");
        String maryam = "Maryam Sari, " + api.ApiClient.getAge("1998-07-09");
        assertTrue(cards().toString(), cards().contains(maryam));
        // The profile screen reads its user from pid. 10 is the user who drops out of the grid
        // once blocked below.
        new SessionPreferences(app.current).setString("pid", "10");
        ViewProfile.launch(app.current);
        app.settle();
        app.play("tap:btn_block_user_profile");
        app.play("tap:Blokir");
        app.settle();
        // Restarting refetches the grid, which is still filled to six but without the blocked
        // user.
        app.start();
        app.settle();
        openSearch(null, null);
        assertEquals(6, cards().size());
        assertFalse(cards().contains(maryam));
    }

    @Test
    public void freePageLimitStopsOnlyNonVip() {
        openSearch("budi@example.com", "budi12345");
        app.play("tap:btnNext");
        app.settle();
        app.play("tap:btnNext");
        // For Budi the second next tap passes the free page limit, so the premium dialog appears
        // instead of a third page.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.current.getString(R.string.premium_aktif),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        app.play("tap:Upgrade");
        // Gives the Upgrade tap time to start the store activity before it is read.
        AppHost.runFor(100);
        assertEquals(VipFragment.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipUserPagesPastTheFreeLimit() {
        openSearch("andi@example.com", "rahasia123");
        app.play("tap:btnNext");
        app.settle();
        app.play("tap:btnNext");
        app.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A VIP sees no limit dialog; the null check covers the case where no dialog was ever
        // created.
        assertTrue(dialog == null || !dialog.isShowing());
        // Page 2 is past the eight women: the grid keeps page 1.
        assertEquals(2, cards().size());
    }
}
