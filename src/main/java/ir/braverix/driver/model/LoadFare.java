package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

public class LoadFare {
    @SerializedName("id_loads")
    private int loadId;
    /**
     * The fare is kept as text, so parse it before comparing amounts: as strings, "900" sorts
     * after "1000".
     */
    @SerializedName("requested_fare")
    private String requestedFare;

    public int getLoadId() {
        return loadId;
    }

    public String getRequestedFare() {
        return requestedFare;
    }
}
