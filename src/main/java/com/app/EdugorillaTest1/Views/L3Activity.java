/*
 * Shows a screen that requests the L3 list for an id taken from the launching intent, showing a
 * progress layout while waiting and a "coming soon" text when nothing comes back. onCreate
 * inflates the layout, binds the views, reads the "id" and "title" extras and starts the request.
 * The asynchronous callback hides the progress layout and parses the body in two steps: first into
 * the app's response wrapper, then its data into an L3Obj. An empty list or a failed call shows
 * the "coming soon" text; a non-empty list is handed to poplulateview.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.L3;
import com.app.EdugorillaTest1.Modals.L3Obj;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class L3Activity extends EdugorillaAppCompatActivity {

    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView;
    @BindView(R.id.title_page)
    TextView page_title;
    @BindView(R.id.iv_close)
    ImageView close;

    public String title;

    @BindView(R.id.ll_progress_layout)
    LinearLayout progressBar;

    @BindView(R.id.tv_coming_soon)
    TextView coming_soon;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_l3);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        // Binding must follow setContentView, because the bound views exist only after the layout
        // is inflated, and getData uses them at once.
        ButterKnife.bind(this);
        context=this;
        // Without an "id" extra the request is still sent, with id 0.
        int id=getIntent().getIntExtra("id",0);
        title = getIntent().getStringExtra("title");
        getData(id);
        page_title.setText(title);
        close.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Fetch the L3 list for the given id
     */private void getData(int id) {
         progressBar.setVisibility(View.VISIBLE);
         // While loading, the message is hidden but keeps its space in the layout.
         coming_soon.setVisibility(View.INVISIBLE);

        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call = apiService.getL3(id);
        // enqueue returns immediately, and Retrofit on Android delivers the callback on the main
        // thread, so the view changes below are made on the UI thread.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressBar.setVisibility(View.INVISIBLE);
                Timber.d("l1: %s ", response.body());
                com.app.EdugorillaTest1.Modals.Response responseModal = ApiClient.getResponseModal(response.body());
                // Parsing happens in two steps: the wrapper's data is parsed again with Gson into
                // an L3Obj.
                L3Obj obj=new Gson().fromJson(responseModal.getResult().getData(),L3Obj.class);
                if(obj.getL3().isEmpty()){
                    coming_soon.setVisibility(View.VISIBLE);
                }else{
                    // GONE removes the message from the layout, unlike the INVISIBLE used while
                    // loading.
                    coming_soon.setVisibility(View.GONE);
                    poplulateview(obj.getL3());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                // On a network or conversion failure, the progress layout is hidden and the same
                // "coming soon" message is shown as for an empty list.
                progressBar.setVisibility(View.INVISIBLE);
                coming_soon.setVisibility(View.VISIBLE);
            }
        });
    }

    private void poplulateview(ArrayList<L3> list) {
    }

}
