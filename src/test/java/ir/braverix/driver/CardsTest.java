/*
 * Checks the cards screen: the first card row shows the bank name and the number in Persian
 * digits, and the second transaction row shows a formatted date and a signed, grouped amount. A
 * new card is added once. The same number sent again in ASCII digits gets repeat_card. A 15-digit
 * number is refused on the input with no card added, so the server still holds two cards.
 */
package ir.braverix.driver;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.braverix.driver.databinding.TransactionRowBinding;
import stubserver.Device;

import static org.junit.Assert.assertEquals;

public class CardsTest extends Screens {

    /**
     * Opens the add form, picks the bank by spinner index and types the number; it leaves the form
     * open when the reply is an error.
     */
    void addCard(int bank, String number) throws InterruptedException {
        tap(R.id.add_card_button);
        ((Spinner) find(R.id.bank_spinner)).setSelection(bank);
        ((EditText) find(R.id.card_number_input)).setText(number);
        tap(R.id.submit_button);
    }

    /**
     * Reads a card row's text from the ListView, which has a bank line and a number line.
     */
    String card(int position) {
        return ((TextView) ((ListView) find(R.id.items)).getChildAt(position)).getText().toString();
    }

    @Test
    public void cardsAndTransactionsShowAndCardsAreAddedOnce() throws Exception {
        login("key-101");
        tap(R.id.cards_button);
        assertEquals("بانک ملت\n۶۱۰۴۳۳۷۸۱۲۳۴۵۶۷۸", card(0));
        TransactionRowBinding payment = TransactionRowBinding.bind(((RecyclerView) find(R.id.recycler_view)).getChildAt(1));
        assertEquals("۲۰۲۶/۱۲/۰۳", payment.dateText.getText().toString());
        // The minus sign comes before the grouped Persian digits, matching FormatUtilsTest.
        assertEquals("-۲۰۰,۰۰۰", payment.amountText.getText().toString());

        addCard(1, "۶۰۳۷۹۹۱۱۲۲۳۳۴۴۵۵");
        assertEquals(string(R.string.card_added), message());
        confirm();
        assertEquals("بانک ملی\n۶۰۳۷۹۹۱۱۲۲۳۳۴۴۵۵", card(1));

        // The digits here are the ASCII form of the card just added, and the reply is still
        // repeat_card.
        addCard(1, "6037991122334455");
        assertEquals(string(R.string.repeat_card), message());
        confirm();
        ((EditText) find(R.id.card_number_input)).setText("603799112233445");
        tap(R.id.submit_button);
        assertEquals("شمارت کارت نامعتبر است", ((EditText) find(R.id.card_number_input)).getError());
        // Only the card added once reaches the server's cards array, giving two in total.
        assertEquals(2, server.db.getAsJsonArray("cards").size());
        Device.dialog().dismiss();
    }
}
