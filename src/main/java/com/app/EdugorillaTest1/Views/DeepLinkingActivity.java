/*
 * Routes an incoming deep link to a screen by testing the full link string, fragment included,
 * against a series of substrings and path segments. Each match starts its target screen and
 * finishes this one. The checks are separate ifs, except for the cart and my_profile pair, so a
 * link that matches several of them starts each matching screen in turn. Ids are read from fixed
 * path positions. A bad id shows a toast, but the target screen is still opened without that id.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.R;

import java.util.List;

public class DeepLinkingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deep_linking);
        // Runs once the layout is set. With no link data the method does nothing and this screen
        // stays open.
        sendToAppropriateActivity();
    }

    public void sendToAppropriateActivity() {

        // A launch without a data URI, such as a plain launcher start, skips all routing.
        final Uri deepLinkingUri = getIntent().getData();

        if (deepLinkingUri != null) {

            // The string form keeps the "#..." fragment, so the fragment checks below work on it,
            // while path segments exclude it.
            final String deepLinkingUrl = String.valueOf(deepLinkingUri), path;
            final List<String> segments = deepLinkingUri.getPathSegments();

            // Only the first path segment is kept, and it is used only by the my_profile branch.
            // With no segments it becomes "", which matches nothing.
            if (segments.size() > 0)
                path = segments.get(0);
            else path = "";

            // In single-app builds, links to this build's own exam (the "tests/" prefix plus the
            // exam id string resource) are handled first. With id "12", a link containing
            // "tests/12#quiz" opens the dashboard on tab "3", and any other "tests/12" link opens
            // the plans screen.
            if (CommonMethods.isSingleApp(getApplicationContext())) {
                String id = getApplicationContext().getString(R.string.Exam_id);
                if (deepLinkingUrl.contains("tests/"+id)) {
                    if (deepLinkingUrl.contains("#quiz")) {
                        Intent intent = new Intent(DeepLinkingActivity.this, MainDashboard.class);
                        intent.putExtra("tab", "3");
                        startActivity(intent);
                    } else {
                        // The plan id comes from the "showplanid" preferences and falls back to 0
                        // when none was stored.
                        SharedPreferences sharedPreferences = getSharedPreferences("showplanid", Context.MODE_PRIVATE);
                        Intent i = new Intent(this, ShowPlans.class);
                        i.putExtra("id",sharedPreferences.getInt("id",0));
                        startActivity(i);
                    }
                    // finish() does not return from the method, so the checks that follow still
                    // run on the same link.
                    finish();
                }
            }
            if (deepLinkingUrl.contains("quizapp")) {

                Intent intent = new Intent(DeepLinkingActivity.this, QuizActivity.class);
                try {
                    // The quiz id is the last segment of the path
                    String str[] = deepLinkingUri.getPath().split("/");
                    // For the path "/quizapp/45", split gives ["", "quizapp", "45"] and the last
                    // element parses to 45. A non-numeric end shows a toast, and QuizActivity
                    // still starts without an id.
                    intent.putExtra("id", Integer.valueOf(Integer.parseInt(str[str.length - 1])));
                } catch (Exception e) {
                    Toast.makeText(this, "Invalid Test Id", Toast.LENGTH_SHORT).show();
                }
                startActivity(intent);
                finish();
            }

            if (deepLinkingUrl.contains("daily_news")) {
                startActivity(new Intent(DeepLinkingActivity.this, DailyNewsActivity.class));
                finish();
            }

            if (deepLinkingUrl.contains("#dashboard")) {
                startActivity(new Intent(DeepLinkingActivity.this, MainDashboard.class));
                finish();
            }

            if (deepLinkingUrl.contains("current_affairs")) {
                startActivity(new Intent(DeepLinkingActivity.this, CurrentaffairActivity.class));
                finish();
            }

            if (deepLinkingUrl.contains("my_report")) {
                Intent intent = new Intent(this, ResultActivity.class);
                try {
                    // The report id is the third path segment. If there are fewer than three
                    // segments, or the segment is not numeric, the toast is shown and
                    // ResultActivity opens without an "id" extra.
                    intent.putExtra("id", Integer.valueOf(segments.get(2)));
                } catch (Exception e) {
                    Toast.makeText(this, "Invalid Report Id", Toast.LENGTH_SHORT).show();
                }
                startActivity(intent);
                finish();
            }

            // It will hit when url contain testapp.
            if (deepLinkingUrl.contains("testapp")) {
                Intent intent = new Intent(DeepLinkingActivity.this, InstructionActivity.class);

                try {
                    // The test id is the second path segment, parsed as an integer. If it is
                    // missing or not numeric, InstructionActivity opens without it.
                    intent.putExtra("id", Integer.valueOf(segments.get(1)));
                } catch (Exception e) {
                    Toast.makeText(this, "Invalid Test Id", Toast.LENGTH_SHORT).show();
                }

                startActivity(intent);
                finish();
            }

            // It will hit when url contain cart
            if (deepLinkingUrl.contains("cart/exam_package")) {
                Intent intent = new Intent(DeepLinkingActivity.this, CartActivity.class);

                try {
                    // The package id is passed as the raw third segment string, without parsing it
                    // to a number.
                    intent.putExtra("pack_id", segments.get(2));
                } catch (Exception e) {
                    Toast.makeText(this, "Invalid Package   Id", Toast.LENGTH_SHORT).show();
                }

                startActivity(intent);
                finish();
            }
            // It will hit when url contain my_profile
            else if (path.equals("my_profile")) {
                // The fragment picks the screen: "#attempted" opens attempted tests,
                // "#Free_mock_test" opens dashboard tab "2", "#TS_Pack_bought" opens tab "4", and
                // anything else opens the profile.
                if (deepLinkingUrl.contains("#attempted")) {
                    startActivity(new Intent(DeepLinkingActivity.this, Attmpted_test_activty.class));
                } else if (deepLinkingUrl.contains("#Free_mock_test")) {
                    Intent intent = new Intent(DeepLinkingActivity.this, MainDashboard.class);
                    intent.putExtra("tab", "2");
                    startActivity(intent);
                    finish();
                } else if (deepLinkingUrl.contains("#TS_Pack_bought")) {
                    Intent intent = new Intent(DeepLinkingActivity.this, MainDashboard.class);
                    intent.putExtra("tab", "4");
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(new Intent(DeepLinkingActivity.this, MyProfile.class));
                }
                // Every my_profile sub-case ends here, so the tab branches call finish() a second
                // time.
                finish();
            }
        }
    }
}
