/*
 * Gives an adapter typed access to every text, the buttons and the offer area of a load row by
 * looking each one up once in bind.
 */
package ir.braverix.driver.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.braverix.driver.R;

/**
 * Views of row_load.xml, written by hand: there is no Gradle here to generate view bindings.
 */
public final class LoadRowBinding {

    /**
     * The fields are final, so a binding serves one row view; a recycled row can keep its binding
     * and change only the shown values.
     */
    public final TextView nameText, categoryText, packingText, barAreaText, truckAreaText, barTimeText, truckTimeText, weightText, groupText, relativeValueText, fareText, companyText, trafficText, extraText, offerText;
    public final Button offerButton, deleteButton;
    public final LinearLayout offerLayout;

    /**
     * Each lookup searches only inside root; an id the layout lacks leaves that field null without
     * an error here.
     */
    private LoadRowBinding(View root) {
        nameText = root.findViewById(R.id.name_text);
        categoryText = root.findViewById(R.id.category_text);
        packingText = root.findViewById(R.id.packing_text);
        barAreaText = root.findViewById(R.id.bar_area_text);
        truckAreaText = root.findViewById(R.id.truck_area_text);
        barTimeText = root.findViewById(R.id.bar_time_text);
        truckTimeText = root.findViewById(R.id.truck_time_text);
        weightText = root.findViewById(R.id.weight_text);
        groupText = root.findViewById(R.id.group_text);
        relativeValueText = root.findViewById(R.id.relative_value_text);
        fareText = root.findViewById(R.id.fare_text);
        companyText = root.findViewById(R.id.company_text);
        trafficText = root.findViewById(R.id.traffic_text);
        extraText = root.findViewById(R.id.extra_text);
        offerText = root.findViewById(R.id.offer_text);
        offerButton = root.findViewById(R.id.offer_button);
        deleteButton = root.findViewById(R.id.delete_button);
        offerLayout = root.findViewById(R.id.offer_layout);
    }

    /**
     * No root is stored, because the caller already holds the row view it passes in.
     */
    public static LoadRowBinding bind(View root) {
        return new LoadRowBinding(root);
    }
}
