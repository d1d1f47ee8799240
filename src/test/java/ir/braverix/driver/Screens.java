/*
 * Base for the screen tests: each test boots DriverServer through Device, logs in by writing an
 * api key to shared preferences, then finds, taps and reads views in the window on top and checks
 * the server's JSON tables through server.db. serverAnswers swaps in a throwaway HTTP server with
 * a fixed reply so that failures can be tested, and home restores the real base URL after every
 * test. Every action ends in Device.settle, so each assertion sees the app after its network calls
 * and main-thread work have finished.
 */
package ir.braverix.driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import ir.braverix.driver.network.ApiClient;
import stubserver.Device;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import stubserver.DriverServer;

/**
 * Runs each test on the seed's data: the app talks to DriverServer through the Device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    /**
     * Shared through Device across tests; boot resets its tables, so each test starts from the
     * same data.
     */
    DriverServer server;
    HttpServer answering;

    @Before
    public void boot() throws Exception {
        server = Device.boot(0);
    }

    @After
    public void home() throws Exception {
        if (answering != null)
            answering.stop(0);
        // Drops the cached Retrofit as well, so a fixed-reply server set up by one test never
        // serves the next.
        useServer(G.baseUrl);
    }

    /** Has the app's next calls answered by a server that gives each this status and body; status 0: the server is gone. */
    void serverAnswers(int status, String body) throws Exception {
        // Stops any earlier fixed-reply server first, so only one is ever bound.
        home();
        HttpServer http = answering = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        byte[] bytes = body.getBytes(UTF_8);
        http.createContext("/", exchange -> {
            // The context at "/" matches every path, so every call gets this status and body
            // whatever it asked for.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        // Starting and then stopping frees the port but keeps its number for the URL, so the app's
        // calls fail to connect: the status 0 case.
        if (status == 0)
            http.stop(0);
        useServer("http://localhost:" + http.getAddress().getPort() + "/");
    }

    /** ApiClient builds its Retrofit once: drop it so that the next call is built for url. */
    void useServer(String url) throws Exception {
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        // retrofit is static, hence the null target.
        retrofit.set(null, null);
        ApiClient.baseUrl = url;
    }

    /** Starts the app with the seed driver's saved key; the main screen opens. */
    Activity login(String apiKey) throws InterruptedException {
        // commit writes synchronously, so the key is stored before launch starts the app.
        RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
                .edit().putString("api_key", apiKey).commit();
        return Device.launch();
    }

    <T extends View> T find(int id) {
        return Device.window().findViewById(id);
    }

    Activity tap(int id) throws InterruptedException {
        return Device.tap(find(id));
    }

    /** Every text in the window on top, a line each. */
    String screen() {
        StringBuilder texts = new StringBuilder();
        for (View view : Device.views())
            if (view instanceof TextView)
                texts.append(((TextView) view).getText()).append('\n');
        return texts.toString();
    }

    /** The message of the dialog shown last. */
    String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Needs a dialog to have been shown in this test, or getLatestDialog gives null; once that
        // dialog is dismissed this gives an empty string.
        return dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : "";
    }

    /** Taps the positive button of the dialog on top. */
    Activity confirm() throws InterruptedException {
        return tap(android.R.id.button1);
    }

    /** error_msg shows, and no progress is left over the window that holds view id. */
    void saysError(int id) {
        assertEquals(string(R.string.error_msg), ShadowToast.getTextOfLatestToast());
        // find searches the dialog on top or else the top activity, so a non-null view means the
        // screen holding id is still in front.
        assertNotNull(find(id));
        ShadowToast.reset();
    }

    LocationManager location() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Delivers a GPS fix and lets the app run. */
    Activity fix(double latitude, double longitude) throws InterruptedException {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(location()).simulateLocation(fix);
        return Device.settle();
    }

    String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The server's row of table whose key has value. */
    JsonObject row(String table, String key, Object value) {
        // Compares as strings, so row("drivers", "id", 1) matches id 1 whether it is stored as a
        // number or a string; the first match wins.
        for (JsonElement row : server.db.getAsJsonArray(table))
            if (row.getAsJsonObject().get(key).getAsString().equals(String.valueOf(value)))
                return row.getAsJsonObject();
        return null;
    }
}
