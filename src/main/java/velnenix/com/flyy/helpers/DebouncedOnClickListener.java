/*
 * Forwards a click to onDebouncedClick only when the same view's previous click was more than the
 * given interval ago; each listener keeps its own per-view timestamps under weak keys.
 */
package velnenix.com.flyy.helpers;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class DebouncedOnClickListener implements View.OnClickListener {
    private final long minimumInterval;
    private Map<View, Long> lastClickMap;

    public DebouncedOnClickListener(long minimumIntervalMsec) {
        this.minimumInterval = minimumIntervalMsec;
        this.lastClickMap = new WeakHashMap<View, Long>();
    }

    /**
     * Implement this in your subclass instead of onClick
     * @param v The view that was clicked
     */
    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(final View clickedView) {
        Long previousClickTimestamp = lastClickMap.get(clickedView);
        long currentTimestamp = SystemClock.uptimeMillis();

        // The time is stored even for ignored clicks, so with a 1000 ms interval, taps at 0, 600
        // and 1200 ms fire only once.
        lastClickMap.put(clickedView, currentTimestamp);
        if(previousClickTimestamp == null  ||  (Math.abs(currentTimestamp - previousClickTimestamp) > minimumInterval)) {
            onDebouncedClick(clickedView);
        }
    }
}
