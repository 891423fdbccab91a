/*
 * Tests the home screen's history tab, whose inner pager holds one list per tab index. Other tests
 * reuse its static helpers to open the tab, select a list and read the names in its rows. Rows
 * come from the RecyclerView's laid-out children, so only shown rows count. call and send reach
 * the backend directly as another user, logging in and encrypting the way the app does. A test can
 * then change data behind the app and check what a pull to refresh brings.
 */
package misaza.id.front.home;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import misaza.id.AppHost;
import misaza.id.R;
import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A 1200dp-tall screen lets each list lay out more of its rows as children, which rows() reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RiwayatTest {

    Backend backend;
    AppHost app = new AppHost();

    @Before
    public void startAtLogin() {
        backend = app.launch(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Logs in and opens the home screen's history tab. */
    public static void openHistory(AppHost app, String email, String password) {
        app.login(email, password);
        showHistory(app);
    }

    /** Opens the home screen's history tab. */
    public static void showHistory(AppHost app) {
        ViewPager home = app.current.findViewById(R.id.view_pager);
        for (int i = 0; i < home.getAdapter().getCount(); i++) {
            // The page is picked by its title, not a fixed index. If titles repeat, the last match
            // wins.
            if ("Riwayat".equals(home.getAdapter().getPageTitle(i))) home.setCurrentItem(i);
        }
        app.settle();
    }

    /** Selects list tab i as a tap does and returns the names its rows show. */
    public static List<String> names(AppHost app, int tab) {
        ((TabLayout) app.current.findViewById(R.id.tab_layout_riwayat)).getTabAt(tab).select();
        // Settling lets the selected list load and lay out before its rows are read.
        app.settle();
        return shown(app, tab);
    }

    /** The name views list tab i shows now. */
    public static List<TextView> rows(AppHost app, int tab) {
        ViewPager pager = app.current.findViewById(R.id.view_pager_riwayat);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        RecyclerView list = page.getView().findViewById(R.id.inboxlist);
        List<TextView> rows = new ArrayList<>();
        // A hidden list yields no rows, and children without a name view are skipped.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvTaarufName);
            if (name != null) rows.add(name);
        }
        return rows;
    }

    /** The names list tab i shows now. */
    public static List<String> shown(AppHost app, int tab) {
        List<String> names = new ArrayList<>();
        for (TextView row : rows(app, tab)) names.add(row.getText().toString());
        return names;
    }

    /** A call to the backend as the app makes it, logged in as the given user. */
    public static JSONObject call(Backend backend, String email, String password, String path, JSONObject req) throws Exception {
        // Logs in as the app does, with its app token, and takes the user id and auth token from
        // the response's res object.
        JSONObject login = new JSONObject().put("email", email).put("password", password).put("token", "misaza-dev-app-token");
        JSONObject user = send(backend, ApiClient.LOGIN_PATH, login).getJSONObject("res");
        // put changes req in place, adding id_user, email and auth before it is sent.
        return send(backend, path, req.put("id_user", user.get("iduser")).put("email", email).put("auth", user.get("token")));
    }

    static JSONObject send(Backend backend, String path, JSONObject req) throws Exception {
        // The body's data field carries the request encrypted with Backend.KEY. The reply is
        // decrypted with the same key before it is parsed.
        String body = new JSONObject().put("data", ApiClient.encrypt(Backend.KEY, req.toString())).toString();
        return new JSONObject(ApiClient.decrypt(Backend.KEY, ApiClient.post(body, backend.url() + path)));
    }

    @Test
    public void eachTabListsItsPeopleAndSearchNarrowsTheOpenOne() {
        openHistory(app, "siti@example.com", "siti12345");
        assertEquals(List.of("Budi Santoso", "Andi Pratama"), names(app, 0));
        assertEquals(List.of("Rizky Hidayat"), names(app, 1));
        assertEquals(List.of("Rizky Hidayat", "Budi Santoso"), names(app, 2));
        assertEquals(List.of("Rizky Hidayat"), names(app, 3));
        assertEquals(List.of("Andi Pratama"), names(app, 4));
        // This account sees tab 4's row with no mask filter, unlike the one in
        // PendingFragmentTest.
        assertNull(rows(app, 4).get(0).getPaint().getMaskFilter());
        assertEquals(List.of(), names(app, 5));
        assertEquals(List.of("Budi Santoso", "Rizky Hidayat"), names(app, 6));
        assertEquals(List.of("Andi Pratama", "Rizky Hidayat"), names(app, 7));

        app.play("tap:search_btn_container");
        // A one-letter keyword is refused with the tv_keyword toast.
        app.play("type:inputtextsearch=a");
        app.play("tap:btn_search");
        assertEquals(app.current.getString(R.string.tv_keyword), ShadowToast.getTextOfLatestToast());
        app.play("type:inputtextsearch=rizky");
        app.play("tap:btn_search");
        app.settle();
        assertEquals(List.of("Rizky Hidayat"), shown(app, 7));
    }

    @Test
    public void aListSeenEmptyShowsWhatAPullBrings() throws Exception {
        openHistory(app, "siti@example.com", "siti12345");
        assertEquals(List.of(), names(app, 5));
        // Rizky, on his own device, rejects the CV Siti sent him.
        JSONObject reject = new JSONObject().put("relid", "3_4").put("penerima", "4").put("approval", 0);
        // The backend now holds the rejection, but tab 5, already shown empty, is not told of it.
        call(backend, "rizky@example.com", "rizky12345", ApiClient.CV_APPROVAL_PATH, reject);
        ViewPager pager = app.current.findViewById(R.id.view_pager_riwayat);
        ((SwipyRefreshLayout.OnRefreshListener) pager.getAdapter().instantiateItem(pager, 5)).onRefresh(SwipyRefreshLayoutDirection.TOP);
        app.settle();
        // After the pull the list shows the account whose rejection was just recorded.
        assertEquals(List.of("Rizky Hidayat"), shown(app, 5));
    }
}
