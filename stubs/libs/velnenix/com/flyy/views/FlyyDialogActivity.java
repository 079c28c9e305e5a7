// Stand-in for the Flyy SDK's FlyyDialogActivity (not the real SDK): the in-app notification popup, reduced to
// the notification's title and message; a tap closes it.
package velnenix.com.flyy.views;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class FlyyDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(getIntent().getStringExtra("flyy_notification_title") + "\n\n"
                + getIntent().getStringExtra("flyy_notification_message"));
        text.setOnClickListener(v -> finish());
        setContentView(text);
    }
}
