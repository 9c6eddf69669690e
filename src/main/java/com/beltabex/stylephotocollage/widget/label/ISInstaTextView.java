/*
 * Adds and edits text drawers on top of InstaTextView. New text is fixed to font entry 14 at size
 * 33 with the font row hidden, and previews use a TextDrawableView.
 */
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
        // Typeface and font index both use entry 14 so they agree; getTfList must hold at least 15
        // entries or get(14) throws.
        textDrawer.setTypeface((Typeface) InstaTextView.getTfList().get(14));
        textDrawer.setFontIndex(14);
        textDrawer.setTextSize(33);
        // INVISIBLE hides the row but keeps its space in the layout, unlike GONE.
        this.fontRow.setVisibility(View.INVISIBLE);
        addText(textDrawer, str);
    }

    @Override
    public TextDrawable getPreview() {
        return new TextDrawableView(getContext());
    }

    @Override
    public void editText(TextDrawer textDrawer) {
        // Runs initEditor() first whenever editorPanel or textField is still null, before
        // textField is used.
        if (editorPanel == null || textField == null) {
            initEditor();
        }
        this.textField.setTextDrawer(textDrawer);
        this.textField.setAddFlag(false);
    }
}
