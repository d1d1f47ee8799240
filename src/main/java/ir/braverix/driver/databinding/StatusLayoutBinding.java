/*
 * Holds the status text view of an included status block; HallBinding binds it from its own
 * layout.
 */
package ir.braverix.driver.databinding;

import android.view.View;
import android.widget.TextView;

import ir.braverix.driver.R;

/**
 * Views of status_layout.xml, written by hand: there is no Gradle here to generate view bindings.
 */
public final class StatusLayoutBinding {

    public final TextView statusText;

    /**
     * root must not be null, because the lookup is called on it directly.
     */
    private StatusLayoutBinding(View root) {
        statusText = root.findViewById(R.id.status_text);
    }

    public static StatusLayoutBinding bind(View root) {
        return new StatusLayoutBinding(root);
    }
}
