/*
 * Builds three grid pages for a ViewPager. Page 0 holds styles, page 1 fonts and page 2 colours,
 * and each cell shows "Aa" in that look. A tap builds a new TextDrawer with empty text and only
 * that one property changed from its defaults, and passes it to TextEditorTabs.notifyListChanged.
 * show() loads the fonts and notifies. Because getItemPosition returns POSITION_NONE, every notify
 * rebuilds the pages from the current font list.
 */
package pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.systext.draw.TextDrawer;

import text.view.TextEditorTabs;
import textsupport.TextSupport;

/**
 * The three pages of TextEditorTabs: styles, fonts and colours. Picking a cell starts a new text
 * with that look (TextEditorTabs.notifyListChanged).
 */
public class TabPagerAdapter extends PagerAdapter {
    /**
     * Twelve colours fill three rows of the four-column grid. Their order is the cell order on
     * page 2.
     */
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835,
            0xFF43A047, 0xFF1E88E5, 0xFF8E24AA, 0xFFEC407A, 0xFF795548, 0xFF9E9E9E, 0xFF00ACC1};
    /**
     * Cell order on page 0. The preview in getView and the drawer from drawerFor both index this
     * array.
     */
    private static final int[] STYLES = {TextDrawer.STYLE_PLAIN, TextDrawer.STYLE_SHADOW, TextDrawer.STYLE_BOX};

    private TextEditorTabs tabs;
    private List<Typeface> fonts = new ArrayList<>();

    public TabPagerAdapter(TextEditorTabs tabs) {
        this.tabs = tabs;
    }

    /** Takes the fonts of TextSupport (loaded on first use) and redraws the pages. */
    public void show() {
        TextSupport.init(tabs.getContext());
        fonts = TextSupport.getTypefaces();
        notifyDataSetChanged();
    }

    public void hide() {
        // Later previews and taps on page 1 use the default typeface, since both check the index
        // against fonts.size(). Grids already built keep their cell count until the next notify.
        fonts = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return 3;
    }

    private int cellCount(int page) {
        // The font page keeps at least one cell, so zero fonts give one default-typeface cell and
        // five fonts give five.
        return page == 0 ? STYLES.length : page == 1 ? Math.max(fonts.size(), 1) : COLORS.length;
    }

    private TextDrawer drawerFor(Context context, int page, int index) {
        // The drawer starts with empty text; the receiver of notifyListChanged supplies the text.
        TextDrawer drawer = new TextDrawer(context, "");
        if (page == 0) drawer.setStyle(STYLES[index]);
        if (page == 1 && index < fonts.size()) drawer.setTypeface(fonts.get(index));
        if (page == 2) drawer.setTextColor(COLORS[index]);
        return drawer;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int page) {
        final Context context = container.getContext();
        GridView grid = new GridView(context);
        grid.setNumColumns(4);
        grid.setBackgroundColor(0xCC000000);
        List<String> cells = new ArrayList<>();
        // Every label is the same; only the styling set in getView tells cells apart.
        for (int i = 0; i < cellCount(page); i++) cells.add("Aa");
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, cells) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // The cast holds because simple_list_item_1 has a TextView as its root.
                TextView cell = (TextView) super.getView(position, convertView, parent);
                cell.setGravity(Gravity.CENTER);
                cell.setTextColor(page == 2 ? COLORS[position] : Color.WHITE);
                cell.setTypeface(page == 1 && position < fonts.size() ? fonts.get(position) : Typeface.DEFAULT);
                // Every look property is set on each call, because convertView may be a recycled
                // cell that still has another cell's shadow, colour or background. A radius of 0
                // removes the shadow.
                cell.setShadowLayer(page == 0 && STYLES[position] == TextDrawer.STYLE_SHADOW ? 4 : 0, 2, 2, Color.BLACK);
                cell.setBackgroundColor(page == 0 && STYLES[position] == TextDrawer.STYLE_BOX ? 0x88FFFFFF : 0);
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The final page and context are captured by the listener, so each grid builds
                // drawers for its own page.
                tabs.notifyListChanged(drawerFor(context, page, position));
            }
        });
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes ViewPager destroy and rebuild each page on notifyDataSetChanged, instead of
        // keeping stale grids.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the grid itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }
}
