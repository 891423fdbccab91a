/*
 * Maps each history-tab position to a new list fragment; the pager asks only for positions below
 * the count given at construction, and FragmentStatePagerAdapter may call getItem again to rebuild
 * a page it dropped.
 */
package app.pending;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The history tab's pages: each index is the list whose receiver listens to "carikw" + index.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private final int tabCount;

    public ViewPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1: return new PendingCvFragment3();
            case 2: return new PendingCvFragment();
            case 3: return new PendingFragment3();
            case 4: return new PendingFragment();
            case 5: return new PendingFragment2();
            case 6: return new PendingFragment4();
            case 7: return new PendingFragment5();
            // Position 0 lands here, as does any position above 7, so a count above eight repeats
            // this page.
            default: return new PendingCvFragment2();
        }
    }
}
