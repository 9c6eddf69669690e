package textsupport;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import font.FontManager;

/**
 * The typefaces the text sticker editor offers: the default one, then the app's fonts
 * (font.FontManager). Loaded once by init().
 */
public class TextSupport {
    private static List<Typeface> typefaces;

    public static void init(Context context) {
        if (typefaces != null) {
            return;
        }
        List<Typeface> list = new ArrayList<>();
        list.add(Typeface.DEFAULT);
        FontManager fonts = new FontManager(context);
        for (int i = 0; i < fonts.getCount(); i++) {
            list.add(fonts.getRes(i).getTypeface(context.getApplicationContext()));
        }
        typefaces = list;
    }

    public static List<Typeface> getTypefaces() {
        return typefaces;
    }
}
