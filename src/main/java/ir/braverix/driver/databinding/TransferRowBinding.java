/*
 * Resolves a delivery row's texts and its navigate and deliver buttons once, for the adapter that
 * lists hall deliveries.
 */
package ir.braverix.driver.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ir.braverix.driver.R;

/**
 * Views of row_havale_talar.xml, written by hand: there is no Gradle here to generate view bindings.
 */
public final class TransferRowBinding {

    public final TextView nameText, companyText, categoryText, truckAreaText, issuerText, barTimeText;
    public final Button navigateButton, deliverButton;

    /**
     * Lookups run only inside root; an absent id leaves that field null until the adapter touches
     * it.
     */
    private TransferRowBinding(View root) {
        nameText = root.findViewById(R.id.name_text);
        companyText = root.findViewById(R.id.company_text);
        categoryText = root.findViewById(R.id.category_text);
        truckAreaText = root.findViewById(R.id.truck_area_text);
        issuerText = root.findViewById(R.id.issuer_text);
        barTimeText = root.findViewById(R.id.bar_time_text);
        navigateButton = root.findViewById(R.id.navigate_button);
        deliverButton = root.findViewById(R.id.deliver_button);
    }

    /**
     * The row view is not stored, so the caller keeps it.
     */
    public static TransferRowBinding bind(View root) {
        return new TransferRowBinding(root);
    }
}
