/*
 * Declares a single no-argument callback, onResumeCall, for implementers to run.
 */
package velnenix.com.flyy.helpers;

public interface CallOnResume {
    void onResumeCall();
}
