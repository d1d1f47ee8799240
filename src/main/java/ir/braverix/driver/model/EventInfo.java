/*
 * Gson model pairing an integer event type with its time stamp, which stays a raw string and is
 * not parsed here.
 */
package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

public class EventInfo {
    @SerializedName("type_t")
    private int eventType;
    @SerializedName("time_stamp")
    private String timeStamp;

    public String getTimeStamp() {
        return timeStamp;
    }

    public int getEventType() {
        return eventType;
    }
}
