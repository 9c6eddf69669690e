/*
 * Starts a LoopbackMaterialServer for the class and points the app's materials base URL at it. The
 * test fetches the group list through StickerApi, stores the body where StickerManager reads its
 * sticker config, reloads the manager and checks the parsed online groups. The static helpers
 * useServer, waitFor and loadOnlineGroups are also used by StickerPackDownloadTest.
 */
package app.sticker2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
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

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import app.config.MaterialServer;
import app.config.PreferenceStore;
import app.sticker.StickerManager;
import materialserver.LoopbackMaterialServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StickerApiTest {
    /**
     * Started once in startServer and shared by every test in the class.
     */
    private static LoopbackMaterialServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = LoopbackMaterialServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Points the app at the stand-in; StickerManager, a singleton, starts over on this test's app. */
    public static void useServer(LoopbackMaterialServer server) throws Exception {
        // commit writes synchronously, so the base URL is in place before any code reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(MaterialServer.PREFS, 0).edit()
                .putString(MaterialServer.KEY, server.baseUrl()).commit();
        Field instance = StickerManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The singleton is cleared so the next getInstance builds a manager on this test's
        // application.
        instance.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        useServer(server);
    }

    /**
     * Runs at most 500 rounds of idle plus a 10 ms sleep, about 5 s. It returns without failing if
     * done is still false, leaving the caller's assertions to catch that.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Fetches the list as StickerLibFragment does and lets StickerManager parse it. */
    public static List loadOnlineGroups() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final String[] body = new String[1];
        StickerApi.create(context).fetchGroupStickers(new StickerApi.StickerCallback() {
            public void onSuccess(String s) { body[0] = s; }
            // An error stores an empty body, so waitFor ends on failure as well as on success.
            public void onError(IOException e) { body[0] = ""; }
        });
        waitFor(() -> body[0] != null);
        // The body is stored under the same file and key that StickerManagerTest writes its
        // envelope to.
        PreferenceStore.put(context, "config", "stickerconfig", body[0]);
        StickerManager manager = StickerManager.getInstance(context);
        final boolean[] loaded = new boolean[1];
        manager.observeGroups(Robolectric.buildActivity(FragmentActivity.class).setup().get(), lists -> loaded[0] = true);
        // The flag is cleared after observing, so a delivery made when the observer registers is
        // not taken for the reload's result.
        loaded[0] = false;
        manager.reload();
        waitFor(() -> loaded[0]);
        // The groups are read after the reload has delivered, so they come from the stored body.
        return manager.getAllGroups();
    }

    @Test
    public void standInEnvelopeParsesIntoOnlineGroups() throws Exception {
        List groups = loadOnlineGroups();
        assertEquals(2, groups.size());
        GroupRes hearts = (GroupRes) groups.get(0);
        assertEquals("hearts", hearts.getName());
        assertEquals(4, hearts.getDataNumber());
        // The zip URL is the server's base URL plus the path given in its envelope, so it follows
        // the port the server was started on.
        assertEquals(server.baseUrl() + "/files/stickers/hearts.zip", hearts.getDataZip());
        assertEquals(GroupRes.GroupType.ONLINE, hearts.getGroupType());
    }
}
