/*
 * Gson model pairing a group id with its name, where a missing key leaves 0 or null.
 */
package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

public class CargoGroup {
    @SerializedName("id")
    private int groupId;
    @SerializedName("name_group")
    private String groupName;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
