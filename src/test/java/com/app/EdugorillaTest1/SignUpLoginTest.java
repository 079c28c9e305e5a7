/*
 * Robolectric tests of sign-up, log-in, Google and Facebook sign-in, and password reset by OTP,
 * all against the local server. The session lives in Prefs under is_logged_in, cookie, user_id and
 * mobile, which the tests read to check what each screen stored. existingUser creates a server
 * account, then clears only the local flags, so the next screen starts logged out. Checks read
 * only the latest toast, so each toast is asserted right after the click that causes it.
 */
package com.app.EdugorillaTest1;

import static com.app.EdugorillaTest1.StartAndAccountTest.click;
import static com.app.EdugorillaTest1.StartAndAccountTest.find;
import static com.app.EdugorillaTest1.StartAndAccountTest.open;
import static com.app.EdugorillaTest1.StartAndAccountTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.EdugorillaTest1.Views.LoginActivity;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.SignUpActivity;
import com.app.EdugorillaTest1.Views.VerificationActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign up, log in, Google/Facebook sign-in, forgot password. */
public class SignUpLoginTest extends AppTest {

    /**
     * setText on the TextView base also fills EditText fields.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void toast(Activity a, int text) {
        // Only the latest toast is compared, so a check must follow the action that shows it.
        assertEquals(a.getString(text), ShadowToast.getTextOfLatestToast());
    }

    /** A user known to the server, logged out on this device; returns the phone (also the password). */
    static String existingUser() throws Exception {
        String phone = loginAsNewUser();
        // The account stays on the server; only the local session is dropped.
        Prefs.putBoolean("is_logged_in", false);
        Prefs.putString("cookie", "");
        return phone;
    }

