/*
 * Places a 4x4 bitmap in CollageArtApplication's cache, starts ShareActivity with an empty intent
 * and recreates it. The first test checks that exactly one MediaStore insert is made across both
 * instances, as a PNG under Pictures/CollageArt. The second checks that the recreated screen shows
 * the same bitmap object and that it has not been recycled.
 */
package com.beltabex.collageart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.beltabex.collageart.Application.CollageArtApplication;
import main.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareActivityTest {
    @Test
    public void finishedPictureIsSavedToTheGalleryOncePerPicture() throws Exception {
        // The intent carries no picture, so ShareActivity reads the cached bitmap.
        CollageArtApplication.setCachedBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class, new Intent()).setup();
        // Recreation builds a second activity instance. A save made again by that instance would
        // raise the insert count to 2.
        controller.recreate();
        // The sleep and idle let the save finish before the recorded inserts are read.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        // The shadow resolver records every insert made through the activity's ContentResolver.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(controller.get().getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        ContentValues values = inserts.get(0).getContentValues();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // RELATIVE_PATH places the file in a CollageArt folder under Pictures.
        assertEquals("Pictures/CollageArt", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
    }

    @Test
    public void recreatedScreenStillShowsThePicture() {
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        CollageArtApplication.setCachedBitmap(picture);
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class, new Intent()).setup();
        controller.recreate();

        ImageView shown = controller.get().findViewById(ViewIds.collageImageView);
        // assertSame requires the very same Bitmap object, so a copy would fail.
        assertSame(picture, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        // Destroying the first instance during recreate must not recycle the shared bitmap the new
        // one is showing.
        assertFalse(picture.isRecycled());
    }
}
