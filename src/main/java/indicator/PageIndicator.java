package indicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator {
    void setViewPager(ViewPager viewPager);

    void setCurrentItem(int item);

    /** Redraws for the pager's current page count. */
    void refresh();
}
