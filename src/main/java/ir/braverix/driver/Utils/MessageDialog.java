/*
 * An AlertDialog that sets its text and one closing button when it is built.
 */
package ir.braverix.driver.Utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows one message with a button that closes it.
 */
public class MessageDialog extends AlertDialog {

    public MessageDialog(Context context, String message) {
        super(context);
        setMessage(message);
        // The empty listener is enough, because the button closes the dialog by itself.
        setButton(BUTTON_POSITIVE, "باشه", (dialog, which) -> { });
    }
}