    static LoginActivity logIn(String user, String password) {
        // The log-in screen opens with no intent, so no social keys reach it.
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.editText_email, user);
        type(a, R.id.editText_password, password);
        click(a.findViewById(R.id.btn_login));
        return a;
    }

    @Test
    public void signUpChecksFieldsThenSignsUpAndLogsIn() {
        SignUpActivity a = open(SignUpActivity.class, null);
        assertFalse(a.findViewById(R.id.login_google).isShown() || a.findViewById(R.id.login_facebook).isShown()); // no social keys
        click(a.findViewById(R.id.btn_password));
        // With every field empty, the name is the first thing rejected.
        toast(a, R.string.text_missing_name);
        // A 10-digit number starting 80 that differs from run to run: a nanoTime ending 123456789
        // gives 8000000000 + 23456789 = 8023456789.
        String phone = String.valueOf(8000000000L + System.nanoTime() % 100000000);
        type(a, R.id.et_full_name, "Asha Rao");
        type(a, R.id.et_mobile, phone);
        type(a, R.id.et_email, "asha@");
        click(a.findViewById(R.id.btn_password));
        // "asha@" fails the e-mail check before the password is looked at.
        toast(a, R.string.text_email_not_valid);
        type(a, R.id.et_email, "asha" + phone + "@mail.test");
        type(a, R.id.et_password, "abc12");
        click(a.findViewById(R.id.btn_password));
        // Five characters are too short and six pass, so the limit sits between them.
        toast(a, R.string.too_short);
        type(a, R.id.et_password, "abc123");
        ((CheckBox) a.findViewById(R.id.checkbox_user_agreement)).setChecked(false);
        click(a.findViewById(R.id.btn_password));
        toast(a, R.string.terms_conditions_not_accepted);
        // Every refusal so far happened on the device; the server must still have no user for this
        // phone.
        assertEquals(null, server.user(phone));

        ((CheckBox) a.findViewById(R.id.checkbox_user_agreement)).setChecked(true);
        click(a.findViewById(R.id.btn_password));
        JsonObject user = server.user(phone);
        assertEquals("Asha Rao", user.get("name").getAsString());
        assertTrue(Prefs.getBoolean("is_logged_in", false));
        // After a successful sign-up the server's id for the new user is stored as the session
        // user.
        assertEquals(user.get("id").getAsString(), Prefs.getString("user_id", null));
        assertEquals("Welcome Asha Rao", ShadowToast.getTextOfLatestToast());
        started(a, MainDashboard.class);

        // the same phone again: the server's message
        SignUpActivity again = open(SignUpActivity.class, null);
        type(again, R.id.et_full_name, "Other");
        type(again, R.id.et_mobile, phone);
        type(again, R.id.et_password, "abc123");
        ((CheckBox) again.findViewById(R.id.checkbox_user_agreement)).setChecked(true);
        click(again.findViewById(R.id.btn_password));
        // A duplicate phone is refused by the server, and its message is shown on screen.
        assertNotNull(find(again.getWindow().getDecorView(), "This phone number is already registered"));

        // a new phone and no e-mail: logs in with the phone and leaves the sign-up screen
        String other = String.valueOf(Long.parseLong(phone) + 1);
        type(again, R.id.et_mobile, other);
        click(again.findViewById(R.id.btn_password));
        assertEquals(server.user(other).get("id").getAsString(), Prefs.getString("user_id", null));
        started(again, MainDashboard.class);
    }

    @Test
    public void logInRefusesAWrongPasswordAndStoresTheSession() throws Exception {
        String phone = existingUser();
        LoginActivity wrong = logIn(phone, "nope123");
        toast(wrong, R.string.wrong_credentials);
        assertFalse(wrong.findViewById(R.id.login_google).isShown() || wrong.findViewById(R.id.login_facebook).isShown()); // no social keys
        assertFalse(Prefs.getBoolean("is_logged_in", false));
        // After a wrong password the screen stays open with the log-in button still shown.
        assertTrue(wrong.findViewById(R.id.btn_login).isShown());

        LoginActivity a = logIn(phone, phone);
        assertTrue(Prefs.getBoolean("is_logged_in", false));
        // The stored cookie is the session the server sets at log-in.
        assertTrue(Prefs.getString("cookie", "").startsWith("eg_session="));
        assertEquals(server.user(phone).get("id").getAsString(), Prefs.getString("user_id", null));
        assertEquals(phone, Prefs.getString("mobile", null));
        // Users made by loginAsNewUser are named "Test User".
        assertEquals("Welcome Test User", ShadowToast.getTextOfLatestToast());
        started(a, MainDashboard.class);
    }

    @Test
    public void googleAndFacebookButtonsOpenTheirSignInScreens() throws Exception {
        // Passing both keys as extras makes the Google and Facebook buttons appear.
        Intent keys = new Intent().putExtra("fb", "1234567890").putExtra("google", "edu-client");
        LoginActivity a = open(LoginActivity.class, keys);
        assertTrue(a.findViewById(R.id.login_google).isShown());
        click(a.findViewById(R.id.login_google));
        // The Google button launches the sign-in hub for a result.
        Intent google = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", google.getComponent().getClassName());

        // the account Google would hand back goes to the server's social log-in, which does not take it here
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g1\",\"tokenId\":\"tok\",\"email\":\"g@mail.test\","
                + "\"displayName\":\"G User\",\"photoUrl\":\"https://example.test/p.png\",\"expirationTime\":4102444800,"
                + "\"obfuscatedIdentifier\":\"g1\",\"grantedScopes\":[]}");
        // Delivers the account back as the result, as the sign-in hub would.
        shadowOf(a).receiveResult(google, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        Dialog loading = ShadowDialog.getLatestDialog();
        settle();
        // The loading dialog shown for the social log-in closes once the server refuses it, and no
        // session is stored.
        assertFalse(loading.isShowing());
        assertFalse(Prefs.getBoolean("is_logged_in", false));

        assertTrue(a.findViewById(R.id.login_facebook).isShown());
        click(a.findViewById(R.id.login_facebook));
        Intent facebook = shadowOf(a).getNextStartedActivityForResult().intent;
        // Only the package prefix of the Facebook screen is checked.
        assertTrue(facebook.getComponent().getClassName(), facebook.getComponent().getClassName().startsWith("com.facebook."));
    }

    @Test
    public void forgotPasswordWithOtpSetsANewPassword() throws Exception {
        String phone = existingUser();
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_forget_password));
        Dialog ask = ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.et_phone)).setText("7000000001");
        click(ask.findViewById(R.id.btn_submit));
        // The server's message for an unknown number is shown on the log-in screen.
        assertNotNull(find(login.getWindow().getDecorView(), "No account found for 7000000001"));
        ((TextView) ask.findViewById(R.id.et_phone)).setText(phone);
        click(ask.findViewById(R.id.btn_submit));
        assertFalse(ask.isShowing());
        // A known number closes the dialog and opens verification.
        Intent toVerify = started(login, VerificationActivity.class);

        VerificationActivity v = open(VerificationActivity.class, toVerify);
        String otp = server.lastOtp(phone);
        // Picks whichever of two fixed codes differs from the real one, so this attempt is always
        // wrong.
        type(v, R.id.et_otp, otp.equals("000000") ? "111111" : "000000");
        click(v.findViewById(R.id.btn_verify));
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        type(v, R.id.et_otp, otp);
        click(v.findViewById(R.id.btn_verify));
        Dialog change = ShadowDialog.getLatestDialog();
        assertTrue(change.isShowing());
        ((TextView) change.findViewById(R.id.et_new_password)).setText("fresh123");
        ((TextView) change.findViewById(R.id.et_new_confirm_password)).setText("fresh124");
        click(change.findViewById(R.id.save_password));
        // Mismatched confirmation is refused and the dialog stays open.
        toast(v, R.string.passwords_do_not_match);
        ((TextView) change.findViewById(R.id.et_new_confirm_password)).setText("fresh123");
        click(change.findViewById(R.id.save_password));
        toast(v, R.string.password_change_success_fully_);
        // A successful change ends the verification screen.
        assertTrue(v.isFinishing());

        logIn(phone, phone);
        // The old password, which was the phone number, no longer logs in.
        assertFalse(Prefs.getBoolean("is_logged_in", false));
        started(logIn(phone, "fresh123"), MainDashboard.class);
        assertTrue(Prefs.getBoolean("is_logged_in", false));
    }
}
