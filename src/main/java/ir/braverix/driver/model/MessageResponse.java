/*
 * Holds a single message string from the msg key, null if absent.
 */
package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

public class MessageResponse {
    @SerializedName("msg")
    private String message;

    public String getMessage() {
        return message;
    }
}
