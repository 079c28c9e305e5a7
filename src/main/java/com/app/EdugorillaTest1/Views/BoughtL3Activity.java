/*
 * Loads the package info for the id from the intent and lists the test series it holds. While the
 * request runs, the loader shows and the empty label hides. On reply, the body is parsed as the
 * server envelope, its result data as a JSON array, and that array's second element as
 * BoughtL3Modal items. BoughtL3Adapter shows the list. The empty label appears when nothing was
 * parsed or the call failed.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.BoughtL3Adapter;
import com.app.EdugorillaTest1.Modals.TestModals.BoughtL3Modal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The test series of a bought package ("id" = its transaction id): transaction_details' second item lists them.
 */
public class BoughtL3Activity extends EduGorillaBaseAppCompatActivity {

    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView;
    @BindView(R.id.title_page)
    TextView page_title;
    @BindView(R.id.iv_close)
    ImageView close;
    @BindView(R.id.tv_coming_soon)
    TextView coming_soon;
    @BindView(R.id.ll_progress_layout)
    LinearLayout progressBar;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_l3);
        ButterKnife.bind(this);
        context = this;
        page_title.setText(getIntent().getStringExtra("title"));
        close.setOnClickListener(v -> onBackPressed());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // An id of 0 is sent when the intent has no "id" extra.
        getData(getIntent().getIntExtra("id", 0));
    }

    private void getData(int id) {
        progressBar.setVisibility(View.VISIBLE);
        coming_soon.setVisibility(View.INVISIBLE);
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getPackageInfo(id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressBar.setVisibility(View.INVISIBLE);
                Timber.d("bought l3: %s", response.body());
                // A null or unreadable body gives a status-false envelope, so the list stays empty
                // instead of the parse throwing.
                com.app.EdugorillaTest1.Modals.Response responseModal = ApiClient.getResponseModal(response.body());
                ArrayList<BoughtL3Modal> list = new ArrayList<>();
                if (responseModal.getStatus()) {
                    try {
                        JSONArray data = new JSONArray(responseModal.getResult().getData());
                        // Only the element at index 1 holds the series, and an array of fewer than
                        // two items leaves the list empty. For example, [info, [s1, s2]] gives two
                        // items.
                        if (data.length() > 1) {
                            list = new Gson().fromJson(data.getJSONArray(1).toString(), new TypeToken<ArrayList<BoughtL3Modal>>() {}.getType());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // GONE takes the label out of the layout when items exist; an empty result keeps
                // it visible.
                coming_soon.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.setAdapter(new BoughtL3Adapter(context, list));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // No adapter is set on failure, so the list keeps whatever it showed before, which
                // is nothing on the first load.
                progressBar.setVisibility(View.INVISIBLE);
                coming_soon.setVisibility(View.VISIBLE);
            }
        });
    }
}
