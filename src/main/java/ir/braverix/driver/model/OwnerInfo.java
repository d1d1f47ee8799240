/*
 * Gson model for the profile data that DriverInfo holds under its infoprofile key. It stores a
 * bargir name, first and last names and the parts of a vehicle plate, each as a separate string
 * read only through getters.
 */
package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

public class OwnerInfo {
    @SerializedName("bargir_name")
    private String bargirName;
    @SerializedName("name")
    private String firstName;
    @SerializedName("family")
    private String lastName;
    /**
     * The plate arrives as four separate strings, plq1, plq2, plq3 and the serial, and no method
     * joins them, so a caller needing the whole plate must assemble it.
     */
    @SerializedName("plq1")
    private String platePart1;
    @SerializedName("shomare_serial_plaque")
    private String plateSerial;
    @SerializedName("plq2")
    private String platePart2;
    @SerializedName("plq3")
    private String platePart3;

    public String getBargirName() {
        return bargirName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getPlatePart1() {
        return platePart1;
    }

    public String getPlatePart2() {
        return platePart2;
    }

    public String getPlatePart3() {
        return platePart3;
    }

    public String getPlateSerial() {
        return plateSerial;
    }
}
