package textsticker;

import android.view.View;
import android.view.ViewGroup;

import org.obvivex.systext.TextStickerView;
import org.obvivex.systext.draw.TextDrawer;

import text.view.TextEditorTabs;

/**
 * The text sticker editor of the snap and square screens: openNewText() opens the
 * style/font/colour tabs, a pick opens the text editor, and the edited text is added to the canvas
 * as a sticker.
 */
public class TextStickerPanel extends AbstractTextStickerController {

    public TextStickerPanel(ViewGroup container, TextStickerView view) {
        super(container, view, null);
    }

    /** Opens the tabs for a new text. */
    public void openNewText() {
        resetViews();
        showListView();
        stickerView.setSurfaceVisibility(View.INVISIBLE);
    }

    /** Back on screen with no editor open: the sticker buttons show again. */
    public void resume() {
        if (editView == null && listView == null) {
            stickerView.setSurfaceVisibility(View.VISIBLE);
        }
    }

    @Override
    public void editEmojiSticker(TextDrawer drawer) {
        applyEditedDrawer(drawer);
    }

    @Override
    public TextEditorTabs createTextListView() {
        return new TextEditorTabs(containerView.getContext()) {
        };
    }
}
