/*
 * Lists the upcoming live tests for the exam that CommonMethods.getExamId returns. One POST sends
 * that id as l2_id. When the reply has a true status, each entry becomes a two-line text of name
 * and start time in a simple ListView. An empty result, a false status or a network failure shows
 * the "coming soon" text instead.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Upcoming live tests of the selected exam (classroomAssistance): name and start time of each.
 */
public class LiveTestActivity extends EduGorillaBaseAppCompatActivity {

    @BindView(R.id.iv_close)
    ImageView close;
    @BindView(R.id.lv_live_tests)
    ListView listView;
    @BindView(R.id.tv_coming_soon)
    TextView coming_soon;
    @BindView(R.id.ll_progress_layout)
    LinearLayout progressBar;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_test);
        ButterKnife.bind(this);
        context = this;
        close.setOnClickListener(v -> finish());
        getData();
    }

    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        // The text stays hidden while loading and is shown only after the reply decides the list
        // is empty.
        coming_soon.setVisibility(View.GONE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("l2_id", CommonMethods.getExamId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getUpcomingTest(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressBar.setVisibility(View.GONE);
                Timber.d("live tests: %s", response.body());
                com.app.EdugorillaTest1.Modals.Response responseModal = ApiClient.getResponseModal(response.body());
                ArrayList<String> tests = new ArrayList<>();
                // When the status is false, the list stays empty, so the "coming soon" text
                // appears below.
                if (responseModal.getStatus()) {
                    try {
                        JSONArray data = new JSONArray(responseModal.getResult().getData());
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject test = data.getJSONObject(i);
                            // A missing start_time becomes "", so such an entry still shows its
                            // name followed by an empty second line.
                            tests.add(test.getString("name") + "\n" + test.optString("start_time"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // If a bad entry stops parsing partway, the entries read before it are still
                // shown.
                coming_soon.setVisibility(tests.isEmpty() ? View.VISIBLE : View.GONE);
                listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, tests));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                coming_soon.setVisibility(View.VISIBLE);
            }
        });
    }
}
