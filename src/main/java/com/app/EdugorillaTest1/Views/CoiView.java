/*
 * Lists the user's exams from the server and opens the exam catalogue to add another. Each
 * onResume reloads the list, so returning from AllExamsPopularExamsForNewDesign shows any exam
 * added there. ApiClient delivers the callbacks on the main thread, so they can change views
 * directly.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.CoiAdapter;
import com.app.EdugorillaTest1.Modals.CoiItem;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * My exams (courses of interest): tap one to make it the dashboard's exam, or add another exam.
 */
public class CoiView extends EduGorillaBaseAppCompatActivity {

    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView;
    @BindView(R.id.iv_close)
    ImageView close;
    @BindView(R.id.tv_coming_soon)
    TextView coming_soon;
    @BindView(R.id.ll_progress_layout)
    LinearLayout progressBar;
    @BindView(R.id.btn_add_exam)
    Button btn_add_exam;

    /**
     * Set to this in onCreate, then used by the callback and the adapter.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coi_view);
        ButterKnife.bind(this);
        context = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        close.setOnClickListener(v -> finish());
        btn_add_exam.setOnClickListener(v -> startActivity(new Intent(context, AllExamsPopularExamsForNewDesign.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        coming_soon.setVisibility(View.GONE);
        ApiInterface api = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        api.getCoi().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressBar.setVisibility(View.GONE);
                Timber.d("coi: %s", response.body());
                ArrayList<CoiItem> list = new ArrayList<>();
                try {
                    // A null body, as for a non-2xx reply, becomes "{}"; its missing result key
                    // throws JSONException and leaves the list empty.
                    JSONArray coi = new JSONObject(response.body() != null ? response.body() : "{}").getJSONObject("result").getJSONObject("data").getJSONArray("coi");
                    for (int i = 0; i < coi.length(); i++) {
                        // Each entry is a two-element array, with index 1 read as a string and
                        // index 0 turned into an int; for [[12,"A"],[7,"B"]], two CoiItems are
                        // built, with 12 and 7.
                        JSONArray item = coi.getJSONArray(i);
                        // String.valueOf lets index 0 be either a JSON number or a numeric string;
                        // both 12 and "12" give 12.
                        list.add(new CoiItem(item.getString(1), Integer.parseInt(String.valueOf(item.get(0)))));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Rows added before a JSONException stay in the list, so a bad third entry still
                // shows the first two.
                coming_soon.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.setAdapter(new CoiAdapter(list, recyclerView, context));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // On failure the adapter is left as is, so rows from an earlier load stay beside
                // the coming-soon text.
                coming_soon.setVisibility(View.VISIBLE);
            }
        });
    }
}
