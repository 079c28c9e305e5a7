/*
 * Shows the exams under one category. The id and title come from the intent, one request fetches
 * the exam rows, and each row is turned into an L2 model for L2Adapter. Tapping an exam opens
 * L3Activity with that exam's id and title. A "coming soon" text replaces the list when nothing
 * arrives.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.L2Adapter;
import com.app.EdugorillaTest1.Modals.L2;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The exams (L2) of an L1 category ("id", "title"); an exam opens its test series (L3Activity).
 */
public class L2Activity extends EdugorillaAppCompatActivity {

    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView;
    @BindView(R.id.title_page)
    TextView page_title;
    @BindView(R.id.iv_close)
    ImageView close;
    @BindView(R.id.tv_coming_soon)
    TextView coming_soon;
    @BindView(R.id.ll_progress_layout)
    LinearLayout progress_bar;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity_l3 layout is reused here; it must contain every view bound above.
        setContentView(R.layout.activity_l3);
        ButterKnife.bind(this);
        context = this;
        page_title.setText(getIntent().getStringExtra("title"));
        close.setOnClickListener(v -> onBackPressed());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The id defaults to 0 when the intent has no extra, and it is sent to getL2 as given.
        getData(getIntent().getIntExtra("id", 0));
    }

    private void getData(int id) {
        progress_bar.setVisibility(View.VISIBLE);
        // INVISIBLE hides the text while keeping its space during loading.
        coming_soon.setVisibility(View.INVISIBLE);
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getL2(id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progress_bar.setVisibility(View.INVISIBLE);
                Timber.d("l2: %s", response.body());
                com.app.EdugorillaTest1.Modals.Response responseModal = ApiClient.getResponseModal(response.body());
                ArrayList<L2> list = new ArrayList<>();
                try {
                    // If a row is malformed, the exception is only printed; the rows parsed before
                    // it stay in the list and are still shown.
                    JSONArray jsonArray = new JSONArray(responseModal.getResult().getData());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // each entry is [name, url, id]
                        JSONArray item = jsonArray.getJSONArray(i);
                        L2 l2 = new L2();
                        l2.setName(item.getString(0));
                        l2.setUrl(item.getString(1));
                        l2.setId(item.getInt(2));
                        list.add(l2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter is set even for an empty list, so the list view always reflects the
                // latest response.
                coming_soon.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                // The adapter hands back the tapped exam's title and id, which become the extras
                // for L3Activity.
                recyclerView.setAdapter(new L2Adapter(list, context, (title, l3Id) ->
                        startActivity(new Intent(context, L3Activity.class).putExtra("id", l3Id).putExtra("title", title))));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progress_bar.setVisibility(View.INVISIBLE);
                // A network failure shows the "coming soon" text, just like an empty result.
                coming_soon.setVisibility(View.VISIBLE);
            }
        });
    }
}
