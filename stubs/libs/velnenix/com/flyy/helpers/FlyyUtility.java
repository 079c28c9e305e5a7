// Stand-in for the Flyy SDK's FlyyUtility (not the real SDK): the small helpers the app's Flyy files use.
package velnenix.com.flyy.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import velnenix.com.flyy.Flyy;

public class FlyyUtility {
    public static void setGlideCircleWithLoader(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static Spanned getHtmlString(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static void openDeeplink(Context context, String deeplink) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Tints the view's background with the primary colour given to Flyy.init. */
    public static void changeBackgroundThemeColor(TextView view) {
        String color = Flyy.getPrimaryColor();
        if (view == null || color == null) return;
        int parsed = Color.parseColor(color);
        if (view.getBackground() != null) view.setBackgroundTintList(ColorStateList.valueOf(parsed));
        else view.setBackgroundColor(parsed);
    }

    public static int getAppIcon(Context context) { return context.getApplicationInfo().icon; }

    public static String getAppPackage(Context context) { return context.getPackageName(); }
}
