/*
 * Feeds a FragmentStatePagerAdapter from two parallel lists, one of fragments and one of titles.
 * addFragment fills them in step, so index i of each list belongs to page i. The page count is the
 * size of the fragment list.
 */
package misaza.id.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private final List fragments = new ArrayList();
    private final List titles = new ArrayList();
    private boolean disabled = false;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    /**
     * Add every page before the pager uses the adapter; later additions need notifyDataSetChanged
     * before they show.
     */
    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
