/*
 * Gson model for the account data that DriverInfo holds under its gettoken key: a driver id,
 * several integer flags, a link and a token string. Gson fills every private field through
 * reflection. There are no setters, so the values stay as parsed.
 */
package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

public class DriverAccount {
    @SerializedName("id_driver")
    private int driverId;
    /**
     * The block and profile values are integer flags, not booleans, and an absent key yields 0.
     */
    @SerializedName("block_user")
    private int blockedUser;
    @SerializedName("link_driver")
    private String driverLink;
    @SerializedName("completeprofile")
    private int profileComplete;
    @SerializedName("type_driver")
    private int driverType;
    @SerializedName("version_driver")
    private int driverVersion;
    @SerializedName("token")
    private String token;

    public int getBlockedUser() {
        return blockedUser;
    }

    public int getProfileComplete() {
        return profileComplete;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getDriverLink() {
        return driverLink;
    }

    public String getToken() {
        return token;
    }

    public int getDriverType() {
        return driverType;
    }

    public int getDriverVersion() {
        return driverVersion;
    }
}
