/*
 * Gson model for one entry from DriverInfo's nobatha list, holding an id, talar name, creation
 * time and amount. The time and amount stay raw strings, so any ordering or arithmetic needs
 * parsing first.
 */
package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

public class QueueEntry {
    @SerializedName("id_nobat")
    private int entryId;
    @SerializedName("name_talar")
    private String talarName;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("amount")
    private String amount;

    public String getAmount() {
        return amount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getEntryId() {
        return entryId;
    }

    public String getTalarName() {
        return talarName;
    }
}
