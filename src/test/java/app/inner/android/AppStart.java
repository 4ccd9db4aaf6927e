package app.inner.android;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.BeforeClass;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.igexin.sdk.GTIntentService;
import xxx.inner.android.com.push.AppPushIntentService;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host part: runs the app under Robolectric from its launcher and follows a steps file
 * (-Dsteps=FILE), one step a line: tap ID, tap-text TEXT, type ID TEXT, type-sms ID PHONE (the code the backend
 * stand-in sent to PHONE), back, idle, shot NAME, dump; host steps: start CLASS [key=value | key:int=N | key:long=N |
 * key:bool=B ...] (the system starting a declared activity, as for a link; data=URI sets the link), push JSON (the push
 * server handing a transmission to the app's push service), tap-notification (the user tapping the latest notification),
 * gallery FILE [bucket=NAME] [duration=MS width=N height=N] (the file goes into the device's gallery, the host's media
 * store).
 * With no steps file it opens the launcher, takes one shot and dumps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp") // a common phone's screen: a finger reaches what it shows, e.g. the personal sheet's last rows
public class AppStart {
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps", "");
        List<String> lines = steps.isEmpty() ? List.of("idle", "shot start", "dump") : Files.readAllLines(Paths.get(steps));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's shared storage
        stack.push(Robolectric.buildActivity(MainActivity.class).setup());
        settle();
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] w = line.split(" ", 3);
            switch (w[0]) {
                case "tap": touch(view(w[1])); break;
                case "tap-text": touch(byText(line.substring(9))); break;
                case "type": editText(view(w[1])).setText(w.length > 2 ? w[2] : ""); break;
                case "type-sms": editText(view(w[1])).setText(TestBackend.get().lastSmsCode(w[2])); break;
                case "back": back(); break;
                case "idle": idle(); break;
                case "shot": shot(w[1]); break;
                case "dump": dump(); break;
                case "start": start(line.substring(6).trim().split(" +")); break;
                case "push": push(line.substring(5).trim()); break;
                case "tap-notification": tapNotification(); break;
                case "gallery": gallery(line.substring(8).trim().split(" +")); break;
                default: throw new IllegalArgumentException("unknown step: " + line);
            }
            settle();
        }
    }

    private Activity current() {
        return stack.peek().get();
    }

    /** The window the user sees: the latest showing dialog, else the current activity's. */
    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return current().getWindow().getDecorView();
    }

    /** The last view with that id on the screen: screens stacked in one window put the top one last. */
    private View view(String idName) throws InterruptedException {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "app.inner.android");
        return reach("no view with id " + idName, idName, v -> id != 0 && v.getId() == id, true);
    }

    /** The first view on the screen that shows that text. */
    private View byText(String text) throws InterruptedException {
        return reach("no view shows that text", text, v -> v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText())), false);
    }

    /**
     * The matching view a user reaches (the last one in view order if asked, else the first): one that shows on the
     * window's screen area once a slide, a layout or an answer on its way has settled (frames for about a second; up to ten seconds for a view that is not there yet), else one that its scrolling
     * parents bring there as a user's scroll would (an off-screen pager page stays where it is).
     */
    private View reach(String none, String name, java.util.function.Predicate<View> match, boolean last) throws InterruptedException {
        List<View> found = new ArrayList<>();
        long end = System.currentTimeMillis() + 10_000;   // an answer may be slow on a loaded machine: a user waits for it
        for (int frame = 0; frame < 60 || found.isEmpty() && System.currentTimeMillis() < end; frame++) {
            found.clear();
            find(root(), match, found);
            if (last) java.util.Collections.reverse(found);
            for (View v : found) if (shown(v) != null) return v;
            frame(org.robolectric.shadows.ShadowChoreographer.getFrameDelay());
            if (found.isEmpty()) Thread.sleep(50); // an answer on its way may bring the view
        }
        if (found.isEmpty()) throw new IllegalArgumentException(none);
        for (View v : found) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            frame(org.robolectric.shadows.ShadowChoreographer.getFrameDelay());
            if (shown(v) != null) return v;
        }
        throw new IllegalArgumentException("view " + name + " is outside the screen");
    }

    /** The visible views that match, in view order. */
    private void find(View v, java.util.function.Predicate<View> match, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (match.test(v)) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), match, found);
        }
    }

    /** A display turn of that length: the window lays out and draws what changed (a pager's slide moves on at a draw). */
    private void frame(java.time.Duration length) {
        shadowOf(Looper.getMainLooper()).idleFor(length);
        View root = root();
        if (root.getWidth() > 0) root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The part of the view that shows on its window's screen area, or null. */
    private static Rect shown(View v) {
        Rect r = new Rect();
        View root = v.getRootView();
        return v.isShown() && v.getGlobalVisibleRect(r) && r.intersect(0, 0, root.getWidth(), root.getHeight()) ? r : null;
    }

    /** The view itself when it is an edit field, else the first edit field inside it (code and phone inputs). */
    private EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText inner = editText(((ViewGroup) v).getChildAt(i));
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** A finger's tap: a down and an up at the centre of the view's part on the screen, dispatched through its window. */
    private void touch(View v) {
        Rect r = shown(v);
        float x = r.exactCenterX(), y = r.exactCenterY();
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            v.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) { dialog.onBackPressed(); return; }
        current().onBackPressed();
    }

    /**
     * Lets background threads and the main looper run, bounded; the main looper's clock moves on with them and the
     * window is drawn each turn, as a display does (image fades start at a draw and end with the clock).
     */
    private void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            frame(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activities the app asked for and finishes the ones it closed, handing results down. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.runStartedServices();
        while (true) {
            Intent next = shadowOf(current()).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                // the system's permission dialog: the user allows
                ShadowActivity.PermissionsRequest asked = shadowOf(current()).getLastRequestedPermission();
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                current().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                        new int[asked.requestedPermissions.length]);
                continue;
            }
            if (next != null) {
                stack.peek().pause().stop();
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    stack.push(Robolectric.buildActivity(type, next).setup());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                continue;
            }
            if (current().isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.pop();
                int code = shadowOf(done.get()).getResultCode();
                Intent data = shadowOf(done.get()).getResultIntent();
                done.pause().stop().destroy();
                shadowOf(current()).receiveResult(done.getIntent(), code, data);
                stack.peek().restart().resume();
                continue;
            }
            break;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a declared activity over the current one, as the system does for a link. */
    private void start(String[] words) throws ClassNotFoundException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(words[0]));
        for (int i = 1; i < words.length; i++) {
            String key = words[i].substring(0, words[i].indexOf('=')), value = words[i].substring(key.length() + 1);
            if (key.equals("data")) intent.setData(android.net.Uri.parse(value));
            else if (key.endsWith(":int")) intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            else if (key.endsWith(":long")) intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            else if (key.endsWith(":bool")) intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            else if (key.endsWith(":images")) intent.putParcelableArrayListExtra(key.substring(0, key.length() - 7), remoteImages(value));
            else intent.putExtra(key, value);
        }
        current().startActivity(intent);
    }

    /** Stand-in paths, comma-separated, as the remote images a screen pages through (original = thumbnail). */
    private static java.util.ArrayList<xxx.inner.android.media.image.RemoteImage> remoteImages(String paths) {
        java.util.ArrayList<xxx.inner.android.media.image.RemoteImage> images = new java.util.ArrayList<>();
        for (String path : paths.split(",")) {
            xxx.inner.android.media.image.ImageInfo info = new xxx.inner.android.media.image.ImageInfo(TestBackend.get().url() + path);
            images.add(new xxx.inner.android.media.image.RemoteImage(info, info, true));
        }
        return images;
    }

    private HostMediaStore gallery;

    /** Puts a file into the device's gallery (the host's media store), with what a scanner would read from it. */
    private void gallery(String[] words) throws java.io.IOException {
        if (gallery == null) gallery = HostMediaStore.install();
        java.util.Map<String, String> given = new java.util.HashMap<>();
        for (int i = 1; i < words.length; i++) given.put(words[i].substring(0, words[i].indexOf('=')), words[i].substring(words[i].indexOf('=') + 1));
        System.out.println("gallery " + gallery.add(new File(words[0]), given));
    }

    /** Hands a transmission to the app's push service, as the push server does through the push SDK. */
    private void push(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppPushIntentService.class)
            .putExtra(GTIntentService.EXTRA_PAYLOAD, json.getBytes(StandardCharsets.UTF_8));
        Robolectric.buildIntentService(AppPushIntentService.class, intent).create().handleIntent().destroy();
    }

    /** Taps the latest posted notification: the system sends its content intent. */
    private void tapNotification() throws PendingIntent.CanceledException {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        if (all.isEmpty()) throw new IllegalStateException("no notification to tap");
        Notification latest = all.get(0);
        for (Notification n : all) if (n.when >= latest.when) latest = n;
        latest.contentIntent.send();
    }

    private void shot(String name) throws Exception {
        View root = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("shot " + file);
    }

    private void dump() {
        System.out.println("activity " + current().getClass().getName());
        if (ShadowToast.getLatestToast() != null) System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        List<String> out = new ArrayList<>();
        dump(root(), "", out);
        out.forEach(System.out::println);
    }

    private void dump(View v, String indent, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try { id = "#" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : v instanceof android.webkit.WebView ? " " + ((android.webkit.WebView) v).getUrl() : "";
        if (!id.isEmpty() || !text.isEmpty()) out.add(indent + v.getClass().getSimpleName() + " " + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ", out);
        }
    }
}
