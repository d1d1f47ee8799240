/*
 * Shows the driver's cards and wallet transactions, and keeps the list of banks a card can be
 * added for. onCreateView publishes the fragment in instance, wires the add-card button to
 * CardSheet, and starts two requests: loadCards and a one-time transaction fetch. loadCards
 * replaces banks with the server's list, so getBankNames and getBankId see an empty list until
 * that reply arrives.
 */
package ir.braverix.driver.Truck.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.R;
import ir.braverix.driver.Utils.FormatUtils;
import ir.braverix.driver.adapter.TransactionAdapter;
import ir.braverix.driver.model.BankInfo;
import ir.braverix.driver.model.CartInfo;
import ir.braverix.driver.model.DriverInfo;
import ir.braverix.driver.network.ApiClient;
import ir.braverix.driver.network.ApiService;
import ir.braverix.driver.network.Reply;
import ir.braverix.driver.payment.CardSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's bank cards with a button that adds one (CardSheet), and the wallet transactions.
 */
public class TruckData extends Fragment {

    /**
     * Set on each onCreateView, so it points at the latest view of this page and lets other code
     * call loadCards and read the banks.
     */
    public static TruckData instance;
    ListView cardList;
    RecyclerView transactionList;
    /** The banks a card can be added for, in the order of getBankNames and getBankId. */
    List<BankInfo> banks = new ArrayList<>();
    FormatUtils formatter = new FormatUtils();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.truck_data, container, false);
        instance = this;
        cardList = root.findViewById(R.id.items);
        transactionList = root.findViewById(R.id.recycler_view);
        transactionList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        root.findViewById(R.id.add_card_button).setOnClickListener(v -> new CardSheet().show(getParentFragmentManager(), null));
        loadCards();
        // Transactions load once per view; only cards have a public reload. The reply uses the
        // list's own context, because requireActivity throws if the fragment has been detached by
        // then.
        ApiClient.getRetrofit().create(ApiService.class)
                .getTransactions(SplashActivity.session.apiKey)
                .enqueue((Reply<DriverInfo>) info ->
                        transactionList.setAdapter(new TransactionAdapter(transactionList.getContext(), info.getTransactions())));
        return root;
    }

    public void loadCards() {
        ApiClient.getRetrofit().create(ApiService.class)
                .getNumberCarts(SplashActivity.session.apiKey)
                .enqueue((Reply<DriverInfo>) info -> {
                    banks = info.getBanks();
                    // Each row is the bank name, a line break, then the card number in Persian
                    // digits.
                    List<String> rows = new ArrayList<>();
                    for (CartInfo card : info.getCards())
                        rows.add(card.getBankName() + "\n" + formatter.localizeDigits(card.getCardNumber()));
                    cardList.setAdapter(new ArrayAdapter<>(cardList.getContext(), android.R.layout.simple_list_item_1, rows));
                });
    }

    public ArrayList<String> getBankNames() {
        ArrayList<String> names = new ArrayList<>();
        for (BankInfo bank : banks)
            names.add(bank.getBankName());
        return names;
    }

    /**
     * position must be below banks.size(); it is a spinner index into the names that getBankNames
     * builds in the same order.
     */
    public int getBankId(int position) {
        return banks.get(position).getBankId();
    }
}
