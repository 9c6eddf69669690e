/*
 * Runs a LoopbackMaterialServer and, through StickerApiTest's helpers, loads the online groups.
 * The first test downloads the first pack from OnlineDownloadView and checks it is unzipped and
 * marked downloaded. The second drives the inner ZipDownloadCallback directly with hand-made zips
 * and checks that an escaping entry or a wrong file count leaves no folder behind.
 */
package com.beltabex.collageart.material.sticker.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import com.beltabex.collageart.widget.bg.BgGroupRes.GroupRes;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.sticker.StickerPaths;
import app.sticker2.StickerApiTest;
import materialserver.LoopbackMaterialServer;
import res.ViewIds;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StickerPackDownloadTest {
    private static LoopbackMaterialServer server;
    /**
     * Set per test in setUp to the Robolectric application.
     */
    private Context context;

    @BeforeClass
    public static void startServer() throws IOException {
        server = LoopbackMaterialServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Repoints the base URL and clears the StickerManager singleton before each test.
        StickerApiTest.useServer(server);
    }

    @Test
    public void freePackDownloadsUnzipsAndIsMarkedDownloaded() throws Exception {
        // The first online group from the server's envelope is hearts, with 4 files.
        final GroupRes hearts = (GroupRes) StickerApiTest.loadOnlineGroups().get(0);
        // group_order 0 picks hearts, the same group read above.
        OnlineDownloadView view = Robolectric.buildActivity(OnlineDownloadView.class,
                new Intent().putExtra("group_order", 0).putExtra("download_into", 2)).setup().get();
        view.findViewById(ViewIds.actionButton).performClick();
        // waitFor gives up after about 5 s, in which case the assertions below report the failure.
        StickerApiTest.waitFor(() -> hearts.getDownloadState() == 2);

        assertEquals(2, hearts.getDownloadState());
        assertEquals(GroupRes.GroupType.SDCARD, hearts.getGroupType());
        // 4 unzipped files match hearts' data number of 4.
        assertEquals(4, new File(StickerPaths.getStickerDirectory(context), "hearts").list().length);
        assertEquals(4, hearts.getResList().size());
    }

    /**
     * Builds a temporary zip whose entries, in the given order, each hold one byte.
     */
    private File zip(String... names) throws IOException {
        File file = File.createTempFile("pack", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                out.write(1);
                out.closeEntry();
            }
        }
        return file;
    }

    @Test
    public void zipWithParentEntryOrWrongFileCountIsRejected() throws IOException {
        // Built with new, without any lifecycle, because only its inner callback is used.
        OnlineDownloadView view = new OnlineDownloadView();
        File dir = new File(context.getCacheDir(), "Stickers");
        File escaping = zip("1.png", "../evil.png");
        // The expected count of 2 matches the two entries, so only "../evil.png" can cause the
        // rejection.
        view.new ZipDownloadCallback(2, escaping.getPath(), dir.getPath() + "/a").onComplete(true);
        assertFalse(new File(dir, "a").exists());
        // Nothing lands beside the target folder either.
        assertFalse(new File(dir, "evil.png").exists());

        File short1 = zip("1.png", "2.png", "3.png");
        // 3 entries against an expected 4 are rejected.
        view.new ZipDownloadCallback(4, short1.getPath(), dir.getPath() + "/b").onComplete(true);
        assertFalse(new File(dir, "b").exists());
        // The downloaded zip is deleted even though it was rejected.
        assertFalse(short1.exists());
    }
}
