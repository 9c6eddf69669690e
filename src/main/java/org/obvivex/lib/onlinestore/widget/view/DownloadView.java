/*
 * Draws a circular download indicator: a white oval outline inset by padding, and a translucent
 * filled wedge that starts at the top and grows clockwise with the progress percentage.
 * setProgress stores the value and requests a redraw; values above 98 draw nothing.
 */
package org.obvivex.lib.onlinestore.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.config.ScreenUtil;

public class DownloadView extends View {

    private int progress = 0;
    private Paint paint = new Paint();
    private int padding;

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        padding = ScreenUtil.dip2px(getContext(), 10.0f);
    }

    public void reset() {
        progress = 0;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Once progress passes 98 the view draws nothing, so it disappears as the download nears
        // completion.
        if (progress > 98) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(255);
        paint.setStrokeWidth(ScreenUtil.dip2px(getContext(), 5.0f));

        final RectF oval = new RectF();
        oval.left = padding;
        oval.top = padding;
        oval.right = getWidth() - padding;
        oval.bottom = getHeight() - padding;
        canvas.drawOval(oval, paint);

        // Integer math maps percent to degrees, e.g. 25 gives 25 * 360 / 100 = 90; the start angle
        // -90 is the top of the oval.
        int sweepAngle = progress * 360 / 100;
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(150);
        canvas.drawArc(oval, -90, sweepAngle, true, paint);
    }
}
