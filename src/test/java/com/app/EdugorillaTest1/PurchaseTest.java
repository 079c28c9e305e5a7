/*
 * Drives the purchase screens against the server's records. ShowPlans turns its bundle and plan
 * tabs into cart intents, and CartActivity shows prices and applies or refuses coupons. The
 * payment gateways are started and end in failure, COD records an unpaid order, the cart asks for
 * a missing mobile number, and ActivationKeyActivity refuses keys. Results are checked both on
 * screen and in server.orders(), server.purchases() and server.user(), and the tests that check
 * purchases require none for the current user. The helpers at the end do the shared work: frames
 * and settle let posted UI work run, openCart opens a settled cart, orders filters by user and
 * gateway, and text, dialogText and shows read visible text. frames and text are also used by
 * MyPackagesTest.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;


import com.app.EdugorillaTest1.Views.ActivationKeyActivity;
import com.app.EdugorillaTest1.Views.CartActivity;
import com.app.EdugorillaTest1.Views.COD;
import com.app.EdugorillaTest1.Views.ShowPlans;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Plans, cart and payment, activation key (My packages: MyPackagesTest). */
public class PurchaseTest extends AppTest {

    @Test
    public void plansOfALockedSeriesLeadToTheCart() throws Exception {
        loginAsNewUser();
        ShowPlans plans = Robolectric.buildActivity(ShowPlans.class, new Intent().putExtra("id", 1001)).setup().get();
        settle();
        // Lets the tabs and pager lay out, and runs their posted selections, before any text is
        // read.
        frames();
        TabLayout tabs = plans.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Combo Bundle", tabs.getTabAt(0).getText().toString());
        assertEquals("Test Series", tabs.getTabAt(1).getText().toString());

        // the bundle: its test series (403), the book (55) and a mock interview (3), all chosen
        View pager = plans.findViewById(R.id.viewpager);
        // 3397 is the combined price of the three items, all selected by default.
        assertEquals("3397", text(pager, R.id.total_cost));
        pager.findViewById(R.id.m_btn_proceed_to_payment).performClick();
        Intent cart = shadowOf(plans).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        // The cart receives each id as a String extra, not an int.
        assertEquals("403", cart.getStringExtra("ts_pack_id"));
        assertEquals("55", cart.getStringExtra("book_id"));
        assertEquals("3", cart.getStringExtra("pi_pack_id"));

        // the plans tab: the dearest plan is chosen first
        assertTrue(text(pager, R.id.total_amount_to_pay).endsWith(" 1499"));
        pager.findViewById(R.id.btn_proceed_to_payment).performClick();
        cart = shadowOf(plans).getNextStartedActivity();
        assertEquals("402", cart.getStringExtra("ts_pack_id"));
        // A plan from the second tab sends only a test-series id, with no book.
        assertNull(cart.getStringExtra("book_id"));
    }

    @Test
    public void cartShowsItemsTotalAndCoupons() throws Exception {
        // loginAsNewUser returns a phone number. Storing it as "mobile" keeps the cart from asking
        // for one, which is what missingMobileNumberIsAskedForAndStored relies on.
        Prefs.putString("mobile", loginAsNewUser());
        CartActivity cart = openCart("402");
        assertEquals("SSC CGL Test Series (1 year)", text(cart, R.id.tv_title));
        assertEquals("₹2499", text(cart, R.id.tv_actual_price));
        // Actual price minus offer discount gives the payable: 2499 − 1000 = 1499.
        assertEquals("- ₹1000", text(cart, R.id.tv_offer_discount));
        assertEquals("₹1499", text(cart, R.id.tv_total_amount_payable));

        cart.findViewById(R.id.tv_have_coupon_code).performClick();
        EditText code = cart.findViewById(R.id.et_promocode);
        Button apply = cart.findViewById(R.id.btn_apply);
        code.setText("BOGUS");
        apply.performClick();
        settle();
        // shows() searches the whole window, so the message is found whether it is in a view or a
        // snackbar.
        assertTrue(shows(cart, "Invalid coupon code"));
        assertEquals("₹1499", text(cart, R.id.tv_total_amount_payable));
        assertEquals(View.GONE, cart.findViewById(R.id.coupon_status).getVisibility());

        code.setText("SAVE10");
        apply.performClick();
        settle();
        // The coupon discount comes off the payable: 1499 − 149 = 1350.
        assertEquals("- ₹149", text(cart, R.id.tv_coupon_discount));
        assertEquals("₹1350", text(cart, R.id.tv_total_amount_payable));
        assertEquals("Coupon code applied", text(cart, R.id.coupon_status));
        assertFalse(code.isEnabled());

        // No settle is needed, because removing a coupon restores 1499 without waiting for the
        // server.
        apply.performClick(); // now "Remove"
        assertEquals("₹1499", text(cart, R.id.tv_total_amount_payable));
        assertEquals("Apply", apply.getText().toString());
    }

