/*
 * Gson model for one bank entry, an integer id plus its name, and Serializable so instances can go
 * through Java serialization.
 */
package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankInfo implements Serializable {
    @SerializedName("id")
    private int bankId;
    @SerializedName("name_bank")
    private String bankName;

    public int getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }
}
