/*
 * Withdraws a fare offer with deleteRequest through ReplyTask.run. On "done" it reloads
 * LoadsActivity, passing back the filter it was given, so the list keeps the view the driver
 * chose. Other replies return false and show error_msg.
 */
package ir.braverix.driver.request;

import android.content.Context;

import ir.braverix.driver.Activity.LoadsActivity;
import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.network.ApiClient;
import ir.braverix.driver.network.ApiService;

/**
 * Withdraws the driver's fare offer for one load; on "done" LoadsActivity reloads with the same
 * filter.
 */
public class DeleteLoadTask {

    Context context;
    int loadId, filter;

    public DeleteLoadTask(Context context, int loadId, int filter) {
        this.context = context;
        this.loadId = loadId;
        this.filter = filter;
    }

    public void execute() {
        ReplyTask.run(context, ApiClient.getRetrofit().create(ApiService.class)
                .deleteRequest(SplashActivity.session.apiKey, loadId), message -> {
            if (!message.equals("done"))
                return false;
            ((LoadsActivity) context).loadLoads(filter);
            return true;
        });
    }
}
