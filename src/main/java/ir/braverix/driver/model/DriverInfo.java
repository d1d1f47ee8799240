/*
 * Top-level Gson model that gathers each list the driver responses can carry, with one List field
 * per JSON key and each element type being another model in this package. Gson fills only the keys
 * present in the JSON and leaves every other list null. Callers must therefore null-check the
 * getter they use rather than expect an empty list.
 */
package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DriverInfo {
    /**
     * Each key must map to a JSON array, and if the server sends an object or a scalar for one of
     * them, Gson throws and the whole response fails to parse.
     */
    @SerializedName("balance")
    List<BalanceResponse> balances;
    @SerializedName("banklist")
    List<BankInfo> banks;
    @SerializedName("bargir")
    List<CargoGroup> groups;
    @SerializedName("havbar")
    List<ShipmentDetails> shipments;
    @SerializedName("havaletalar")
    List<RequestDetails> remittances;
    /**
     * loads and loadFares are private while the other lists are package-private, but Gson sets
     * both kinds through reflection, so access level does not change parsing.
     */
    @SerializedName("loads")
    private List<LoadInfo> loads;
    @SerializedName("loadstalar")
    List<LoadRequest> loadRequests;
    @SerializedName("nobatha")
    List<QueueEntry> queueEntries;
    @SerializedName("numcart")
    List<CartInfo> cards;
    @SerializedName("infoprofile")
    List<OwnerInfo> owners;
    @SerializedName("reqpay")
    List<FeeDetails> fees;
    @SerializedName("selection")
    private List<LoadFare> loadFares;
    @SerializedName("gettoken")
    List<DriverAccount> accounts;
    @SerializedName("talar")
    List<TransferInfo> halls;
    @SerializedName("res_time")
    List<EventInfo> events;
    @SerializedName("statistics")
    List<PaymentRecord> payments;
    @SerializedName("transactions")
    List<TransactionItem> transactions;
    @SerializedName("waybills")
    List<RequestRecord> waybills;

    /**
     * Getters return the held list itself, not a copy, so any change a caller makes to it is seen
     * by every other user of this DriverInfo.
     */
    public List<BalanceResponse> getBalances() {
        return balances;
    }

    public List<BankInfo> getBanks() {
        return banks;
    }

    public List<CargoGroup> getGroups() {
        return groups;
    }

    public List<ShipmentDetails> getShipments() {
        return shipments;
    }

    public List<RequestDetails> getRemittances() {
        return remittances;
    }

    public List<LoadInfo> getLoads() {
        return loads;
    }

    public List<LoadRequest> getLoadRequests() {
        return loadRequests;
    }

    public List<QueueEntry> getQueueEntries() {
        return queueEntries;
    }

    public List<CartInfo> getCards() {
        return cards;
    }

    public List<OwnerInfo> getOwners() {
        return owners;
    }

    public List<FeeDetails> getFees() {
        return fees;
    }

    public List<DriverAccount> getAccounts() {
        return accounts;
    }

    public List<LoadFare> getLoadFares() {
        return loadFares;
    }

    public List<TransferInfo> getHalls() {
        return halls;
    }

    public List<EventInfo> getEvents() {
        return events;
    }

    public List<TransactionItem> getTransactions() {
        return transactions;
    }

    public List<PaymentRecord> getPayments() {
        return payments;
    }

    public List<RequestRecord> getWaybills() {
        return waybills;
    }
}
