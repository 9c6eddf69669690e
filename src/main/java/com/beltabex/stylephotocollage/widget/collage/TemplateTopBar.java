/*
 * Inflates the template top bar layout into this LinearLayout and gives its action view and frame
 * container click handlers with empty bodies. setOnTemplateTopBarListener takes a listener of an
 * interface with no methods and keeps nothing.
 */
package com.beltabex.stylephotocollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import resources.LayoutIds;
import resources.ViewIds;

public class TemplateTopBar extends LinearLayout {
    private View actionView;
    private FrameLayout frameContainer;
    public interface OnTemplateTopBarListener {
    }

    public TemplateTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children become children of this bar; the
        // findViewById calls below can only find them because they run after this.
        inflater.inflate(LayoutIds.template_top_bar, this, true);
        actionView = findViewById(ViewIds.template_top_bar_action);
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // no listener is kept, so clicks are not forwarded
            }
        });
        // The cast throws ClassCastException if the view with this id is not a FrameLayout.
        frameContainer = (FrameLayout) findViewById(ViewIds.template_top_bar_frame);
        frameContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // no listener is kept, so clicks are not forwarded
            }
        });
    }

    public void setOnTemplateTopBarListener(OnTemplateTopBarListener listener) {
    }


}
