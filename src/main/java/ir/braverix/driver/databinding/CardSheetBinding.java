/*
 * Looks up the bank spinner, card number field and submit button of the card sheet once, and keeps
 * the inflated view for getRoot.
 */
package ir.braverix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import ir.braverix.driver.R;

/**
 * Views of card_sheet.xml, written by hand: there is no Gradle here to generate view bindings.
 */
public final class CardSheetBinding {

    private final View root;
    public final Spinner bankSpinner;
    public final EditText cardNumberInput;
    public final Button submitButton;

    private CardSheetBinding(View root) {
        this.root = root;
        bankSpinner = root.findViewById(R.id.bank_spinner);
        cardNumberInput = root.findViewById(R.id.card_number_input);
        submitButton = root.findViewById(R.id.submit_button);
    }

    public static CardSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns the parent instead of the sheet's own
        // root, so lookups and getRoot use the parent.
        return new CardSheetBinding(inflater.inflate(R.layout.card_sheet, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
