/*
 * EditText that lets a listener hear the Back key before the input method handles it, while the
 * soft keyboard is still up.
 */
package com.app.EdugorillaTest1.CustomDialogs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.app.EdugorillaTest1.Helpers.LocaleHelper;

public class CustomEditText extends AppCompatEditText {

    OnKeyPreImeListener onKeyPreImeListener;


    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LocaleHelper.onAttach(context);

    }


    public void setOnKeyPreImeListener(OnKeyPreImeListener listener){
        this.onKeyPreImeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up of Back is reported, so one press calls onBackPressed once. Returning
        // false leaves the event to the input method, so it can still close the keyboard.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (onKeyPreImeListener != null) {
                onKeyPreImeListener.onBackPressed();
            }
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    public interface OnKeyPreImeListener {
        void onBackPressed();
    }
}
