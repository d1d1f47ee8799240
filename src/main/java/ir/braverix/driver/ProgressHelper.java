/*
 * Wraps one Dialog that holds a ProgressBar; callers show it before a request and dismiss it when
 * the request ends.
 */
package ir.braverix.driver;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A dialog with a spinning progress bar that the user can't cancel, shown while a request runs.
 */
public class ProgressHelper {

    private final Dialog dialog;

    public ProgressHelper(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Back presses and outside taps can't close it, so only dismiss does.
        dialog.setCancelable(false);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
