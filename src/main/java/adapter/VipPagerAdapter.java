package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.bill.BillFragment;
import app.bill.FreeCoinsFragment;
import app.bill.PremiumFragment;

/**
 * The store's pages in the order VipFragment adds its tabs: free coins, upgrade/purchase, and the
 * bills when there is a third tab. The pages load when they become visible (setUserVisibleHint).
 */
public class VipPagerAdapter extends FragmentStatePagerAdapter {

    private final int count;

    public VipPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FreeCoinsFragment();
            case 1:
                return new PremiumFragment();
            default:
                return new BillFragment();
        }
    }

    @Override
    public int getCount() {
        return count;
    }
}
