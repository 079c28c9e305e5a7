/*
 * Drives the current-affairs list and detail, daily news, the sign-up terms page, the exam offer
 * banner, and the profile and password screens through Robolectric against the in-process server.
 * Tests whose screens sit behind the log-in first sign up a fresh user. Helpers open an activity
 * and wait for its calls, give a RecyclerView a fixed size so its rows exist, and click a row of
 * the latest list dialog by its text. Results are checked on the screen (texts, toasts, started
 * intents) and in the user record the server stores.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Views.AppWebView;
import com.app.EdugorillaTest1.Views.Current_affair_detail;
import com.app.EdugorillaTest1.Views.CurrentaffairActivity;
import com.app.EdugorillaTest1.Views.DailyNewsActivity;
import com.app.EdugorillaTest1.Views.EditProfile;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.MyProfile;
import com.app.EdugorillaTest1.Views.SignUpActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Current affairs, daily news, in-app web pages, profile and password. */
public class ContentAndProfileTest extends AppTest {

    /**
     * setup runs the lifecycle to resumed and visible, then settle lets calls started during
     * creation answer, so the views already hold server data when the test reads them.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().visible().get();
        settle();
        return a;
    }

    /**
     * A RecyclerView creates row views only after measure and layout. 720 px matches the test
     * qualifiers (360dp at xhdpi, 360 × 2). The height decides how many rows get views: 4000 fits
     * a whole short list, while 600 leaves a short viewport that scrolling can move.
     */
    static RecyclerView laidOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, height);
        return list;
    }

    /** Picks the row showing text in the latest ListDialog (state, city, interest lists). */
    static void pick(String text) {
        // The latest dialog is the list dialog the preceding click opened. The 4000 px height
        // makes every row a child, so the loop can reach it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = laidOut(dialog.findViewById(R.id.list), 4000);
        // Only attached children are checked, so a row that got no view would be reported as
        // missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.item)).getText().toString())) {
                row.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError(text + " is not in the list");
    }

    static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    @Test
    public void currentAffairsListOpensDetail() throws Exception {
        loginAsNewUser();
        CurrentaffairActivity list = open(CurrentaffairActivity.class, null);
        assertEquals("Current affairs", text(list.getWindow().getDecorView(), R.id.title_page));
        RecyclerView rv = list.findViewById(R.id.recyclerview_detail);
        // Each pass lays the list out again so new rows exist, scrolls far past the end to trigger
        // the next page load, then settles so that page's response is applied before the next
        // pass.
        for (int i = 0; i < 3; i++) { // reaching the end of the list loads the next page, until a page is empty
            laidOut(rv, 600).scrollBy(0, 100000);
            settle();
        }
        assertEquals(12, rv.getAdapter().getItemCount()); // 10 + 2; the loading row went away again
        // Scrolling back and laying out tall attaches the first row again, so
        // findViewByPosition(0) finds it.
        rv.scrollToPosition(0);
        laidOut(rv, 4000);
        View first = rv.getLayoutManager().findViewByPosition(0);
        assertEquals("Current Affairs and GK Update of March 05 2021", text(first, R.id.text_title));
        // The date sits in three separate views, which the test joins with spaces to compare as
        // one string.
        assertEquals("05 Mar 2021", text(first, R.id.text_date) + " " + text(first, R.id.text_month) + " " + text(first, R.id.text_year));

        // Robolectric records the started intent instead of launching it, so the test opens the
        // detail itself with that same intent and whatever extras the list put in.
        first.findViewById(R.id.cv_container).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Current_affair_detail.class.getName(), next.getComponent().getClassName());
        Current_affair_detail detail = open(Current_affair_detail.class, next);
        assertEquals("Current Affairs and GK Update of March 05 2021", text(detail.getWindow().getDecorView(), R.id.title_page));
        // The detail fills its WebView through loadDataWithBaseURL, so the test reads the HTML the
        // shadow recorded and checks both list markup and a figure from the article.
        String html = shadowOf((WebView) detail.findViewById(R.id.current_affair_full_news)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<li><b>The repo rate stays at 4%.</b></li>") && html.contains("3.35%"));
    }

    @Test
    public void dailyNewsListsNewsWithReadMore() throws Exception {
        loginAsNewUser();
        DailyNewsActivity news = open(DailyNewsActivity.class, null);
        RecyclerView rv = laidOut(news.findViewById(R.id.recyclerview_detail), 4000);
        settle();
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = rv.getLayoutManager().findViewByPosition(0);
        assertEquals("SSC CGL notification released", text(first, R.id.title));
        assertEquals("Mar 05, 2021", text(first, R.id.date));
        assertTrue(text(first, R.id.body).startsWith("The SSC has released"));
        assertEquals(View.GONE, first.findViewById(R.id.image).getVisibility()); // no image for this item
        // Each click on the read-more row toggles the label, so two clicks bring it back to "See
        // more".
        first.findViewById(R.id.readmore_layout).performClick();
        assertEquals("See less", text(first, R.id.read_more_text));
        first.findViewById(R.id.readmore_layout).performClick();
        assertEquals("See more", text(first, R.id.read_more_text));
    }

    @Test
    public void signUpTermsLinkOpensWebPageThatFollowsLinksInPlace() {
        SignUpActivity signUp = open(SignUpActivity.class, null);
        // The terms text carries two clickable spans. The first is invoked directly with the
        // TextView as its widget, as a tap on it would do.
        Spanned terms = (Spanned) ((TextView) signUp.findViewById(R.id.tv_terms_and_privacy)).getText();
        ClickableSpan[] links = terms.getSpans(0, terms.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(signUp.findViewById(R.id.tv_terms_and_privacy));
        Intent next = shadowOf(signUp).getNextStartedActivity();
        assertEquals(AppWebView.class.getName(), next.getComponent().getClassName());

        AppWebView page = open(AppWebView.class, next);
        WebView web = page.findViewById(R.id.webview);
        assertEquals("Terms and Conditions", text(page.getWindow().getDecorView(), R.id.title_page));
        assertEquals("https://learning-portal.example/terms-and-conditions/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // A true result, with the new URL then loaded in the same WebView and no activity started,
        // shows the client follows links inside the page rather than handing them out.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://learning-portal.example/refunds/"));
        assertEquals("https://learning-portal.example/refunds/", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void offerBannerOfTheExamOpensItsWebPage() throws Exception {
        loginAsNewUser();
        // Choosing exam 102 before the dashboard opens makes the banner and the URL it passes come
        // from that exam.
        CommonMethods.setNewExam(RuntimeEnvironment.getApplication(), 102, "SSC CHSL");
        MainDashboard dash = open(MainDashboard.class, null);
        dash.findViewById(R.id.custome_image).performClick();
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertEquals(AppWebView.class.getName(), next.getComponent().getClassName());
        assertEquals("http://localhost:8765/static/media/chsl-guide.html", next.getStringExtra("url"));
    }

    @Test
    public void myProfileShowsTheProfileCardAndOpensEdit() throws Exception {
        String phone = loginAsNewUser();
        MyProfile profile = open(MyProfile.class, null);
        View root = profile.getWindow().getDecorView();
        assertEquals("Test User", text(root, R.id.tv_profile_name));
        // The phone and email shown are the ones loginAsNewUser signed up with: the phone number
        // itself and "u" + phone + "@mail.test".
        assertEquals(phone, text(root, R.id.tv_mobile));
        assertEquals("u" + phone + "@mail.test", text(root, R.id.tv_email));
        profile.findViewById(R.id.btn_edit_profile).performClick();
        // Edit is started for a result, and it must carry the profile in its "data" extra.
        Intent next = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(EditProfile.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("data"));
    }

    @Test
    public void editProfileSavesNameStateCityInterestsAndPhoto() throws Exception {
        String phone = loginAsNewUser();
        EditProfile edit = open(EditProfile.class, null);
        assertEquals("Test User", ((EditText) edit.findViewById(R.id.et_full_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_full_name)).setText("Asha Rao");
        // The state list opens first and the city list second, each through pick, which settles
        // after the click so any follow-up calls finish.
        edit.findViewById(R.id.textInputLayout4).performClick();
        pick("Maharashtra");
        edit.findViewById(R.id.textInputLayout5).performClick();
        pick("Pune");
        edit.findViewById(R.id.nacho_text_view).performClick();
        pick("SSC CGL");

        // The permissions are granted beforehand so the photo button's permission check passes and
        // the camera or gallery dialog appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.findViewById(R.id.btn_change_photo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // gallery
        settle();
        // The positive button chose the gallery, which is started for a result as an
        // ACTION_GET_CONTENT intent.
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A real 4×4 JPEG is written to the cache so the app can decode the file Uri, and
        // receiveResult delivers it as if the picker had returned it.
        File photo = new File(edit.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        edit.findViewById(R.id.btb_submit).performClick();
        settle();
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        // Reading the server's stored record checks what was actually sent, not only the toast.
        JsonObject user = server.user(phone);
        assertEquals("Asha Rao", user.get("name").getAsString());
        assertEquals("Pune, Maharashtra", user.get("city").getAsString() + ", " + user.get("state").getAsString());
        // Interests are stored as exam ids. Picking "SSC CGL" saves 101, the same id that appears
        // in the about-exam URL of DrawerTest.
        assertEquals("[101]", user.get("coi").toString());
        assertFalse(user.get("profile_image").getAsString().isEmpty());
    }

    @Test
    public void changePasswordRefusesWrongOldPassword() throws Exception {
        String phone = loginAsNewUser();
        EditProfile edit = open(EditProfile.class, null);
        edit.findViewById(R.id.tv_change_password).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText old = dialog.findViewById(R.id.et_old_password), fresh = dialog.findViewById(R.id.et_new_password);

        old.setText(phone);
        fresh.setText("abc");
        dialog.findViewById(R.id.save_password).performClick();
        // This toast is read without settling, so the six-character rule is checked in the app
        // when the button is clicked.
        assertEquals("Password must be at least 6 characters", ShadowToast.getTextOfLatestToast());

        old.setText("not-my-password");
        fresh.setText("secret77");
        dialog.findViewById(R.id.save_password).performClick();
        settle();
        assertEquals("Old password is wrong", ShadowToast.getTextOfLatestToast());
        // The stored password is still the phone number that loginAsNewUser used as the password,
        // and the dialog stays open for another try.
        assertEquals(phone, server.user(phone).get("password").getAsString());
        assertTrue(dialog.isShowing());

        // The new field still holds "secret77" from the previous attempt, so only the old password
        // changes here.
        old.setText(phone);
        dialog.findViewById(R.id.save_password).performClick();
        settle();
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("secret77", server.user(phone).get("password").getAsString());
        assertFalse(dialog.isShowing());
    }
}
