/*
 * A row of six share slots; tapping one reports its position, 1 to 6, to a single listener.
 * initViews inflates the row into this view and binds each slot. If six slots at their layout
 * width would not fit the screen, it then gives all six one common width.
 */
package com.beltabex.collageart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.config.ScreenUtil;

import res.LayoutIds;
import res.ViewIds;

public class ShareOp extends LinearLayout {

    private FrameLayout firstItem, secondItem, thirdItem, fourthItem, fifthItem, sixthItem;
    private OnShareOpListener listener;

    public static interface OnShareOpListener {
        public void onShareItemClick(int item);
    }

    public ShareOp(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

    }

    private void initViews(Context context) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing this with attachToRoot true adds the inflated views as children, so findViewById
        // below can reach the slots.
        inflater.inflate(LayoutIds.view_share_op, this, true);

        firstItem = (FrameLayout) findViewById(ViewIds.share_item1);
        bindItemClick(firstItem, 1);

        secondItem = (FrameLayout) findViewById(ViewIds.share_item2);
        bindItemClick(secondItem, 2);

        thirdItem = (FrameLayout) findViewById(ViewIds.share_item3);
        bindItemClick(thirdItem, 3);

        fourthItem = (FrameLayout) findViewById(ViewIds.share_item4);
        bindItemClick(fourthItem, 4);

        fifthItem = (FrameLayout) findViewById(ViewIds.share_item5);
        bindItemClick(fifthItem, 5);

        sixthItem = (FrameLayout) findViewById(ViewIds.share_item6);
        bindItemClick(sixthItem, 6);

        int screen_width = ScreenUtil.getScreenWidth(getContext());
        // Only a fixed pixel width on the first slot can trigger this; MATCH_PARENT and
        // WRAP_CONTENT are negative, so the product never exceeds the screen width. Example: a 720
        // px screen with 150 px slots gives 900 > 720, so each slot becomes 720 / 4.5 = 160 px.
        if (screen_width < (firstItem.getLayoutParams().width * 6)) {
            int itemWidth = (int) (screen_width / 4.5f);
            firstItem.getLayoutParams().width = itemWidth;
            secondItem.getLayoutParams().width = itemWidth;
            thirdItem.getLayoutParams().width = itemWidth;
            fourthItem.getLayoutParams().width = itemWidth;
            fifthItem.getLayoutParams().width = itemWidth;
            sixthItem.getLayoutParams().width = itemWidth;
        }
    }

    private void bindItemClick(FrameLayout layout, final int position) {

        // The listener is read at click time, so one set after construction still gets clicks;
        // with none set, taps do nothing.
        layout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareItemClick(position);
                }

            }
        });

    }

    public void setOnShareOpListener(OnShareOpListener listener) {
        this.listener = listener;
    }
}
