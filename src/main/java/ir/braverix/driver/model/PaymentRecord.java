/*
 * Gson model for one payment from the statistics list, holding its date, amount, and what it paid
 * for.
 */
package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

public class PaymentRecord {
    @SerializedName("date_pay")
    private String payDate;
    /**
     * payment_for and status_pay are integer codes with no meaning defined here, and absent keys
     * read as 0.
     */
    @SerializedName("payment_for")
    private int paymentFor;
    @SerializedName("amount")
    private String amount;
    @SerializedName("status_pay")
    private int payStatus;

    public String getAmount() {
        return amount;
    }

    public String getPayDate() {
        return payDate;
    }

    public int getPaymentFor() {
        return paymentFor;
    }

    public int getPayStatus() {
        return payStatus;
    }
}
