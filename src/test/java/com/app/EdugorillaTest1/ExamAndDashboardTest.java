/*
 * Drives the exam-choice screens and the home dashboard under Robolectric against the local test
 * server, checking what each step stores in Prefs, what it sends to the user's course-of-interest
 * list and which activity it starts next. The helpers find a shown view by the start of its text
 * and click it or its nearest clickable ancestor. After a click they run the main looper so lists
 * bind. open builds a visible activity, and next reads the next intent it started. Each test logs
 * in as a new user; some seed the server's list with setCoi before opening a screen.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.EdugorillaTest1.Views.AllExamsPopularExamsForNewDesign;
import com.app.EdugorillaTest1.Views.CoiView;
import com.app.EdugorillaTest1.Views.ExamListForNewDesign;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.google.android.material.tabs.TabLayout;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Choosing an exam (popular exams, browsing L0 > L1 > L2, search, my exams), the home dashboard and the
 * in-app update check. The drawer is in DrawerTest.
 */
public class ExamAndDashboardTest extends AppTest {

    /** The shown view whose text starts with text, or null. */
    static View find(View v, String text) {
        // Depth-first and pre-order: a matching TextView is returned before its children are
        // searched. Text is trimmed and matched by prefix, so "SSC CHSL" also matches "SSC CHSL
        // Mock Tests", and the first match in child order wins. isShown needs this view and every
        // ancestor to be VISIBLE, so text in GONE or INVISIBLE branches never matches.
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().startsWith(text) && v.isShown()) return v;
        // Only ViewGroups are descended into; a TextView that fails the test ends its branch.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        // Null means nothing shown starts with the text, which the tests use with assertNull to
        // prove a view is absent.
        return null;
    }

    static View find(Activity a, String text) {
        // Searches the activity's whole window from the decor view, including its toolbar, but not
        // dialogs, which have windows of their own.
        return find(a.getWindow().getDecorView(), text);
    }

    /** Clicks the view showing text, or its nearest ancestor that listens to clicks. */
    static void click(View root, String text) {
        // A missing view fails here with the text in the message, rather than as a
        // NullPointerException in the loop below.
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Settling and then idling frames lets what the click started (network replies, new
        // fragments, list rebinding) finish before the next find looks at the screen.
        settle();
        frames();
    }

    /** Lets the main looper draw a few frames (RecyclerViews bind and lay out their rows then), and settles. */
    static void frames() {
        // Runs the main-looper tasks due within the next 50 ms, which include the layout passes
        // RecyclerViews post. The settle that follows finishes anything those tasks queued.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        settle();
    }

    static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // visible() attaches the window so views are measured and isShown can be true, which find
        // relies on.
        T a = Robolectric.buildActivity(cls, intent).setup().visible().get();
        settle();
        frames();
        return a;
    }

    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Null when nothing was started. An intent with no component returns its action instead of
        // a class name. Each call removes the intent from the shadow's queue, so a second call
        // sees the next one.
        return i == null ? null : i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    /** Sets the logged-in user's courses of interest on the server, as the profile screen does. */
    static void setCoi(String ids) throws Exception {
        // The request is sent with the session cookie kept in Prefs under "cookie", so it acts for
        // the user logged in last. ids goes in raw, so setCoi("101,103") posts {"coi":[101,103]}.
        // The call is synchronous and the response is closed unread.
        new OkHttpClient().newCall(new Request.Builder().url("http://localhost:8765/api/v2/get_update_coi?action=update_coi")
                .header("X-Device-Logged-In-Auth", Prefs.getString("cookie", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"coi\":[" + ids + "]}")).build()).execute().close();
    }

    static String coi(String phone) {
        // Compact JSON text of the server's record, e.g. "[101,103]". It is compared as a string,
        // so both order and spacing matter.
        return server.user(phone).getAsJsonArray("coi").toString();
    }

    /**
     * With nothing selected, the add button only shows a toast and leaves the server list at "[]".
     * Selecting a popular exam changes the button to "Start preparing <name>", and clicking that
     * stores exam 102, sends it to the server and finishes into the dashboard.
     */
    @Test
    public void popularExamStartPreparingStoresExamAndOpensDashboard() throws Exception {
        String phone = loginAsNewUser();
        AllExamsPopularExamsForNewDesign a = open(AllExamsPopularExamsForNewDesign.class, new Intent());
        click(a, a.getString(R.string.add_more_exam)); // nothing chosen yet
        assertEquals(a.getString(R.string.exam_select), ShadowToast.getTextOfLatestToast());
        assertEquals("[]", coi(phone));

        click(a, "SSC CHSL");
        click(a, "Start preparing SSC CHSL");
        assertEquals(102, Prefs.getInt("exam_id", 0));
        assertEquals("SSC CHSL", Prefs.getString("exam_name", ""));
        assertEquals("[102]", coi(phone));
        assertTrue(a.isFinishing());
        assertEquals(MainDashboard.class.getName(), next(a));
    }

    /**
     * The user already holds 101, so picking IBPS PO (103) through Banking > IBPS Exams appends
     * it, giving "[101,103]". The L1 intent is taken directly rather than through next() because
     * it is reused to open ExamListForNewDesign with its extras.
     */
    @Test
    public void browseCategoriesToAnExamAndStartPreparing() throws Exception {
        String phone = loginAsNewUser();
        setCoi("101");
        AllExamsPopularExamsForNewDesign a = open(AllExamsPopularExamsForNewDesign.class, new Intent());
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        frames();
        click(a, "Banking");
        Intent l1 = shadowOf(a).getNextStartedActivity();
        assertEquals(ExamListForNewDesign.class.getName(), l1.getComponent().getClassName());

        ExamListForNewDesign list = open(ExamListForNewDesign.class, l1);
        assertEquals("Banking", ((TextView) list.findViewById(R.id.title_page)).getText().toString());
        click(list, "IBPS Exams");
        // Opening the IBPS Exams group loads its exams asynchronously, and a full second of looper
        // time lets them appear before IBPS PO is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(list, "IBPS PO");
        assertEquals("Start preparing IBPS PO", ((TextView) list.findViewById(R.id.add_sub_exams)).getText().toString());
        click(list, "Start preparing IBPS PO");
        assertEquals(103, Prefs.getInt("exam_id", 0));
        assertEquals("[101,103]", coi(phone));
        assertEquals(MainDashboard.class.getName(), next(list));
    }

    /**
     * A two-letter query submitted with true shows the search toast. The four-letter query is set
     * without submitting and still filters the list, so SSC CGL is hidden while SSC CHSL stays.
     */
    @Test
    public void searchNeedsThreeLettersAndStartsPreparingTheChosenResult() throws Exception {
        String phone = loginAsNewUser();
        AllExamsPopularExamsForNewDesign a = open(AllExamsPopularExamsForNewDesign.class, new Intent());
        SearchView search = a.findViewById(R.id.sv_search_exam);
        search.setIconified(false);
        search.setQuery("ib", true);
        settle();
        assertEquals(a.getString(R.string.search_toast), ShadowToast.getTextOfLatestToast());

        search.setQuery("chsl", false);
        frames();
        assertNull(find(a, "SSC CGL"));
        click(a, "SSC CHSL");
        // The button text is the start_preparing_for string plus a space and the exam name, the
        // same prefix find matches on.
        click(a, a.getString(R.string.start_preparing_for) + " SSC CHSL");
        settle();
        assertEquals(102, Prefs.getInt("exam_id", 0));
        assertEquals("[102]", coi(phone));
        assertEquals(MainDashboard.class.getName(), next(a));
    }

    /**
     * CoiView lists the exams the server holds for the user. Tapping one makes it the dashboard
     * exam. The dashboard opened next shows that exam's tests, and tapping its name goes back to
     * CoiView.
     */
    @Test
    public void myExamsSwitchesTheDashboardExam() throws Exception {
        loginAsNewUser();
        setCoi("101,103");
        CoiView coi = open(CoiView.class, new Intent());
        assertNotNull(find(coi, "SSC CGL"));
        click(coi, "IBPS PO");
        assertEquals(103, Prefs.getInt("exam_id", 0));
        assertEquals(MainDashboard.class.getName(), next(coi));

        MainDashboard d = open(MainDashboard.class, new Intent());
        assertEquals("IBPS PO", ((TextView) d.findViewById(R.id.exam_name)).getText().toString());
        assertNotNull(find(d, "IBPS PO Mock Tests"));
        assertNull(find(d, "SSC CGL Full Mock Tests")); // the tests of the exam left
        click(d, "IBPS PO");
        assertEquals(CoiView.class.getName(), next(d));
    }

    /**
     * A new user's dashboard shows SSC CGL. The widths and icon sizes are checked because a tab
     * can exist yet be laid out with zero size. Tab 2 is the one the quiz flag hides in the next
     * test.
     */
    @Test
    public void homeDashboardShowsWhatTheServerHoldsAndRefreshes() throws Exception {
        loginAsNewUser();
        MainDashboard d = open(MainDashboard.class, new Intent());
        TabLayout tabs = d.findViewById(R.id.tl_bottom_nav);
        assertEquals(4, tabs.getTabCount());
        assertEquals(View.VISIBLE, tabs.getTabAt(2).view.getVisibility());
        for (int i = 0; i < 4; i++) assertTrue(tabs.getTabAt(i).getCustomView().getWidth() > 0); // the tabs can be seen
        ImageView home = tabs.getTabAt(0).getCustomView().findViewById(R.id.ic_home);
        ImageView tests = tabs.getTabAt(1).getCustomView().findViewById(R.id.ic_assessment);
        assertTrue(home.getDrawable().getIntrinsicWidth() > 0 && tests.getDrawable().getIntrinsicWidth() > 0); // with their icons
        // Both tab icons are GradientDrawables, and comparing their fill colours shows the
        // selected Home tab is tinted differently from Tests.
        assertNotEquals(((GradientDrawable) home.getDrawable()).getColor().getDefaultColor(),
                ((GradientDrawable) tests.getDrawable()).getColor().getDefaultColor()); // the selected one in its own colour
        assertEquals("SSC CGL", ((TextView) d.findViewById(R.id.exam_name)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.quick_actions_layout).getVisibility());
        assertNotNull(find(d, "SSC CGL Full Mock Tests"));
        assertEquals("Test User", ((TextView) d.findViewById(R.id.user_name)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.custome_card).getVisibility()); // the one offer banner
        assertEquals(View.VISIBLE, d.findViewById(R.id.latest_quiz_layout).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.current_affair_layout).getVisibility());
        assertNotNull(find(d, "Daily GK Quiz"));
        assertNull(find(d, "Banking Awareness Quiz")); // another exam's quiz
        assertNotNull(find(d, "Current Affairs and GK Update of March 03 2021"));
        assertNull(find(d, "Current Affairs and GK Update of March 02 2021")); // only the 3 latest

        SwipeRefreshLayout swipe = d.findViewById(R.id.home_swipe_refresh);
        swipe.setRefreshing(true);
        // The refresh listener is private, so it is read by reflection and called as a swipe would
        // call it. isRefreshing being false after settle shows the reload turned the spinner off.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        settle();
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void featureFlagsOffHideTheQuizTabAndNewsAndShowTheAboutCard() throws Exception {
        loginAsNewUser();
        // server is shared by the static helpers, so the flags are set back in finally and a
        // failing assertion cannot leave them off for later tests.
        server.setFeature("ft_show_quizes", false);
        server.setFeature("ft_show_news_and_current_affairs", false);
        try {
            MainDashboard d = open(MainDashboard.class, new Intent());
            // With ft_show_quizes off, the quiz tab's view is GONE rather than removed, so index 2
            // still exists.
            assertEquals(View.GONE, ((TabLayout) d.findViewById(R.id.tl_bottom_nav)).getTabAt(2).view.getVisibility());
            assertEquals(View.GONE, d.findViewById(R.id.latest_quiz_layout).getVisibility());
            assertEquals(View.GONE, d.findViewById(R.id.quick_actions_layout).getVisibility());
            assertEquals(View.VISIBLE, d.findViewById(R.id.bottom_about_exam_layout).getVisibility());
            assertEquals("SSC CGL", ((TextView) d.findViewById(R.id.exam_name_tv_about)).getText().toString());
        } finally {
            server.setFeature("ft_show_quizes", true);
            server.setFeature("ft_show_news_and_current_affairs", true);
        }
    }

    @Test
    public void updateCheckFindsNoUpdateAndTheDashboardStays() throws Exception {
        loginAsNewUser();
        MainDashboard d = open(MainDashboard.class, new Intent());
        while (shadowOf(d).getNextStartedActivity() != null) ;
        // Two seconds of looper time lets the update check's reply arrive and be handled before
        // the queue is checked again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        settle();
        assertNull(next(d));
        assertFalse(d.isFinishing());
    }
}
