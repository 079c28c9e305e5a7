/*
 * Holds string constants for events: capitalized category names, capitalized data names for
 * screens and features, and lowercase key names.
 */
package velnenix.com.flyy.helpers;

public class StaquConstants {
    /**
     * Event Category
     */
    public static final String CLICKED = "Clicked";
    public static final String VISITED = "Visited";
    public static final String SCRATCHED = "Scratched";
    public static final String UPDATED = "Updated";

    /**
     * Event Data
     */
    public static final String NOTIFICATION = "Notification";
    public static final String OFFERS = "Offers";
    public static final String REWARDS = "Rewards";
    public static final String TRANSACTIONS = "Transactions";
    public static final String PROFILE = "Profile";
    public static final String OFFER_DETAILS = "Offer Details";
    public static final String REDEMPTION = "Redemption";
    public static final String UPDATE_REDEMPTION = "Update Redemption";


    /**
     * These are lowercase single words, unlike the display-style values above; CATEGORY and DATA
     * match the names of the two groups above.
     */
    public static final String CATEGORY = "category";
    public static final String ACTION = "action";
    public static final String LABEL = "label";
    public static final String VALUE = "value";
    public static final String DATA = "data";
    public static final String TITLE = "title";

}
