/*
 * Gson model for one load that DriverInfo holds under its loads key. It holds ids, group,
 * category, the two mahale areas, the company, packing, weight, times and several fee strings. Two
 * values are ints and the rest are strings kept exactly as parsed. No method derives or validates
 * anything, so callers read raw values through the getters.
 */
package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with only String and int fields, so a LoadInfo can be written with Java
 * serialization as a whole.
 */
public class LoadInfo implements Serializable {
    @SerializedName("id_bar")
    private int barId;
    @SerializedName("name_group")
    private String groupName;
    @SerializedName("category")
    private String category;
    @SerializedName("name_m")
    private String mName;
    @SerializedName("mahale_bar")
    private String barArea;
    @SerializedName("mahale_t")
    private String truckArea;
    @SerializedName("name_company")
    private String companyName;
    @SerializedName("packing")
    private String packing;
    /**
     * perton_load and traffic_load are ints while weight, value and fees are strings, and an
     * absent int key becomes 0, which cannot be told apart from a real 0.
     */
    @SerializedName("perton_load")
    private int perTonLoad;
    @SerializedName("vazn_bar")
    private String barWeight;
    @SerializedName("relative_val")
    private String relativeValue;
    @SerializedName("time_bar")
    private String barTime;
    @SerializedName("time_t")
    private String truckTime;
    /**
     * hazine_ton, extra and flat_fare are separate raw strings, and nothing here combines them
     * into a total.
     */
    @SerializedName("hazine_ton")
    private String tonFee;
    @SerializedName("extra")
    private String extra;
    @SerializedName("traffic_load")
    private int trafficLoad;
    @SerializedName("flat_fare")
    private String flatFare;

    public String getTonFee() {
        return tonFee;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCategory() {
        return category;
    }

    public String getExtra() {
        return extra;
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

    public String getGroupName() {
        return groupName;
    }

    public String getMName() {
        return mName;
    }

    public String getPacking() {
        return packing;
    }

    public int getPerTonLoad() {
        return perTonLoad;
    }

    public String getRelativeValue() {
        return relativeValue;
    }

    public String getBarTime() {
        return barTime;
    }

    public String getTruckTime() {
        return truckTime;
    }

    public int getTrafficLoad() {
        return trafficLoad;
    }

    public String getBarWeight() {
        return barWeight;
    }
}
