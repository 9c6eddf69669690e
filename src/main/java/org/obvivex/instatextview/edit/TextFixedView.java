package org.obvivex.instatextview.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import org.obvivex.instatextview.text.TextDrawer;

/** The text field of InstaTextView's editor, bound to the TextDrawer being edited. */
public class TextFixedView extends EditText {
    private TextDrawer textDrawer;
    private boolean addFlag;

    public TextFixedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Edits the given drawer: its text and typeface are shown in the field. */
    public void setTextDrawer(TextDrawer textDrawer) {
        this.textDrawer = textDrawer;
        setText(textDrawer.getText());
        setSelection(length());
    }

    public TextDrawer getTextDrawer() {
        return textDrawer;
    }

    /** True when the text becomes a new sticker, false when it replaces the edited one. */
    public void setAddFlag(boolean addFlag) {
        this.addFlag = addFlag;
    }

    public boolean isAddFlag() {
        return addFlag;
    }
}
