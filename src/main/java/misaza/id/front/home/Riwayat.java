/*
 * Shows a history screen as eight tabs backed by a ViewPager, plus a search bar that sends a
 * per-page broadcast when a keyword is submitted or the search is closed. Setup is deferred:
 * onCreateView only inflates and binds views, and setupTabs runs once per inflated view, from
 * onViewCreated or later from setUserVisibleHint, guarded by isTabsLoaded. setupTabs creates the
 * preference helpers the click handlers depend on, builds the tabs and adapter, and wires the
 * search toggle and submit buttons. The keyword is shared with the pages through
 * SessionPreferences under kwsearch, while the broadcast only names the target page.
 */
package misaza.id.front.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import app.pending.ViewPagerAdapter;

import misaza.id.AppController;
import misaza.id.R;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;

public class Riwayat extends Fragment {

    public View rootView = null;
    ProfileJSON profile = new ProfileJSON();
    SessionPreferences prefs;
    UserPreferences helper;
    /**
     * True while the search field is shown in place of the title; flipped only by the search
     * toggle click handler.
     */
    Boolean isSearchOpen=false;
    private Context context;
    /**
     * Set once setupTabs has run for the current view; reset in onCreateView so a recreated view
     * is set up again.
     */
    private boolean isTabsLoaded = false;

