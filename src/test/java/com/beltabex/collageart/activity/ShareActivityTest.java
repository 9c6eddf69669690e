package com.beltabex.collageart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;

import com.beltabex.collageart.Application.CollageArtApplication;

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
        CollageArtApplication.setCachedBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class).setup();
        controller.recreate();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(controller.get().getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        ContentValues values = inserts.get(0).getContentValues();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals("Pictures/CollageArt", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
    }
}
