/*
 * One button drives a two-step login, and which step runs depends on whether the code field is
 * visible. While the field is hidden, a press registers the phone number with the device's
 * ANDROID_ID and, on "done", reveals the code field. Once the field is visible, a press logs in
 * with the phone and the code. The session shared with SplashActivity must already exist, because
 * a successful login writes the key into it.
 */
package ir.braverix.driver.Intro;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import ir.braverix.driver.R;
import ir.braverix.driver.Utils.FormatUtils;
import ir.braverix.driver.network.ApiClient;
import ir.braverix.driver.network.ApiService;
import ir.braverix.driver.request.ReplyTask;

/**
 * Asks for the phone number, has the server send a code by SMS, and logs in with that code. The
 * login reply is the api key, which is saved before SplashActivity starts again.
 */
public class LoginActivity extends AppCompatActivity {

    public static SplashActivity.Session session;
    EditText phoneInput, codeInput;
    FormatUtils formatter = new FormatUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneInput = findViewById(R.id.phone_input);
        codeInput = findViewById(R.id.code_input);
        findViewById(R.id.send_button).setOnClickListener(v -> {
            // Persian or Arabic digits typed on the keyboard become 0-9 before they are sent.
            String phone = formatter.normalizeDigits(phoneInput.getText().toString().trim());
            if (phone.isEmpty()) {
                phoneInput.setError(getString(R.string.empty_field));
                return;
            }
            ApiService api = ApiClient.getRetrofit().create(ApiService.class);
            if (codeInput.getVisibility() != View.VISIBLE) {
                String phoneId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                ReplyTask.run(this, api.register(phone, phoneId), message -> {
                    // Any other reply goes back to ReplyTask as unhandled, and the code field
                    // stays hidden.
                    if (!message.equals("done"))
                        return false;
                    codeInput.setVisibility(View.VISIBLE);
                    return true;
                });
            } else {
                String code = formatter.normalizeDigits(codeInput.getText().toString().trim());
                ReplyTask.run(this, api.login(phone, code), message -> {
                    if (message.equals("wrong")) {
                        ReplyTask.say(this, R.string.wrong_code);
                        return true;
                    }
                    // Every reply other than "wrong" is taken as the api key.
                    session.apiKey = message;
                    // The phone is kept because SplashActivity sends it with the key to getToken.
                    // apply updates the preferences in memory at once, so the new SplashActivity
                    // already sees both values.
                    session.preferences.edit().putString("api_key", message).putString("phone", phone).apply();
                    startActivity(new Intent(this, SplashActivity.class));
                    finish();
                    return true;
                });
            }
        });
    }
}
