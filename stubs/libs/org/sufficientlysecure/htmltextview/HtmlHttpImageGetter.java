// Stand-in for html-textview's HtmlHttpImageGetter (not the real library): returns an empty drawable at once
// and loads the image with Glide into it; when the image arrives the TextView lays its text out again.
package org.sufficientlysecure.htmltextview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView view;
    private final String baseUrl;
    private final boolean matchParentWidth;

    public HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
        this.view = textView;
        this.baseUrl = baseUrl;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable drawable = new UrlDrawable();
        if (source == null || source.isEmpty()) return drawable;
        String url = Uri.parse(source).isAbsolute() || baseUrl == null ? source : Uri.withAppendedPath(Uri.parse(baseUrl), source).toString();
        try {
            Glide.with(view.getContext()).load(url).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int width = resource.getIntrinsicWidth(), height = resource.getIntrinsicHeight();
                    int available = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                    if (matchParentWidth && available > 0 && width > 0) {
                        height = height * available / width;
                        width = available;
                    }
                    resource.setBounds(0, 0, width, height);
                    drawable.setBounds(0, 0, width, height);
                    drawable.image = resource;
                    view.setText(view.getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) { }
            });
        } catch (IllegalArgumentException e) {
            // the view's activity is already destroyed: keep the empty drawable
        }
        return drawable;
    }

    static class UrlDrawable extends Drawable {
        Drawable image;

        @Override public void draw(@NonNull Canvas canvas) { if (image != null) image.draw(canvas); }
        @Override public void setAlpha(int alpha) { }
        @Override public void setColorFilter(@Nullable ColorFilter colorFilter) { }
        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }
}
