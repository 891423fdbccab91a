/*
 * Builds a five-tab pager and stores the screen height for the swipe tab. It then restores the
 * selected tab from UserPreferences and keeps it updated. The index is read once at start-up and
 * written on every page change, so the next launch opens on the tab the user left.
 */
package misaza.id.front.main;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.chat.ChatInboxFragment;
import app.chat.SearchFragment;
import app.chat.TinderFragment;
import misaza.id.R;
import misaza.id.front.home.Akun;
import misaza.id.front.home.Riwayat;
import misaza.id.helper.TabPagerAdapter;
import misaza.id.helper.UserPreferences;

/**
 * The main screen: the tabs over a pager, opened on the tab last opened, stored as "lasttabs".
 */
public class HomeMainActivity extends androidx.appcompat.app.AppCompatActivity {

    public static String tinderMenuKey = "tinderMenuKey";

    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_main_activity);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);

        UserPreferences prefs = new UserPreferences(this);
        // The swipe tab sizes its cards from the screen height and loads them once it is stored.
        prefs.setInt("tinggilayar", getResources().getDisplayMetrics().heightPixels);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new TinderFragment(), "Jodoh");
        adapter.addFragment(new SearchFragment(), "Pencarian");
        adapter.addFragment(new ChatInboxFragment(), "Chat");
        adapter.addFragment(new Riwayat(), "Riwayat");
        adapter.addFragment(new Akun(), "Akun");
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so all five fragments stay alive once created
        // instead of being rebuilt when swiped away.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setupWithViewPager(viewPager);

        int lastTab = prefs.getIntValue("lasttabs");
        // The stored index is capped at the last page: a stored 7 with five tabs opens index 4.
        viewPager.setCurrentItem(Math.min(lastTab, adapter.getCount() - 1));
        // The listener is added after setCurrentItem, so restoring the tab does not write the
        // value back.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                prefs.setInt("lasttabs", position);
            }
        });
    }
}
