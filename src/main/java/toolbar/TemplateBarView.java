/*
 * Lists collage templates from a TemplateAdapter as tappable thumbnails. setManager draws each
 * template's cells grey on white, parsing its TemplateInfo.xml through TemplateParser when needed.
 * A tap hands the thumbnail and its template to applyTemplate. The bar keeps every thumbnail it
 * makes, so release can recycle them and clear the listener.
 */
package toolbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.collage.template.TemplateAdapter;
import app.collage2.CollageLayout;
import template.CollageTemplateRes;
import template.TemplateParser;

import org.obvivex.sysresource.resource.WBRes;

/**
 * The templates for the photo count as a scrolling row of previews drawn from their cells;
 * tapping one applies it, the last button closes the bar.
 */
public class TemplateBarView extends LinearLayout {

    public interface OnTemplateChangedListener {
        void applyTemplate(Bitmap bitmap, WBRes res);

        void onTemplateBarClose();
    }

    private OnTemplateChangedListener listener;
    private final LinearLayout row;
    private final List<Bitmap> previews = new ArrayList<>();

    public TemplateBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff222222);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        row = new LinearLayout(context);
        scroll.addView(row);
        addView(scroll, new LayoutParams(0, -1, 1));
        Button close = new Button(context);
        close.setText("OK");
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTemplateBarClose();
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setManager(TemplateAdapter adapter) {
        if (adapter == null) {
            return;
        }
        // Thumbnails are 64 dp square. At density 3 that is 192 px, with 24 px of padding on each
        // side inside a 240 px item.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        // Items are appended to the row; nothing here clears earlier ones.
        for (int i = 0; i < adapter.getCount(); i++) {
            final CollageTemplateRes res = adapter.getItem(i);
            final Bitmap preview = preview(res, size);
            previews.add(preview);
            ImageView item = new ImageView(getContext());
            item.setImageBitmap(preview);
            item.setPadding(size / 8, size / 8, size / 8, size / 8);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    // The listener gets the same bitmap shown in the bar, and release recycles it
                    // later.
                    listener.applyTemplate(preview, res);
                }
            });
            row.addView(item, new LayoutParams(size + size / 4, size + size / 4));
        }
    }

    private Bitmap preview(CollageTemplateRes res, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        if (!TemplateParser.ensureLayouts(getContext(), res)) {
            // A template whose cells can't be read gets a blank, transparent thumbnail of the same
            // size.
            return bitmap;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xffffffff);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff9e9e9e);
        // Scales template units to pixels. At 192 px, s is about 0.0627, so the far edge at 3060
        // lands on 192.
        float s = size / 3060f;
        for (Object o : res.getLayouts()) {
            Path path = ((CollageLayout) o).buildPath(s, s, 0, 0, 1f);
            // A cell whose buildPath returns null is left undrawn.
            if (path != null) {
                canvas.drawPath(path, paint);
            }
        }
        return bitmap;
    }

    public void setOnTemplateChangedListener(OnTemplateChangedListener listener) {
        this.listener = listener;
    }

    public void release() {
        // Views are removed before their bitmaps are recycled, so no ImageView is left showing a
        // recycled bitmap.
        row.removeAllViews();
        for (Bitmap b : previews) {
            b.recycle();
        }
        previews.clear();
        listener = null;
    }
}
