/*
 * Serves a caller-supplied list of fragments as pager pages and lets tabs be appended or the
 * second one removed. The list must be mutable, and every change calls notifyDataSetChanged so the
 * pager recounts its pages.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    public final void addFragment(Fragment fragment) {
        this.fragments.add(fragment);
        notifyDataSetChanged();
    }

    /**
     * This needs at least two fragments. With fewer, List.remove(1) throws
     * IndexOutOfBoundsException.
     */
    public final void removeSecondFragment() {
        this.fragments.remove(1);
        notifyDataSetChanged();
    }

    /**
     * This expects fragment 0 to be a FirstDisplayBatteryStatusFragment and, when more pages
     * exist, fragment 1 to be a SecondDisplayBatteryStatusFragment. With three or more pages, only
     * the first two are initialized.
     */
    public final void initViews() {
        if (getCount() == 1) {
            ((FirstDisplayBatteryStatusFragment) this.fragments.get(0)).initView();
        } else {
            ((FirstDisplayBatteryStatusFragment) this.fragments.get(0)).initView();
            ((SecondDisplayBatteryStatusFragment) this.fragments.get(1)).initView();
        }
    }
}
