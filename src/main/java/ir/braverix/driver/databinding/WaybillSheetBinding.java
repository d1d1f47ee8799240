/*
 * Inflates the waybill sheet and resolves its title and receiver texts, countdown, code field and
 * confirm button once. It keeps the inflated view for getRoot, so a sheet can return that view as
 * its content.
 */
package ir.braverix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import ir.braverix.driver.R;

/**
 * Views of waybill_sheet.xml, written by hand: there is no Gradle here to generate view bindings.
 */
public final class WaybillSheetBinding {

    private final View root;
    public final TextView titleText, receiverText, receiverNumber;
    public final CountdownView countdown;
    public final EditText codeInput;
    public final Button confirmButton;

    /**
     * A field stays null if its id is missing from the layout.
     */
    private WaybillSheetBinding(View root) {
        this.root = root;
        titleText = root.findViewById(R.id.title_text);
        receiverText = root.findViewById(R.id.receiver_text);
        receiverNumber = root.findViewById(R.id.receiver_number);
        countdown = root.findViewById(R.id.countdown);
        codeInput = root.findViewById(R.id.code_input);
        confirmButton = root.findViewById(R.id.confirm_button);
    }

    public static WaybillSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflater returns parent instead of the sheet's root, so
        // getRoot and all lookups use parent.
        return new WaybillSheetBinding(inflater.inflate(R.layout.waybill_sheet, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
