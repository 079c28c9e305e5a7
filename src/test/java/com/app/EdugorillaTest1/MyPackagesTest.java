/*
 * Checks what the bought-packages screen shows for a freshly logged-in user who has two recorded
 * purchases, one valid and one expired. The dashboard is opened as a payment's success dialog
 * would open it, and the test reaches the PackageBoughtFrag inside the MyPackages fragment. The
 * valid row offers Attempt, while the expired row shows Expired, and its Renew button appears only
 * once the row's details are expanded. Each button's started intent is then followed: Renew leads
 * to the cart, and Attempt leads through BoughtL3Activity to TestListActivity for exam 101. row()
 * is called again after every click because it runs frames before it reads a view holder.
 */
package com.app.EdugorillaTest1;

import static com.app.EdugorillaTest1.PurchaseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Fragments.MyPackages;
import com.app.EdugorillaTest1.Fragments.PackageBoughtFrag;
import com.app.EdugorillaTest1.Views.BoughtL3Activity;
import com.app.EdugorillaTest1.Views.CartActivity;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.TestListActivity;
import com.google.android.material.tabs.TabLayout;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My packages (dashboard tab 4) lists what the server says the user bought. */
public class MyPackagesTest extends AppTest {

    @Test
    public void boughtPackagesAreValidOrExpiredWithRenew() throws Exception {
        loginAsNewUser();
        // Integer.parseInt throws NumberFormatException on an empty string, so this depends on
        // loginAsNewUser having stored a numeric user_id.
        int uid = Integer.parseInt(Prefs.getString("user_id", ""));
        // The returned value is kept because the Attempt intent's "id" extra must equal it.
        int valid = server.recordPurchase(uid, 402);
        server.recordPurchase(uid, 404, 200); // 180 days' validity: expired

        // as a payment's success dialog opens it: on the bottom bar's "My packages"
        MainDashboard dash = Robolectric.buildActivity(MainDashboard.class, new Intent().putExtra("show_bought_packages", true)).setup().get();
        settle();
        // Tab positions are zero-based, so 3 is the fourth tab, matching "tab 4" in the class
        // comment.
        assertEquals(3, ((TabLayout) dash.findViewById(R.id.tl_bottom_nav)).getSelectedTabPosition());
        MyPackages packages = null;
        // Keeps the last MyPackages found. If there is none, packages stays null and the next line
        // throws NullPointerException.
        for (Fragment f : dash.getSupportFragmentManager().getFragments()) if (f instanceof MyPackages) packages = (MyPackages) f;
        // The cast assumes the bought-packages fragment is the first child fragment and fails with
        // ClassCastException otherwise.
        PackageBoughtFrag bought = (PackageBoughtFrag) packages.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = bought.getView().findViewById(R.id.recyclerview);
        // There is one row per recorded purchase, so 2 here.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0), second = row(list, 1);
        assertEquals("SSC CGL Test Series (1 year)", text(first, R.id.title));
        assertEquals("Attempt", text(first, R.id.next));
        assertTrue(first.findViewById(R.id.next).isEnabled());
        assertNull(first.findViewById(R.id.next).getBackgroundTintList()); // its own green background shows, untinted
        assertEquals(View.GONE, first.findViewById(R.id.button_renew).getVisibility());
        assertEquals("Expired", text(second, R.id.next));
        assertFalse(second.findViewById(R.id.next).isEnabled());
        assertFalse(second.findViewById(R.id.button_renew).isShown()); // not before its details give the package

        // the expired one: its details, then Renew opens the cart with its package
        second.findViewById(R.id.package_info).performClick();
        settle();
        // The row is looked up again after settle because the click can rebind the list and the
        // old view may no longer be position 1.
        second = row(list, 1);
        assertEquals("Expired", text(second, R.id.tv_remaining_time));
        assertEquals("180 days", text(second, R.id.tv_validity));
        assertTrue(second.findViewById(R.id.button_renew).isShown());
        second.findViewById(R.id.button_renew).performClick();
        // getNextStartedActivity removes the intent it returns, so the Attempt click later reads a
        // fresh one.
        Intent renew = shadowOf(dash).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals("404", renew.getStringExtra("pack_id"));

        // the valid one: Attempt lists its test series, each opening its tests
        row(list, 0).findViewById(R.id.next).performClick();
        Intent attempt = shadowOf(dash).getNextStartedActivity();
        // Default 0: a missing extra fails here unless the recorded purchase id is itself 0.
        assertEquals(valid, attempt.getIntExtra("id", 0));
        BoughtL3Activity l3 = Robolectric.buildActivity(BoughtL3Activity.class, attempt).setup().get();
        settle();
        RecyclerView series = l3.findViewById(R.id.recyclerView2);
        assertEquals(2, series.getAdapter().getItemCount());
        assertEquals("SSC CGL Full Mock Tests", text(row(series, 0), R.id.l4_list_item));
        // Only the leading count 3 and its space are checked, not the rest of the details text.
        assertTrue(text(row(series, 0), R.id.test_details).startsWith("3 "));
        row(series, 0).findViewById(R.id.button_start_test).performClick();
        Intent tests = shadowOf(l3).getNextStartedActivity();
        assertEquals(TestListActivity.class.getName(), tests.getComponent().getClassName());
        assertEquals(101, tests.getIntExtra("id", 0)); // the series' exam: the catalogue lists its series and tests
        TestListActivity catalogue = Robolectric.buildActivity(TestListActivity.class, tests).setup().get();
        settle();
        RecyclerView rv = catalogue.findViewById(R.id.common_recyclerview);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("SSC CGL Full Mock Tests", text(row(rv, 0), R.id.l1_title));
        // Clicks on group rows can add rows, so the positions used after them refer to the list as
        // re-laid out.
        row(rv, 0).performClick();
        settle();
        row(rv, 1).performClick(); // the paid group: bought, so open
        assertEquals("Full Mock Test 2", text(row(rv, 2), R.id.l4_list_item));
        assertEquals("Start test", text(row(rv, 2), R.id.button_start_test));
    }

    /**
     * frames() lets the RecyclerView lay out first. findViewHolderForAdapterPosition returns null
     * for a position that is not laid out, which would make .itemView throw NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        PurchaseTest.frames();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
