// Stand-in for the Flyy SDK's OnFlyyTaskComplete (not the real SDK): called when a Flyy call has finished.
package velnenix.com.flyy.helpers;

public interface OnFlyyTaskComplete {
    void onComplete();
}
