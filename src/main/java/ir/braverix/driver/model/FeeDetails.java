/*
 * Gson model for the fee breakdown of one entry that DriverInfo holds under its reqpay key. It
 * carries the entry id, its text fields and separate amounts for company, rmto, insurance and
 * supplementary insurance fees, plus total_pay and flat_fare. Each value is only stored and read,
 * with nothing here computed or checked.
 */
package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, and every field is a String or an int, so the whole object can be written with
 * Java serialization.
 */
public class FeeDetails implements Serializable {
    @SerializedName("id_bar")
    private int barId;
    @SerializedName("category")
    private String category;
    @SerializedName("name_m")
    private String mName;
    @SerializedName("time_bar")
    private String barTime;
    /**
     * All fee and pay amounts are strings, so any sum or comparison needs parsing first, and a
     * missing key gives null, which that parsing must handle.
     */
    @SerializedName("total_pay")
    private String totalPay;
    @SerializedName("company_fee")
    private String companyFee;
    @SerializedName("rmto_fee")
    private String rmtoFee;
    @SerializedName("bimeh_fee")
    private String insuranceFee;
    @SerializedName("bimeh_takmili")
    private String supplementaryInsurance;
    @SerializedName("demand")
    private String demand;
    @SerializedName("mahale_bar")
    private String barArea;
    @SerializedName("mahale_t")
    private String truckArea;
    @SerializedName("flat_fare")
    private String flatFare;

    public String getInsuranceFee() {
        return insuranceFee;
    }

    public String getSupplementaryInsurance() {
        return supplementaryInsurance;
    }

    public String getCategory() {
        return category;
    }

    public String getCompanyFee() {
        return companyFee;
    }

    public String getDemand() {
        return demand;
    }

    public String getFlatFare() {
        return flatFare;
    }

    public int getBarId() {
        return barId;
    }

    public String getBarArea() {
        return barArea;
    }

    public String getTruckArea() {
        return truckArea;
    }

    public String getMName() {
        return mName;
    }

    public String getRmtoFee() {
        return rmtoFee;
    }

    public String getBarTime() {
        return barTime;
    }

    public String getTotalPay() {
        return totalPay;
    }
}
