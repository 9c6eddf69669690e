/*
 * Shows each element of the given list as one pager page, in list order, and the page count
 * follows the list's size.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** One pager page per fragment of the list. */
public class FragmentListAdapter extends FragmentPagerAdapter {
    private final List fragments;

    public FragmentListAdapter(FragmentManager fm, List fragments) {
        // With this behaviour only the page on screen is resumed; the other created pages stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is raw, so an element that is not a Fragment fails this cast.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
