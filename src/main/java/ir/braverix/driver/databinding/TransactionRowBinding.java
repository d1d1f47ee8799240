/*
 * Resolves a transaction row's title, date and amount views once, so an adapter can set them
 * without further lookups.
 */
package ir.braverix.driver.databinding;

import android.view.View;
import android.widget.TextView;

import ir.braverix.driver.R;

/**
 * Views of row_transaction.xml, written by hand: there is no Gradle here to generate view bindings.
 */
public final class TransactionRowBinding {

    public final TextView titleText, dateText, amountText;

    /**
     * A missing id leaves its field null, which fails only when the adapter writes to it.
     */
    private TransactionRowBinding(View root) {
        titleText = root.findViewById(R.id.title_text);
        dateText = root.findViewById(R.id.date_text);
        amountText = root.findViewById(R.id.amount_text);
    }

    public static TransactionRowBinding bind(View root) {
        return new TransactionRowBinding(root);
    }
}
