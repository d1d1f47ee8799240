/*
 * Gson model for one entry from DriverInfo's talar list, holding a registration id, talar name,
 * amount, province and city.
 */
package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

public class TransferInfo {
    @SerializedName("idt_c_reg")
    private int registrationId;
    @SerializedName("name_talar")
    private String talarName;
    /**
     * mablagh is kept as a string, so it must be parsed before any arithmetic.
     */
    @SerializedName("mablagh")
    private String amount;
    @SerializedName("ostan")
    private String province;
    @SerializedName("city")
    private String city;

    public String getCity() {
        return city;
    }

    public int getRegistrationId() {
        return registrationId;
    }

    public String getAmount() {
        return amount;
    }

    public String getTalarName() {
        return talarName;
    }

    public String getProvince() {
        return province;
    }
}
