/*
 * Declares one callback that receives referrer attribution data as a string.
 */
package velnenix.com.flyy.helpers;

public interface FlyyReferrerDataListener {
    void onReferrerDataReceived(String attributionData);
}
