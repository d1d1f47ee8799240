/*
 * Gson model for one entry from DriverInfo's waybills list. It holds the bar id, names, g fields,
 * a load file string, fare, company and creation time, plus three integer codes. Every field is
 * read-only after parsing.
 */
package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with only String and int fields, so a record can be written whole with Java
 * serialization.
 */
public class RequestRecord implements Serializable {
    @SerializedName("id_bar")
    private int barId;
    @SerializedName("name_m")
    private String mName;
    /**
     * status, rent_pas_pish and type_customer are ints whose codes have no meaning defined in this
     * class, and 0 also results when the key is absent.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("name_frastande")
    private String forwarderName;
    /**
     * load_file is kept as an unparsed string.
     */
    @SerializedName("load_file")
    private String loadFile;
    @SerializedName("name_g")
    private String gName;
    @SerializedName("number_g")
    private String gNumber;
    @SerializedName("rent_pas_pish")
    private int prepaidRent;
    @SerializedName("flat_fare")
    private String flatFare;
    @SerializedName("name_company")
    private String companyName;
    @SerializedName("type_customer")
    private int customerType;
    @SerializedName("created_at")
    private String createdAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFlatFare() {
        return flatFare;
    }

    public int getBarId() {
        return barId;
    }

    public String getLoadFile() {
        return loadFile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getForwarderName() {
        return forwarderName;
    }

    public String getGName() {
        return gName;
    }

    public String getMName() {
        return mName;
    }

    public String getGNumber() {
        return gNumber;
    }

    public int getPrepaidRent() {
        return prepaidRent;
    }

    public int getStatus() {
        return status;
    }

    public int getCustomerType() {
        return customerType;
    }
}
