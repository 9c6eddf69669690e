package textdrawable;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import org.obvivex.instatextview.text.TextDrawer;

/** Shows a TextDrawer's text as it will look on the collage (the editor's preview). */
public class TextDrawable extends View {
    private TextDrawer textDrawer;

    public TextDrawable(Context context) {
        super(context);
    }

    public void setTextDrawer(TextDrawer textDrawer) {
        this.textDrawer = textDrawer;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (textDrawer != null) {
            textDrawer.draw(canvas, getPaddingLeft(), getPaddingTop());
        }
    }
}
