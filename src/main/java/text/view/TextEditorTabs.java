/*
 * Inflates a three-tab panel with a ViewPager and keeps the tab selection and the pager page in
 * step in both directions. Tapping a tab selects it and moves the pager to that page, and swiping
 * selects the matching tab. A single ListChangedListener receives list-change notifications and
 * clicks on a separate button. Changes to visibility are passed on to the pager adapter.
 */
package text.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import pager.TabPagerAdapter;
import org.obvivex.systext.draw.TextDrawer;
import textsticker.LayoutRes;
import textsticker.ViewIdRes;

public abstract class TextEditorTabs extends FrameLayout {
    private View tabSecond;
    private View tabThird;

    private View tabFirst;
    private ViewPager viewPager;

    private TabPagerAdapter adapter;

    /**
     * initViews runs here, so the child views and the adapter exist once construction ends.
     */
    public TextEditorTabs(Context context) {
        super(context);
        initViews();
    }

    /**
     * Every tab is cleared before one is marked, so at most one tab shows as selected.
     */
    private void resetTabSelection() {
        tabFirst.setSelected(false);
        tabSecond.setSelected(false);
        tabThird.setSelected(false);
    }

    /**
     * Holds at most one listener, and setListChangedListener replaces any earlier one.
     */
    protected ListChangedListener listener;

    /**
     * If no listener is set, the notification is dropped.
     */
    public void notifyListChanged(TextDrawer drawer) {
        if (listener != null) {
            listener.onListChanged(drawer);
        }
    }

    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutRes.layoutRes5, this, true);

        viewPager = (ViewPager) findViewById(ViewIdRes.viewId15);
        adapter = new TabPagerAdapter(this);
        viewPager.setAdapter(adapter);
        // The handler reads the tab fields when it is called, not here; they are only assigned
        // further down in this method.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                resetTabSelection();
                // Page indices 0, 1 and 2 map to the first, second and third tab. Any other index
                // leaves every tab cleared.
                switch (i) {
                    case 0:
                        tabFirst.setSelected(true);
                        break;
                    case 1:
                        tabSecond.setSelected(true);
                        break;
                    case 2: {
                        tabThird.setSelected(true);
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        findViewById(ViewIdRes.viewId4).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's click is reported only through the listener and does nothing
                // without one.
                if (listener != null) listener.onButtonClick();
            }
        });
        tabFirst = findViewById(ViewIdRes.viewId3);
        // Each tab's handler selects its own view and moves the pager to the matching index. That
        // page change then reaches onPageSelected, which selects the same tab again.
        tabFirst.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabSelection();
                tabFirst.setSelected(true);
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
            }
        });
        tabSecond = findViewById(ViewIdRes.viewId2);
        tabSecond.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabSelection();
                tabSecond.setSelected(true);
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        tabThird = findViewById(ViewIdRes.viewId1);
        tabThird.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabSelection();
                tabThird.setSelected(true);
                if (viewPager != null) {
                    viewPager.setCurrentItem(2);
                }
            }
        });

        // This matches the pager's starting page 0, so the first tab shows as selected before any
        // interaction.
        tabFirst.setSelected(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches this view, so it is not passed on to
        // views underneath.
        super.onTouchEvent(event);
        return true;
    }

    public void setListChangedListener(ListChangedListener paramListener) {
        listener = paramListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The adapter is null until initViews creates it.
        if (adapter != null) {
            // Only VISIBLE and INVISIBLE are forwarded. GONE reaches neither show nor hide.
            if (visibility == View.VISIBLE) {
                adapter.show();
            } else if (visibility == View.INVISIBLE) {
                adapter.hide();
            }
        }
    }

    public interface ListChangedListener {
        void onListChanged(TextDrawer paramInfo);

        void onButtonClick();
    }
}
