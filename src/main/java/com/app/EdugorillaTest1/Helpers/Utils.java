/*
 * Static helpers with no state of their own: text formatting for dates, durations, counts and
 * names, small view tasks (keyboard, snackbar, WebView, image loading), and checks on permissions
 * and installed packages. getDeviceInfo alone reads global state: the static AppController.context
 * and the profile values stored in Prefs. So the application must be set up before it runs. The
 * formatters fix English or Indian-English locales, so their output does not change with the
 * device language.
 */
package com.app.EdugorillaTest1.Helpers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.R;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.pixplicity.easyprefs.library.Prefs;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
 Small static helpers shared by the screens.
*/
public class Utils {

    // "2021-03-05 10:20:30" (or "2021-03-05") as "05 Mar 2021"; text in another form is returned as it is
    public static String changeDateFormat(String date) {
        // Null yields an empty string instead of reaching parse.
        if (date == null) {
            return "";
        }
        // Patterns are tried in order and the first that parses wins. "2021-03-05" fails the first
        // one (it has no time part) with a ParseException, then parses with the second to give "05
        // Mar 2021".
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                // A new formatter is made on each attempt, so no SimpleDateFormat instance (the
                // class is not thread-safe) is shared. Locale.ENGLISH keeps month names English on
                // any device.
                Date parsed = new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date.trim());
                return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(parsed);
            } catch (ParseException ignored) {
            }
        }
        return date;
    }

    // A time in milliseconds as "05 Mar 2021, 10:20 AM"
    public static String formatDate(long time) {
        // Formats in the device's default time zone, so the same instant can show a different
        // clock time on another device.
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date(time));
    }

    /**
     * Upper-cases the first letter of each word, lower-cases the rest and collapses runs of
     * whitespace to single spaces. "  hELLO   wORLD " gives "Hello World", and null or blank text
     * gives "".
     */
    public static String capitalize(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            // Splitting an empty trimmed string yields one empty element, which this skips.
            if (word.isEmpty()) continue;
            if (builder.length() > 0) builder.append(' ');
            builder.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return builder.toString();
    }

    public static void hideSoftKeyboard(Context context) {
        // Only an Activity has a window to ask, so any other context is ignored without error.
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        // With nothing focused, the decor view still supplies this window's token.
        if (focus == null) {
            focus = ((Activity) context).getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static int getScreenWidth() {
        // Read from the system Resources, so no Context is needed; the value is in pixels.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    // HTML lines about the device, the app and the user, appended to feedback and question reports
    public static String getDeviceInfo(String origin, String lang, String testName) {
        Context context = AppController.context;
        String version = "";
        // If the package lookup fails, the version stays empty and the report is still built.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception ignored) {
        }
        return " <b> Origin : </b> " + origin + " <br>"
                + " <b> Test Name : </b> " + testName + " <br>"
                + " <b> Language : </b> " + lang + " <br>"
                + " <b> User Name : </b> " + Prefs.getString("full_name", "") + " <br>"
                + " <b> User Email : </b> " + Prefs.getString("email", "") + " <br>"
                + " <b> User Mobile : </b> " + Prefs.getString("mobile", "") + " <br>"
                + " <b> App Package : </b> " + context.getPackageName() + " <br>"
                + " <b> App Version : </b> " + version + " <br>"
                + " <b> Device : </b> " + Build.MANUFACTURER + " " + Build.MODEL + " <br>"
                + " <b> Android Version : </b> " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ") <br>";
    }

    public static boolean checkPermissions(String permission, Context context) {
        // True only when the permission is currently granted to this app.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    // Shows HTML (question text with MathJax) in the WebView, relative links resolved against BASE_URL
    public static void setInWebView(String html, WebView webView) {
        // JavaScript has to be on before the load, or scripts in the page such as MathJax do not
        // run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(webView.getContext().getString(R.string.BASE_URL), html, "text/html", "utf-8", null);
    }

    // Seconds as "2 min 05 sec" (or "45 sec")
    public static String convertDuration(int seconds) {
        // 125 seconds gives 2 minutes and a rest of 5, printed as "2 min 05 sec". Under a minute,
        // the padded minute form is skipped.
        int minutes = seconds / 60;
        int rest = seconds % 60;
        if (minutes == 0) {
            return rest + " sec";
        }
        return minutes + " min " + String.format(Locale.ENGLISH, "%02d", rest) + " sec";
    }

    public static void showSnackBarLong(View view, String message) {
        // A null message becomes empty text.
        Snackbar.make(view, message == null ? "" : message, Snackbar.LENGTH_LONG).show();
    }

    // Loads an image URL (absolute, or relative to BASE_URL) into the view
    public static void LoadImage(Context context, ImageView imageView, String url) {
        // The literal string "null" is treated like null or empty text, and the view then keeps
        // whatever it showed before.
        if (url == null || url.isEmpty() || url.equals("null")) {
            return;
        }
        if (!url.startsWith("http")) {
            String base = context.getString(R.string.BASE_URL);
            // A slash is inserted only when neither side has one. A base ending in "/" joins
            // "img/a.png" directly, while a base without one gets "/" added before it.
            url = base + (base.endsWith("/") || url.startsWith("/") ? "" : "/") + url;
        }
        Glide.with(context).load(url).into(imageView);
    }

    // A count with thousands separators, as in "1,23,456"
    public static String changeFormat(int number) {
        // The en-IN locale groups the last three digits, then the rest in twos.
        return NumberFormat.getNumberInstance(new Locale("en", "IN")).format(number);
    }

    // Time between two instants (milliseconds) in whole seconds: the unit the server sums and the result screens show
    public static int getDuratinonInMin(long start, long end) {
        // A start of zero or below, or an end before the start, counts as no time and gives 0.
        if (start <= 0 || end < start) {
            return 0;
        }
        // Integer division drops the remainder: a start of 1000 and an end of 126500 give 125.
        return (int) ((end - start) / 1000);
    }

    public static boolean appInstalledOrNot(String packageName, Context context) {
        // A package lookup with no flags: being found means installed, and NameNotFoundException
        // means not installed.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
