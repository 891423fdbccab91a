package misaza.id.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m_2;
import androidx.fragment.app.t_2;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends t_2 {

    /**
     * addFragment appends to both lists together, so index i in fragments always matches index i
     * in titles.
     */
    private final List fragments = new ArrayList();
    private final List titles = new ArrayList();
    private boolean disabled = false;

    public TabPagerAdapter(m_2 fm) {
        super(fm);
    }

    @Override
    public int d() {
        // The count comes from the fragment list only.
        return this.fragments.size();
    }

    @Override
    public int e(Object object) {
        return super.e(object);
    }

    @Override
    public CharSequence f(int position) {
        // A position outside the added range throws IndexOutOfBoundsException.
        return (CharSequence) titles.get(position);
    }

    @Override
    public Fragment t(int position) {
        return (Fragment) this.fragments.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
