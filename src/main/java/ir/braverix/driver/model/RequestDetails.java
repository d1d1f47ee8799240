/*
 * Gson model for one entry from DriverInfo's havaletalar list. It holds a request id with names,
 * category, area, company, carrier, bar time and two location strings. Every value is read-only
 * after parsing.
 */
package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

public class RequestDetails {
    /**
     * id_cu_request is the same key that LoadRequest uses for its request id.
     */
    @SerializedName("id_cu_request")
    private int requestId;
    @SerializedName("name_m")
    private String mName;
    @SerializedName("name_cat")
    private String category;
    @SerializedName("mahale_t")
    private String truckArea;
    @SerializedName("name_company")
    private String companyName;
    @SerializedName("time_bar")
    private String barTime;
    /**
     * Destination and company location are plain strings, with no format checked here.
     */
    @SerializedName("location_destination")
    private String destination;
    @SerializedName("name_sherkat_haml")
    private String carrierName;
    @SerializedName("location_company")
    private String companyLocation;

    public int getRequestId() {
        return requestId;
    }

    public String getCompanyLocation() {
        return companyLocation;
    }

    public String getDestination() {
        return destination;
    }

    public String getTruckArea() {
        return truckArea;
    }

    public String getCategory() {
        return category;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getMName() {
        return mName;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getBarTime() {
        return barTime;
    }
}
