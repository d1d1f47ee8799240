/*
 * Holds one rule string read from the rule key.
 */
package ir.braverix.driver.model;

import com.google.gson.annotations.SerializedName;

public class RuleResponse {
    @SerializedName("rule")
    private String rule;

    public String getRule() {
        return rule;
    }
}
