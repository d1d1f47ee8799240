/*
 * Models one wallet transaction that Gson fills from the server's title, date and amount keys;
 * there are no setters, so its values come only from deserialization and are read back unchanged.
 */
package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

/**
 * One wallet transaction; the amount and date stay text as the server sends them.
 */
public class TransactionItem {
    @SerializedName("title")
    private String title;
    @SerializedName("date")
    private String date;
    @SerializedName("amount")
    private String amount;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }
}
