package emoji;

import android.content.Context;

import org.obvivex.systext.draw.TextDrawer;

import text.view.TextThumbnail;

/**
 * A text sticker whose text is emoji characters; it is edited through its drawer like any text.
 */
public class EmojiSticker extends TextThumbnail {
    public EmojiSticker(Context context, TextDrawer drawer) {
        super(context, drawer);
    }

    public TextDrawer getDrawer() {
        return getTextDrawer();
    }
}
