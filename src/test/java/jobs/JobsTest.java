/*
 * Drives the app's screens end to end under Robolectric with native graphics, one test per user
 * task. Each test builds an activity from an Intent, taps views by id name or visible text, and
 * lets the main looper and worker threads run. It then checks the Intents the screen started, or
 * the bitmap left in the application's cached-bitmap slot for the share screen. Before each test,
 * a gallery provider is filled from the sample photos and answers the media-store Uris that
 * photo(n) builds. The field screen holds the activity opened last, and open replaces it; tap,
 * item, started, toShare and shared all act on whatever it holds.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import app.sticker.StickerManager;
import app.sticker.StickerPaths;
import bitmaputil.BitmapUtils;
import com.beltabex.collageart.Application.CollageArtApplication;
import com.beltabex.collageart.R;
import com.beltabex.collageart.activity.CropActivity;
import com.beltabex.collageart.activity.ShareActivity;
import com.beltabex.collageart.widget.ToolsView;
import com.beltabex.collageart.widget.label.ISShowTextStickerView;
import com.beltabex.collageart.activity.SizeActivity;
import com.beltabex.collageart.activity.SnapActivity;
import com.beltabex.collageart.ai.AIBoxEffectListActivity;
import com.beltabex.collageart.ai.AIBoxProcessActivity;
import com.beltabex.collageart.material.LibMaterialsActivity;
import com.beltabex.collageart.material.sticker.online.OnlineDownloadView;
import com.beltabex.stylephotocollage.activity.CollageActivity;
import com.beltabex.stylephotocollage.activity.CollagePhotoSelector;
import com.bumptech.glide.request.target.ViewTarget;
import com.effect.ai.beans.AIEffectBeanMaterial;
import host.GalleryProvider;
import host.HostApplication;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Each job through its screens, each screen started with the Intent the screen before it sends. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = JobsTest.App.class, qualifiers = "w360dp-h640dp-xhdpi")
public class JobsTest {
    /** The host's Application as a new process starts it: no Glide request made yet, no FileProvider paths known (one JVM). */
    public static class App extends HostApplication {
        @Override
        public void onCreate() {
            // Both resets run before super.onCreate, so the host's own start-up already sees the
            // cleared flag and the empty path cache.
            ReflectionHelpers.setStaticField(ViewTarget.class, "isTagUsedAtLeastOnce", false);
            // FileProvider keeps its resolved path strategy per authority in this static map, so
            // clearing it makes the next lookup rebuild the paths from the current Application.
            ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
            super.onCreate();
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The folder given to the gallery provider for new pictures; the share test expects exactly
     * one file here after the share screen opens.
     */
    private File saved;
    /**
     * The activity opened last; every helper below reads, taps or drains this one.
     */
    private Activity screen;

    @Before
    public void gallery() throws Exception {
        saved = tmp.newFolder("saved");
        // The sample photos become the gallery's images, and saved is where pictures written to
        // the gallery land.
        GalleryProvider.load(new File("samples/photos"), saved);
        // Registered under the "media" authority, the one MediaStore Uris use, so photo(n) Uris
        // resolve to this provider.
        Robolectric.setupContentProvider(GalleryProvider.class, "media");
        // Dropping the singleton makes the next use build a new StickerManager, so no sticker
        // state carries over from an earlier test.
        ReflectionHelpers.setStaticField(StickerManager.class, "instance", null);
    }

    private static Uri photo(int n) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, n);
    }

    private void open(Class<? extends Activity> cls, Intent intent) throws Exception {
        // setClass addresses the Intent at cls as the previous screen would, and setup runs
        // create, start and resume and makes the window visible, so views are laid out before any
        // tap.
        screen = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        // Loads started on worker threads in onCreate get time to post their results back.
        settle(2000);
    }

    /** The main looper's clock runs while worker threads get time to post back. */
    private static void settle(long ms) throws InterruptedException {
        // 2000 ms gives 80 rounds; idleFor advances the paused main looper's clock and runs what
        // is due, and the real sleep lets background threads progress. Neither alone lets a
        // thread's posted result run.
        for (long t = 0; t < ms; t += 25) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }

    /** Taps the shown view with this id name or text, on the screen or its dialog; "type:x" types x, then Done. */
    private void tap(String name) throws Exception {
        View decor = screen.getWindow().getDecorView(); // drawn, as the screen is shown
        // The bitmap is sized to the decor, so a decor not yet laid out (zero width or height)
        // makes createBitmap throw.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        // getIdentifier returns 0 when no id has this name, as for "Mono" or "type:Hello"; find
        // then matches by text or, for type: names, by EditText.
        int id = screen.getResources().getIdentifier(name, "id", screen.getPackageName());
        View v = find(screen.getWindow().getDecorView(), id, name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is searched only when nothing shown on the screen matched, so a screen view
        // wins over a dialog view with the same name.
        if (v == null && dialog != null && dialog.isShowing()) v = find(dialog.getWindow().getDecorView(), id, name);
        // The name is the failure message, so a failed tap says which name found nothing.
        assertNotNull(name, v);
        // For "type:Hello", substring(5) drops the "type:" prefix, so the field gets "Hello"
        // followed by the IME Done action the keyboard's Done key sends.
        if (v instanceof EditText) {
            ((EditText) v).setText(name.substring(5));
            ((EditText) v).onEditorAction(EditorInfo.IME_ACTION_DONE);
        } else {
            while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
            // The loop above climbs to the nearest ancestor that handles clicks, but stops under
            // an AdapterView, because list items take clicks through the list rather than their
            // own listener.
            if (v.getParent() instanceof AdapterView) { // an item of a list or grid
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                // Fires the list's item-click listener with the item's adapter position; the id
                // passed is 0.
                list.performItemClick(v, list.getPositionForView(v), 0);
            } else {
                v.performClick();
            }
        }
        // Lets the tap's work, including new screens or downloads on worker threads, finish before
        // the next step.
        settle(1500);
    }

    /**
     * Depth-first, returning the first match in child order. A hidden view prunes its whole
     * subtree, because isShown is false for every descendant of a view that is not shown.
     */
    private static View find(View v, int id, String name) {
        if (!v.isShown()) return null;
        // A match is a nonzero id equal to the view's, any shown EditText for a "type:" name, or a
        // TextView whose trimmed text equals the name ignoring case, so "OK" matches a button
        // labelled "ok".
        if ((id != 0 && v.getId() == id) || (name.startsWith("type:") && v instanceof EditText)
                || (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(name))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), id, name);
            if (hit != null) return hit;
        }
        return null;
    }

    /** Taps the n-th shown item of the list or grid with this id. */
    private void item(int listId, int n) throws Exception {
        AdapterView<?> list = (AdapterView<?>) find(screen.getWindow().getDecorView(), listId, "");
        // getChildAt counts laid-out children, so child n is adapter position n only while the
        // list shows its first item at the top.
        list.performItemClick(list.getChildAt(n), n, 0);
        settle(1500);
    }

    /** A finger down and up on the view at these fractions of its size. */
    private static void touch(View v, float x, float y) throws Exception {
        // Both events share one down time, as the two halves of a single tap do.
        long t = SystemClock.uptimeMillis();
        for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Fractions scale by the view's size: (0.25, 0.5) on a 600×400 view lands at (150,
            // 200). dispatchTouchEvent lets children and touch listeners see the event.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, a, v.getWidth() * x, v.getHeight() * y, 0));
        }
        settle(1500);
    }

    private static boolean grey(int p) {
        // Each channel pair must differ by under 6: (120,124,121) is grey (4 and 3), while
        // (120,140,130) is not (20).
        return Math.abs(Color.red(p) - Color.green(p)) < 6 && Math.abs(Color.green(p) - Color.blue(p)) < 6;
    }

    private List<Intent> started() {
        List<Intent> all = new ArrayList<>();
        // Robolectric's queue of started Intents is drained in start order, so a second call
        // returns only Intents started since the first.
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) all.add(i);
        return all;
    }

    /** The screen went on to ShareActivity; the picture it handed over there. */
    private Intent toShare() {
        List<Intent> all = started();
        // The last started Intent must target ShareActivity; the picture travels in the
        // application's static slot, not in the Intent.
        assertEquals(ShareActivity.class.getName(), all.get(all.size() - 1).getComponent().getClassName());
        assertFalse(CollageArtApplication.getCachedBitmap().isRecycled());
        return all.get(all.size() - 1);
    }

    private Bitmap shared() {
        toShare();
        // The copy keeps the result readable even if the cached bitmap is later recycled or
        // replaced by another screen.
        return CollageArtApplication.getCachedBitmap().copy(Bitmap.Config.ARGB_8888, false);
    }

    private Bitmap edit(Class<? extends Activity> editor, String... taps) throws Exception {
        // Every call edits photo 1, so two calls with different taps give pictures of the same
        // source that can be compared pixel by pixel.
        open(editor, new Intent().putExtra("uri", photo(1)));
        for (String t : taps) tap(t);
        return shared();
    }

    private static int differing(Bitmap a, Bitmap b) {
        // Only widths are compared; the loop then samples every 4th pixel in each direction, about
        // width×height/16 points, and counts the unequal ones.
        assertEquals(a.getWidth(), b.getWidth());
        int n = 0;
        for (int y = 0; y < a.getHeight(); y += 4) for (int x = 0; x < a.getWidth(); x += 4) if (a.getPixel(x, y) != b.getPixel(x, y)) n++;
        return n;
    }

    private static boolean shows(Bitmap b, int c) {
        // Scans an 8-pixel grid for any pixel whose summed channel distance to c is under 12: for
        // c = (200,100,50), the pixel (204,97,52) sums to 9 and matches.
        for (int y = 0; y < b.getHeight(); y += 8) for (int x = 0; x < b.getWidth(); x += 8) {
            int p = b.getPixel(x, y);
            if (Math.abs(Color.red(p) - Color.red(c)) + Math.abs(Color.green(p) - Color.green(c)) + Math.abs(Color.blue(p) - Color.blue(c)) < 12) return true;
        }
        return false;
    }

    private void collage(int photos) throws Exception {
        ArrayList<String> uris = new ArrayList<>();
        // Ids 1 through photos, passed as Uri strings under "uris" as the photo picker hands them
        // on.
        for (int i = 1; i <= photos; i++) uris.add(photo(i).toString());
        open(CollageActivity.class, new Intent().putStringArrayListExtra("uris", uris));
        tap("top_share");
        Bitmap out = shared();
        for (int i = 1; i <= photos; i++) { // each photo's sky, above or beside its sun, is in the collage
            // Decoded straight from disk, the same file the gallery serves as id i.
            Bitmap p = BitmapFactory.decodeFile("samples/photos/photo" + i + ".jpg");
            int w = p.getWidth(), h = p.getHeight();
            // Colours from the upper middle (w/2, h/8) and the left middle (w/8, h/2) are both
            // tried, so a photo cropped to either region still counts as shown.
            assertTrue("photo " + i, shows(out, p.getPixel(w / 2, h / 8)) || shows(out, p.getPixel(w / 8, h / 2)));
        }
    }

    @Test
    public void collageFromTwoPhotosIsShared() throws Exception {
        collage(2);
    }

    @Test
    public void collageFromFivePhotosIsShared() throws Exception {
        collage(5);
    }

    @Test
    public void collageCellTappedTakesTheFilterOfItsBarAlone() throws Exception {
        ArrayList<String> uris = new ArrayList<>(List.of(photo(1).toString(), photo(3).toString()));
        open(CollageActivity.class, new Intent().putStringArrayListExtra("uris", uris));
        touch(screen.findViewById(R.id.template_view), 0.25f, 0.5f); // the left cell
        tap("Mono");
        tap("top_share");
        Bitmap out = shared();
        // With two cells side by side, (w/4, h/8) lies in the tapped left cell, which took Mono,
        // and (3w/4, h/8) lies in the right cell, which kept its colour.
        assertTrue(grey(out.getPixel(out.getWidth() / 4, out.getHeight() / 8)));
        assertFalse(grey(out.getPixel(out.getWidth() * 3 / 4, out.getHeight() / 8)));
    }

    @Test
    public void collageSecondTemplateTapClosesThePanelAndSlidesTheBarsBack() throws Exception {
        open(CollageActivity.class, new Intent().putStringArrayListExtra("uris", new ArrayList<>(List.of(photo(1).toString(), photo(2).toString()))));
        tap("Template");
        tap("Template");
        // A translationY of 0 means the bar's slide away for the panel was undone by the second
        // tap.
        assertEquals(0f, ((View) ReflectionHelpers.getField(screen, "topBar")).getTranslationY(), 0);
    }

    @Test
    public void collageLabelOfLineBreaksAloneAddsNoText() throws Exception {
        open(CollageActivity.class, new Intent().putStringArrayListExtra("uris", new ArrayList<>(List.of(photo(1).toString()))));
        tap("item_label");
        // Types only a line break into the label field.
        tap("type:\n");
        tap("OK");
        // The screen is still open after OK.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void squareTakesTheDownloadedOnlineBackground() throws Exception {
        open(SizeActivity.class, new Intent().putExtra("uri", photo(1))); // wider than high: bands above and below
        tap("Background");
        item(R.id.group_list, 2); // the first online set
        // The first image of that set is picked.
        item(R.id.bg_grid, 0);
        settle(2000); // its zip downloads and unpacks
        // The expected image is read where the set's zip was unpacked, under the app's external
        // files dir.
        Bitmap image = BitmapFactory.decodeFile(screen.getExternalFilesDir(null) + "/Background/autumn/thumbs-01.png");
        tap("top_save");
        // Because the photo is wider than high, the top-left pixel of the shared square lies in
        // the band above it, which the background fills.
        assertEquals(image.getPixel(0, 0), shared().getPixel(0, 0));
    }

    @Test
    public void squareSecondBackgroundTapClosesThePanelAndSlidesTheBarsBack() throws Exception {
        open(SizeActivity.class, new Intent().putExtra("uri", photo(1)));
        tap("Background");
        tap("Background");
        assertEquals(0f, ((View) ReflectionHelpers.getField(screen, "topBar")).getTranslationY(), 0);
    }

    @Test
    public void pickResultWithOnlyAThumbnailKeepsThePhotoAndSaysSo() throws Exception {
        // Both editors must handle the same bad pick result, so each one is opened in turn.
        for (Class<? extends Activity> editor : List.of(SizeActivity.class, SnapActivity.class)) {
            open(editor, new Intent().putExtra("uri", photo(1)));
            Bitmap photo = ReflectionHelpers.getField(screen, "sourceBitmap");
            // Request code 1, with only an 8×8 bitmap under "data" and no Uri.
            shadowOf(screen).callOnActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
            settle(500);
            assertEquals("Fail to get Data,Very Sorry", ShadowToast.getTextOfLatestToast());
            // Identity, not equality: the editor must still hold the very same bitmap it had
            // before.
            assertTrue(photo == ReflectionHelpers.getField(screen, "sourceBitmap"));
        }
    }

    @Test
    public void squareWithSceneFilterIsShared() throws Exception {
        // The Scene filter must change at least one sampled pixel of the plain square.
        assertTrue(differing(edit(SizeActivity.class, "top_save"), edit(SizeActivity.class, "Scene", "scene_darken", "top_save")) > 0);
    }

    @Test
    public void snapCaptionIsDrawnOnTheSharedPicture() throws Exception {
        Bitmap plain = edit(SnapActivity.class, "top_save");
        int changed = differing(plain, edit(SnapActivity.class, "bottom_common", "type:Hello", "top_save"));
        // The caption changes something, but fewer than a quarter of the roughly w×h/16 sampled
        // points: for 1080×1080 that is under 18,225 of 72,900.
        assertTrue(changed > 0 && changed < plain.getWidth() * plain.getHeight() / 16 / 4);
    }

    @Test
    public void snapTakesAtMostEightStickers() throws Exception {
        open(SnapActivity.class, new Intent().putExtra("uri", photo(1)));
        tap("bottom_sticker");
        // Nine taps, one past the limit, so a count of 8 shows that the ninth was refused.
        for (int i = 0; i < 9; i++) { // the first sticker of the shown page
            // The first shown image_view under the sticker pager, that is, the first sticker of
            // the visible page.
            View v = find(screen.findViewById(R.id.sticker_pager), R.id.image_view, "image_view");
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
            settle(300);
        }
        assertEquals(8, ((ISShowTextStickerView) screen.findViewById(R.id.sticker_text_view)).getStickerCount());
    }

    @Test
    public void snapBackAfterASecondTextTapHidesTheTextField() throws Exception {
        open(SnapActivity.class, new Intent().putExtra("uri", photo(1)));
        tap("bottom_common");
        tap("bottom_common"); // the editor closes, the text field stays
        View text = screen.findViewById(R.id.text_input);
        // The back key goes to the text field itself, not to the activity.
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // INVISIBLE, not GONE, is what the screen sets on back.
        assertEquals(View.INVISIBLE, text.getVisibility());
    }

    @Test
    public void cropFromTheSquareEditBarReplacesThePhoto() throws Exception {
        open(SizeActivity.class, new Intent().putExtra("uri", photo(1)));
        tap("bottom_edit");
        Activity editor = screen;
        assertNotNull(find(editor.getWindow().getDecorView(), R.id.tools_view, "tools_view")); // the edit bar is shown
        ((ToolsView.OnToolsClickedListener) ReflectionHelpers.getField(editor, "sizeEditBar")).onToolClicked(8);
        // The crop screen is started for a result from the editor.
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        // The photo before cropping, read from the shared cached-bitmap slot.
        Bitmap photo = CollageArtApplication.getCachedBitmap();
        open(CropActivity.class, crop.intent);
        View view = screen.findViewById(R.id.crop_image_view); // the frame's bottom-right corner moves in by half
        // s is the fit-inside scale: a 1000×500 photo in a 700×600 view gives min(0.7, 1.2) = 0.7,
        // shown at 700×350.
        float s = Math.min(view.getWidth() / (float) photo.getWidth(), view.getHeight() / (float) photo.getHeight());
        // The bottom-right corner of the centred image: ((700 + 700) / 2, (600 + 350) / 2) = (700,
        // 475).
        float x = (view.getWidth() + photo.getWidth() * s) / 2, y = (view.getHeight() + photo.getHeight() * s) / 2;
        long t = SystemClock.uptimeMillis();
        for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at that corner, then move and up at the corner minus half the shown size, (350,
            // 300), which halves the frame both ways.
            view.onTouchEvent(MotionEvent.obtain(t, t, a, a == MotionEvent.ACTION_DOWN ? x : x - photo.getWidth() * s / 2, a == MotionEvent.ACTION_DOWN ? y : y - photo.getHeight() * s / 2, 0));
        }
        tap("confirm_button");
        // The crop screen's result code and Intent are handed back to the editor, as the system
        // would on return.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(16, crop.requestCode);
        Bitmap cropped = ReflectionHelpers.getField(editor, "sourceBitmap"); // the frame, in the photo's pixels
        // A tolerance of one pixel allows for rounding when the frame maps back to photo pixels.
        assertEquals(photo.getWidth() / 2, cropped.getWidth(), 1);
        assertEquals(photo.getHeight() / 2, cropped.getHeight(), 1);
    }

    @Test
    public void imageSharedWithTheAppOpensInTheCropScreen() throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest must route an image sent to this package to the crop screen.
        assertEquals(CropActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(send, 0).activityInfo.name);
        open(CropActivity.class, send.putExtra(Intent.EXTRA_STREAM, photo(2)));
        tap("confirm_button");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Bitmap p = BitmapFactory.decodeFile("samples/photos/photo2.jpg");
        // The aspect is checked by cross-multiplying: an 800×600 photo and a 400×300 result give
        // 240000 on both sides. The tolerance of one photo width allows the result's height to
        // round by one pixel.
        assertEquals(p.getWidth() * CollageArtApplication.getCachedBitmap().getHeight(), p.getHeight() * CollageArtApplication.getCachedBitmap().getWidth(), p.getWidth());
    }

    @Test
    public void aiEffectResultIsSharedMarkedFromTheAiBox() throws Exception {
        open(AIBoxProcessActivity.class, new Intent().putExtra("uri", photo(2))
                .putExtra("ai_material", new AIEffectBeanMaterial("Sketch", "art", "sketch", 0, false)));
        // Polls up to 100 times, with 100 ms of looper time and sleep each, until the effect
        // enables the save button.
        for (int i = 0; i < 100 && !screen.findViewById(R.id.ai_save).isEnabled(); i++) settle(100); // the effect runs
        tap("ai_save");
        // The extra tells the share screen the picture came from the AI box.
        assertTrue(toShare().getBooleanExtra("isFromAIBox", false));
        // differing needs equal widths, so the effect keeps the width of the photo loaded this
        // way; the check is that at least one sampled pixel changed.
        assertTrue(differing(BitmapUtils.loadSampled(screen, photo(2), 1080), CollageArtApplication.getCachedBitmap()) > 0);
    }

    @Test
    public void backOnTheAiProcessScreenReturnsToTheOpenAiList() throws Exception {
        open(AIBoxProcessActivity.class, new Intent().putExtra("uri", photo(2))
                .putExtra("ai_material", new AIEffectBeanMaterial("Sketch", "art", "sketch", 0, false)));
        tap("ai_back");
        Intent list = started().get(0);
        assertEquals(AIBoxEffectListActivity.class.getName(), list.getComponent().getClassName());
        // CLEAR_TOP brings back a list activity already in the task and finishes what is above it,
        // instead of stacking a new one.
        assertTrue((list.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void collageStickerPanelTakesTheBottom200dp() throws Exception {
        open(CollageActivity.class, new Intent().putStringArrayListExtra("uris", new ArrayList<>(List.of(photo(1).toString()))));
        tap("Sticker");
        View panel = ReflectionHelpers.getField(screen, "stickerBar");
        assertEquals(400, panel.getHeight()); // 200 dp at xhdpi
        // The panel's bottom edge is the root layout's bottom edge.
        assertEquals(screen.findViewById(R.id.root_layout).getHeight(), panel.getBottom());
    }

    @Test
    public void stickerPanelOffersAPackNotYetDownloaded() throws Exception {
        open(LibMaterialsActivity.class, new Intent().putExtra("mode", 2)); // the library fetches the packs
        open(CollageActivity.class, new Intent().putStringArrayListExtra("uris", new ArrayList<>(List.of(photo(1).toString()))));
        tap("Sticker");
        tap("group_more_btn");
        // The download screen is started for a result, with request code 18.
        ShadowActivity.IntentForResult download = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(OnlineDownloadView.class.getName(), download.intent.getComponent().getClassName());
        assertEquals(18, download.requestCode);
    }

    @Test
    public void materialsPackDownloadsFromTheServerAndOpensThePicker() throws Exception {
        open(LibMaterialsActivity.class, new Intent().putExtra("mode", 2));
        tap("Hearts");
        // The download screen opens with the very Intent the library screen started.
        open(OnlineDownloadView.class, started().get(0));
        tap("action_button");
        settle(2000);
        // Unpacking leaves four files in the pack's folder under the sticker directory.
        assertEquals(4, new File(StickerPaths.getStickerDirectory(screen), "hearts").list().length);
        tap("action_button"); // downloaded: apply
        Intent picker = started().stream() // over Home, the pack applied
                .filter(i -> i.getComponent().getClassName().equals(CollagePhotoSelector.class.getName())).findFirst().get();
        // The picker is told which pack to apply by its group name.
        assertEquals("hearts", picker.getStringExtra("group_name"));
    }

    @Test
    public void sharePictureIsSavedToTheGalleryAndSentThroughTheFileProvider() throws Exception {
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // The red picture is placed in the slot as the screen before the share screen would leave
        // it.
        CollageArtApplication.setCachedBitmap(picture);
        open(ShareActivity.class, new Intent());
        // Opening the share screen alone writes exactly one picture into the gallery's saved
        // folder.
        assertEquals(1, saved.list().length);
        assertEquals(Color.RED, BitmapFactory.decodeFile(saved.listFiles()[0].getPath()).getPixel(20, 20));
        tap("share_item6");
        // The started Intent carries the send Intent under EXTRA_INTENT, as a chooser Intent does.
        Intent send = started().get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The picture is sent as a content Uri, which a FileProvider hands out, not as a file Uri.
        assertEquals("content", send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());
    }
}
