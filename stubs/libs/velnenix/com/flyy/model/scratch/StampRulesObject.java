// Stand-in for the Flyy SDK's StampRulesObject (not the real SDK): one stamp rule as Flyy's server sends it.
package velnenix.com.flyy.model.scratch;

import com.google.gson.annotations.SerializedName;

public class StampRulesObject {
    @SerializedName("logo") private String logo;
    @SerializedName("what_to") private String whatTo;
    @SerializedName("how_to") private String howTo;
    @SerializedName("earned_today") private int earnedToday;
    @SerializedName("max_count") private int maxCount;
    @SerializedName("button_text") private String buttonText;
    @SerializedName("action") private String action;

    public String getLogo() { return logo; }
    public String getWhatTo() { return whatTo; }
    public String getHowTo() { return howTo; }
    public int getEarnedToday() { return earnedToday; }
    public int getMaxCount() { return maxCount; }
    public String getButtonText() { return buttonText; }
    public String getAction() { return action; }
}