    @BindView(R.id.tab_layout_riwayat)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_riwayat)
    ViewPager viewPager;
    @BindView(R.id.searchbtn)
    ImageView imageView;
    @BindView(R.id.search_btn_container)
    LinearLayout search_btn_container;
    @BindView(R.id.searchcontainer)
    LinearLayout searchcontainer;
    @BindView(R.id.judulcontainer)
    LinearLayout judulcontainer;
    @BindView(R.id.btn_search)
    LinearLayout btn_search;
    @BindView(R.id.inputtextsearch)
    EditText inputtextsearch;

    /**
     * Hides the soft keyboard using the window token of whichever view in the activity currently
     * has focus.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocusedView = activity.getCurrentFocus();
        // Check if no view has focus:
        if (currentFocusedView == null) {
            // A throwaway view stands in when nothing has focus, so getWindowToken is never called
            // on null.
            currentFocusedView = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);

    }
    /**
     * Must run after ButterKnife.bind, since it reads the bound views; it also assigns prefs,
     * which the click listeners created here use.
     */
    private void setupTabs() {
        context=getActivity();
        helper = new UserPreferences(context);
        prefs= new SessionPreferences(context);
        profile=prefs.getProfile();

        // Tabs are added only when the layout has none, so running setup again on the same
        // TabLayout does not duplicate them.
        if (tabLayout.getTabCount() == 0) {
            tabLayout.addTab(tabLayout.newTab().setText("Pending"));
            tabLayout.addTab(tabLayout.newTab().setText("Terkirim"));
            tabLayout.addTab(tabLayout.newTab().setText("Diterima"));
            tabLayout.addTab(tabLayout.newTab().setText("Favorit"));
            tabLayout.addTab(tabLayout.newTab().setText("Disukai"));
            tabLayout.addTab(tabLayout.newTab().setText("Ditolak"));
            tabLayout.addTab(tabLayout.newTab().setText("Menyukai"));
            tabLayout.addTab(tabLayout.newTab().setText("Centang"));

        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The adapter is sized from the tab count, so with the eight tabs above it receives 8, one
        // page per tab.
        final ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Two-way sync: this listener moves the tab indicator when a page is swiped, and the tab
        // listener below moves the pager when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.getTabAt(0).select();

        search_btn_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 // Close branch: if a keyword is stored, a broadcast goes to the current page
                 // while kwsearch still holds it; only afterwards are the keyword, input text and
                 // toggle state cleared and the title restored.
                 if(isSearchOpen){
                     hideKeyboard(getActivity());


                     if(prefs.getString("kwsearch").length()>0) {
                         Intent i;
                         // The action is carikw plus the current page index, e.g. page 3 sends
                         // carikw3; any index outside 0 to 7 falls back to carikw0.
                         if (viewPager.getCurrentItem() == 0) {
                             i = new Intent("carikw0");
                         } else if (viewPager.getCurrentItem() == 1) {
                             i = new Intent("carikw1");
                         } else if (viewPager.getCurrentItem() == 2) {
                             i = new Intent("carikw2");
                         } else if (viewPager.getCurrentItem() == 3) {
                             i = new Intent("carikw3");
                         } else if (viewPager.getCurrentItem() == 4) {
                             i = new Intent("carikw4");
                         } else if (viewPager.getCurrentItem() == 5) {
                             i = new Intent("carikw5");
                         } else if (viewPager.getCurrentItem() == 6) {
                             i = new Intent("carikw6");
                         } else if (viewPager.getCurrentItem() == 7) {
                             i = new Intent("carikw7");
                         } else {
                             i = new Intent("carikw0");
                         }

                         AppController.getInstance().sendBroadcast(i);
                     }

                     prefs.setString("kwsearch","");
                     inputtextsearch.setText("");
                     isSearchOpen=false;

                     judulcontainer.setVisibility(View.VISIBLE);
                     searchcontainer.setVisibility(View.GONE);
                     imageView.setImageResource(R.drawable.ic_btn_search);
                 }else{
                     // Opening only swaps the title for the search field and changes the icon;
                     // nothing is broadcast until a keyword is submitted.
                     isSearchOpen=true;
                     judulcontainer.setVisibility(View.GONE);
                     searchcontainer.setVisibility(View.VISIBLE);
                     imageView.setImageResource(R.drawable.ic_close_search);
                 }

            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String keyword=inputtextsearch.getText().toString();
                // Keywords need at least two characters: "a" is rejected with a toast, while "ab"
                // is stored and broadcast.
                if(keyword.length()>1) {
                    // Saved before broadcasting because the intent carries no extras; kwsearch is
                    // the only place the keyword is passed on.
                    prefs.setString("kwsearch",keyword);

                    Intent i;
                    if(viewPager.getCurrentItem()==0) {
                        i = new Intent("carikw0");
                    }else if(viewPager.getCurrentItem()==1){
                        i = new Intent("carikw1");
                    }else if(viewPager.getCurrentItem()==2){
                        i = new Intent("carikw2");
                    }else if(viewPager.getCurrentItem()==3){
                        i = new Intent("carikw3");
                    }else if(viewPager.getCurrentItem()==4){
                        i = new Intent("carikw4");
                    }else if(viewPager.getCurrentItem()==5){
                        i = new Intent("carikw5");
                    }else if(viewPager.getCurrentItem()==6){
                        i = new Intent("carikw6");
                    }else if(viewPager.getCurrentItem()==7){
                        i = new Intent("carikw7");
                    }else {
                        i = new Intent("carikw0");
                    }

                    // Uses the same page-to-action mapping as the close branch, so both paths
                    // reach the same page.
                    AppController.getInstance().sendBroadcast(i);

                    hideKeyboard(getActivity());
                }else{
                    // A too-short entry also clears any stored keyword, so an earlier search is no
                    // longer held in kwsearch.
                    prefs.setString("kwsearch","");
                    Toast.makeText(getActivity(),getString(R.string.tv_keyword),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_riwayat, container, false);
        // Fills the annotated fields from rootView; setupTabs depends on them being set.
        ButterKnife.bind(this, rootView);
        // A fresh view has no tabs or listeners wired yet, so setup must be allowed to run again
        // for it.
        isTabsLoaded = false;

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getUserVisibleHint defaults to true, so a fragment never given a hint is set up here;
        // inside a pager that set the hint to false, setup waits for setUserVisibleHint.
        if (getUserVisibleHint() && !isTabsLoaded) {
            isTabsLoaded = true;
            setupTabs();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs setupTabs once per view, when the fragment is both visible and resumed, and its
        // view is in place.
        if (isVisibleToUser && isResumed() && !isTabsLoaded) {
            // The hint can arrive before the view exists; setup is then left for onViewCreated,
            // which will see the hint as true.
            if (getView() != null) {
                isTabsLoaded = true;
                setupTabs();
            } else {
                isTabsLoaded = false; // Views not ready yet
            }
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
