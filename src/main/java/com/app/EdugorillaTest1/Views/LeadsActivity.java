/*
 * Collects an enquiry. A course list is fetched and passed to FragmentLeadFormOne, which is shown
 * even when that list is empty. goNext then sends name, e-mail and phone from Prefs together with
 * the chosen course and query as a JSON body. A successful reply turns off the show_leads
 * preference and closes the screen. A failed reply shows the server message and stays open so the
 * user can send again.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Fragments.FragmentLeadFormOne;
import com.app.EdugorillaTest1.Modals.CourseModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pixplicity.easyprefs.library.Prefs;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Enquiry: the user picks a course and a query (FragmentLeadFormOne); goNext() sends the lead with the
 * user's name, e-mail and mobile.
 */
public class LeadsActivity extends EduGorillaBaseAppCompatActivity {

    @BindView(R.id.iv_close)
    ImageView close;
    @BindView(R.id.ll_progress_layout)
    LinearLayout progressBar;

    /**
     * Read by goNext for the course and query keys; the shown code never sets them, so they must
     * be assigned before goNext runs.
     */
    public String post_course;
    public String post_query;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leads);
        ButterKnife.bind(this);
        context = this;
        close.setOnClickListener(v -> finish());
        getCourses();
    }

    private void getCourses() {
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getCourse().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressBar.setVisibility(View.GONE);
                ArrayList<CourseModal> courses = null;
                try {
                    // The body must be a top-level JSON array of courses; a parse error is logged
                    // and leaves courses null.
                    courses = new Gson().fromJson(response.body(), new TypeToken<ArrayList<CourseModal>>() {}.getType());
                } catch (Exception e) {
                    Timber.e(e, "courses");
                }
                // A null or failed course list becomes an empty list, so the form fragment is
                // always created.
                if (courses == null) courses = new ArrayList<>();
                // Skips the fragment transaction when the activity is already closing.
                if (!isFinishing()) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fl_leads, FragmentLeadFormOne.newInstance(courses, ""))
                            .commitAllowingStateLoss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void goNext() {
        // Name, e-mail and phone come from Prefs, with "" used when a value was never stored.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", Prefs.getString("full_name", ""));
            jsonObject.put("email", Prefs.getString("email", ""));
            jsonObject.put("phone", Prefs.getString("mobile", ""));
            jsonObject.put("course", post_course);
            // In Android's JSONObject, put with a null value removes the key, so an unset course
            // or query is left out of the body.
            jsonObject.put("query", post_query);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressBar.setVisibility(View.VISIBLE);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).submitLeads(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressBar.setVisibility(View.GONE);
                com.app.EdugorillaTest1.Modals.Response response_modal = ApiClient.getResponseModal(response.body());
                Toast.makeText(context, response_modal.getMsg(), Toast.LENGTH_SHORT).show();
                // The message is shown whatever the status, but only a success clears show_leads
                // and closes the screen.
                if (response_modal.getStatus()) {
                    Prefs.putBoolean("show_leads", false);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
