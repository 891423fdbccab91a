package misaza.id;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

import api.ApiClient;
import misaza.id.front.intro.SplashActivity;
import misaza.id.helper.UserPreferences;
import server.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here: starts the backend replacement, launches SplashActivity under Robolectric,
 * follows every activity the app starts and prints what each screen shows. Optional user steps
 * (-Dsteps="type:input_email=a@b.c;tap:btn_login;restart;...") are played when the screen is idle;
 * -Dserver=off starts no backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public Activity current;
    /** The screens started, the one shown first: when it finishes, the one beneath resumes. */
    final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    String shown = "";
    Toast lastToast;
    /** The image pick the app asked the device for, answered by an "image:" step. */
    Intent picking;

    @Test
    public void run() {
        Backend backend = null;
        if (!"off".equals(System.getProperty("server"))) {
            backend = backend(Paths.get("stubs/server/seed.json"));
            System.out.println("[host] backend at " + backend.url());
        } else {
            ApiClient.baseUrl = "http://127.0.0.1:9/config";
            System.out.println("[host] no backend");
        }
        start();
        for (String step : System.getProperty("steps", "").split(";")) {
            settle();
            if (step.trim().equals("restart")) start();
            else if (!step.isBlank() && current != null) play(step.trim());
        }
        settle();
        if (backend != null) backend.stop();
    }

    /** Starts the backend replacement on a free port and points the app's config URL at it. */
    public static Backend backend(Path seed) {
        Backend backend = new Backend(seed);
        backend.start(0);
        ApiClient.baseUrl = backend.url() + "/config";
        return backend;
    }

    /** Fills in the login form and sends it. */
    public void login(String email, String password) {
        play("type:input_email=" + email);
        play("type:input_password=" + password);
        play("tap:btn_login");
        settle();
    }

    /** A test's start: the seeded backend, the intro already seen, the app at its login, to open on tab "lasttabs". */
    public Backend launch(int tab) {
        Backend backend = backend(Paths.get("stubs/server/seed.json"));
        UserPreferences prefs = new UserPreferences(RuntimeEnvironment.getApplication());
        prefs.setString("openonboardingintro", "1");
        prefs.setInt("lasttabs", tab);
        start();
        settle();
        return backend;
    }

    public void start() {
        System.out.println("[host] start");
        newProcess();
        screens.clear();
        show(Robolectric.buildActivity(SplashActivity.class).setup());
        print();
    }

    void show(ActivityController<? extends Activity> screen) {
        screens.push(screen);
        current = screen.get();
    }

    /** A new process: the preference singletons don't keep an earlier store, AppController's lists start as it declares them. */
    public static void newProcess() {
        AppController.profiles = null;
        AppController.cachedProfiles = new ArrayList<>();
        AppController.cachedUsers = new ArrayList<>();
        AppController.cachedSwipeUsers = new ArrayList<>();
        AppController.articleList = new ArrayList<>();
        for (Class<?> c : new Class<?>[] {misaza.id.helper.SessionPreferences.class, UserPreferences.class}) {
            try {
                java.lang.reflect.Field instance = c.getDeclaredField("mInstance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the app until nothing changes for a while, following started activities. */
    public void settle() {
        for (int quiet = 0; quiet < 60; quiet++) {
            runFor(100);
            if (current != null) scroll(current.getWindow().getDecorView());
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                quiet = 0;
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    System.out.println("[host] permission asked: "
                            + String.join(", ", next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
                    continue;
                }
                if (Intent.ACTION_GET_CONTENT.equals(next.getAction())) {
                    System.out.println("[host] image asked: " + next.getType());
                    picking = next;
                    continue;
                }
                if (next.getComponent() == null) {
                    System.out.println("[host] app left to " + next.getAction());
                    current = null;
                    return;
                }
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!screens.isEmpty()) screens.pop().close();
                } else if (current != null && current.isFinishing()) screens.pop().close();
                else if (current != null) screens.peek().pause().stop();
                try {
                    show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            } else if (current != null && current.isFinishing()) {
                quiet = 0;
                screens.pop().close();
                if (screens.isEmpty()) {
                    System.out.println("[host] app closed");
                    current = null;
                    return;
                }
                current = screens.peek().restart().resume().get();
            }
            if (print()) quiet = 0;
        }
    }

    /** Lets background work finish and the main looper's clock move on. */
    public static void runFor(long millis) {
        try {
            Thread.sleep(50);
        } catch (InterruptedException ignored) {
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** What drawing a frame does for scrolling (nothing is drawn here): a pager moves on to the page picked. */
    static void scroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scroll(((ViewGroup) view).getChildAt(i));
        }
    }

    boolean print() {
        StringBuilder out = new StringBuilder();
        if (current != null) {
            out.append("== ").append(current.getClass().getSimpleName()).append('\n');
            texts(current.getWindow().getDecorView(), out);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        boolean changed = !out.toString().equals(shown);
        if (changed) System.out.print(shown = out.toString());
        Toast toast = ShadowToast.getLatestToast();
        if (toast == lastToast) return changed;
        lastToast = toast;
        System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        return true;
    }

    static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String id = view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId()) + " ";
            CharSequence value = text.getText().length() > 0 ? text.getText()
                    : text instanceof EditText && text.getHint() != null ? "[" + text.getHint() + "]" : "";
            boolean tab = view.isSelected() && view.getParent() instanceof com.google.android.material.tabs.TabLayout.TabView;
            if (value.length() > 0 || !id.isEmpty()) out.append("  ").append(id).append(value).append(tab ? " [selected]" : "").append('\n');
        }
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            out.append("  [web] ").append(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The device grants a permission, or has a GPS fix at "lat,lon". */
    static void device(String kind, String value) {
        if (kind.equals("grant")) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(value);
            return;
        }
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(value.split(",")[0]));
        fix.setLongitude(Double.parseDouble(value.split(",")[1]));
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
    }

    /**
     * One user step: "type:<id>=<text>", "pick:<spinner id>=<item>", "tap:<id or button text>" or "back"; or what the device does:
     * "grant:<permission>", "location:<lat>,<lon>", "image:<file>" for the image pick the app asked for.
     */
    public void play(String step) {
        System.out.println("[host] " + step);
        String[] parts = step.split(":", 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
        if (parts[0].equals("grant") || parts[0].equals("location")) {
            device(parts[0], parts[1]);
        } else if (parts[0].equals("image")) {
            shadowOf(current).receiveResult(picking, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(parts[1]))));
        } else if (parts[0].equals("back")) {
            if (root != current.getWindow().getDecorView()) dialog.dismiss();
            else current.onBackPressed();
        } else {
            String[] field = parts[1].split("=", 2);
            View view = find(root, parts[0].matches("type|pick") ? field[0] : parts[1]);
            if (view == null) {
                System.out.println("[host] not shown: " + parts[1]);
            } else if (parts[0].equals("pick")) {
                android.widget.Spinner spinner = (android.widget.Spinner) view;
                for (int i = 0; i < spinner.getCount(); i++) {
                    if (String.valueOf(spinner.getItemAtPosition(i)).equals(field[1])) spinner.setSelection(i);
                }
            } else if (parts[0].equals("type")) {
                ((TextView) view).setText(field[1]);
            } else {
                tap(view);
            }
        }
    }

    /** A text's click goes to the nearest clickable view holding it, or to its list's item click. */
    static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)));
        } else view.performClick();
    }

    /** The view a user sees under that id or text: one on screen, else one below the screen's end (not on a page out of sight), else any. */
    static View find(View view, String name) {
        for (int sight = 2; sight >= 0; sight--) {
            View found = find(view, name, sight);
            if (found != null) return found;
        }
        return null;
    }

    static View find(View view, String name, int sight) {
        if ((view.getId() != View.NO_ID && view.getResources().getResourceEntryName(view.getId()).equals(name)
                || view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(name))
                && sight(view) >= sight) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name, sight);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** 2: on screen; 1: shown, below the screen's end; 0: hidden, or beside the screen (a pager page out of sight). */
    static int sight(View view) {
        if (!view.isShown()) return 0;
        if (view.getGlobalVisibleRect(new Rect())) return 2;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] + view.getWidth() > 0 && at[0] < view.getRootView().getWidth() ? 1 : 0;
    }
}
