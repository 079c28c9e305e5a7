// Stand-in for GlideToVectorYou (not served; not the real library): loads the image with Glide. The real
// library adds an SVG decoder; here only formats Glide decodes itself are shown.
package com.github.twocoffeesoneteam.glidetovectoryou;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import com.bumptech.glide.Glide;

public class GlideToVectorYou {
    private Context context;

    public static GlideToVectorYou init() { return new GlideToVectorYou(); }

    public GlideToVectorYou with(Context context) {
        this.context = context;
        return this;
    }

    public void load(Uri uri, ImageView imageView) {
        Glide.with(context != null ? context : imageView.getContext()).load(uri).into(imageView);
    }
}
