/*
 * Holds the text, paint and style of one text sticker, then measures and draws it onto a Canvas.
 * The setters change the shared TextPaint or the style field, and getTextBounds, getDrawBounds and
 * draw all read that same current state. A caller that changes size, typeface or style must
 * measure again before sizing a bitmap. draw() steps down by the same line height the bounds use,
 * so its output fills the getDrawBounds rectangle placed at (x, y).
 */
package org.obvivex.systext.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * The look and the text of one text sticker. Lines break at '\n'. getTextBounds() is the text's own
 * size, getDrawBounds() the size of what draw() draws (the text plus the box of the BOX style).
 */
public class TextDrawer {
    /**
     * Styles are compared by value. Any other number draws like STYLE_PLAIN: no padding, no box
     * and a cleared shadow.
     */
    public static final int STYLE_PLAIN = 0;
    public static final int STYLE_SHADOW = 1;
    public static final int STYLE_BOX = 2;

    private Context context;
    private String text = "";
    private boolean editing = false;
    private int style = STYLE_PLAIN;
    /**
     * Fill of the BOX style's rounded rectangle, black with alpha 0x88. No setter changes it.
     */
    private int boxColor = 0x88000000;
    private TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public TextDrawer(Context context, String text) {
        this.context = context;
        this.text = text;
        paint.setColor(Color.WHITE);
        // The default size scales with screen density, so density 2 gives 48 px. The default
        // colour is white.
        paint.setTextSize(24 * context.getResources().getDisplayMetrics().density);
    }

    public Context getContext() {
        return context;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public boolean isEditing() {
        return editing;
    }

    /** Text size in pixels. */
    public float getTextSize() {
        return paint.getTextSize();
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setStyle(int style) {
        this.style = style;
    }

    private String[] lines() {
        // The limit -1 keeps trailing empty parts, so "a\n" gives two lines and a trailing newline
        // adds a line of height. Null text becomes one empty line: width 0, height one line.
        return (text == null ? "" : text).split("\n", -1);
    }

    private float lineHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so this is the full glyph height without extra leading.
        return fm.descent - fm.ascent;
    }

    private int boxPadding() {
        // Truncated to whole pixels: a 48 px size gives 16 px on each side, and 50 px also gives
        // 16.
        return style == STYLE_BOX ? (int) (getTextSize() / 3) : 0;
    }

    /** Size of the text alone. */
    public Rect getTextBounds() {
        float width = 0;
        for (String line : lines()) {
            width = Math.max(width, paint.measureText(line));
        }
        return new Rect(0, 0, (int) Math.ceil(width), (int) Math.ceil(lineHeight() * lines().length));
    }

    /** Size of the drawing: the text and the box around it. */
    public Rect getDrawBounds() {
        Rect rect = getTextBounds();
        int pad = boxPadding();
        // A 200 x 113 text with 16 px padding gives 232 x 145.
        return new Rect(0, 0, rect.right + 2 * pad, rect.bottom + 2 * pad);
    }

    /** Draws the text with its top left corner at (x, y). */
    public void draw(Canvas canvas, int x, int y) {
        int pad = boxPadding();
        if (style == STYLE_BOX) {
            Rect box = getDrawBounds();
            Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            boxPaint.setColor(boxColor);
            canvas.drawRoundRect(new RectF(x, y, x + box.right, y + box.bottom), pad, pad, boxPaint);
        }
        if (style == STYLE_SHADOW) {
            // A 48 px size gives shadow radius 6 and offset 3. Neither bounds method adds room for
            // the shadow.
            paint.setShadowLayer(getTextSize() / 8, getTextSize() / 16, getTextSize() / 16, Color.BLACK);
        } else {
            paint.clearShadowLayer();
        }
        // Subtracting the negative ascent puts the top of the first line at y + pad.
        float baseline = y + pad - paint.getFontMetrics().ascent;
        for (String line : lines()) {
            canvas.drawText(line, x + pad, baseline, paint);
            // Uses the same step as getTextBounds, so n lines end at y + pad + n times lineHeight.
            baseline += lineHeight();
        }
    }
}
