// Stand-in for html-textview's HtmlTextView (org.sufficientlysecure.htmltextview, not served; not the real
// library): a TextView that shows HTML through Html.fromHtml, with an optional image getter.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {
    public HtmlTextView(Context context) { super(context); }
    public HtmlTextView(Context context, AttributeSet attrs) { super(context, attrs); }
    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void setHtml(String html) { setHtml(html, null); }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
    }
}
