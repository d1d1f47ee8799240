/*
 * Gson model for one entry from DriverInfo's havbar list, with all seventeen values stored as
 * strings. It covers the bar time, names, areas, company details, two phone numbers, a display
 * name, origin, destination and flat fare. Nothing is parsed or validated, so callers convert
 * whatever they need.
 */
package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable and built only of String fields, so a whole shipment can pass through Java
 * serialization.
 */
public class ShipmentDetails implements Serializable {
    @SerializedName("time_bar")
    private String barTime;
    @SerializedName("name_m")
    private String mName;
    @SerializedName("name_cat")
    private String category;
    @SerializedName("name_g")
    private String gName;
    @SerializedName("number_g")
    private String gNumber;
    @SerializedName("mahale_bar")
    private String barArea;
    @SerializedName("mahale_t")
    private String truckArea;
    @SerializedName("name_company")
    private String companyName;
    /**
     * Company address, province, city and phone are stored separately, and no method formats them
     * into one address.
     */
    @SerializedName("address_company")
    private String companyAddress;
    @SerializedName("ostan_comapny")
    private String companyProvince;
    @SerializedName("city_company")
    private String companyCity;
    @SerializedName("phone_company")
    private String companyPhone;
    /**
     * phone_number is a different key from phone_company, so two phone strings can be present at
     * once.
     */
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("display_name")
    private String displayName;
    /**
     * Origin and destination stay raw strings and are not parsed here.
     */
    @SerializedName("location_origin")
    private String origin;
    @SerializedName("location_destination")
    private String destination;
    @SerializedName("flat_fare")
    private String flatFare;

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyCity() {
        return companyCity;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFlatFare() {
        return flatFare;
    }

    public String getDestination() {
        return destination;
    }

    public String getOrigin() {
        return origin;
    }

    public String getBarArea() {
        return barArea;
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

    public String getGName() {
        return gName;
    }

    public String getMName() {
        return mName;
    }

    public String getGNumber() {
        return gNumber;
    }

    public String getCompanyProvince() {
        return companyProvince;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getBarTime() {
        return barTime;
    }
}
