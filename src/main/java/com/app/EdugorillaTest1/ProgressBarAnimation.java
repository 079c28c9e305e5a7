package com.app.EdugorillaTest1;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

/*
 Fills a progress bar and counts its label up. With the suffix "/" the two numbers are a value and its maximum
 ("7/20", bar at 35 %); otherwise the value runs from `from` to `to` as a percentage ("82.50 %").
 The format "int" shows whole numbers, "float" two decimals.
*/
public class ProgressBarAnimation extends Animation {

    private final ProgressBar progressBar;
    private final TextView textView;
    private final String format;
    private final String suffix;
    private final float from;
    private final float to;

    public ProgressBarAnimation(Context context, ProgressBar progressBar, TextView textView, String format, String suffix, float from, float to) {
        this.progressBar = progressBar;
        this.textView = textView;
        this.format = format;
        this.suffix = suffix;
        this.from = from;
        this.to = to;
        progressBar.setMax(100);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if ("/".equals(suffix)) {
            float value = from * interpolatedTime;
            progressBar.setProgress(to == 0 ? 0 : (int) (value * 100 / to));
            textView.setText(number(value) + "/" + number(to));
        } else {
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);
            textView.setText(number(value) + suffix);
        }
    }

    private String number(float value) {
        if ("int".equals(format)) {
            return String.valueOf(Math.round(value));
        }
        return String.format(Locale.ENGLISH, "%.2f", value);
    }
}
