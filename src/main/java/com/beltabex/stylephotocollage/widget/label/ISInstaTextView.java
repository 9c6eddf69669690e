package com.beltabex.stylephotocollage.widget.label;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import textdrawable.TextDrawable;

import org.obvivex.instatextview.text.TextDrawer;
import org.obvivex.instatextview.textview.InstaTextView;

import textview.TextDrawableView;

public class ISInstaTextView extends InstaTextView {
    public ISInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addText(String str) {
        TextDrawer textDrawer = new TextDrawer(getContext(), "");
        // Needs the font list to hold at least 15 entries.
        textDrawer.setTypeface((Typeface) InstaTextView.getTfList().get(14));
        textDrawer.setFontIndex(14);
        textDrawer.setTextSize(33);
        this.b.setVisibility(View.INVISIBLE);
        addText(textDrawer, str);
    }

    @Override
    public TextDrawable getPreview() {
        // Returns a new TextDrawableView on every call.
        return new TextDrawableView(getContext());
    }

    @Override
    public void editText(TextDrawer textDrawer) {
        // Runs initEditor() first whenever f or g is still null, before g is used.
        if (f == null || g == null) {
            initEditor();
        }
        this.g.setTextDrawer(textDrawer);
        this.g.setAddFlag(false);
    }
}
