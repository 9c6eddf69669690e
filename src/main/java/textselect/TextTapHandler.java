/*
 * Turns a touch-down on a TextFixedView into a cursor position and sets it as the view's
 * selection. A tap inside the band of an empty line selects the start of that line. Otherwise the
 * handler finds the drawn character whose centre is nearest the tap and converts its index into an
 * offset in the full text, counting line breaks. It then puts the cursor before or after that
 * character, depending on which half was tapped. Exceptions are printed and swallowed.
 */
package textselect;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.instatextview.edit.TextFixedView;

public class TextTapHandler {
    private TextFixedView view;

    public TextTapHandler(TextFixedView textView) {
        view = textView;
    }


    /**
     * Builds one full-width hit rectangle per empty line, in line order, in the view's
     * coordinates.
     */
    private Rect[] getEmptyLineRects() {
        ArrayList<Rect> emptylineRects = new ArrayList<Rect>();
        try {
            String[] lines = view.getTextLines();
            for (int i = 0; i < lines.length; i++) {
                if (lines[i].length() == 0) {
                    Rect rect = new Rect();
                    int offsetY = (int) (view.getTextPaint().getFontSpacing() + view.getLineSpaceOffset()) * i;
                    rect.set(0, offsetY, 0 + view.getWidth(), (int) view.getTextPaint().getFontSpacing() + offsetY + view.getTextDrawer().getLineSpacing());
                    emptylineRects.add(rect);
                }
            }
            // The rows were measured from the top of the text, so shifting them by properRect.top
            // moves them to where the text is drawn.
            int offsetY = (int) view.getProperRect().top;
            for (Rect r : emptylineRects) {
                r.top += offsetY;
                r.bottom += offsetY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the list gets an empty rectangle, which Rect.contains never matches.
            emptylineRects.add(new Rect());
        }
        Rect[] result = new Rect[emptylineRects.size()];
        return emptylineRects.toArray(result);
    }

    private boolean updateSelection(int index) {
        view.setSelection(index);
        return true;
    }


    private boolean onTextTapHandle(MotionEvent event) {
        // Only ACTION_DOWN moves the cursor; other actions are consumed with no effect.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        try {
            Rect[] emptylineRects = getEmptyLineRects();
            String[] lines = view.getTextLines();
            List<Integer> emptylineTapRecord = new ArrayList<Integer>();
            // pos counts the characters of earlier lines and i adds one line break for each
            // earlier line. For lines "ab", "", "c" the empty line gets offset 1 + 2 = 3. The i-th
            // offset matches the i-th rectangle because both loops walk the lines in order.
            int pos = 0;
            for (int i = 0; i < lines.length; i++) {
                if (lines[i].length() == 0)
                    emptylineTapRecord.add(i + pos);
                pos += lines[i].length();
            }
            if (emptylineRects != null) {
                for (int i = 0; i < emptylineRects.length; i++) {
                    if (emptylineRects[i].contains((int) event.getX(), (int) event.getY())) {
                        return updateSelection(emptylineTapRecord.get(i));
                    }
                }
            }
            RectF properRect = view.getProperRect();
            Rect[] bounds = view.getBoundsTextRects();
            Rect[] drawTextRects = view.getDrawTextRects();
            if (drawTextRects == null) return true;
            // squared distance from the tap to each drawn character
            double[] dists = new double[drawTextRects.length];
            for (int i = 0; i < drawTextRects.length; i++) {
                // Horizontal and vertical midpoint of the character.
                double centerX = properRect.left + drawTextRects[i].left - bounds[i].left + drawTextRects[i].width() / 2;
                double centerY = properRect.top + drawTextRects[i].top - bounds[i].top + drawTextRects[i].height() / 2.0;
                double dx = event.getX() - centerX;
                double dy = event.getY() - centerY;
                dists[i] = dx * dx + dy * dy;
            }
            // Starting at the view's squared diagonal means a character farther away than that is
            // never chosen, and id then stays 0. The strict comparison keeps the earlier character
            // on a tie.
            double minDist = Math.pow(view.getWidth(), 2) + Math.pow(view.getHeight(), 2);
            int id = 0;
            int count = 0;
            for (double d : dists) {
                if (d < minDist) {
                    minDist = d;
                    id = count;
                }
                count++;
            }
            if (id >= drawTextRects.length || id >= bounds.length) return true;
            int index = 0;
            int lineSum = 0;
            int lineIndex = 0;
            for (int i = 0; i < lines.length; i++) {
                lineSum += lines[i].length();
                if (id < lineSum) {
                    index = id - (lineSum - lines[i].length());
                    lineIndex = i;
                    break;
                }
            }
            // empty lines count one position, other lines their length plus the line break
            int realIndex = 0;
            for (int i = 0; i < lineIndex; i++) {
                if (lines[i].length() == 0)
                    realIndex++;
                else
                    realIndex += (lines[i].length() + 1);
            }
            // In that example realIndex is 3 + 1 = 4, so resultIndex is 5, the 'd' in "ab\n\ncde".
            int resultIndex = realIndex + index;
            int centerX = (int) properRect.left + drawTextRects[id].left - bounds[id].left + drawTextRects[id].width() / 2;
            // A tap left of the character's centre puts the cursor before it, otherwise after it.
            if (event.getX() < centerX) {
                return updateSelection(resultIndex);
            } else {
                return updateSelection(resultIndex + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Every path through the handler returns true, so every event is reported as consumed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return onTextTapHandle(event);
    }
}
