/*
 * A horizontal tab bar whose six tabs toggle one shared selection and report a fixed item code to
 * a listener. setupViews inflates the layout and finds each tab and its icon. It gives each tab a
 * click handler that flips state between that tab and NONE, calls onStateChanged, and then
 * notifies the listener. onStateChanged marks as selected only the icon matching the value passed
 * to it. The icons therefore follow that argument, not the state field.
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

public class SnapBottomBar extends LinearLayout {

    private LinearLayout container;
    ImageView editIcon, commonIcon, stickerIcon, blurIcon,textIcon, effectIcon;

    public static enum SnapBottomBarState {
        NONE, EDIT, EFFECT, FRAME, BLUR, STICKER, COMMON, TEXT
    }

    /**
     * Public and read by every click handler. Assigning it directly leaves the icons unchanged
     * until onStateChanged runs, as reset does.
     */
    public SnapBottomBarState state = SnapBottomBarState.NONE;


    // Back to no tab selected; the icons follow through onStateChanged.
    public void reset() {
        state = SnapBottomBarState.NONE;
        onStateChanged(state);
    }

    public SnapBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    private void setupViews(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        //add bar
        int bottombar_view = LayoutIds.view_snap_bottom_bar;
        // Inflating with a null root drops the layout's root params, so the MATCH_PARENT params
        // passed here decide the child's size.
        addView(LayoutInflater.from(context).inflate(bottombar_view, null), params);
        effectIcon = (ImageView) findViewById(ViewIds.bottom_effect_icon);
        View effect = findViewById(ViewIds.bottom_effect);
        // A click on Effect selects it unless it is already selected, in which case the selection
        // clears. The listener gets 4 either way.
        effect.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (state != SnapBottomBarState.EFFECT) {
                    state = SnapBottomBarState.EFFECT;
                    onStateChanged(SnapBottomBarState.EFFECT);
                } else {
                    state = SnapBottomBarState.NONE;
                    onStateChanged(SnapBottomBarState.NONE);
                }
                // Before a listener is set, clicks still change state and the icons but notify no
                // one.
                if (listener != null) {
                    listener.onSnapBottomBarItemClick(4);
                }

            }
        });
        commonIcon = (ImageView) findViewById(ViewIds.bottom_common_icon);
        View common = findViewById(ViewIds.bottom_common);
        // Same toggle as Effect, with COMMON and code 19.
        common.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (state != SnapBottomBarState.COMMON) {
                    state = SnapBottomBarState.COMMON;
                    onStateChanged(SnapBottomBarState.COMMON);
                } else {
                    state = SnapBottomBarState.NONE;
                    onStateChanged(SnapBottomBarState.NONE);
                }
                if (listener != null) {
                    listener.onSnapBottomBarItemClick(19);
                }
            }
        });
        editIcon = (ImageView) findViewById(ViewIds.bottom_edit_icon);
        View edit = findViewById(ViewIds.bottom_edit);
        // Same toggle, with EDIT and code 2.
        edit.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (state != SnapBottomBarState.EDIT) {
                    state = SnapBottomBarState.EDIT;
                    onStateChanged(SnapBottomBarState.EDIT);
                } else {
                    state = SnapBottomBarState.NONE;
                    onStateChanged(SnapBottomBarState.NONE);
                }
                if (listener != null) {
                listener.onSnapBottomBarItemClick(2);
                }
            }
        });
        blurIcon = (ImageView) findViewById(ViewIds.bottom_blur_icon);
        View blur = (View) findViewById(ViewIds.bottom_blur);
        // Same toggle, with BLUR and code 18.
        blur.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (state != SnapBottomBarState.BLUR) {
                    state = SnapBottomBarState.BLUR;
                    onStateChanged(SnapBottomBarState.BLUR);
                } else {
                    state = SnapBottomBarState.NONE;
                    onStateChanged(SnapBottomBarState.NONE);
                }
                if (listener != null) {
                    listener.onSnapBottomBarItemClick(18);

                }
            }
        });
        stickerIcon = (ImageView) findViewById(ViewIds.bottom_sticker_icon);
        View sticker = findViewById(ViewIds.bottom_sticker);
        // Same toggle, with STICKER and code 20.
        sticker.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (state != SnapBottomBarState.STICKER) {
                    state = SnapBottomBarState.STICKER;
                    onStateChanged(SnapBottomBarState.STICKER);
                } else {
                    state = SnapBottomBarState.NONE;
                    onStateChanged(SnapBottomBarState.NONE);
                }
                if (listener != null) {
                    listener.onSnapBottomBarItemClick(20);

                }

            }
        });

        textIcon = (ImageView) findViewById(ViewIds.bottom_text_icon);

        View text = findViewById(ViewIds.bottom_text);
        // Same toggle, with TEXT and code 21.
        text.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (state != SnapBottomBarState.TEXT) {
                    state = SnapBottomBarState.TEXT;
                    onStateChanged(SnapBottomBarState.TEXT);
                } else {
                    state = SnapBottomBarState.NONE;
                    onStateChanged(SnapBottomBarState.NONE);
                }
                if (listener != null)
                    listener.onSnapBottomBarItemClick(21);
            }
        });


        // Automatic Expanding to fill screen
        container = (LinearLayout) findViewById(ViewIds.bottom_container);
        // Screens wider than 392 dp get a row exactly one screen wide. Narrower screens get 392 dp
        // converted to pixels, so on a 360 dp screen the row runs 32 dp past the edge.
        if (ScreenUtil.getScreenWidthDp(getContext()) > 392) {
            container.setMinimumWidth(ScreenUtil.getScreenWidth(getContext()));
        } else {
            container.setMinimumWidth(ScreenUtil.dip2px(getContext(), 392));
        }


    }

    public SnapBottomBarState getBottomBarState() {
        return state;
    }

    /**
     * Called after state changes: the selected tab's icon is marked.
     */
    public void onStateChanged(SnapBottomBarState state) {
        // Each icon is set on its own test, so NONE or FRAME, which no tab ever sets, deselects
        // all six. All six icons must already have been found by setupViews.
        editIcon.setSelected(state == SnapBottomBarState.EDIT);
        effectIcon.setSelected(state == SnapBottomBarState.EFFECT);
        commonIcon.setSelected(state == SnapBottomBarState.COMMON);
        blurIcon.setSelected(state == SnapBottomBarState.BLUR);
        stickerIcon.setSelected(state == SnapBottomBarState.STICKER);
        textIcon.setSelected(state == SnapBottomBarState.TEXT);
    }

    public static interface OnSnapBottomBarListener {
        public void onSnapBottomBarItemClick(int item);
    }

    OnSnapBottomBarListener listener;

    /**
     * Same name as BottomBar's setter, but it takes an OnSnapBottomBarListener. Only one listener
     * is held, and null stops notifications.
     */
    public void setOnBottomBarListener(OnSnapBottomBarListener listener) {

        this.listener = listener;
    }

}
