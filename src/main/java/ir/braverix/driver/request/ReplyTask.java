/*
 * Every request class goes through here: run shows a ProgressHelper, enqueues the call and uses
 * the task as its Callback. onResponse passes the reply's message to the Handler. If the call
 * fails, the status is not 2xx, or the handler returns false, the flow ends in onFailure. That
 * shows the error_msg toast and dismisses the progress, so each call closes its progress exactly
 * once. The constructor is package-private, so other packages start tasks through run or pay.
 */
package ir.braverix.driver.request;

import android.content.Context;
import android.widget.Toast;

import ir.braverix.driver.ProgressHelper;
import ir.braverix.driver.R;
import ir.braverix.driver.Utils.MessageDialog;
import ir.braverix.driver.model.MessageResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a call whose reply is one word, as the request classes do: the progress shows while it
 * runs, the handler gets the word, and a word it doesn't take, or a failed call, shows error_msg.
 */
public class ReplyTask implements Callback<MessageResponse> {

    public interface Handler {
        /** Returns false for a reply it doesn't know. */
        boolean onReply(String message);
    }

    final Context context;
    final Handler handler;
    final ProgressHelper progress;

    /**
     * The progress is built with the same context as the toasts and dialogs, so it has to be a
     * context that can show windows.
     */
    ReplyTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        progress = new ProgressHelper(context);
    }

    public static void run(Context context, Call<MessageResponse> call, Handler handler) {
        ReplyTask task = new ReplyTask(context, handler);
        // The progress is shown before enqueue, so it is already up when any callback arrives.
        task.progress.show();
        call.enqueue(task);
    }

    /** A wallet payment: "done" says so and runs then, "balance" says the wallet is short. */
    public static void pay(Context context, Call<MessageResponse> call, Runnable then) {
        // Both known words return true, so neither one ends in the error toast. "balance" skips
        // then, and the caller's dialog stays open.
        run(context, call, message -> {
            if (message.equals("balance"))
                say(context, R.string.balance);
            else if (message.equals("done")) {
                say(context, R.string.pay_done);
                then.run();
            } else
                return false;
            return true;
        });
    }

    /** Shows the string in a MessageDialog. */
    public static void say(Context context, int text) {
        new MessageDialog(context, context.getString(text)).show();
    }

    @Override
    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
        // Because of the && order, the handler is never called for a non-2xx status. Its own
        // dialog, such as pay_done, opens before the progress is dismissed.
        if (response.isSuccessful() && handler.onReply(response.body().getMessage()))
            progress.dismiss();
        else
            onFailure(call, null);
    }

    @Override
    public void onFailure(Call<MessageResponse> call, Throwable t) {
        Toast.makeText(context, context.getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
        progress.dismiss();
    }
}
