// Stand-in for OtpView (com.mukesh, not served; not the real library): a plain EditText for the OTP code.
package com.mukesh;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
    public OtpView(Context context) { super(context); }
    public OtpView(Context context, AttributeSet attrs) { super(context, attrs); }
}
