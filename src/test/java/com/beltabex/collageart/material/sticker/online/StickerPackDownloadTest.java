package com.beltabex.collageart.material.sticker.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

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
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.config.MaterialServer;
import app.config.PreferenceStore;
import app.sticker.StickerManager;
import app.sticker.StickerPaths;
import app.sticker2.StickerApi;
import materialserver.LoopbackMaterialServer;
import res.ViewIds;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StickerPackDownloadTest {
    // One server for the class: StickerManager is a singleton that keeps the first test's context.
    private static LoopbackMaterialServer server;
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
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(MaterialServer.PREFS, 0).edit().putString(MaterialServer.KEY, server.baseUrl()).commit();
    }

    private void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Fetches the list as StickerLibFragment does and lets StickerManager parse it. */
    private List loadOnlineGroups() throws Exception {
        final String[] body = new String[1];
        StickerApi.create(context).fetchGroupStickers(new StickerApi.StickerCallback() {
            public void onSuccess(String s) { body[0] = s; }
            public void onError(IOException e) { body[0] = ""; }
        });
        waitFor(() -> body[0] != null);
        PreferenceStore.put(context, "config", "stickerconfig", body[0]);
        StickerManager manager = StickerManager.getInstance(context);
        final boolean[] loaded = new boolean[1];
        manager.observeGroups(Robolectric.buildActivity(FragmentActivity.class).setup().get(), lists -> loaded[0] = true);
        loaded[0] = false;
        manager.reload();
        waitFor(() -> loaded[0]);
        return manager.getAllGroups();
    }

    @Test
    public void standInEnvelopeParsesIntoOnlineGroups() throws Exception {
        List groups = loadOnlineGroups();
        assertEquals(2, groups.size());
        GroupRes hearts = (GroupRes) groups.get(0);
        assertEquals("hearts", hearts.getName());
        assertEquals(4, hearts.getDataNumber());
        assertEquals(server.baseUrl() + "/files/stickers/hearts.zip", hearts.getDataZip());
        assertEquals(GroupRes.GroupType.ONLINE, hearts.getGroupType());
    }

    @Test
    public void freePackDownloadsUnzipsAndIsMarkedDownloaded() throws Exception {
        final GroupRes hearts = (GroupRes) loadOnlineGroups().get(0);
        OnlineDownloadView view = Robolectric.buildActivity(OnlineDownloadView.class,
                new Intent().putExtra("group_order", 0).putExtra("download_into", 2)).setup().get();
        view.findViewById(ViewIds.actionButton).performClick();
        waitFor(() -> hearts.getDownloadState() == 2);

        assertEquals(2, hearts.getDownloadState());
        assertEquals(GroupRes.GroupType.SDCARD, hearts.getGroupType());
        assertEquals(4, new File(StickerPaths.getStickerDirectory(context), "hearts").list().length);
        assertEquals(4, hearts.getResList().size());
    }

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
        OnlineDownloadView view = new OnlineDownloadView();
        File dir = new File(context.getCacheDir(), "Stickers");
        File escaping = zip("1.png", "../evil.png");
        view.new ZipDownloadCallback(2, escaping.getPath(), dir.getPath() + "/a").onComplete(true);
        assertFalse(new File(dir, "a").exists());
        assertFalse(new File(dir, "evil.png").exists());

        File short1 = zip("1.png", "2.png", "3.png");
        view.new ZipDownloadCallback(4, short1.getPath(), dir.getPath() + "/b").onComplete(true);
        assertFalse(new File(dir, "b").exists());
        assertFalse(short1.exists());
    }
}
