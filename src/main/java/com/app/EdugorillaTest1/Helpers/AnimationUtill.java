/*
 * Draws a translucent white circle and, while the view is attached to a window, moves it up and
 * down without end by animating translationY. The animator is created in onAttachedToWindow and
 * cancelled in onDetachedFromWindow, so it runs only while the view is on screen.
 */
package com.app.EdugorillaTest1.Helpers;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/*
 A small decorative bubble of the score summary (ani_1..ani_5): a translucent circle that floats up and down
 while it is on screen.
*/
public class AnimationUtill extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ObjectAnimator animator;

    public AnimationUtill(Context context) {
        this(context, null);
    }

    public AnimationUtill(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(70, 255, 255, 255));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the shorter side, so a 40x60 view gets a circle of radius 20 centred
        // at (20, 30).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rises by 20 density-independent pixels, e.g. to -60 px at density 3; a new animator is
        // built on each attach.
        animator = ObjectAnimator.ofFloat(this, "translationY", 0f, -20f * getResources().getDisplayMetrics().density);
        // The id's low 10 bits add 0 to 1023 ms; a view without an id (-1) gets 1500 + 1023 = 2523
        // ms.
        animator.setDuration(1500 + (getId() & 0x3ff)); // bubbles out of step with each other
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
