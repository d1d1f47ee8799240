/*
 * Bottom sheet for adding a bank card. The user picks a bank from names that TruckData supplies
 * and types a card number. The spinner position is mapped back to a bank id through TruckData.
 * Submit normalizes the digits and requires exactly 16 characters before it passes the bank id and
 * number to CardAddTask. The static instance field points at the sheet whose view was created most
 * recently.
 */
package ir.braverix.driver.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.braverix.driver.R;
import ir.braverix.driver.Truck.fragment.TruckData;
import ir.braverix.driver.Utils.FormatUtils;
import ir.braverix.driver.databinding.CardSheetBinding;
import ir.braverix.driver.request.CardAddTask;

import java.util.ArrayList;

public class CardSheet extends BottomSheetDialogFragment {

    private CardSheetBinding binding;
    public static CardSheet instance;

    /**
     * Written only by the spinner listener, so it keeps the int default 0 until onItemSelected has
     * run at least once.
     */
    private int selectedBankId;
    ArrayList<String> bankNames = new ArrayList<>();
    FormatUtils formatter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the sheet uses the bottom-sheet theme
        // with no default frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = CardSheetBinding.inflate(inflater, container, false);
        instance = this;
        formatter = new FormatUtils();
        // Positions in this list are the same indices that the listener later passes to getBankId,
        // so both TruckData lists must share one order.
        bankNames = TruckData.instance.getBankNames();
        binding.bankSpinner.setAdapter(new ArrayAdapter(requireActivity(), android.R.layout.simple_list_item_1, bankNames));
        binding.bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> av, View v, int which, long id) {
                // which is the spinner position, so which = 2 selects the id that TruckData holds
                // for the third name shown.
                selectedBankId = TruckData.instance.getBankId(which);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        binding.submitButton.setOnClickListener(v -> {
            // Trimming and normalizing happen before the length check, so the check counts
            // characters after normalizeDigits has run.
            String cardNumber = formatter.normalizeDigits(binding.cardNumberInput.getText().toString().trim());
            // Only the length is checked: a 16-character result starts CardAddTask, while 15 or 17
            // characters set an error on the input field instead.
            if (cardNumber.length() == 16)
                new CardAddTask(requireActivity(), selectedBankId, cardNumber).execute();
            else binding.cardNumberInput.setError("شمارت کارت نامعتبر است");
        });

        return binding.getRoot();
    }
}
