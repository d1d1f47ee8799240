/*
 * On every edit, afterTextChanged rewrites the field's whole text as comma-grouped Latin digits
 * and puts the cursor at the end.
 */
package ir.braverix.driver.Utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Locale;

/**
 * Regroups the digits typed into an amount field with commas, e.g. 250000 shows as 250,000.
 */
public class ThousandsTextWatcher implements TextWatcher {

    Context context;
    EditText editText;
    FormatUtils formatter = new FormatUtils();

    public ThousandsTextWatcher(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Persian digits become Latin and everything else is dropped, old commas included; "۲۵۰۰۰"
        // gives "25000".
        String digits = formatter.normalizeDigits(s.toString()).replaceAll("[^0-9]", "");
        // parseLong drops leading zeros, so "007" becomes "7"; empty input stays empty.
        String grouped = digits.isEmpty() ? "" : String.format(Locale.US, "%,d", Long.parseLong(digits));
        // This check ends the loop: once the text is grouped, the next call changes nothing.
        if (!grouped.equals(s.toString())) {
            // setText would fire this watcher again, so the watcher is detached for the rewrite
            // and reattached after it.
            editText.removeTextChangedListener(this);
            editText.setText(grouped);
            editText.setSelection(grouped.length());
            editText.addTextChangedListener(this);
        }
    }
}
