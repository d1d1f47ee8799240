/*
 * Registers a hall-load request through ReplyTask.run, sending loc exactly as the caller built it.
 * Only "done" is accepted: it shows request_registered and sets the row's state to 1. Any other
 * reply returns false and shows error_msg, with the row unchanged.
 */
package ir.braverix.driver.request;

import android.content.Context;

import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.R;
import ir.braverix.driver.adapter.RequestAdapter;
import ir.braverix.driver.network.ApiClient;
import ir.braverix.driver.network.ApiService;

/**
 * Registers the driver's request for a hall load with loc ("lat,lng", or "0" for a load without
 * confine); on "done" the row at position allows only cancelling.
 */
public class RegisterRequestTask {

    Context context;
    int requestId, position;
    String loc;

    public RegisterRequestTask(Context context, int requestId, int position, String loc) {
        this.context = context;
        this.requestId = requestId;
        this.position = position;
        this.loc = loc;
    }

    public void execute() {
        ReplyTask.run(context, ApiClient.getRetrofit().create(ApiService.class)
                .requestLoad(SplashActivity.session.apiKey, requestId, loc), message -> {
            if (!message.equals("done"))
                return false;
            ReplyTask.say(context, R.string.request_registered);
            // State 1 is what makes the row disable register and enable cancel; CancelRequestTask
            // sets it back to 0.
            RequestAdapter.instance.updateItemState(position, 1);
            return true;
        });
    }
}
