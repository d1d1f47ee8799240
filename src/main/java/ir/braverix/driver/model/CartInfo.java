/*
 * Gson model for one card entry with an id, a bank name and a card number. The number stays a
 * string, so no numeric parsing is applied to it.
 */
package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

public class CartInfo {
    @SerializedName("id")
    private int cartId;
    @SerializedName("name_bank")
    private String bankName;
    @SerializedName("number_cart")
    private String cardNumber;

    public int getCartId() {
        return cartId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
