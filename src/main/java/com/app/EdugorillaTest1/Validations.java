/*
 * Returns true when the input does not match Android's email pattern, so true signals an invalid
 * address.
 */
package com.app.EdugorillaTest1;

import android.util.Patterns;

public class Validations {

    public  static boolean checkEmail (CharSequence input)
    {
        return !Patterns.EMAIL_ADDRESS.matcher (input).matches ();
    }
}
