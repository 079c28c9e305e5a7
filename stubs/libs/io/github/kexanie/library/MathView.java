// Stand-in for MathView (io.github.kexanie.library, not served; not the real library): a WebView that loads
// its text as an HTML page. The real one typesets TeX with MathJax; MathML is shown by the WebView itself.
package io.github.kexanie.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MathView extends WebView {
    public MathView(Context context) { super(context); }
    public MathView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setText(String text) {
        loadDataWithBaseURL(null, "<html><body>" + (text == null ? "" : text) + "</body></html>",
                "text/html", "utf-8", null);
    }
}
