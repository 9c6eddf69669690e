package org.obvivex.sysresource.resource.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.obvivex.sysresource.resource.WBRes;

/**
 * Thumbnails of resources for a WBHorizontalListView: each cell shows the resource's icon and,
 * when a label height is set, its name on a coloured strip at the bottom. Sizes are in dp.
 */
public class ResourceThumbAdapter extends BaseAdapter {

    private final Context context;
    private WBRes[] items;
    private Bitmap[] icons;
    private int cellWidth = 60;
    private int cellHeight = 60;
    private int imageWidth = -1;
    private int imageHeight = -1;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private int labelColor;
    private int labelHeight;
    private int gap;
    private int selected = -1;

    public ResourceThumbAdapter(Context context, WBRes[] items) {
        this.context = context;
        this.items = items;
        this.icons = new Bitmap[items.length];
    }

    /** Cell size; the icon fills the cell. */
    public void setCellSize(int width, int height) {
        cellWidth = width;
        cellHeight = height;
    }

    /** Cell size and icon width. */
    public void setCellSize(int width, int height, int imageWidth) {
        setCellSize(width, height);
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /** Colour of the name strip, and laid over the selected cell. */
    public void setLabelColor(int color) {
        labelColor = color;
    }

    /** Height of the name strip; 0 shows no name. */
    public void setLabelHeight(int height) {
        labelHeight = height;
    }

    /** Space between cells. */
    public void setGap(int gap) {
        this.gap = gap;
    }

    /** Marks the cell at this position as selected; -1 selects none. */
    public void setSelectedPosition(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    /** Recycles the icons made by this adapter and drops the resources. */
    public void releaseItems() {
        for (Bitmap icon : icons) {
            if (icon != null && !icon.isRecycled()) {
                icon.recycle();
            }
        }
        items = new WBRes[0];
        icons = new Bitmap[0];
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new ViewGroup.LayoutParams(Math.round((cellWidth + gap) * density), Math.round(cellHeight * density)));
        cell.setPadding(Math.round(gap * density / 2), 0, Math.round(gap * density / 2), 0);
        if (position == selected) {
            cell.setForeground(new ColorDrawable(labelColor));
        }

        if (icons[position] == null) {
            icons[position] = items[position].getIconBitmap();
        }
        ImageView image = new ImageView(context);
        image.setScaleType(scaleType);
        image.setImageBitmap(icons[position]);
        cell.addView(image, new FrameLayout.LayoutParams(
                imageWidth < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : Math.round(imageWidth * density),
                imageHeight < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : Math.round(imageHeight * density),
                Gravity.CENTER));

        if (labelHeight > 0) {
            TextView label = new TextView(context);
            label.setText(items[position].getName());
            label.setGravity(Gravity.CENTER);
            label.setSingleLine(true);
            label.setBackgroundColor(labelColor);
            cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.round(labelHeight * density), Gravity.BOTTOM));
        }
        return cell;
    }
}
