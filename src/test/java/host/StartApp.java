package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: plays the host's part for the app under Robolectric. The Application from the manifest
 * starts (through {@link HostApplication}, which first points the materials setting at the loopback
 * stand-in), then the launcher activity. A gallery serves the image files of the folder given as
 * -Dphotos. Each tap of -Dtaps ("|"-separated: a view id name, optionally "#n" for the n-th such view,
 * "@n" for its n-th child (a list's or grid's item), or a button text; "back", the Back key;
 * "touch:name@x,y" and "drag:name@x1,y1>x2,y2", a finger on the view at fractions of its size;
 * "type:text" into the shown text field, "done" for its keyboard's done key; "seek:name=value", a finger
 * on the slider; "wait:ms"; "send:n", another app sharing gallery photo n) is
 * performed in order, following the activities it starts and handing results back, with a PNG of the
 * screen after each step in target/screens/. Run by start.sh, not by the usual tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static class Screen {
        ActivityController<? extends Activity> controller;
        Intent intent;
        int requestCode;
        Screen parent;
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    private final File out = new File("target/screens");
    private int step;

    @Test
    public void start() throws Exception {
        String photos = System.getProperty("photos", "");
        File saved = new File("target/screens/saved");
        for (File f : saved.exists() ? saved.listFiles() : new File[0]) f.delete(); // each run starts with none
        GalleryProvider.load(photos.isEmpty() ? null : new File(photos), saved);
        Robolectric.setupContentProvider(GalleryProvider.class, "media");
        out.mkdirs();
        for (File f : out.listFiles()) if (f.isFile()) f.delete();

        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setComponent(new ComponentName(pkg, launcher.activityInfo.name));
        open(main, -1);
        shot("start");
        String taps = System.getProperty("taps", "");
        for (String tap : taps.split("\\|")) {
            if (tap.trim().isEmpty()) continue;
            perform(tap.trim());
            shot(tap.trim());
        }
    }

    private Activity top() {
        return stack.peek().controller.get();
    }

    private void open(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            stack.peek().controller.pause();
        }
        Screen s = new Screen();
        s.intent = intent;
        s.requestCode = requestCode;
        s.parent = stack.peek();
        s.controller = Robolectric.buildActivity(cls, intent);
        stack.push(s);
        s.controller.setup();
        settle();
        follow();
    }

    /** Runs the main looper until it stays quiet, giving worker threads time to post back. */
    private void settle() throws InterruptedException {
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 20; i++) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); // the clock runs as time does
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(25);
        }
    }

    /** Starts what the app asked to start, and hands results back when a screen finishes. */
    private void follow() throws Exception {
        boolean changed = true;
        while (changed && !stack.isEmpty()) {
            changed = false;
            // Every start is logged twice, with and without its request code: take it from both.
            // The shadows hand the newest first; the app's starts run in the order it made them.
            Deque<ShadowActivity.IntentForResult> started = new ArrayDeque<>();
            for (ShadowActivity.IntentForResult next; (next = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                started.push(next);
            }
            if (!started.isEmpty()) {
                changed = true;
                for (ShadowActivity.IntentForResult next : started) {
                    startNext(next.intent, next.requestCode);
                }
                continue;
            }
            if (top().isFinishing()) {
                changed = true;
                Screen done = stack.pop();
                int code = shadowOf(done.controller.get()).getResultCode();
                Intent data = shadowOf(done.controller.get()).getResultIntent();
                done.controller.pause().stop().destroy();
                System.out.println("finished: " + done.controller.get().getClass().getSimpleName());
                if (!stack.isEmpty()) {
                    if (done.requestCode >= 0) {
                        shadowOf(top()).receiveResult(done.intent, code, data);
                    }
                    stack.peek().controller.resume();
                    settle();
                }
            }
        }
    }

    private void startNext(Intent intent, int requestCode) throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(pkg)) {
            // Outside the app (camera, share sheet, store, browser): the host has none, so a request
            // for a result is answered "cancelled".
            System.out.println("outside the app: " + intent);
            if (requestCode >= 0) {
                shadowOf(top()).receiveResult(intent, Activity.RESULT_CANCELED, null);
                settle();
            }
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (Screen s : stack) {
                if (s.controller.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                    while (stack.peek() != s) {
                        stack.pop().controller.pause().stop().destroy();
                    }
                    s.controller.newIntent(intent).resume();
                    settle();
                    return;
                }
            }
        }
        open(intent, requestCode);
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) roots.add(popup.getContentView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private static void collect(View v, List<View> into) {
        if (v.isShown()) into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
        }
    }

    private View find(String token) {
        if (token.matches(".+@\\d+")) { // the n-th child of a list or grid
            ViewGroup list = (ViewGroup) find(token.substring(0, token.lastIndexOf('@')));
            return list.getChildAt(Integer.parseInt(token.substring(token.lastIndexOf('@') + 1)));
        }
        String name = token;
        int nth = 0;
        if (token.matches(".*#\\d+")) {
            name = token.substring(0, token.lastIndexOf('#'));
            nth = Integer.parseInt(token.substring(token.lastIndexOf('#') + 1));
        }
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        for (View root : roots()) {
            List<View> views = new ArrayList<>();
            collect(root, views);
            List<View> hits = new ArrayList<>();
            for (View v : views) {
                boolean text = v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(name);
                if ((id != 0 && v.getId() == id) || text
                        || (v.getContentDescription() != null && v.getContentDescription().toString().equalsIgnoreCase(name))) {
                    hits.add(v);
                }
            }
            if (hits.size() > nth) return hits.get(nth);
        }
        throw new IllegalArgumentException("nothing to tap for \"" + token + "\" on " + top().getClass().getSimpleName());
    }

    private void perform(String tap) throws Exception {
        if (tap.equals("back")) { // the Back key's down and up, as Android sends them: a shown dialog first
            Dialog dialog = ShadowDialog.getLatestDialog();
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent key = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, KeyEvent.KEYCODE_BACK, 0);
                if (dialog != null && dialog.isShowing()) dialog.dispatchKeyEvent(key);
                else top().dispatchKeyEvent(key);
            }
        } else if (tap.startsWith("touch:") || tap.startsWith("drag:")) {
            touch(tap.substring(tap.indexOf(':') + 1));
        } else if (tap.startsWith("wait:")) {
            long end = System.currentTimeMillis() + Long.parseLong(tap.substring(5));
            while (System.currentTimeMillis() < end) settle();
        } else if (tap.startsWith("type:") || tap.equals("done")) {
            for (View root : roots()) {
                List<View> views = new ArrayList<>();
                collect(root, views);
                for (View v : views) {
                    if (v instanceof EditText) {
                        if (tap.equals("done")) ((EditText) v).onEditorAction(EditorInfo.IME_ACTION_DONE);
                        else ((EditText) v).setText(tap.substring(5));
                        views.clear();
                        break;
                    }
                }
                if (views.isEmpty()) break;
            }
        } else if (tap.startsWith("send:")) { // another app shares gallery photo n with this one
            Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").setPackage(top().getPackageName()).putExtra(Intent.EXTRA_STREAM,
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(tap.substring(5))));
            ResolveInfo target = top().getPackageManager().resolveActivity(send, 0);
            startNext(send.setClassName(target.activityInfo.packageName, target.activityInfo.name), -1);
        } else if (tap.startsWith("seek:")) {
            String[] kv = tap.substring(5).split("=");
            View named = find(kv[0]);
            SeekBar bar = named instanceof SeekBar ? (SeekBar) named : seekBarIn((View) named.getParent()); // or by its label
            // a finger puts the thumb at the value and lifts: the bar reports it as the user's change
            int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
            float x = bar.getPaddingLeft() + width * (Integer.parseInt(kv[1]) - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
            gesture(bar, new float[][] {{x, bar.getHeight() / 2f}});
        } else {
            click(find(tap));
        }
        settle();
        follow();
    }

    private static SeekBar seekBarIn(View v) {
        List<View> views = new ArrayList<>();
        collect(v, views);
        for (View at : views) if (at instanceof SeekBar) return (SeekBar) at;
        throw new IllegalArgumentException("no slider by " + v);
    }

    /** "NAME@X,Y" taps that point of the view, "NAME@X1,Y1>X2,Y2" drags from one to the other (fractions of its size). */
    private void touch(String spec) {
        View v = find(spec.substring(0, spec.lastIndexOf('@')));
        String[] ends = spec.substring(spec.lastIndexOf('@') + 1).split(">");
        float[][] points = new float[ends.length == 1 ? 1 : 9][];
        for (int i = 0; i < points.length; i++) {
            String[] a = ends[0].split(","), b = ends[ends.length - 1].split(",");
            float f = i / 8f;
            points[i] = new float[] {v.getWidth() * (Float.parseFloat(a[0]) * (1 - f) + Float.parseFloat(b[0]) * f),
                    v.getHeight() * (Float.parseFloat(a[1]) * (1 - f) + Float.parseFloat(b[1]) * f)};
        }
        gesture(v, points);
    }

    /** A finger down at the first point, moved through the others, and up at the last, dispatched to the view. */
    private static void gesture(View v, float[][] points) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float[] p = points[Math.min(i, points.length - 1)];
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, p[0], p[1], 0);
            e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            v.dispatchTouchEvent(e);
            e.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); // a frame between events
        }
    }

    private static void click(View v) {
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.getParent() instanceof AdapterView && !at.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                int position = list.getPositionForView(at);
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                return;
            }
            if (at.hasOnClickListeners() || at.isClickable()) {
                at.performClick();
                return;
            }
        }
        v.performClick();
    }

    /** Draws at the clock's time, so that running view animations take their course and end, as on a device. */
    private void endAnimations(View decor) throws InterruptedException {
        Canvas scratch = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        for (int round = 0; round < 5; round++) {
            Object attachInfo = ReflectionHelpers.getField(decor, "mAttachInfo");
            if (attachInfo != null) ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            decor.draw(scratch); // animations waiting for their first frame start now
            long longest = 0;
            List<View> views = new ArrayList<>();
            collect(decor, views);
            for (View v : views) {
                Animation a = v.getAnimation();
                if (a != null && !a.hasEnded()) longest = Math.max(longest, Math.max(a.computeDurationHint(), 16));
            }
            if (longest == 0) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(longest, 3000)));
            settle();
        }
    }

    private void shot(String what) throws Exception {
        step++;
        if (stack.isEmpty()) {
            System.out.println("step " + step + ": " + what + " -> the app is closed");
            return;
        }
        View decor = top().getWindow().getDecorView();
        endAnimations(decor);
        int w = Math.max(1, decor.getWidth()), h = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = top().getClass().getSimpleName();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
            shown += " + dialog";
        }
        File png = new File(out, String.format("%02d-%s.png", step, shown.replaceAll("[^A-Za-z0-9]+", "_")));
        try (FileOutputStream o = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("step " + step + ": " + what + " -> " + shown + "  (" + png + ")");
    }
}
