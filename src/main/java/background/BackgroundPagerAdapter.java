/*
 * Feeds the picker's ViewPager with one BackgroundFragment per page. The page count and titles
 * come from a BackgroundDataSource built lazily for the given sourceType. Each new fragment gets
 * its page position, the sourceType and the current listener, so setListener must run before pages
 * are created.
 */
package background;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class BackgroundPagerAdapter extends FragmentStatePagerAdapter{
    protected Context context;
    protected int sourceType;
    BackgroundDataSource dataSource;

    public BackgroundPagerAdapter(FragmentManager fm,Context context, int sourceType) {
        super(fm);
        this.context = context;
        this.sourceType = sourceType;
    }

    /**
     * Only the most recently created fragment is kept, so releaseFragment clears only that page.
     */
    BackgroundFragment fragment;
    public void releaseFragment() {
        if(fragment != null) {
            fragment.clear();
        }
    }

    BackgroundFragment.BackgroundCallback listener;
    public void setListener(
            BackgroundFragment.BackgroundCallback listener){
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if(dataSource == null) {
            dataSource = new BackgroundDataSource(context, sourceType);
        }

        // The page count is BgManager's sort count for sourceType.
        return dataSource.count();
    }

    @Override
    public Fragment getItem(int position) {
        if(dataSource == null) {
            dataSource = new BackgroundDataSource(context, sourceType);
        }

        fragment = new BackgroundFragment();
        // The page position becomes the fragment's groupIndex.
        fragment.setParams(position, sourceType);
        fragment.setListener(this.listener);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(dataSource == null) {
            dataSource = new BackgroundDataSource(context, sourceType);
        }

        return dataSource.getTitle(position);
    }
}