    @Test
    public void couponForAnotherPackageIsRefused() throws Exception {
        Prefs.putString("mobile", loginAsNewUser());
        CartActivity cart = openCart("401");
        cart.findViewById(R.id.tv_have_coupon_code).performClick();
        ((EditText) cart.findViewById(R.id.et_promocode)).setText("FLAT200");
        cart.findViewById(R.id.btn_apply).performClick();
        settle();
        // FLAT200 is refused for pack 401, so its payable stays 999 with no discount.
        assertTrue(shows(cart, "This coupon is not valid for this package"));
        assertEquals("₹999", text(cart, R.id.tv_total_amount_payable));
    }

    @Test
    public void gatewaysNeverReportAPaymentAndUnlockNothing() throws Exception {
        Prefs.putString("mobile", loginAsNewUser());
        int uid = Integer.parseInt(Prefs.getString("user_id", ""));
        CartActivity cart = openCart("402");

        // Paytm: the order is made, the gateway answers cancelled, the failed dialog says so
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_paytm).getVisibility());
        cart.findViewById(R.id.btn_payTm).performClick();
        settle();
        // orders() keeps only this user's rows for the gateway, so exactly one Paytm order means a
        // single click made a single order.
        assertEquals(1, orders(uid, "paytm").size());
        assertTrue(dialogText().contains("Payment cancelled"));
        assertTrue(dialogText().contains("Sorry, your payment failed"));

        // Razorpay: the app hands over to the SDK's checkout screen with the server's order...
        cart.findViewById(R.id.btn_razorPay).performClick();
        settle();
        // The Razorpay order carries the payable without a coupon, 1499.
        JsonObject order = orders(uid, "razor").get(0);
        assertEquals(1499, order.get("amount").getAsInt());
        Intent checkout = shadowOf(cart).getNextStartedActivity();
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        // ...whose failure callback shows the failed dialog
        ShadowDialog.reset();
        // The SDK's error callback is called directly with an error code and message, as the
        // checkout screen would report a failure.
        cart.onPaymentError(0, "Payment cancelled by user", null);
        assertTrue(dialogText().contains("Sorry, your payment failed"));

        // Google Play, when the server turns billing on: offered alone; the billing flow answers cancelled
        server.setFeature("in_app_billing", true);
        // The finally block turns billing back off even if opening the cart throws, so the flag
        // does not stay on.
        try {
            cart = openCart("402");
        } finally {
            server.setFeature("in_app_billing", false);
        }
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_google_in_app).getVisibility());
        // With billing on, the other payment methods are hidden and Google Play is the only
        // choice.
        assertEquals(View.GONE, cart.findViewById(R.id.ll_other_payment_visibility).getVisibility());
        cart.findViewById(R.id.ll_google_in_app).performClick();
        settle();
        assertEquals(1, orders(uid, "googl").size());
        assertEquals("Payment declined", ShadowToast.getTextOfLatestToast());

        // No gateway produced a purchase: every recorded purchase belongs to some other user.
        for (JsonObject p : server.purchases()) assertTrue(p.get("uid").getAsInt() != uid);
    }

    @Test
    public void missingMobileNumberIsAskedForAndStored() throws Exception {
        String phone = loginAsNewUser();
        openCart("402");
        // The prompt appears on opening the cart because this test stores no mobile number.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof AlertDialog && ask.isShowing());
        EditText number = ask.findViewById(R.id.et_mobile);
        Button save = ask.findViewById(R.id.save_mobile);
        number.setText("12");
        // A two-digit number keeps Save disabled.
        assertFalse(save.isEnabled());
        // The same digits with the first one replaced by 8, for example "9876543210" becomes
        // "8876543210".
        String other = "8" + phone.substring(1);
        number.setText(other);
        save.performClick();
        settle();
        assertFalse(ask.isShowing());
        assertEquals(other, Prefs.getString("mobile", ""));
        // The new number must also reach the server, which can find the user by it.
        assertNotNull(server.user(other));
    }

    @Test
    public void cashOnDeliveryRecordsAnUnpaidOrder() throws Exception {
        loginAsNewUser();
        int uid = Integer.parseInt(Prefs.getString("user_id", ""));
        // as CartActivity's "Cash on delivery" starts it
        COD cod = Robolectric.buildActivity(COD.class, new Intent().putExtra("coupon_code", "SAVE10").putExtra("pack_id", (Integer) 402)).setup().get();
        assertEquals("Test User", text(cod, R.id.et_name));
        ((EditText) cod.findViewById(R.id.et_mobile)).setText("9876543210");
        cod.findViewById(R.id.btn_place_order).performClick();
        // Placing the order with only a name and mobile is refused until an address and PIN code
        // are given.
        assertEquals("Enter the delivery address and PIN code", ShadowToast.getTextOfLatestToast());

        ((EditText) cod.findViewById(R.id.et_address)).setText("12 Park Street, Kolkata");
        ((EditText) cod.findViewById(R.id.et_pincode)).setText("700016");
        cod.findViewById(R.id.btn_place_order).performClick();
        settle();
        List<JsonObject> orders = orders(uid, "cod");
        assertEquals(1, orders.size());
        JsonObject o = orders.get(0);
        assertFalse(o.get("paid").getAsBoolean());
        assertEquals(402, o.get("pack").getAsInt());
        // 1350 is pack 402's payable of 1499 after SAVE10, the same total the cart test shows.
        assertEquals(1350, o.get("amount").getAsInt());
        assertEquals("700016", o.get("pincode").getAsString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Order placed: pay 1350 on delivery", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.view)).getText().toString());
        for (JsonObject p : server.purchases()) assertTrue(p.get("uid").getAsInt() != uid);
    }

    @Test
    public void activationKeysAreRefused() throws Exception {
        loginAsNewUser();
        // as the drawer's "Promo code" starts it
        Robolectric.buildActivity(ActivationKeyActivity.class, new Intent().putExtra("show", true)).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText key = dialog.findViewById(R.id.et_activation_key);
        Button submit = dialog.findViewById(R.id.btn_submit);
        TextView error = dialog.findViewById(R.id.activation_key_error);

        key.setText("ABC12"); // not 10 characters: the app does not send it
        tap(submit);
        settle();
        // A five-character key leaves Submit unclickable, so tap() does nothing and no error text
        // is set.
        assertFalse(submit.isClickable());
        assertEquals("", error.getText().toString());

        key.setText("ABCDE12345");
        tap(submit);
        settle();
        assertEquals("Invalid activation key", error.getText().toString());
        assertTrue(dialog.isShowing());
    }

    // ---- helpers ----

    /** Lets the layout passes (and what they post, such as a spinner's first selection) run. */
    static void frames() {
        // idleFor moves the main looper's clock forward 100 ms, running delayed tasks that fall
        // due. settle then runs whatever they posted.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        settle();
    }

    private CartActivity openCart(String tsPackId) {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, new Intent().putExtra("ts_pack_id", tsPackId)).setup().get();
        settle();
        return cart;
    }

    /**
     * A row is kept only when both its "uid" and its "gateway" string match, and matching order is
     * preserved.
     */
    private static List<JsonObject> orders(int uid, String gateway) {
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject o : server.orders())
            if (o.get("uid").getAsInt() == uid && gateway.equals(o.get("gateway").getAsString())) res.add(o);
        return res;
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /**
     * Throws NullPointerException when no dialog has been shown since the last reset.
     */
    private static String dialogText() {
        StringBuilder sb = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** Whether a shown view of the activity (a snackbar too) has this text. */
    private static boolean shows(Activity a, String s) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString().contains(s);
    }

    private static void collect(View v, StringBuilder sb) {
        // Skipping a hidden view also skips its whole subtree, since its children are never
        // visited.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts are TextViews, so their texts are collected too, one per line.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** A finger's tap (down, up): unlike performClick it does nothing on a view that is not clickable. */
    static void tap(View v) {
        // Down and up share the same down time; the up comes 50 ms later at the same point (1, 1)
        // inside the view.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
