package org.obvivex.instatextview.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/** A text with its font and size, drawn line by line onto a bitmap or a canvas. */
public class TextDrawer {
    private final Context context;
    private String text;
    private Typeface typeface = Typeface.DEFAULT;
    private int fontIndex;
    private int textSize = 33;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextDrawer(Context context, String text) {
        this.context = context;
        this.text = text;
        paint.setColor(0xff000000);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** Sets the typeface. */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /** Sets the index of the typeface in InstaTextView's font list. */
    public void setFontIndex(int fontIndex) {
        this.fontIndex = fontIndex;
    }

    /** Sets the text size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    private Paint paint() {
        paint.setTypeface(typeface);
        paint.setTextSize(textSize * context.getResources().getDisplayMetrics().scaledDensity);
        return paint;
    }

    /** The text drawn on a transparent bitmap just large enough for it, or null for no text. */
    public Bitmap toBitmap() {
        if (text == null || text.isEmpty()) {
            return null;
        }
        Paint p = paint();
        String[] lines = text.split("\n");
        if (lines.length == 0) {
            return null;
        }
        float width = 1;
        for (String line : lines) {
            width = Math.max(width, p.measureText(line));
        }
        float lineHeight = p.getFontSpacing();
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(width), (int) Math.ceil(lineHeight * lines.length), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap), 0, 0);
        return bitmap;
    }

    /** Draws the text with its top-left corner at (x, y). */
    public void draw(Canvas canvas, float x, float y) {
        if (text == null) {
            return;
        }
        Paint p = paint();
        float lineHeight = p.getFontSpacing();
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x, y + i * lineHeight - p.ascent(), p);
        }
    }
}
