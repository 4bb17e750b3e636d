/*
 * Walks the app screen by screen, following a semicolon-separated script from a system property,
 * and keeps a stack of activity controllers in launch order. run starts the launcher activity
 * unless the script opens with pref: or wallpaper, then applies each step to the top activity and
 * calls show. show first settles the looper, so any activity a step opened joins the stack before
 * the screen is printed and drawn. pref and wallpaper steps skip show; wallpaper saves its own
 * frame, numbered from the same shot counter.
 */
package net.elrilin.live.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import app.livewallpaper.HostSurface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would, under Robolectric (not a test: run by `mvn -Pstart test`).
 * It launches the manifest's launcher activity, lets the main looper run, follows the activities
 * that the app opens, and prints and screenshots each screen. The steps of -Dapp.script (";"
 * between them) act on the screen: tap:ID, item:RECYCLER_ID:INDEX, menu:ID, nav:ID, back, wait;
 * pref:KEY=VALUE writes a setting, wallpaper[:WIDTH:HEIGHT] starts the wallpaper service of the
 * manifest as the system would (an engine on a surface of that size, made visible) and saves a frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Output folder, taken from -Dapp.screens, or target/screens by default.
     */
    private final File screens = new File(System.getProperty("app.screens", "target/screens"));
    /**
     * Controllers of the started activities, oldest first; top() reads the last one, and settle()
     * appends to and prunes the list.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Running picture number, printed with two digits so that files list in the order they were
     * taken: 00-start.png, then 01-tap_fab.png.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        screens.mkdirs();
        String script = System.getProperty("app.script", "");
        // A script that opens with pref: or wallpaper starts no activity, and its steps run with
        // an empty stack.
        if (!script.startsWith("pref:") && !script.startsWith("wallpaper")) {
            start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            show("start");
        }
        // An empty script splits into one empty string, which the check below skips; trailing
        // separators add no steps.
        for (String step : script.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            // a[0] names the command and a[1], a[2] carry its arguments, so no argument can itself
            // contain ':'.
            String[] a = step.split(":");
            System.out.println("== step " + step);
            Activity activity = stack.isEmpty() ? null : top();
            switch (a[0]) {
                case "tap": activity.findViewById(id(a[1])).performClick(); break;
                case "item": {
                    RecyclerView list = activity.findViewById(id(a[1]));
                    // Only a row the RecyclerView has laid out has a view holder here, so INDEX
                    // must be on screen after the last settle.
                    list.findViewHolderForAdapterPosition(Integer.parseInt(a[2])).itemView.performClick();
                    break;
                }
                case "menu": shadowOf(activity).clickMenuItem(id(a[1])); break;
                case "nav": navHost((FragmentActivity) activity).getNavController().navigate(id(a[1])); break;
                case "back": activity.onBackPressed(); break;
                case "wait": break;
                case "pref": {
                    // Splits at the first '=' only, so "pref:theme=a=b" stores "a=b" under theme.
                    String[] kv = a[1].split("=", 2);
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
                    // Only the exact strings true and false become booleans; anything else,
                    // numbers included, is stored as a string.
                    if (kv[1].equals("true") || kv[1].equals("false")) editor.putBoolean(kv[0], Boolean.parseBoolean(kv[1]));
                    else editor.putString(kv[0], kv[1]);
                    // commit writes synchronously, so later steps read the new value.
                    editor.commit();
                    // Skips show, so a pref step takes no picture.
                    continue;
                }
                case "wallpaper":
                    // Both sizes are read only when the step has three parts:
                    // "wallpaper:1080:1920" gives 1080x1920, while "wallpaper" or "wallpaper:720"
                    // falls back to 540x960.
                    wallpaper(a.length > 2 ? Integer.parseInt(a[1]) : 540, a.length > 2 ? Integer.parseInt(a[2]) : 960);
                    continue;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            // The picture is named after the step with ':' turned into '_', so item:list:2 becomes
            // item_list_2.
            show(step.replace(':', '_'));
        }
    }

    /** The host's part: the service from the manifest, an engine on a bitmap surface, made visible. */
    private void wallpaper(int width, int height) throws Exception {
        // Takes the first service in this package that answers the wallpaper service action;
        // get(0) throws when the manifest declares none.
        ResolveInfo info = app.getPackageManager()
                .queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0).get(0);
        Class<? extends WallpaperService> cls = Class.forName(info.serviceInfo.name).asSubclass(WallpaperService.class);
        WallpaperService service = Robolectric.setupService(cls);
        WallpaperService.Engine engine = service.onCreateEngine();
        HostSurface surface = HostSurface.attach(engine, width, height);
        // Order matters: create on the surface, report its format and size, then run 100 turns
        // hidden and 200 visible before the frame is saved.
        engine.onCreate(surface);
        engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, width, height);
        frames(100);
        engine.onVisibilityChanged(true);
        frames(200);
        System.out.println("Wallpaper: " + cls.getName() + ", " + surface.posted + " frames drawn on " + width + "x" + height);
        File file = new File(screens, String.format("%02d-wallpaper.png", shot++));
        try (FileOutputStream out = new FileOutputStream(file)) {
            surface.frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        // The engine is hidden before it is destroyed, the reverse of the start order.
        engine.onVisibilityChanged(false);
        engine.onDestroy();
    }

    /** Runs the main looper task by task (the frame loop reposts itself, so it never idles). */
    private static void frames(int tasks) throws InterruptedException {
        // At most tasks turns. Each turn runs one due task or, when none is due, waits 20 ms of
        // real time, so the call ends even though the loop keeps reposting.
        for (int i = 0; i < tasks; i++) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
            else Thread.sleep(20);
        }
    }

    private int id(String name) {
        // getIdentifier returns 0 for an unknown name, and throwing here stops the step before it
        // acts on a missing view.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        return id;
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, so the new activity is resumed on top before the
        // next step.
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Runs the main looper a while, following the activities started and dropping finished ones. */
    private void settle() throws Exception {
        // Up to 40 rounds; the counter resets whenever a new activity opens, giving the newest one
        // a full 40 rounds.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = null;
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                // getNextStartedActivity removes the intent it returns; when several activities
                // each started one, the last in stack order wins.
                Intent started = shadowOf(c.get()).getNextStartedActivity();
                if (started != null) next = started;
            }
            if (next == null) next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("-> opens " + next.getComponent().getClassName());
                start(next);
                i = 0;
            } else if (next != null) {
                System.out.println("-> starts " + next.getAction() + " " + next.getExtras());
            }
            // Finishing activities leave the stack, but a lone one stays, so top() still has a
            // screen to show.
            stack.removeIf(c -> c.get().isFinishing() && stack.size() > 1);
            // A real-time pause gives background threads time to post their results; 40 rounds
            // make each settle last at least two seconds.
            Thread.sleep(50);
        }
    }

    private void show(String name) throws Exception {
        settle();
        Activity activity = top();
        System.out.println("Activity: " + activity.getClass().getName() + "  title: " + activity.getTitle());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : fragments((FragmentActivity) activity)) System.out.println("Screen: " + f.getClass().getName());
        }
        View root = activity.getWindow().getDecorView();
        texts(root, "  ");
        // createBitmap rejects a zero width or height, so an unmeasured decor view still gets a
        // 1x1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", shot++, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static NavHostFragment navHost(FragmentActivity activity) {
        // Only top-level fragments are searched; a nested NavHostFragment is not found.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavHostFragment) return (NavHostFragment) f;
        }
        throw new IllegalStateException("no navigation host");
    }

    private static List<Fragment> fragments(FragmentActivity activity) {
        List<Fragment> shown = new ArrayList<>();
        collect(activity.getSupportFragmentManager().getFragments(), shown);
        return shown;
    }

    /**
     * Depth-first: a visible fragment is listed before its visible children, and the children of a
     * hidden fragment are not visited.
     */
    private static void collect(List<Fragment> fragments, List<Fragment> shown) {
        for (Fragment f : fragments) {
            if (!f.isVisible()) continue;
            shown.add(f);
            collect(f.getChildFragmentManager().getFragments(), shown);
        }
    }

    private static void texts(View view, String indent) {
        // Views that are invisible or gone print nothing, and neither do their subtrees.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "\"" + ((TextView) view).getText() + "\"" + (view.isEnabled() ? "" : " (disabled)"));
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // Prints the adapter's item count, which includes rows that are not laid out.
            System.out.println(indent + "list of " + ((RecyclerView) view).getAdapter().getItemCount() + " items");
        }
        if (view instanceof ViewGroup) {
            // Children print at the same indent, so the output is a flat list in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
