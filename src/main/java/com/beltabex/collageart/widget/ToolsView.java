/*
 * A panel of four tool buttons that pass the fixed codes 7, 3, 5 and 6 to one click listener. It
 * also holds an indicator whose icon and label show whether scaling is on. initViews inflates the
 * panel into this view and binds the buttons. setScaleType switches the indicator between its on
 * and off resources.
 */
package com.beltabex.collageart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.DrawableIds;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

public class ToolsView extends LinearLayout {

    private View firstTool, secondTool, thirdTool, fourthTool;
    /**
     * Public, so it can be replaced directly or through setOnToolsClickedListener. Each click
     * reads it at that moment, and null makes clicks do nothing.
     */
    public OnToolsClickedListener listener;
    private ImageView toolIcon;
    private TextView toolLabel;

    public static interface OnToolsClickedListener {
        public void onToolClicked(int item);
    }

    public ToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_tools, this, true);

        firstTool = findViewById(ViewIds.tool_item1);
        bindClick(firstTool, 7);
        secondTool = findViewById(ViewIds.tool_item2);
        bindClick(secondTool, 3);
        thirdTool = findViewById(ViewIds.tool_item3);
        bindClick(thirdTool, 5);
        fourthTool = findViewById(ViewIds.tool_item4);
        bindClick(fourthTool, 6);

        // Indicator views used by setScaleType; they come from the same inflated layout as the
        // buttons.
        toolIcon = (ImageView) findViewById(ViewIds.scale_type_icon);
        toolLabel = (TextView) findViewById(ViewIds.scale_type_text);
    }

    private void bindClick(View view, final int id) {
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onToolClicked(id);
                }
            }
        });
    }

    public void setOnToolsClickedListener(OnToolsClickedListener listener) {
        this.listener = listener;
    }

    public void setScaleType(boolean scale) {
        // Changes the icon's background resource, not its image, along with a matching label
        // string.
        if (scale) {
            toolIcon.setBackgroundResource(DrawableIds.scale_type_on);
            toolLabel.setText(StringIds.scale_type_on);
        } else {
            toolIcon.setBackgroundResource(DrawableIds.scale_type_off);
            toolLabel.setText(StringIds.scale_type_off);
        }
    }
}
