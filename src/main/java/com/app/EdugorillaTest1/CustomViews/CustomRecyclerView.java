/*
 * A RecyclerView that catches NullPointerExceptions thrown by stopScroll and scrollToPosition and
 * reports each one to the app's Google Analytics tracker as a non-fatal exception, instead of
 * letting it crash the app. Every constructor keeps the context it is given so the handlers can
 * reach the application object. Reporting only works when that context is an Activity whose
 * application is an AppController.
 */
package com.app.EdugorillaTest1.CustomViews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Application.AppController;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class CustomRecyclerView extends RecyclerView {
    /**
     * The handlers check this for null before reporting. When it is null, the exception is
     * swallowed and nothing is reported.
     */
    Context context = null;
    public CustomRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void stopScroll() {
        try {
            super.stopScroll();
        } catch (NullPointerException ex) {
            if (context != null)
            try {
                // A context that is not an Activity, or an application that is not an
                // AppController, throws here. The inner catch takes it, so a failure to report
                // never escapes the method.
                AppController application = (AppController) ((Activity)context).getApplication();
                // Obtain the shared Tracker instance.
                Tracker mTracker = application.getDefaultTracker();
                mTracker.send(new HitBuilders.ExceptionBuilder().setDescription("CustomRecyclerView : stopScroll").setFatal(false).build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void scrollToPosition(int position) {
        try {
            super.scrollToPosition(position);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            // Unlike stopScroll, this path also prints the original exception's stack trace before
            // reporting it.
            if (context != null)
            {
                try {
                    AppController application = (AppController) ((Activity)context).getApplication();
                    // Obtain the shared Tracker instance.
                    Tracker mTracker = application.getDefaultTracker();
                    mTracker.send(new HitBuilders.ExceptionBuilder().setDescription("CustomRecyclerView : scrollToPosition").setFatal(false).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
