/*
 * Lists the files in the assets "fonts" folder once, in the constructor, sorted by name so indexes
 * stay the same between runs. Each FontRes keeps only the asset path, and getTypeface creates a
 * new Typeface from it on each call.
 */
package font;

import android.content.Context;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The typefaces shipped as font files in assets/fonts, in file-name order.
 */
public class FontManager {
    private List<FontRes> resList = new ArrayList<>();

    public FontManager(Context context) {
        try {
            String[] names = context.getAssets().list("fonts");
            Arrays.sort(names);
            for (String name : names) {
                resList.add(new FontRes("fonts/" + name));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getCount() {
        return resList.size();
    }

    /**
     * index must be within 0 and getCount() - 1, otherwise the list throws.
     */
    public FontRes getRes(int index) {
        return resList.get(index);
    }

    /** One font file in the assets. */
    public static class FontRes {
        private String path;

        FontRes(String path) {
            this.path = path;
        }

        public Typeface getTypeface(Context context) {
            return Typeface.createFromAsset(context.getAssets(), path);
        }
    }
}
