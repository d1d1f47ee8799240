/*
 * Decides where the app starts and holds the login state that other screens read. onCreate builds
 * the Session from the "session" preferences and gives the same object to LoginActivity. An empty
 * key leads to login; otherwise getToken is called with the saved phone and key. The reply either
 * sends the driver back to login or stores the first account's token in profile and opens
 * MainActivity. Screens that read profile depend on this reply having arrived first.
 */
package ir.braverix.driver.Intro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.braverix.driver.MainActivity;
import ir.braverix.driver.model.DriverAccount;
import ir.braverix.driver.model.DriverInfo;
import ir.braverix.driver.network.ApiClient;
import ir.braverix.driver.network.ApiService;
import ir.braverix.driver.network.Reply;

import java.util.List;

/**
 * Launcher. Without a saved api key it opens LoginActivity; with one it fetches the driver's token
 * into profile and opens the main screen.
 */
public class SplashActivity extends AppCompatActivity {

    /** The saved login; LoginActivity.session is the same object. */
    public static class Session {
        public final SharedPreferences preferences;
        public String apiKey;

        Session(SharedPreferences preferences) {
            this.preferences = preferences;
            // A missing key reads as empty, which onCreate treats as not logged in.
            apiKey = preferences.getString("api_key", "");
        }
    }

    /** The logged-in driver's token; profile stays null until get_token answers. */
    public static class Profile {
        public final String token;
        /** Unix seconds when the profile loaded. */
        public final int timeStamp;

        Profile(String token, int timeStamp) {
            this.token = token;
            this.timeStamp = timeStamp;
        }
    }

    public static Session session;
    public static Profile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new Session on each launch rereads the preferences, so a key that LoginActivity has
        // just saved is picked up.
        session = LoginActivity.session = new Session(getSharedPreferences("session", MODE_PRIVATE));
        if (session.apiKey.isEmpty()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        ApiClient.getRetrofit().create(ApiService.class)
                .getToken(session.preferences.getString("phone", ""), session.apiKey)
                .enqueue((Reply<DriverInfo>) info -> {
                    List<DriverAccount> accounts = info.getAccounts();
                    // A key the server no longer knows gives no account: log in again.
                    if (accounts == null || accounts.isEmpty()) {
                        startActivity(new Intent(this, LoginActivity.class));
                    } else {
                        // When several accounts come back, only the first account's token is kept.
                        profile = new Profile(accounts.get(0).getToken(), (int) (System.currentTimeMillis() / 1000));
                        startActivity(new Intent(this, MainActivity.class));
                    }
                    // Both branches finish, so Back never returns to this screen.
                    finish();
                });
    }
}
