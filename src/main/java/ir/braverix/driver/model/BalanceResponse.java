/*
 * Holds one balance read by Gson from the balance key, kept as a string.
 */
package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

public class BalanceResponse {
    @SerializedName("balance")
    private String balance;

    public String getBalance() {
        return balance;
    }
}
