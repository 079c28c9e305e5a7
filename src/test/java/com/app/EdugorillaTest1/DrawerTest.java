/*
 * Opens the dashboard as a freshly logged-in user and follows each drawer entry and home card:
 * share, rate with its feedback form, the contact sheet, the about-exam page and live tests, the
 * enquiry form, and settings with logout. Assertions read the intents Robolectric records, the
 * latest dialog and toast, and the feedback and leads the in-process server stores. click, find,
 * next and open come from ExamAndDashboardTest.
 */
package com.app.EdugorillaTest1;

import static com.app.EdugorillaTest1.ExamAndDashboardTest.click;
import static com.app.EdugorillaTest1.ExamAndDashboardTest.find;
import static com.app.EdugorillaTest1.ExamAndDashboardTest.next;
import static com.app.EdugorillaTest1.ExamAndDashboardTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.app.EdugorillaTest1.Views.AboutExamActivity;
import com.app.EdugorillaTest1.Views.IntroActivity;
import com.app.EdugorillaTest1.Views.LanguageActivity;
import com.app.EdugorillaTest1.Views.LeadsActivity;
import com.app.EdugorillaTest1.Views.LiveTestActivity;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.SettingsActivity;
import com.google.gson.JsonObject;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The dashboard's drawer and the home cards that open other screens.
 */
public class DrawerTest extends AppTest {

    /**
     * A dialog's views live in its own window, not the activity's, so lookups after a dialog opens
     * go through this root.
     */
    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void shareOpensTheShareSheetWithTheStoreLink() throws Exception {
        loginAsNewUser();
        MainDashboard d = open(MainDashboard.class, new Intent());
        d.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must end with the store link built from the app's package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + d.getPackageName()));
    }

    @Test
    public void rateOpensTheStoreAndItsFeedbackIsSentOnlyWhenFilledIn() throws Exception {
        loginAsNewUser();
        MainDashboard d = open(MainDashboard.class, new Intent());
        d.findViewById(R.id.tv_rate).performClick();
        // In the rate dialog, the rate option starts the market URI for this package. The test
        // then opens the dialog again to reach feedback.
        dialogView().findViewById(R.id.tv_rate).performClick();
        assertEquals("market://details?id=" + d.getPackageName(), shadowOf(d).getNextStartedActivity().getDataString());

        d.findViewById(R.id.tv_rate).performClick();
        dialogView().findViewById(R.id.feedback).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        // The count is taken first because the static server keeps feedback from earlier tests, so
        // only the growth is checked.
        int before = server.feedback().size();
        feedback.findViewById(R.id.send_feedback).performClick();
        // An empty subject is refused first, then an empty description, and neither attempt
        // reaches the server, as the unchanged count shows.
        assertEquals(d.getString(R.string.enter_subject), ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.et_subject)).setText("Suggestion");
        feedback.findViewById(R.id.send_feedback).performClick();
        assertEquals(d.getString(R.string.enter_description), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.feedback().size());

