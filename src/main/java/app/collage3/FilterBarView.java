/*
 * Inflates the filter toolbar and gives a ViewSelectorFilter a sample bitmap loaded from assets to
 * use as its source image. It forwards the selector's resource choice and the apply button to a
 * FilterBarListener. This view owns the sample bitmap: a field initializer loads it, the selector
 * uses it, and release() recycles it, so the bar must not be used after release.
 */
package app.collage3;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.beltabex.collageart.widget.ViewSelectorFilter;

import bitmaputil.BitmapUtils;
import app.listener.ResourceChangedListener;
import app.res.LayoutIds;
import app.res.ViewIds;
import org.obvivex.sysresource.resource.WBRes;

public class FilterBarView extends RelativeLayout {

    private FilterBarListener listener;

    private View closeButton;

    private ViewSelectorFilter filterView;

    private View applyButton;

    /**
     * Field initializers run after super(context) returns and before the constructor body. The
     * bitmap therefore already exists when init passes it to the selector, and getResources()
     * works because the view's context is set by then.
     */
    protected Bitmap sourceBitmap = BitmapUtils.loadAssetBitmap(getResources(), "filter/img_filter.jpg");

    public FilterBarView(Context context,Bitmap bmp) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_filter_bar, this, true);

        if (filterView != null) {
            filterView.release();
        }
        filterView = null;
        filterView = (ViewSelectorFilter) findViewById(ViewIds.filter_selector);

        // If the initializer produced no bitmap, the asset load is tried once more before the
        // bitmap goes to the selector.
        if (sourceBitmap == null) {
            sourceBitmap = BitmapUtils.loadAssetBitmap(getResources(), "filter/img_filter.jpg");
        }

        filterView.setSrcBitmap(sourceBitmap);

        filterView.refreshAdapter();

        filterView.setWBOnResourceChangedListener(new ResourceChangedListener() {
            @Override
            public void onResourceChanged(WBRes mResData, String categoryName, int index, int groupItemCount) {
                if (listener != null) {
                    listener.onResourceChanged(mResData,categoryName,index,groupItemCount);
                }

            }
        });

        // The empty click listener makes the blocker clickable, so taps on it are consumed instead
        // of reaching views behind the bar.
        closeButton = findViewById(ViewIds.filter_bar_blocker);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        applyButton = findViewById(ViewIds.apply_button);
        applyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onApply();
                }
            }
        });
    }

    public void release() {
        if (filterView != null) {
            filterView.release();
        }
        filterView = null;

        // The isRecycled check makes a second release() call do nothing. The field is nulled only
        // inside this branch.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
    }

    public void setOnFilterBarViewListener(FilterBarListener listener) {
        this.listener = listener;
    }

    public interface FilterBarListener {
        /**
         * Passes through the resource, category name, index and group item count exactly as the
         * selector reported them.
         */
        void onResourceChanged(final WBRes res, String folderName, final int resourceIndex, final int absGroupItemCount);

        void onApply();


    }

}
