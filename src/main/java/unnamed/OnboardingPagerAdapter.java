/*
 * Feeds a fixed list of onboarding page fragments to a view pager: a position indexes straight
 * into the list, and the count is the list's size.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.List;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class OnboardingPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, not copied, so changes made to the caller's list show through here.
     */
    List<OnboardingPageFragment> fragments;

    public OnboardingPagerAdapter(FragmentManager fragmentManager, List<OnboardingPageFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