        ((EditText) feedback.findViewById(R.id.et_description)).setText("More mock tests please");
        feedback.findViewById(R.id.send_feedback).performClick();
        settle();
        List<JsonObject> sent = server.feedback();
        assertEquals(before + 1, sent.size());
        // The new entry is appended, so it sits at index before.
        assertEquals("Suggestion", sent.get(before).get("sub").getAsString());
        assertTrue(sent.get(before).get("desc").getAsString().contains("More mock tests please"));
        // A successful send closes the feedback dialog and shows a thank-you message in a new
        // dialog.
        assertFalse(feedback.isShowing());
        assertNotNull(find(dialogView(), d.getString(R.string.thank_feedback_message)));
    }

    @Test
    public void contactUsCallsOnlyWithinTheSupportHours() throws Exception {
        loginAsNewUser();
        MainDashboard d = open(MainDashboard.class, new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        d.findViewById(R.id.tv_contact_us).performClick();
        settle();
        // The contact sheet is a DialogFragment tagged "Contact Us". It is looked up again after
        // each click, so the test uses the sheet that click showed.
        DialogFragment sheet = (DialogFragment) d.getSupportFragmentManager().findFragmentByTag("Contact Us");
        sheet.getDialog().findViewById(R.id.tv_message_us).performClick();
        assertEquals("sms:+919876543210", shadowOf(d).getNextStartedActivity().getDataString());

        d.findViewById(R.id.tv_contact_us).performClick();
        settle();
        sheet = (DialogFragment) d.getSupportFragmentManager().findFragmentByTag("Contact Us");
        sheet.getDialog().findViewById(R.id.tv_phone).performClick();
        settle();
        // The expectation follows the clock by comparing "HH:mm" strings, both bounds excluded. At
        // 10:30 a call intent is expected, while at exactly 09:00 or 18:00 the support-hours
        // notice is expected instead.
        String now = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date());
        if (now.compareTo("09:00") > 0 && now.compareTo("18:00") < 0) {
            assertEquals("tel:+919876543210", shadowOf(d).getNextStartedActivity().getDataString());
        } else {
            AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull(find(shown.getWindow().getDecorView(), "Support is available from 9 AM to 6 PM."));
        }

        // before the contact details have come: the sheet opens without phone and message
        d.getSharedPreferences("contact_details", Context.MODE_PRIVATE).edit().clear().commit();
        d.findViewById(R.id.tv_contact_us).performClick();
        settle();
        sheet = (DialogFragment) d.getSupportFragmentManager().findFragmentByTag("Contact Us");
        // With the contact_details preferences cleared, the phone row is not shown.
        assertFalse(sheet.getDialog().findViewById(R.id.tv_phone).isShown());
    }

    @Test
    public void aboutExamAndLiveTestsOpenFromTheHomeCards() throws Exception {
        loginAsNewUser();
        MainDashboard d = open(MainDashboard.class, new Intent());
        d.findViewById(R.id.about_exam_layout).performClick();
        Intent about = shadowOf(d).getNextStartedActivity();
        assertEquals(AboutExamActivity.class.getName(), about.getComponent().getClassName());
        AboutExamActivity page = open(AboutExamActivity.class, about);
        // The page loads the server's exam page for id 101. The test also fetches that URL
        // directly to check its content type and HTML.
        assertEquals("http://localhost:8765/tests/101/ssc-cgl", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        try (Response html = new OkHttpClient().newCall(new Request.Builder().url("http://localhost:8765/tests/101/ssc-cgl").build()).execute()) {
            assertEquals("text/html; charset=utf-8", html.header("Content-Type"));
            String body = html.body().string();
            assertTrue(body.contains("<h1>SSC CGL</h1>") && body.contains("<li>SSC CGL Sectional Tests</li>"));
        }

        d.findViewById(R.id.live_test_layout).performClick();
        Intent live = shadowOf(d).getNextStartedActivity();
        assertEquals(LiveTestActivity.class.getName(), live.getComponent().getClassName());
        LiveTestActivity tests = open(LiveTestActivity.class, live);
        ListView list = tests.findViewById(R.id.lv_live_tests);
        assertEquals(1, list.getCount());
        // The single live test is one list item holding its name and time on two lines.
        assertEquals("SSC CGL Live Mock Test\nSunday 10:00 AM", list.getItemAtPosition(0));
    }

    @Test
    public void enquiryNeedsCourseAndQueryAndTheServerStoresTheLead() throws Exception {
        String phone = loginAsNewUser();
        MainDashboard d = open(MainDashboard.class, new Intent());
        d.findViewById(R.id.tv_enquiry).performClick();
        Intent i = shadowOf(d).getNextStartedActivity();
        assertEquals(LeadsActivity.class.getName(), i.getComponent().getClassName());
        LeadsActivity leads = open(LeadsActivity.class, i);

        leads.findViewById(R.id.et_course).performClick();
        // The course field opens a picker dialog. ExamAndDashboardTest.frames() runs before its
        // "IBPS PO" entry is clicked.
        ExamAndDashboardTest.frames();
        click(dialogView(), "IBPS PO");
        assertEquals("IBPS PO", ((EditText) leads.findViewById(R.id.et_course)).getText().toString());
        leads.findViewById(R.id.btn_next).performClick();
        // With a course but no query, Next shows the R.string.dgasdf toast and sends nothing.
        assertEquals(leads.getString(R.string.dgasdf), ShadowToast.getTextOfLatestToast());

        leads.findViewById(R.id.et_quesry).performClick();
        AlertDialog query = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the query choices is checked and then confirmed with the positive button.
        shadowOf(query).clickOnItem(1);
        query.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Looking for Test Series", ((EditText) leads.findViewById(R.id.et_quesry)).getText().toString());
        leads.findViewById(R.id.btn_next).performClick();
        settle();
        assertEquals("Thank you, we will contact you soon", ShadowToast.getTextOfLatestToast());
        // The last stored lead is the one just sent. Its course is saved as category and course
        // joined, "Banking, IBPS PO".
        JsonObject lead = server.leads().get(server.leads().size() - 1);
        assertEquals(phone, lead.get("phone").getAsString());
        assertEquals("Banking, IBPS PO", lead.get("course").getAsString());
        assertEquals("Looking for Test Series", lead.get("query").getAsString());
        // After a successful enquiry the screen finishes and show_leads is stored as false.
        assertTrue(leads.isFinishing());
        assertFalse(Prefs.getBoolean("show_leads", true));
    }

    @Test
    public void settingsChangeLanguageAndLogOut() throws Exception {
        loginAsNewUser();
        MainDashboard d = open(MainDashboard.class, new Intent());
        d.findViewById(R.id.tv_settings).performClick();
        // Opening settings finishes the dashboard as well as starting SettingsActivity.
        assertTrue(d.isFinishing());
        Intent i = shadowOf(d).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), i.getComponent().getClassName());
        SettingsActivity s = open(SettingsActivity.class, i);

        s.findViewById(R.id.tv_change_language).performClick();
        Intent lang = shadowOf(s).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), lang.getComponent().getClassName());
        // The language screen receives from_settings set to true when opened from here.
        assertTrue(lang.getBooleanExtra("from_settings", false));

        s.findViewById(R.id.tv_change_password).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.et_old_password));

        s.findViewById(R.id.tv_logout).performClick();
        // Confirming the logout dialog clears is_logged_in, and the next activity started is
        // IntroActivity.
        click(dialogView(), s.getString(R.string.text_logout));
        assertFalse(Prefs.getBoolean("is_logged_in", true));
        assertEquals(IntroActivity.class.getName(), next(s));
    }
}
