/*
 * Screen with a TabLayout tied to a ViewPager, where the set of tabs comes from stored
 * preferences. It can also show a banner ad and holds a broadcast receiver that relays reload
 * requests. onCreate sets the layout, then setupViews builds the tabs, pager, receiver and ad,
 * then setupBackButton wires the toolbar button. The receiver listens only between onResume and
 * onPause. Both the toolbar button and the system back action start HomeMainActivity.
 */
package misaza.id.front.vipMember;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import adapter.VipPagerAdapter;

import api.ApiClient;
import base.BaseActivity;

import misaza.id.AppController;
import misaza.id.R;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.front.main.HomeMainActivity;
import misaza.id.helper.UserPreferences;
import misaza.id.helper.SessionPreferences;

public class VipFragment extends BaseActivity {

    public View contentView = null;
    boolean isCreated = false;
    ProfileJSON profile = new ProfileJSON();
    UserPreferences prefs;
    ImageButton backButton;
    TabLayout tabLayout;
    SessionPreferences session;

    /**
     * Relays "unique_reload" broadcasts. Every branch of the if/else chain in setupViews assigns
     * it, and onCreate runs setupViews first, so onResume has a receiver to register.
     */
    private BroadcastReceiver reloadReceiver;

    private void setupBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent vipintent = new Intent(VipFragment.this, HomeMainActivity.class);
                startActivity(vipintent);
            }
        });
    }

    private void setupViews() {

        backButton = findViewById(R.id.back_btn);

        prefs = new UserPreferences(this);
        session = new SessionPreferences(this);
        profile = session.getProfile();

        tabLayout = findViewById(R.id.tab_layout);

        // Tab 0 is fixed, and the "live" preference adds one or two more. The tab count is
        // therefore 2 or 3, so tab 1 exists for the selection at the end of this method.
        tabLayout.addTab(tabLayout.newTab().setText("Free Koin"));

        // Example: "live" "1" with locale "en" fails the next two tests and falls to the last
        // branch, giving only "Free Koin" and "Upgrade".
        if (prefs.getString("live").equalsIgnoreCase("0")) {
            tabLayout.addTab(tabLayout.newTab().setText("Upgrade"));
            reloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // With two tabs there is no index 2, so this receiver only stores the flag and
                    // rebroadcasts, unlike the three-tab receivers.
                    session.setString("reloadtagihan", "4");
                    Intent premintent = new Intent("unique_reload_tagihan");
                    AppController.getInstance().sendBroadcast(premintent);
                }
            };
        } else if (prefs.getString("live").equalsIgnoreCase("1") && prefs.getString("locale").equalsIgnoreCase("id")) {
            tabLayout.addTab(tabLayout.newTab().setText("Pembelian"));
            tabLayout.addTab(tabLayout.newTab().setText("Tagihan"));
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            reloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Index 2 is "Tagihan", which exists only in the three-tab branches. Selecting
                    // it also moves the pager through the tab listener.
                    tabLayout.getTabAt(2).select();
                    session.setString("reloadtagihan", "4");
                    Intent premintent = new Intent("unique_reload_tagihan");
                    AppController.getInstance().sendBroadcast(premintent);
                }
            };
        } else if (prefs.getString("live").equalsIgnoreCase("2")) {
            tabLayout.addTab(tabLayout.newTab().setText("Pembelian"));
            tabLayout.addTab(tabLayout.newTab().setText("Tagihan"));
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            reloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    tabLayout.getTabAt(2).select();
                    session.setString("reloadtagihan", "4");
                    Intent premintent = new Intent("unique_reload_tagihan");
                    AppController.getInstance().sendBroadcast(premintent);
                }
            };
        } else {
            tabLayout.addTab(tabLayout.newTab().setText("Upgrade"));
            reloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    session.setString("reloadtagihan", "4");
                    Intent premintent = new Intent("unique_reload_tagihan");
                    AppController.getInstance().sendBroadcast(premintent);
                }
            };
        }

        // The adapter gets the final tab count, so it must be built after all tabs are added. Page
        // i then lines up with tab i.
        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        final VipPagerAdapter adapter = new VipPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());

        viewPager.setAdapter(adapter);
        // Swipes update the selected tab here, and taps move the pager through the listener below,
        // keeping the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

        // The null check on getIsVerified comes first, so equals(0) never runs on null. The ad
        // shows only while "sudahdiklik" is below 2.
        if (prefs.getString("ikl").equalsIgnoreCase("1") && profile.getIsVerified() != null && profile.getIsVerified().equals(0) && prefs.getIntByKey("sudahdiklik") < 2) {
            LinearLayout adscontainer = (LinearLayout) VipFragment.this.findViewById(R.id.adscontainer);
            // "fbads" "1" picks the Facebook banner; any other value uses AdMob.
            if (prefs.getString("fbads").equalsIgnoreCase("1")) {
                ApiClient.showFacebookBanner(adscontainer, VipFragment.this);
            } else {
                ApiClient.showAdMobBanner(adscontainer, VipFragment.this);
            }
        }

        // This runs after the tab listener is set, so selecting the second tab also moves the
        // pager to page 1. The screen opens there rather than on "Free Koin".
        tabLayout.getTabAt(1).select();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back uses the same navigation as the toolbar button instead of
        // the default handling.
        Intent vipintent = new Intent(VipFragment.this, HomeMainActivity.class);
        VipFragment.this.startActivity(vipintent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_vip);
        // setupViews must come before setupBackButton, which uses the backButton field that
        // setupViews looks up.
        setupViews();
        setupBackButton();
        isCreated = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (reloadReceiver != null) unregisterReceiver(reloadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver rebroadcasts under the different action "unique_reload_tagihan", so it does
        // not catch its own output.
        registerReceiver(reloadReceiver, new IntentFilter("unique_reload"));
    }
}
