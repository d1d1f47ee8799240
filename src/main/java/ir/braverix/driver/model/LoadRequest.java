/*
 * Gson model for one request that DriverInfo holds under its loadstalar key. It carries the
 * request id, names, packing, weight, times, area and fee, plus two integer flags, req_done and
 * confine. Like the other models it is filled by Gson reflection. Unlike them it has one setter,
 * so the req_done flag can be changed locally after parsing.
 */
package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

public class LoadRequest {
    @SerializedName("id_cu_request")
    private int requestId;
    @SerializedName("name_bargir")
    private String bargirName;
    @SerializedName("name_m")
    private String mName;
    @SerializedName("name_category")
    private String category;
    @SerializedName("name_talar")
    private String talarName;
    @SerializedName("packing")
    private String packing;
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
    @SerializedName("mahale_t")
    private String truckArea;
    @SerializedName("hazine_bar")
    private String barFee;
    /**
     * req_done is the only field here with a setter, and a change to it affects only this
     * in-memory object.
     */
    @SerializedName("req_done")
    private int requestDone;
    /**
     * confine is an int flag with no setter, read exactly as parsed, with 0 when the key is
     * absent.
     */
    @SerializedName("confine")
    private int confine;

    public int getConfine() {
        return confine;
    }

    public int getRequestDone() {
        return requestDone;
    }

    public String getBargirName() {
        return bargirName;
    }

    public String getBarFee() {
        return barFee;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getTruckArea() {
        return truckArea;
    }

    public String getCategory() {
        return category;
    }

    public String getMName() {
        return mName;
    }

    public String getTalarName() {
        return talarName;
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

    public String getBarWeight() {
        return barWeight;
    }

    /**
     * Overwrites the parsed req_done value without checking the number, and the code does nothing
     * beyond the assignment.
     */
    public void setRequestDone(int requestDone) {
        this.requestDone = requestDone;
    }
}
