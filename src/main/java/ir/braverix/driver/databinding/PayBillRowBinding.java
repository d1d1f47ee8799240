/*
 * Resolves a bill row's texts and pay button once, so an adapter can fill a row without repeated
 * lookups.
 */
package ir.braverix.driver.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ir.braverix.driver.R;

/**
 * Views of row_req_pay.xml, written by hand: there is no Gradle here to generate view bindings.
 */
public final class PayBillRowBinding {

    public final TextView nameText, categoryText, barTimeText, barAreaText, truckAreaText, fareText, totalPayText;
    public final Button payButton;

    /**
     * An id missing from the row layout leaves its field null, with no error until the field is
     * used.
     */
    private PayBillRowBinding(View root) {
        nameText = root.findViewById(R.id.name_text);
        categoryText = root.findViewById(R.id.category_text);
        barTimeText = root.findViewById(R.id.bar_time_text);
        barAreaText = root.findViewById(R.id.bar_area_text);
        truckAreaText = root.findViewById(R.id.truck_area_text);
        fareText = root.findViewById(R.id.fare_text);
        totalPayText = root.findViewById(R.id.total_pay_text);
        payButton = root.findViewById(R.id.pay_button);
    }

    /**
     * The caller keeps the row view; the binding holds only the child views.
     */
    public static PayBillRowBinding bind(View root) {
        return new PayBillRowBinding(root);
    }
}
