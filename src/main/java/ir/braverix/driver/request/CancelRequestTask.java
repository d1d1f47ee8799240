/*
 * Cancels one registered hall-load request through ReplyTask.run. Only the reply "done" is
 * accepted: it sets the adapter row at position to state 0 and returns true. Any other word
 * returns false, so ReplyTask shows error_msg and the row keeps its state.
 */
package ir.braverix.driver.request;

import android.content.Context;

import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.adapter.RequestAdapter;
import ir.braverix.driver.network.ApiClient;
import ir.braverix.driver.network.ApiService;

/**
 * Cancels the driver's request for a hall load; on "done" the row at position allows registering
 * again.
 */
public class CancelRequestTask {

    Context context;
    int requestId, position;

    public CancelRequestTask(Context context, int requestId, int position) {
        this.context = context;
        this.requestId = requestId;
        this.position = position;
    }

    public void execute() {
        ReplyTask.run(context, ApiClient.getRetrofit().create(ApiService.class)
                .deleteTalarLoadRequest(SplashActivity.session.apiKey, requestId), message -> {
            if (!message.equals("done"))
                return false;
            // State 0 undoes RegisterRequestTask's state 1. In the hall test, the row's register
            // button is enabled again after a cancel.
            RequestAdapter.instance.updateItemState(position, 0);
            return true;
        });
    }
}
