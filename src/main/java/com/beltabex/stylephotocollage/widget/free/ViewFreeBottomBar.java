/*
 * Inflates the free-mode bottom bar layout into this LinearLayout, wires five tab views to click
 * handlers with empty bodies, and looks up five icon views. It then sets the item row's minimum
 * width by comparing the screen width in dp with a fixed per-item width.
 * setOnFreeBottomBarItemClickListener keeps nothing.
 */
package com.beltabex.stylephotocollage.widget.free;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.config.ScreenUtil;

import resources.LayoutIds;
import resources.ViewIds;

public class ViewFreeBottomBar extends LinearLayout {

    public interface OnFreeBottomBarItemClickListener {
    }

    /**
     * There are six values, and the width rule in initViews counts them minus one, so adding or
     * removing a value changes the row's minimum width by 56 dp.
     */
    public enum FreeBottomItem {
        Filter, Background, label, Frame, Sticker, Common
    }

    public ViewFreeBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setOnFreeBottomBarItemClickListener(OnFreeBottomBarItemClickListener listener) {
    }

    private View filterTab;
    private View backgroundTab;
    private View stickerTab;
    private View commonTab;
    private View frameTab;

    private ImageView filterIcon;
    private ImageView backgroundIcon;
    private ImageView labelIcon;
    private ImageView frameIcon;
    private ImageView stickerIcon;

    private int itemCount = 5;

    /**
     * Called from the constructor, so it runs before any setter; an override in a subclass would
     * run before that subclass's own fields are initialized.
     */
    protected void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.free_bottom_bar, this, true);

        // findViewById returns null if the inflated layout lacks this id, and the
        // setOnClickListener call on it would then throw NullPointerException.
        filterTab = findViewById(ViewIds.free_bottom_filter);
        filterTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        backgroundTab = findViewById(ViewIds.free_bottom_background);
        backgroundTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        frameTab = findViewById(ViewIds.free_bottom_frame);
        frameTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        stickerTab = findViewById(ViewIds.free_bottom_sticker);
        stickerTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        commonTab = findViewById(ViewIds.free_bottom_common);
        commonTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        filterIcon = (ImageView) findViewById(ViewIds.free_bottom_filter_icon);
        backgroundIcon = (ImageView) findViewById(ViewIds.free_bottom_background_icon);
        labelIcon = (ImageView) findViewById(ViewIds.free_bottom_label_icon);
        frameIcon = (ImageView) findViewById(ViewIds.free_bottom_frame_icon);
        stickerIcon = (ImageView) findViewById(ViewIds.free_bottom_sticker_icon);

        // stretch the items to the screen width when they fit, else to their own total width
        LinearLayout items = (LinearLayout) findViewById(ViewIds.free_bottom_items);
        int ideaScreenWidth = ScreenUtil.getScreenWidthDp(getContext());
        // Six enum values minus one gives 5 items at 56 dp each, or 280 dp. A 360 dp screen is
        // wider, so the row is held to the full screen width in pixels; a 240 dp screen is not, so
        // the row gets 280 dp converted to pixels.
        int ideaWidth = (FreeBottomItem.values().length - 1) * 56;
        if (ideaScreenWidth > ideaWidth) {
            items.setMinimumWidth(ScreenUtil.getScreenWidth(getContext()));
        } else {
            items.setMinimumWidth(ScreenUtil.dip2px(getContext(), ideaWidth));
        }
    }


}
