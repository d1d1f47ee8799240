/*
 * Unlike a phone, the app moves only when launch, settle or tap idles the main looper; between
 * those calls no time passes, and started activities of other packages stay queued, never opened.
 */
package stubserver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ir.braverix.driver.G;
import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.network.ApiClient;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the phone: runs the app under Robolectric against DriverServer on loopback, and
 * lets a person use it from the console (the README's start command runs this class with JUnitCore).
 * Each screen prints as numbered views (">" marks the enabled ones a finger can use): "n" taps view n,
 * "n text" types into field n or picks the spinner item text, "back" presses back, "gps on|off" switches
 * the GPS provider, "overlay on|off" sets whether the app may draw overlays, "fix lat,lng" delivers a
 * GPS fix, "q" quits; the run ends when the app's last activity finishes.
 * The tests drive the app through its boot, launch, settle and tap as well.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {

    public static DriverServer server;
    /** The open activities, the top one last. */
    public static final List<Activity> activities = new ArrayList<>();

    /** Starts the server once on port (0 takes a free one) from the seed, points the app at it and has Retrofit answer on the main thread, as on a phone. */
    public static DriverServer boot(int port) throws Exception {
        if (server == null) {
            server = new DriverServer("stubs/server/seed.json");
            G.baseUrl = ApiClient.baseUrl = "http://localhost:" + server.start(port) + "/";
            G.paymentUrl = G.baseUrl + "payment.php";
            String vm = System.getProperty("java.vm.name");
            // Retrofit's Platform picks Android, which posts callbacks to the main looper, from
            // this property when the class first loads; restoring it afterwards keeps that cached
            // choice.
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform", true, Retrofit.class.getClassLoader());
            System.setProperty("java.vm.name", vm);
        }
        server.reset();
        activities.clear();
        // Location permission is granted outright, where a phone would ask the user at run time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return server;
    }

    /** Opens the launcher activity, as the app's icon does. */
    public static Activity launch() throws InterruptedException {
        activities.add(Robolectric.buildActivity(SplashActivity.class).setup().get());
        return settle();
    }

    /** Runs the app until the server has answered, the main thread is idle and the app's activities that were started are open; returns the top one. */
    public static Activity settle() throws InterruptedException {
        OkHttpClient client = (OkHttpClient) ApiClient.getRetrofit().callFactory();
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            activities.removeIf(Activity::isFinishing);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            // Only the app's own activities are built; an intent for another package, such as the
            // payment page, stays queued.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(G.class.getPackage().getName())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                try {
                    activities.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            } else if (client.dispatcher().runningCallsCount() == 0) {
                // A second idle after the network quiets catches callbacks that start new calls;
                // only if none is running then does settle return.
                shadowOf(Looper.getMainLooper()).idle();
                if (client.dispatcher().runningCallsCount() == 0)
                    return top();
            } else
                Thread.sleep(5);
        }
    }

    /** The top activity, or null once the app's last one has finished. */
    public static Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** The last dialog still showing, or null. */
    public static Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--)
            if (dialogs.get(i).isShowing())
                return dialogs.get(i);
        return null;
    }

    /** The root view on top: the dialog's, else the top activity's. */
    public static View window() {
        return (dialog() != null ? dialog().getWindow() : top().getWindow()).getDecorView();
    }

    /** The texts, fields and tappable views shown in the window on top, in order. */
    public static List<View> views() {
        List<View> views = new ArrayList<>();
        collect(window(), views);
        return views;
    }

    private static void collect(View view, List<View> views) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView || view.hasOnClickListeners() || view.getParent() instanceof AdapterView)
            views.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), views);
    }

    /** Taps the view as a finger would (a list row picks its item, a disabled view does nothing) and lets the app run. */
    public static Activity tap(View view) throws InterruptedException {
        if (!view.isEnabled())
            return settle();
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else
            view.performClick();
        return settle();
    }

    @Test
    public void run() throws Exception {
        boot(Integer.getInteger("port", 8080));
        launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        String toast = null;
        long now = System.nanoTime();
        while (true) {
            // The app's clock runs with the console's, so countdowns go on while a person reads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(System.nanoTime() - now));
            now = System.nanoTime();
            if (settle() == null)
                break;
            List<View> views = views();
            System.out.println("\n== " + top().getClass().getSimpleName());
            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
                if (view instanceof EditText)
                    text = "[" + text + "] " + ((EditText) view).getHint() + (((EditText) view).getError() != null ? " ! " + ((EditText) view).getError() : "");
                System.out.println(i + (view.isEnabled() && (view.isClickable() || view instanceof EditText || view.getParent() instanceof AdapterView) ? " > " : "   ") + text.replace('\n', ' '));
            }
            if (views.isEmpty())
                System.out.println("   (busy: waiting for the server or a GPS fix)");
            if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast))
                System.out.println("toast: " + (toast = ShadowToast.getTextOfLatestToast()));
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                System.out.println("opened: " + next.getAction() + " " + next.getData());
            System.out.print("> ");
            String line = in.readLine();
            if (line == null || line.trim().equals("q"))
                break;
            String[] words = line.trim().split(" ", 2);
            if (words[0].equals("back")) {
                if (dialog() != null)
                    dialog().onBackPressed();
                else
                    top().onBackPressed();
            } else if (words[0].equals("gps") && words.length > 1)
                shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, words[1].equals("on"));
            else if (words[0].equals("overlay") && words.length > 1)
                ShadowSettings.setCanDrawOverlays(words[1].equals("on"));
            else if (words[0].equals("fix") && words.length > 1) {
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(words[1].split(",")[0]));
                fix.setLongitude(Double.parseDouble(words[1].split(",")[1]));
                fix.setTime(System.currentTimeMillis());
                shadowOf(location).simulateLocation(fix);
            } else if (words[0].matches("\\d+") && Integer.parseInt(words[0]) < views.size()) {
                View view = views.get(Integer.parseInt(words[0]));
                if (words.length > 1 && view instanceof EditText) {
                    ((EditText) view).setError(null);
                    ((EditText) view).setText(words[1]);
                } else if (words.length > 1 && view.getParent() instanceof Spinner) {
                    Spinner spinner = (Spinner) view.getParent();
                    for (int i = 0; i < spinner.getCount(); i++)
                        if (String.valueOf(spinner.getItemAtPosition(i)).equals(words[1]))
                            spinner.setSelection(i);
                } else
                    tap(view);
            } else
                System.out.println("n: tap, n text: type or pick, back, gps on|off, overlay on|off, fix lat,lng, q");
        }
    }
}
