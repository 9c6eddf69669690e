/*
 * A horizontal tab bar whose eight tabs each toggle one shared selection state and report a fixed
 * item code to a single listener. setupViews inflates the bar layout, finds each tab and its icon,
 * and gives each tab a click handler. Each handler flips state to its own tab, or back to NONE if
 * that tab was already selected. It then calls onStateChanged with the new value, and only after
 * that notifies the listener. onStateChanged has an empty body here, so any restyling of the icons
 * must come from an override.
 */
package com.beltabex.collageart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.config.ScreenUtil;

import res.LayoutIds;
import res.ViewIds;

public class BottomBar extends LinearLayout {

    /**
     * Inner row from the inflated layout. The end of setupViews gives it a minimum width of about
     * 1.27 screen widths.
     */
    private LinearLayout container;
    ImageView editIcon, commonIcon, stickerIcon, blurIcon, pickerIcon, textIcon, sceneIcon, effectIcon;

    public static enum BottomBarState {
        NONE, EDIT, PICKER, EFFECT, BLUR, STICKER, COMMON, TEXT, SCENE
    }

    /**
     * Starts at NONE, meaning no tab is selected. Every click handler reads and rewrites it before
     * notifying the listener.
     */
    public BottomBarState state = BottomBarState.NONE;
    /**
     * Used only to size the container at the end of setupViews: seven slots times the per-slot
     * width.
     */
    int itemCount = 7;

    public void reset() {
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    private void setupViews(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        //add bar
        int bottombar_view = LayoutIds.view_bottom_bar;
        // Inflating with a null root drops the layout's own root params. The MATCH_PARENT params
        // passed here therefore decide the child's size.
        addView(LayoutInflater.from(context).inflate(bottombar_view, null), params);
        effectIcon = (ImageView) findViewById(ViewIds.bottom_effect_icon);
        View effect = findViewById(ViewIds.bottom_effect);
        // A click on Effect selects it unless it is already selected, in which case the selection
        // clears. The listener gets 4 either way, so the code alone does not tell selection from
        // deselection.
        effect.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (state != BottomBarState.EFFECT) {
                    state = BottomBarState.EFFECT;
                    onStateChanged(BottomBarState.EFFECT);
                } else {
                    state = BottomBarState.NONE;
                    onStateChanged(BottomBarState.NONE);
                }
                // Before setOnBottomBarListener is called, clicks still change state and run the
                // hook but notify no one.
                if (listener != null)
                    listener.onBottomBarItemClick(4);
            }
        });
        commonIcon = (ImageView) findViewById(ViewIds.bottom_common_icon);
        View common = findViewById(ViewIds.bottom_common);
        // Same toggle as Effect, with COMMON and code 19.
        common.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (state != BottomBarState.COMMON) {
                    state = BottomBarState.COMMON;
                    onStateChanged(BottomBarState.COMMON);
                } else {
                    state = BottomBarState.NONE;
                    onStateChanged(BottomBarState.NONE);
                }
                if (listener != null)
                    listener.onBottomBarItemClick(19);
            }
        });
        editIcon = (ImageView) findViewById(ViewIds.bottom_edit_icon);
        View edit = findViewById(ViewIds.bottom_edit);
        // Same toggle, with EDIT and code 2.
        edit.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (state != BottomBarState.EDIT) {
                    state = BottomBarState.EDIT;
                    onStateChanged(BottomBarState.EDIT);
                } else {
                    state = BottomBarState.NONE;
                    onStateChanged(BottomBarState.NONE);
                }
                if (listener != null)
                    listener.onBottomBarItemClick(2);
            }
        });
        blurIcon = (ImageView) findViewById(ViewIds.bottom_blur_icon);
        View blur = (View) findViewById(ViewIds.bottom_blur);
        // Same toggle, with BLUR and code 18.
        blur.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (state != BottomBarState.BLUR) {
                    state = BottomBarState.BLUR;
                    onStateChanged(BottomBarState.BLUR);
                } else {
                    state = BottomBarState.NONE;
                    onStateChanged(BottomBarState.NONE);
                }
                if (listener != null)
                    listener.onBottomBarItemClick(18);
            }
        });
        stickerIcon = (ImageView) findViewById(ViewIds.bottom_sticker_icon);
        View sticker = findViewById(ViewIds.bottom_sticker);
        // Same toggle, with STICKER and code 20.
        sticker.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (state != BottomBarState.STICKER) {
                    state = BottomBarState.STICKER;
                    onStateChanged(BottomBarState.STICKER);
                } else {
                    state = BottomBarState.NONE;
                    onStateChanged(BottomBarState.NONE);
                }
                if (listener != null)
                    listener.onBottomBarItemClick(20);

            }
        });
        pickerIcon = (ImageView) findViewById(ViewIds.bottom_picker_icon);
        View picker = findViewById(ViewIds.bottom_picker);
        // Same toggle, with PICKER and code 7.
        picker.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (state != BottomBarState.PICKER) {
                    state = BottomBarState.PICKER;
                    onStateChanged(BottomBarState.PICKER);
                } else {
                    state = BottomBarState.NONE;
                    onStateChanged(BottomBarState.NONE);
                }
                if (listener != null)
                    listener.onBottomBarItemClick(7);
            }
        });

        textIcon = (ImageView) findViewById(ViewIds.bottom_text_icon);

        View text = findViewById(ViewIds.bottom_text);
        // Same toggle, with TEXT and code 21.
        text.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (state != BottomBarState.TEXT) {
                    state = BottomBarState.TEXT;
                    onStateChanged(BottomBarState.TEXT);
                } else {
                    state = BottomBarState.NONE;
                    onStateChanged(BottomBarState.NONE);
                }
                if (listener != null)
                    listener.onBottomBarItemClick(21);
            }
        });

        sceneIcon = (ImageView) findViewById(ViewIds.bottom_scene_icon);
        View scene = findViewById(ViewIds.bottom_scene);
        // Same toggle, with SCENE and code 22.
        scene.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (state != BottomBarState.SCENE) {
                    state = BottomBarState.SCENE;
                    onStateChanged(BottomBarState.SCENE);
                } else {
                    state = BottomBarState.NONE;
                    onStateChanged(BottomBarState.NONE);
                }
                if (listener != null)
                    listener.onBottomBarItemClick(22);
            }
        });
        // Automatic Expanding to fill screen
        container = (LinearLayout) findViewById(ViewIds.bottom_container);
        // The cast truncates each slot width before multiplying. On a 1080 px screen, 1080 / 5.5 =
        // 196.36 becomes 196, and 7 × 196 gives a minimum width of 1372 px.
        int minWidth = itemCount * (int) (ScreenUtil.getScreenWidth(getContext()) / 5.5f);
        container.setMinimumWidth(minWidth);
    }

    public BottomBarState getBottomBarState() {
        return state;
    }

    /** Runs the restyle hook again for the current state, e.g. after state was set directly. */
    public void refreshState() {
        onStateChanged(state);
    }

    /**
     * Called after each click's state change and from refreshState, always with the value just
     * stored in state.
     */
    public void onStateChanged(BottomBarState state) {

    }

    /**
     * Receives the tab's fixed code on each click, after the state change and its hook have run.
     */
    public static interface OnBottomBarListener {
        public void onBottomBarItemClick(int item);
    }

    OnBottomBarListener listener;

    /**
     * Only one listener is held: a later call replaces it, and null stops notifications.
     */
    public void setOnBottomBarListener(OnBottomBarListener listener) {
        this.listener = listener;
    }

}
