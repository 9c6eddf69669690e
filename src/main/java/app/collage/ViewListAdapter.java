/*
 * ViewPager adapter over a list of ready-made views supplied by the caller. instantiateItem adds
 * the view at a position to the container and returns that same view as the page key, so
 * isViewFromObject compares by identity and destroyItem removes the view again. The list is held
 * by reference, so getCount follows its current size.
 */
package app.collage;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewListAdapter extends PagerAdapter {
    private List views;

    public ViewListAdapter(List views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)this.views.get(position));
    }

    @Override
    public int getCount() {
        return this.views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View)this.views.get(position));
        return this.views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
