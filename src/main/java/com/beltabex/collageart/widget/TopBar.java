/*
 * A top bar with one save button that reports item code 3 to a listener, and save text whose form
 * comes from a stored setting. initViews inflates the bar, wires the button and shows the primary
 * or alternate save text according to that setting. updateSaveButton later switches between the
 * primary text and a separate save view according to a global flag.
 */
package com.beltabex.collageart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import config.AppFlags;

import app.config.PreferenceStore;

import res.LayoutIds;
import res.ViewIds;

public class TopBar extends LinearLayout {

    private FrameLayout saveButton;
    private TextView alternateSaveText;
    private TextView primarySaveText;
    private View saveView;
    private OnTopBarListener listener;

    public static interface OnTopBarListener {
        public void onTopBarItemClick(int item);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_top_bar, this, true);

        primarySaveText = (TextView) findViewById(ViewIds.top_save_text);
        alternateSaveText = (TextView) findViewById(ViewIds.top_save_text_alt);
        saveView = findViewById(ViewIds.top_save_view);

        saveButton = (FrameLayout) findViewById(ViewIds.top_save);
        saveButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTopBarItemClick(3);

                }
            }
        });

        // A missing setting becomes "0". "0" shows the primary text and "1" the alternate; any
        // other value keeps the visibilities set in the layout.
        String style = java.util.Objects.toString(PreferenceStore.get(getContext(), "Setting", "top_save_button_style"), "0");
        if ("0".equals(style)) {
            primarySaveText.setVisibility(View.VISIBLE);
            alternateSaveText.setVisibility(View.GONE);
        } else if ("1".equals(style)) {
            primarySaveText.setVisibility(View.GONE);
            alternateSaveText.setVisibility(View.VISIBLE);
        }
    }

    public void updateSaveButton() {
        // Only the primary text and saveView change here; the alternate text keeps the visibility
        // initViews gave it.
        if (AppFlags.saveTextEnabled) {
            primarySaveText.setVisibility(View.VISIBLE);
            saveView.setVisibility(View.GONE);
        } else {
            primarySaveText.setVisibility(View.GONE);
            saveView.setVisibility(View.VISIBLE);
        }
    }

    public void setOnTopBarListener(OnTopBarListener listener) {
        this.listener = listener;
    }
}
