/*
 * Writes a 1600x1200 PNG to the cache folder, loads it back through BitmapUtils.loadSampled with a
 * requested size of 400 and checks the decoded dimensions.
 */
package bitmaputil;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class BitmapUtilsTest {
    @Test
    public void loadSampledKeepsTheLongerSideAtLeastTheSize() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the file.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // 1/4 gives 400x300; 1/8 would leave the longer side under 400
        Bitmap bitmap = BitmapUtils.loadSampled(context, Uri.fromFile(file), 400);
        // The exact 400x300 result shows the decode kept the 1600:1200 ratio, with no further
        // scaling to a different size.
        assertEquals(400, bitmap.getWidth());
        assertEquals(300, bitmap.getHeight());
    }
}
