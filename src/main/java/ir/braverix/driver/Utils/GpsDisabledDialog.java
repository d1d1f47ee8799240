/*
 * Builds the message and two buttons in the constructor, so callers only create and show the
 * dialog.
 */
package ir.braverix.driver.Utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * Says that GPS is off and offers the location settings.
 */
public class GpsDisabledDialog extends AlertDialog {

    public GpsDisabledDialog(Context context) {
        super(context);
        setMessage("مکان یاب (GPS) خاموش است. لطفا آن را روشن کنید.");
        // Opens the system location source settings; as with AlertDialog buttons, the dialog
        // closes after the listener runs.
        setButton(BUTTON_POSITIVE, "تنظیمات", (dialog, which) ->
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
        setButton(BUTTON_NEGATIVE, "انصراف", (dialog, which) -> { });
    }
}
