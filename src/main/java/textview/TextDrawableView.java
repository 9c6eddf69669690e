package textview;

import android.content.Context;

import textdrawable.TextDrawable;

/** The text preview ISInstaTextView uses. */
public class TextDrawableView extends TextDrawable {
    public TextDrawableView(Context context) {
        super(context);
    }
}
