/*
 * Declares two callbacks: one for a link success with an event name and value, and one for when
 * all stamps have loaded.
 */
package velnenix.com.flyy.helpers;

public interface OnAnyActionsClicked {
    void onLinkSuccess(String eventName, String eventValue);
    void onAllStampsLoaded();
}
