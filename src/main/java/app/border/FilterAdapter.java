/*
 * The constructor builds one Filter per entry of TYPES. Every Filter shares the given context and
 * is marked to take a filtered icon, and the adapter serves them by index as the filter bar's
 * items.
 */
package app.border;

import android.content.Context;

import filter.Filter;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.sysresource.resource.WBRes;

import resource.BackgroundItemSource;

/**
 * The filter list of the filter bar: one item per named filter, its icon the thumbnail run through
 * it.
 */
public class FilterAdapter implements BackgroundItemSource {
    /**
     * Item indices follow this order, so the unfiltered entry is always index 0.
     */
    private static final GPUFilterType[] TYPES = { GPUFilterType.NOFILTER, GPUFilterType.MONO, GPUFilterType.SEPIA,
            GPUFilterType.INVERT, GPUFilterType.WARM, GPUFilterType.COOL, GPUFilterType.VIVID, GPUFilterType.FADE,
            GPUFilterType.BRIGHT };
    private final Filter[] items = new Filter[TYPES.length];

    public FilterAdapter(Context context) {
        for (int i = 0; i < TYPES.length; i++) {
            Filter f = new Filter();
            f.setContext(context);
            // Capitalises the enum name: SEPIA becomes "Sepia" and NOFILTER becomes "Nofilter".
            f.setName(TYPES[i].name().charAt(0) + TYPES[i].name().substring(1).toLowerCase());
            f.setIconType(WBRes.LocationType.FILTERED);
            f.setFilterType(TYPES[i]);
            items[i] = f;
        }
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public WBRes getItem(int index) {
        // An index outside 0 to getCount() - 1 throws ArrayIndexOutOfBoundsException.
        return items[index];
    }
}
