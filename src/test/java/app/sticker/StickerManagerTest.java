/*
 * Tests StickerManager's group lists. The singleton is cleared before each test, the manager is
 * observed through a hand-built lifecycle owner, and the main looper is pumped until the observer
 * has counted the expected deliveries. The first test checks page order from assets alone and then
 * with a stored online config. The second checks that a reload does not empty the lists already
 * shown.
 */
package app.sticker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.beltabex.collageart.widget.bg.BgGroupRes.GroupRes;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.config.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickerManagerTest {
    private LifecycleRegistry lifecycle;
    /**
     * The lambda reads the lifecycle field only when called, so it can be built before newManager
     * assigns that field.
     */
    private final LifecycleOwner owner = () -> lifecycle;
    /**
     * Counts how many times the observer was called. Each load of the groups adds one.
     */
    private int loads;

    /**
     * Polls in 10 ms steps, idling the main looper each time so results posted from loading reach
     * the observer. It returns once count deliveries have arrived.
     */
    private void awaitLoads(int count) throws InterruptedException {
        while (loads < count) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private List<String> pageNames(StickerManager manager) {
        List<String> names = new ArrayList<>();
        // getPageGroups returns plain objects, which are cast to GroupRes to read their names in
        // page order.
        for (Object group : manager.getPageGroups()) names.add(((GroupRes) group).getName());
        return names;
    }

    @Before
    public void newManager() throws Exception {
        Field instance = StickerManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static instance makes the next getInstance build a new manager, which
        // starts loading on this test's application.
        instance.set(null, null);
        lifecycle = new LifecycleRegistry(owner);
        // RESUMED puts the owner in its active state before it is used to observe.
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Test
    public void pageOrderIsDownloadedThenOnlineThenAssetGroups() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // the groups load when the manager is made: the asset groups, in their order
        StickerManager manager = StickerManager.getInstance(app);
        manager.observeGroups(owner, o -> loads++);
        awaitLoads(1);
        assertEquals("[wave, tietu, hallow, emoji, 5tag, gesture, face, symbol, animal, tag]", pageNames(manager).toString());
        // The first asset group, wave, holds 3 resources.
        assertEquals(3, ((GroupRes) manager.getPageGroups().get(0)).getResList().size());

        // a stored config: a downloaded group (its folder exists, in the saved order), then an
        // online one shown on the page (position > 0), then the asset groups
        String groups = "[{\"id\":\"1\",\"name\":\"pack\",\"conf\":["
                + "{\"position\":1,\"sort_num\":2,\"material\":{\"name\":\"online\"}},"
                + "{\"position\":0,\"sort_num\":1,\"material\":{\"name\":\"local\"}}]}]";
        // The data field is five filler characters followed by the Base64 of the group JSON.
        // BackgroundResListTest builds its envelope the same way.
        String data = "xxxxx" + Base64.encodeToString(groups.getBytes(), Base64.NO_WRAP);
        PreferenceStore.put(app, "config", "stickerconfig", "{\"status\":200,\"data\":\"" + data + "\"}");
        // The saved order lists "local", which is how the downloaded group gets its place.
        PreferenceStore.put(app, "stickers_sort", "stickers_sort_key", "local");
        File dir = new File(StickerPaths.getStickerDirectory(app), "local");
        dir.mkdirs();
        // A folder named after the group, with one file in it, is what marks "local" as
        // downloaded.
        new FileOutputStream(new File(dir, "1")).close();
        manager.reload();
        awaitLoads(2);
        List<String> names = pageNames(manager);
        // The downloaded "local" group comes first, then "online" (position 1), then wave, the
        // first asset group.
        assertEquals("[local, online, wave]", names.subList(0, 3).toString());
        // 12 is the 10 asset groups plus local and online.
        assertEquals(12, names.size());
    }

    @Test
    public void aReloadLeavesTheShownGroupsWholeUntilTheNewOnesAreComplete() throws Exception {
        StickerManager manager = StickerManager.getInstance(RuntimeEnvironment.getApplication());
        Object[] shown = new Object[1];
        manager.observeGroups(owner, o -> { shown[0] = o; loads++; });
        awaitLoads(1);
        manager.reload();
        while (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10); // the new groups are posted
        // The loop above only waits until something is posted and does not run it. So the observer
        // still holds the earlier lists, all 10 groups, and the manager reports the same 10 until
        // the new lists are delivered.
        assertEquals(10, ((StickerManager.StickerGroupLists) shown[0]).pageGroups.size());
        assertEquals(10, manager.getPageGroups().size());
    }
}
