/*
 * Resolves a hall request row's text fields and its register and cancel buttons in one pass, so
 * the adapter that fills each row reads plain fields.
 */
package ir.braverix.driver.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ir.braverix.driver.R;

/**
 * Views of row_load_talar.xml, written by hand: there is no Gradle here to generate view bindings.
 */
public final class RequestRowBinding {

    public final TextView nameText, categoryText, packingText, talarText, truckAreaText, barTimeText, truckTimeText, weightText, bargirText, relativeValueText, feeText;
    public final Button registerButton, cancelButton;

    /**
     * Every lookup is limited to root; a missing id gives a null field that fails only when used.
     */
    private RequestRowBinding(View root) {
        nameText = root.findViewById(R.id.name_text);
        categoryText = root.findViewById(R.id.category_text);
        packingText = root.findViewById(R.id.packing_text);
        talarText = root.findViewById(R.id.talar_text);
        truckAreaText = root.findViewById(R.id.truck_area_text);
        barTimeText = root.findViewById(R.id.bar_time_text);
        truckTimeText = root.findViewById(R.id.truck_time_text);
        weightText = root.findViewById(R.id.weight_text);
        bargirText = root.findViewById(R.id.bargir_text);
        relativeValueText = root.findViewById(R.id.relative_value_text);
        feeText = root.findViewById(R.id.fee_text);
        registerButton = root.findViewById(R.id.register_button);
        cancelButton = root.findViewById(R.id.cancel_button);
    }

    /**
     * bind stores nothing of root itself, so the caller keeps the row view for the adapter.
     */
    public static RequestRowBinding bind(View root) {
        return new RequestRowBinding(root);
    }
}
