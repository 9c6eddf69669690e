/*
 * Draws a frame in one pass: render loads the eight pieces from the config's paths, scales them by
 * the output width, lets edge fill the four side bands (tiled or stretched) and then lets corner
 * place the corner pieces on top. The drawing order matters, since corners overlap the ends of the
 * edge bands. Missing pieces are skipped one by one, and the result is null only when the size is
 * empty or all four edges are missing.
 */
package framerender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Draws a frame border of w x h from its pieces: corners in the corners, edges between them,
 * repeated along the side (or stretched when the config says so). Pieces are sized for a 720 px
 * wide canvas and scaled to w.
 */
public class FrameRenderer {

    /** The frame on a transparent bitmap, or null when none of its pieces can be read. */
    public static Bitmap render(Context context, int w, int h, FrameConfig config, Paint paint) {
        // An empty or negative size yields no bitmap.
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap top = load(config.topPath), bottom = load(config.bottomPath);
        Bitmap left = load(config.leftPath), right = load(config.rightPath);
        Bitmap lt = load(config.leftTopPath), rt = load(config.rightTopPath);
        Bitmap lb = load(config.leftBottomPath), rb = load(config.rightBottomPath);
        // Only the edges are checked, so a config with corners but no edges also gives null.
        if (top == null && bottom == null && left == null && right == null) {
            return null;
        }
        if (paint == null) {
            paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        }
        // For w = 1080, s = 1.5, so a 40 px high top piece becomes a 60 px band.
        float s = w / 720f;
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // A missing edge has zero thickness, so the left and right bands then reach the top or
        // bottom of the bitmap.
        float tH = top != null ? top.getHeight() * s : 0, bH = bottom != null ? bottom.getHeight() * s : 0;
        float lW = left != null ? left.getWidth() * s : 0, rW = right != null ? right.getWidth() * s : 0;
        edge(canvas, top, new RectF(0, 0, w, tH), true, config.stretch, s, paint);
        edge(canvas, bottom, new RectF(0, h - bH, w, h), true, config.stretch, s, paint);
        edge(canvas, left, new RectF(0, tH, lW, h - bH), false, config.stretch, s, paint);
        edge(canvas, right, new RectF(w - rW, tH, w, h - bH), false, config.stretch, s, paint);
        corner(canvas, lt, 0, 0, false, false, s, paint);
        corner(canvas, rt, w, 0, true, false, s, paint);
        corner(canvas, lb, 0, h, false, true, s, paint);
        corner(canvas, rb, w, h, true, true, s, paint);
        return out;
    }

    /**
     * A null path, an unreadable file or undecodable data all give null, and that piece is
     * skipped.
     */
    private static Bitmap load(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static void edge(Canvas canvas, Bitmap piece, RectF area, boolean horizontal, boolean stretch, float s, Paint paint) {
        if (piece == null || area.width() <= 0 || area.height() <= 0) {
            return;
        }
        if (stretch) {
            canvas.drawBitmap(piece, null, area, paint);
            return;
        }
        // The tile length is the piece's scaled length along the side. A 1080 wide band with a 100
        // px piece at s = 1.5 gets tiles at 0, 150, ..., 1050, and the last one is cut to 30 px.
        float step = horizontal ? piece.getWidth() * s : piece.getHeight() * s;
        // The clip keeps the last, overhanging tile inside the band; restore lifts it again for
        // the next piece.
        canvas.save();
        canvas.clipRect(area);
        for (float p = 0; p < (horizontal ? area.width() : area.height()); p += step) {
            RectF r = horizontal ? new RectF(area.left + p, area.top, area.left + p + step, area.bottom)
                    : new RectF(area.left, area.top + p, area.right, area.top + p + step);
            canvas.drawBitmap(piece, null, r, paint);
        }
        canvas.restore();
    }

    private static void corner(Canvas canvas, Bitmap piece, float x, float y, boolean fromRight, boolean fromBottom, float s, Paint paint) {
        if (piece == null) {
            return;
        }
        float cw = piece.getWidth() * s, ch = piece.getHeight() * s;
        // x and y are the frame's own corner, so a right or bottom piece is moved back by its
        // scaled size to end exactly there.
        float l = fromRight ? x - cw : x, t = fromBottom ? y - ch : y;
        canvas.drawBitmap(piece, null, new RectF(l, t, l + cw, t + ch), paint);
    }
}
